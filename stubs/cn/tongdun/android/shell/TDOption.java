/* Stand-in for the TongDun device SDK (cn.tongdun), not served by any registry: init options. */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    boolean production, installPackageList = true, sensor = true;
    FMCallback callback;
}
