package com.telmeno.core.support.functions.common;

// Error callback of a support function.
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
