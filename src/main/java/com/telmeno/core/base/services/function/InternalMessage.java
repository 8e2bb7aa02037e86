package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

// In-app messages: whether there are new ones, and their page.
public interface InternalMessage {
    void hasNewMessage(CallBackListener<Boolean> listener);

    void launchInternalMessage(Context context);
}
