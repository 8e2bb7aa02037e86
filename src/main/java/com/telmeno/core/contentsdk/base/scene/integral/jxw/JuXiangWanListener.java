package com.telmeno.core.contentsdk.base.scene.integral.jxw;

// Told when the JuXiangWan integral wall cannot be opened.
public interface JuXiangWanListener {
    void onError(String message);
}
