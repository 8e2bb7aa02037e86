package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

// Interstitial layout: a native ad render with a close countdown.
public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int countDownTime);
}
