/*
 * Holds the ad core's settings in plain fields that start empty, with ads and install checks on
 * and fallback off. Network keys live in one array read by numbered getters, and subclasses such
 * as AdSdkParams fill the protected fields directly, including those with no setter here.
 */
package com.telmeno.core.adcore.core;

import unnamed.CdidCallback;

// Settings of the ad core: app key, channel, the ids/keys of each ad network (source keys 1..37) and switches.
public class AdConfig {
    /**
     * Slot 0 is never read by a getter; slots 1 to 37 back getSourceKey1 to getSourceKey37, and an
     * unset slot reads as null.
     */
    protected final String[] sourceKeys = new String[38];
    protected String appId;
    protected String appKey;
    protected String wxAppId;
    protected String channelCode;
    protected String sessionKey;
    protected String cdid;
    /**
     * These defaults are what AdConfigHolder hands out before init, when getConfig returns a plain
     * AdConfig.
     */
    protected boolean adEnabled = true;
    protected boolean fallbackEnabled;
    protected boolean installCheckEnabled = true;
    protected CdidCallback callback;
    protected Class<?> dispatcherClass;
    protected Class<?> activityClass;
    protected Class<?> launchActivityClass;

    /**
     * Any index outside 0 to 37 throws ArrayIndexOutOfBoundsException; index 0 is stored but no
     * getter returns it.
     */
    public void setSourceKey(int index, String key) { sourceKeys[index] = key; }
    public String getSourceKey1() { return sourceKeys[1]; }
    public String getSourceKey2() { return sourceKeys[2]; }
    public String getSourceKey3() { return sourceKeys[3]; }
    public String getSourceKey4() { return sourceKeys[4]; }
    public String getSourceKey5() { return sourceKeys[5]; }
    public String getSourceKey6() { return sourceKeys[6]; }
    public String getSourceKey7() { return sourceKeys[7]; }
    public String getSourceKey8() { return sourceKeys[8]; }
    public String getSourceKey9() { return sourceKeys[9]; }
    public String getSourceKey10() { return sourceKeys[10]; }
    public String getSourceKey11() { return sourceKeys[11]; }
    public String getSourceKey12() { return sourceKeys[12]; }
    public String getSourceKey13() { return sourceKeys[13]; }
    public String getSourceKey14() { return sourceKeys[14]; }
    public String getSourceKey15() { return sourceKeys[15]; }
    public String getSourceKey16() { return sourceKeys[16]; }
    public String getSourceKey17() { return sourceKeys[17]; }
    public String getSourceKey18() { return sourceKeys[18]; }
    public String getSourceKey19() { return sourceKeys[19]; }
    public String getSourceKey20() { return sourceKeys[20]; }
    public String getSourceKey21() { return sourceKeys[21]; }
    public String getSourceKey22() { return sourceKeys[22]; }
    public String getSourceKey23() { return sourceKeys[23]; }
    public String getSourceKey24() { return sourceKeys[24]; }
    public String getSourceKey25() { return sourceKeys[25]; }
    public String getSourceKey26() { return sourceKeys[26]; }
    public String getSourceKey27() { return sourceKeys[27]; }
    public String getSourceKey28() { return sourceKeys[28]; }
    public String getSourceKey29() { return sourceKeys[29]; }
    public String getSourceKey30() { return sourceKeys[30]; }
    public String getSourceKey31() { return sourceKeys[31]; }
    public String getSourceKey32() { return sourceKeys[32]; }
    public String getSourceKey33() { return sourceKeys[33]; }
    public String getSourceKey34() { return sourceKeys[34]; }
    public String getSourceKey35() { return sourceKeys[35]; }
    public String getSourceKey36() { return sourceKeys[36]; }
    public String getSourceKey37() { return sourceKeys[37]; }
    /**
     * appId has no setter in this class; it stays null unless a subclass fills it, as AdSdkParams
     * does from its productId entry.
     */
    public String getAppId() { return appId; }
    /**
     * Likewise wxAppId, which AdSdkParams takes from the shareAppId entry;
     * AdConfigHolder.registerWxCallback reports a null result when it is empty.
     */
    public String getWxAppId() { return wxAppId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getChannelCode() { return channelCode; }
    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }
    /**
     * sessionKey, like dispatcherClass, has no setter here, so it reads null unless a subclass
     * assigns it.
     */
    public String getSessionKey() { return sessionKey; }
    public String getCdid() { return cdid; }
    /**
     * Also reached through AdConfigHolder.setCdid, which writes into whichever config getConfig
     * returns, the default one before init.
     */
    public void setCdid(String cdid) { this.cdid = cdid; }
    public boolean isAdEnabled() { return adEnabled; }
    public void setAdEnabled(boolean adEnabled) { this.adEnabled = adEnabled; }
    /**
     * Always the inverse of isAdEnabled, so both follow the one flag set by setAdEnabled.
     */
    public boolean isDisabled() { return !adEnabled; }
    public boolean isFallbackEnabled() { return fallbackEnabled; }
    public void setFallbackEnabled(boolean fallbackEnabled) { this.fallbackEnabled = fallbackEnabled; }
    /**
     * No setter here; it starts true.
     */
    public boolean isInstallCheckEnabled() { return installCheckEnabled; }
    public CdidCallback getCallback() { return callback; }
    public void setCallback(CdidCallback callback) { this.callback = callback; }
    public Class<?> getDispatcherClass() { return dispatcherClass; }
    public Class<?> getActivityClass() { return activityClass; }
    public void setActivityClass(Class<?> activityClass) { this.activityClass = activityClass; }
    public Class<?> getLaunchActivityClass() { return launchActivityClass; }
    public void setLaunchActivityClass(Class<?> launchActivityClass) { this.launchActivityClass = launchActivityClass; }
}
