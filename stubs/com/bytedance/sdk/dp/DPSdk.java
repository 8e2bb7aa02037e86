/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: entry point. start() answers success at once (nothing to download here). */
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();
    static Context context;
    static boolean started;

    public static void init(Context ctx, String appId, DPSdkConfig config) { context = ctx; }

    public static void start(StartListener listener) {
        started = true;
        if (listener != null) listener.onStartComplete(true, "");
    }

    public static IDPWidgetFactory factory() { return FACTORY; }

    public interface StartListener { void onStartComplete(boolean success, String msg); }
}
