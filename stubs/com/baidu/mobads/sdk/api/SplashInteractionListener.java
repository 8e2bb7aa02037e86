/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: splash events. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String msg);
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onAdPresent();
    void onAdClick();
    void onAdDismissed();
    void onLpClosed();
}
