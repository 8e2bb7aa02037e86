package com.telmeno.core.contentsdk.base.scene.xiaoman;

// What a Xiaoman page asks of its host activity.
public interface ExtraFunction {
    void onReceivedTitle(String title);

    void onFinishActivity();
}
