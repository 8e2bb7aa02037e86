/*
 * Wraps an AdWorker that loads a banner ad into a given container and keeps track of the view it
 * adds. The constructor finds the container's Activity and registers callbacks. Once the ad loads
 * it is shown, once shown the container's last child is kept as the ad view, and once closed the
 * item listener is told to remove the holder. refresh either asks for another load, up to a fixed
 * number of attempts, or shows the kept view again. destroy releases the worker and drops the view
 * and listener, so later refresh calls return early and a later close notifies no one.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdTimingListener;
import unnamed.ValueHolder;
import unnamed.ViewUtils;

public final class BaiduBannerAdHelper {

    /**
     * Upper bound for retryCount. The check is retryCount > MAX_RETRY and runs before the
     * increment, so load runs for counts 0 through 5, six times in all.
     */
    private static final int MAX_RETRY = 5;

    /**
     * Stays null when the container's context has no Activity, and destroy sets it back to null;
     * refresh and onAdShowed both check for that.
     */
    private AdWorker adWorker;

    /**
     * Set only in onAdShowed; while it is null, refresh treats the banner as not yet shown and
     * asks for a load.
     */
    private View adView;

    private ContentBaiduInfoItemXmView.ItemRemoveListener listener;

    /**
     * Counts the loads that refresh has asked for; nothing in this class resets it, so the limit
     * holds for the helper's whole life.
     */
    private int retryCount;

    public BaiduBannerAdHelper(ViewGroup container, ValueHolder holder) {

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);

        // Without an Activity no worker is built and no callbacks are registered, so refresh
        // returns at once and getAdView keeps returning null.
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null) {
            return;
        }

        adWorker = new AdWorker(activity, new SceneAdRequest(holder.getValue()), adWorkerParams);

        adWorker.setAdListener(new AdTimingListener() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // The ad is shown as soon as it loads, into the banner container set on the params
                // above.
                adWorker.show(activity);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437865L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                if (listener != null) {
                    // The holder passed to the constructor tells the listener which item to
                    // remove.
                    listener.onItemRemove(holder);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437865L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long startTime = System.currentTimeMillis();
                // Guards against a show callback that arrives after destroy has cleared the
                // worker.
                if (adWorker == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437865L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdWorkerParams params = adWorker.getAdWorkerParams();

                ViewGroup adContainer = null;
                if (params == null) {
                    adContainer = null;
                } else {
                    adContainer = params.getBannerContainer();
                }
                // the banner just added is the container's last child
                if (adContainer != null) {
                    // If the container is empty, getChildAt(-1) returns null, so adView stays
                    // unset and the next refresh loads again.
                    adView = adContainer.getChildAt(adContainer.getChildCount() - 1);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437865L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adWorker != null) {
            adWorker.destroy();
            // Because adView is cleared too, a later refresh reaches the null-worker check and
            // returns without loading.
            adWorker = null;
        }
        adView = null;
        listener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437865L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437865L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View view = adView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437865L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void refresh() {
        long startTime = System.currentTimeMillis();
        if (adView == null) {
            // Example: with retryCount at 5 the check fails, so load runs and the count becomes 6;
            // the next call without a view returns here.
            if (retryCount > MAX_RETRY || adWorker == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437865L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            adWorker.load();
        } else {
            // Once a banner view exists no new load is made; the kept view is passed to
            // ViewUtils.show instead.
            ViewUtils.show(adView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437865L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
