/*
 * Entry points for plain text requests, whose builders fill a NetworkRequest with plain set.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;

// A plain (text) request: create(...) gives its builder.
public class NetworkRequest extends NetRequest {
    public static NetRequest.Builder<String> create(Context context) {
        return new NetRequest.Builder<>(context, new NetworkRequest(), true);
    }

    /**
     * The config is not read; the builder uses the context held by AdConfigHolder.
     */
    public static NetRequest.Builder<String> create(AdConfig config) {
        return create(AdConfigHolder.getContext());
    }
}
