/*
 * Holds the display options that AdWorker hands unchanged to every loader factory, such as the
 * banner container, the scene and the draw-video button colours. AdWorker creates an empty
 * instance when it is given none, so each field then keeps its default.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

// Options of one AdWorker request: where to put the ad view and how to show it.
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String adScene;
    private String videoTips;
    /**
     * The setter stores the caller's array itself, so changes the caller makes later are seen
     * through this object.
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /**
     * Defaults to false unless it is set.
     */
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() { return bannerContainer; }
    public void setBannerContainer(ViewGroup bannerContainer) { this.bannerContainer = bannerContainer; }
    public String getAdScene() { return adScene; }
    public void setAdScene(String adScene) { this.adScene = adScene; }
    public String getVideoTips() { return videoTips; }
    public void setVideoTips(String videoTips) { this.videoTips = videoTips; }
    public int[] getDrawVideoBtnColors() { return drawVideoBtnColors; }
    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) { this.drawVideoBtnColors = drawVideoBtnColors; }
    public int getDrawVideoBtnTextColor() { return drawVideoBtnTextColor; }
    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) { this.drawVideoBtnTextColor = drawVideoBtnTextColor; }
    public boolean isShouldShowTTSplashAnim() { return shouldShowTTSplashAnim; }
    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) { this.shouldShowTTSplashAnim = shouldShowTTSplashAnim; }
}
