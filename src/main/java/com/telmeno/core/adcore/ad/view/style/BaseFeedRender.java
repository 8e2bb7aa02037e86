/*
 * Shows and wires the close button of a feed ad once its data has been bound by the superclass.
 * Tapping close detaches the ad container from the screen. If the container's parent has one of
 * four class names, that parent is removed as well. The handler then tells the ad's listener the
 * ad was closed and reports the click to analytics. Both the binding and the click handler time
 * themselves and print the elapsed time only when it exceeds a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ViewUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender {


    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        
    }


    @Override
    public void setNativeDate(unnamed.BaseNativeAdRender<?> ad) {
        long startTime = System.currentTimeMillis();
        // The superclass binds the ad data first. The close button is then looked up afterwards.
        super.setNativeDate(ad);
        View closeBtn = getCloseBtn();

        // Both the ad and a close button are required. Otherwise the button keeps its current
        // visibility and gets no handler.
        if (null != ad && null != closeBtn) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> {
                long clickStartTime = System.currentTimeMillis();
                ViewGroup nativeViewParent = (ViewGroup) mAdContainer.getParent();

                if (nativeViewParent != null) {
                    try {
                        String parentClassName = nativeViewParent.getClass().getName();

                        // The parent's runtime class name is compared against four decoded names.
                        // On a match, the parent is removed too, taking the whole wrapper off
                        // screen. Any exception here is swallowed, so the container removal below
                        // still runs.
                        if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(parentClassName)
                                || StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(parentClassName)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName)) {
                            ViewUtils.removeFromParent(nativeViewParent);
                        }
                    } catch (Exception e) {
                        
                    }
                }

                // This removal has its own try, so a failure here cannot stop the close callback
                // or the analytics report.
                try {
                    ViewUtils.removeFromParent(mAdContainer);
                } catch (Exception e) {
                    
                }
                // The close callback fires only after the views are detached. It is skipped when
                // the ad has no listener.
                IAdListener adListener = ad.getAdListener();
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                // Report the click to the analytics tracker
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickElapsed = System.currentTimeMillis() - clickStartTime;
                if (clickElapsed > 1699524438147L) {
                    System.out.println(clickElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        // This measures the whole bind, including the superclass call, but not later clicks.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438147L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
