/*
 * Wraps a Tencent UnifiedBannerView as a loader built on RewardVideoLoader. loadAd creates the
 * view with a listener that maps SDK callbacks onto adListener and then starts the request. doShow
 * puts the loaded view into the banner container from params. reportBiddingWin and
 * reportBiddingResult send win or loss notices to the view, and destroy releases it. The
 * bannerView field ties these together: it stays null until loadAd gets past its Activity check,
 * so the other methods only do real work after a load has started.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class TencentBannerAdapter extends RewardVideoLoader {
    /**
     * Stays null if loadAd returns early. Most methods null-check it, but the onADReceive callback
     * and extractAdvertisersJson use it directly and rely on loadAd having assigned it first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD and never cleared here, so failover and the failure stat happen at
     * most once per adapter even if the SDK reports no ad more than once.
     */
    private boolean loadFailed;

    public TencentBannerAdapter(final Context ctx, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem,
                                final IAdListener adListener, final AdWorkerParams adWorkerParams, final String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // The view's constructor needs an Activity, so without one the loader logs the decoded
        // message, passes the slot to the next source with loadNext and records a load failure
        // with the same message.
        if (this.getActivity() == null) {
            final String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(AD_LOG_TAG, s);
            this.loadNext();
            this.loadFailStat(s);
            if (AdConfigHolder.getInstance().isDebugMode()) {
                // Only in debug mode, the decoded prefix, sceneAdId and the failure message are
                // toasted; a duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + s, 0).show();
            }
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each callback null-checks adListener before forwarding. Exposure maps to onAdShowed,
        // receive to onAdLoaded, and clicks and closes to their own events. onADLeftApplication
        // forwards nothing.
        final UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onADClicked() {
                final long startTime = System.currentTimeMillis();
                if (TencentBannerAdapter.this.adListener != null) {
                    TencentBannerAdapter.this.adListener.onAdClicked();
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                final long startTime = System.currentTimeMillis();
                if (TencentBannerAdapter.this.adListener != null) {
                    TencentBannerAdapter.this.adListener.onAdClosed();
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                final long startTime = System.currentTimeMillis();
                if (TencentBannerAdapter.this.adListener != null) {
                    TencentBannerAdapter.this.adListener.onAdShowed();
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                final long startTime = System.currentTimeMillis();
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                final long startTime = System.currentTimeMillis();
                // The eCPM, its level and the extra info are copied into the loader before
                // onAdLoaded fires, so a listener reacting to the load already sees the price.
                // bannerView is safe to use here because it is assigned before loadAD is called.
                TencentBannerAdapter.this.updateEcpmPrice(TencentBannerAdapter.this.bannerView.getECPM(), TencentBannerAdapter.this.bannerView.getECPMLevel());
                TencentBannerAdapter.this.applyExtras(TencentBannerAdapter.this.bannerView.getExtraInfo());
                if (TencentBannerAdapter.this.adListener != null) {
                    TencentBannerAdapter.this.adListener.onAdLoaded();
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(final AdError adError) {
                final long startTime = System.currentTimeMillis();
                // adError is used without a null check, both here and in the failure stat below.
                LogUtils.info(TencentBannerAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!TencentBannerAdapter.this.loadFailed) {
                    // requestBidding runs before loadNext, so the bidding step is told about the
                    // failure before the next source starts; its arguments are fixed values.
                    TencentBannerAdapter.this.requestBidding("", 0, 3);
                    TencentBannerAdapter.this.loadNext();
                    // The failure stat joins the error code, a decoded separator and the error
                    // message.
                    TencentBannerAdapter.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    TencentBannerAdapter.this.loadFailed = true;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437802L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        final Activity activity = this.getActivity();
        // An empty or null bidToken selects the plain constructor. Otherwise the five-argument
        // form is used, with null as its fourth argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            this.bannerView = new UnifiedBannerView(activity, this.positionId, bannerListener);
        } else {
            this.bannerView = new UnifiedBannerView(activity, this.positionId, bannerListener, null, bidToken);
        }
        // A refresh interval of 0 is set before loadAD, so it already applies to the first
        // request.
        this.bannerView.setRefresh(0);
        this.bannerView.loadAD();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(final String s, final int n) {
        final long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            LogUtils.debugMessage(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
            this.bannerView.sendLossNotification(n, 1, s);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        // super.destroy runs first and the SDK view is released after it. The null check covers a
        // destroy before any load or after the early return in loadAd.
        super.destroy();
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        // The view is added only when it has no parent yet. Android's addView throws
        // IllegalStateException for a view that already has a parent, so this also makes a second
        // doShow do nothing.
        if (this.bannerView != null && this.params != null && this.params.getBannerContainer() != null && this.bannerView.getParent() == null) {
            this.params.getBannerContainer().addView(this.bannerView);
            // Registers this::destroy with ViewDetachWatcher for this container and view pair.
            com.telmeno.core.adcore.ad.controller.ViewDetachWatcher.watch(this.params.getBannerContainer(), this.bannerView, this::destroy);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startTime = System.currentTimeMillis();
        final JSONObject advertisersJson = this.extractAdvertisersJson();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersJson;
    }

    // Follows a chain of the SDK's private fields by reflection down to the advertiser JSON.
    protected JSONObject extractAdvertisersJson() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // Each step reads one decoded field name from the previous object. Where a hop uses
        // getSuperclass or getSuperclass().getSuperclass(), that class is passed to getFieldValue
        // in place of the runtime class. A null at any hop, including a null bannerView, ends in a
        // NullPointerException at the next getClass call.
        final Object adImpl = ReflectUtil.getFieldValue(this.bannerView, this.bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adCore = ReflectUtil.getFieldValue(adImpl, adImpl.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adHolder = ReflectUtil.getFieldValue(adCore, adCore.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adData = ReflectUtil.getFieldValue(adHolder, adHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adDataBase = ReflectUtil.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adModel = ReflectUtil.getFieldValue(adDataBase, adDataBase.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adContent = ReflectUtil.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adDetail = ReflectUtil.getFieldValue(adContent, adContent.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object adDetailBase = ReflectUtil.getFieldValue(adDetail, adDetail.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The tenth value is cast to JSONObject, so any other type at that field throws
        // ClassCastException instead of returning.
        final JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(adDetailBase, adDetailBase.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        final long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            this.bannerView.sendWinNotification(this.winningPrice);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
