/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: splash events. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);
    void onNoAD(AdError error);
    void onADPresent();
    void onADExposure();
    void onADTick(long millisUntilFinished);
    void onADClicked();
    void onADDismissed();
}
