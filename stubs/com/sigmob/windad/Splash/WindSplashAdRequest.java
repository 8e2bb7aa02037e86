/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: splash request. */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    boolean disableAutoHideAd;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) { super(placementId, userId, options); }

    public void setDisableAutoHideAd(boolean v) { disableAutoHideAd = v; }
    public void setFetchDelay(int seconds) { fetchDelay = seconds; }
}
