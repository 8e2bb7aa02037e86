/*
 * Holds the settings of one ad request in plain mutable fields. Several accessors with different
 * names share one field: setPosId, setAdId, setAdUnitId and setAdPosition and their getters all
 * use positionId, setBannerContainer writes the same container, and setAdEventListener writes the
 * same listener, so the last setter called wins. getContext falls back to the activity, so callers
 * may set either one.
 */
package com.syvetor.basis.componentprovider.cache.bean;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.config.AdEventListener;

/** Parameters of one ad request: where (position), on what (context, container) and who listens. */
public class CacheConfig {
    private Context context;
    private Activity activity;
    private String positionId;
    private ViewGroup container;
    private AdEventListener adListener;
    private String tag;
    private String tip;
    private String value;
    private String componentName;
    /**
     * RewardRequest reads this on a load failure and clears it before loading again, so a true
     * value gives at most one extra load per request.
     */
    private boolean autoRetry;

    public Context getContext() {
        // A context set explicitly wins. With only an activity set, the activity serves as the
        // context. With neither, the result is null, and RewardRequest then uses the application
        // context instead.
        return context != null ? context : activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPosId() {
        return positionId;
    }

    public void setPosId(String posId) {
        this.positionId = posId;
    }

    public void setAdPosition(String adPosition) {
        this.positionId = adPosition;
    }

    public String getAdId() {
        return positionId;
    }

    public void setAdId(String adId) {
        this.positionId = adId;
    }

    public String getAdUnitId() {
        return positionId;
    }

    public void setAdUnitId(String adUnitId) {
        this.positionId = adUnitId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public AdEventListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void setAdEventListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Text shown to the user when the ad is shown. */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /** The reward value the request is for. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /** Load again once after a failure. */
    public boolean getAutoRetry() {
        return autoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }
}
