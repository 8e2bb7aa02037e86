package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

// Receives the Xiaoman entrance once its scene config is loaded.
public interface XiaomanEntranceListener {
    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
