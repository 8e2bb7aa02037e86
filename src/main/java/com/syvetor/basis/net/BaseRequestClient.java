package com.syvetor.basis.net;

import android.content.Context;

/** A request helper whose service path is given by {@link #getFunName()}. */
public abstract class BaseRequestClient extends BaseNetController {
    protected BaseRequestClient(Context context) {
        super(context);
    }

    protected abstract String getFunName();

    @Override
    protected String getServiceName() {
        return getFunName();
    }

    protected String getAppContext() {
        return getServiceName();
    }
}
