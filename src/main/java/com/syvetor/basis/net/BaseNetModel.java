package com.syvetor.basis.net;

import android.content.Context;

/** Base of the Kotlin network models. */
public abstract class BaseNetModel extends BaseNetController {
    protected BaseNetModel(Context context) {
        super(context);
    }
}
