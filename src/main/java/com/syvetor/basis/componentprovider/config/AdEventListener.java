/*
 * Gives every ad event an empty default, so subclasses override only what they need. Alias events
 * forward along a chain: onAdShowed calls onAdShow, which calls onAdShown, which calls
 * onAdExposed. Overriding any link catches calls made to the links before it.
 */
package com.syvetor.basis.componentprovider.config;

import com.syvetor.basis.componentprovider.cache.bean.AdError;
import com.syvetor.basis.componentprovider.cache.bean.AdErrorInfo;

/**
 * Events of one ad. Override what you need; events known under two names call the other name by
 * default, so either override is reached.
 */
public abstract class AdEventListener {
    public void onAdLoaded() {
        onLoaded();
    }

    public void onLoaded() {
    }

    /**
     * This is the failure chain: onAdFailed, onFailed, onError, onAdError. An override of an
     * earlier link that does not call super stops the later links from running.
     */
    public void onAdFailed(String msg) {
        onFailed(msg);
    }

    public void onFailed(String msg) {
        onError(msg);
    }

    public void onError(String msg) {
        onAdError(msg);
    }

    public void onAdError(String msg) {
    }

    public void onAdShowed() {
        onAdShow();
    }

    public void onAdShow() {
        onAdShown();
    }

    public void onAdShown() {
        onAdExposed();
    }

    public void onAdExposed() {
    }

    public void onAdShowFailed(AdErrorInfo errorInfo) {
    }

    /**
     * The cast selects the AdErrorInfo overload; without it, this call would resolve to itself and
     * recurse.
     */
    public void onAdShowFailed(AdError error) {
        onAdShowFailed((AdErrorInfo) error);
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdRendered() {
    }

    public void onVideoCached() {
    }

    public void onVideoFinish() {
    }

    public void onSkippedVideo() {
        onSkip();
    }

    public void onSkip() {
    }

    public void onRewardFinish() {
        onAdRewarded();
    }

    public void onAdRewarded() {
    }

    public void onStimulateSuccess() {
    }
}
