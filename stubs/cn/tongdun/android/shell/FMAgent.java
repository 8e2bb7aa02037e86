/* Stand-in for the TongDun device SDK (cn.tongdun), not served by any registry. No TongDun service is reachable here,
   so no device blackbox is ever made: init() answers the callback with "" and onEvent() returns "". */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    public static void init(Context context, TDOption option) {
        if (option != null && option.callback != null) option.callback.onEvent("");
    }

    public static String onEvent(Context context) { return ""; }

    public static class Builder {
        private final TDOption o = new TDOption();
        public Builder production(boolean v) { o.production = v; return this; }
        public Builder disableInstallPackageList() { o.installPackageList = false; return this; }
        public Builder disableSensor() { o.sensor = false; return this; }
        public Builder callback(FMCallback cb) { o.callback = cb; return this; }
        public TDOption build() { return o; }
    }
}
