/*
 * Turns app-download callbacks into debug log lines, each prefixed with the ad loader's position
 * id and the word download. It only logs and changes no state.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** CSJ app-download callbacks of an ad (TTAppDownloadListener's methods), logged against its loader. */
public class AppDownloadListener {
    private final AdLoader adLoader;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    private void log(String msg) {
        // A null loader gives an empty prefix, so the line then starts with a space.
        LogUtils.debugMessage(null, (adLoader != null ? adLoader.getPositionId() : "") + " download " + msg);
    }

    public void onIdle() {
        log("idle");
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Bytes are logged as current/total, for example 512/2048; the file name is not logged.
        log("active " + currBytes + "/" + totalBytes + " " + appName);
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused " + currBytes + "/" + totalBytes + " " + appName);
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log("failed " + appName);
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished " + appName);
    }

    public void onInstalled(String fileName, String appName) {
        log("installed " + appName);
    }
}
