/* Stand-in for the TongDun device SDK (cn.tongdun), not served by any registry: receives the device blackbox. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
