/*
 * Loads rewarded video ads from one ad network's SDK and handles that source's part in price
 * bidding against other loaders. loadAfterInit picks the path: in server-to-server bidding it
 * first fetches a bid, posting results and failures to the main thread, then either hands the
 * price and notice URLs on or records a failure and moves to the next source; otherwise it clears
 * any prior bid state and loads directly. Prices reach setCurADSourceEcpmPrice through
 * updateEcpmPrice, and win, loss and report notices are either sent by filling placeholders in
 * stored URLs or passed to subclasses through the two abstract report methods. Most methods time
 * their own body and print the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoLoader extends BaseAdLoader {

    // Placeholders replaced in the bidding notice URLs
    private static final String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Weak so the loader does not keep a finished Activity alive; getActivity refills it when the
     * referent is gone.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read once at construction, so later changes to AdLoaderConfig do not affect this loader;
     * compared against RewardProperty.S2S_FLAG to choose server-to-server handling.
     */
    protected final int biddingType;

    /**
     * Calls getActivity at the end to resolve and store the Activity early, so isSupportCache and
     * later SDK calls can find it.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
        biddingType = AdLoaderConfig.getInstance().getBiddingType();
        getActivity();
    }

    /**
     * Wired as the failure handler of the report request in updateReportUrl; it only writes a
     * debug log line, so a failed report does not change load state.
     */
    private void onBidLoadError(VolleyError error) {
        long inner = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long inner1 = System.currentTimeMillis() - inner;
        if (inner1 > 1699524437802L) {
            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler of the bid notice request in requestBidding; it only logs.
     */
    private void onBidLoadSuccess(String response) {
        long inner = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long inner1 = System.currentTimeMillis() - inner;
        if (inner1 > 1699524437802L) {
            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler of the report request in updateReportUrl; it only logs.
     */
    private void onLoadSuccess(String response) {
        long inner = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long inner1 = System.currentTimeMillis() - inner;
        if (inner1 > 1699524437802L) {
            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure handler of the bid notice request in requestBidding; it only logs and does not
     * retry.
     */
    private void onLoadError(VolleyError error) {
        long inner = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long inner1 = System.currentTimeMillis() - inner;
        if (inner1 > 1699524437802L) {
            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message wrapped in an ErrorInfo,
     * while plain IAdListener gets the no-argument callback and loses both; a null listener makes
     * this a no-op.
     */
    protected void notifyShowFailed(int code, String errorMsg) {
        long inner = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long inner1 = System.currentTimeMillis() - inner;
        if (inner1 > 1699524437802L) {
            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only client-side bidding (bidding mode but not server-to-server) is reported here, with one
     * of two win-data strings chosen by the losing loader's source type and this loader's own
     * ecpmValue; server-to-server loss is left to the base class.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long outer = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                reportBiddingResult(loser.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            }
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the loss path, only client-side bidding calls the subclass's reportBiddingWin after the
     * base class has run.
     */
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long outer = System.currentTimeMillis();
        super.biddingECPMWin(winner);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                reportBiddingWin();
            }
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long outer = System.currentTimeMillis();
        AdSourceType outer1 = AdSourceTypeResolver.resolve(this);

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    /**
     * Sends the bid notice with an MD5 of the other loader's source type as the token, this
     * loader's ecpmValue as the price and 1 as the count; requestBidding ignores it unless the
     * loader is in server-to-server bidding.
     */
    @Override
    protected void reportBidding() {
        long outer = System.currentTimeMillis();
        requestBidding(HashUtils.md5(loader.getSource().getSourceType()), ecpmValue, 1);

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437802L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses where the price comes from: server-to-server bidding uses the ecpmPrice field set
     * from the bid response, client bidding converts priceValue from cents (for example 1234
     * becomes 12.34) and skips -1, the same value as RewardProperty.NO_VALUE, and all other modes
     * parse priceDesc as a decimal string.
     */
    protected void updateEcpmPrice(int priceValue, String priceDesc) {
        long outer = System.currentTimeMillis();
        if (property == RewardProperty.PROPERTY_BIDDING) {
            if (biddingType == RewardProperty.S2S_FLAG) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                if (priceValue != -1) {
                    setCurADSourceEcpmPrice(priceValue / 100.0d);
                }
            }
        } else {
            // A null or non-numeric priceDesc throws inside Double.valueOf and is swallowed,
            // leaving the current price unchanged.
            try {
                Double price = Double.valueOf(priceDesc);
                setCurADSourceEcpmPrice(price);
            } catch (Exception ignored) {
            }
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the three placeholders in biddingUrl and fires a request; a price of 0 becomes an
     * empty string. For example the failure path passes ("", 0, 4), so the token and price slots
     * become empty and the count slot becomes 4.
     */
    protected void requestBidding(String token, int biddingPrice, int reported) {
        long outer = System.currentTimeMillis();
        if (biddingUrl != null && property == RewardProperty.PROPERTY_BIDDING && biddingType == RewardProperty.S2S_FLAG) {
            // The result is written back into biddingUrl, so once the placeholders are replaced a
            // second call finds none left and sends the same URL again.
            biddingUrl = biddingUrl.replace(pricePlaceholder, biddingPrice == 0 ? "" : String.valueOf(biddingPrice))
                    .replace(tokenPlaceholder, token)
                    .replace(countPlaceholder, String.valueOf(reported));
            LogUtils.debugMessage(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingUrl);

            ((BaseNetworkController) BaseNetworkController.builder(AdConfigHolder.getContext())
                    .url(biddingUrl).success(response -> onBidLoadSuccess(response)).fail(error -> onLoadError(error)).build()).request();
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437802L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long outer = System.currentTimeMillis();
        boolean outer1 = biddingType == RewardProperty.S2S_FLAG;

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    /**
     * Always returns true, so this source always takes part in client-side bidding.
     */
    @Override
    protected boolean isSupportC2s() {
        long outer = System.currentTimeMillis();
        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437802L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Caching is allowed only while an Activity can be resolved, since getActivity is called here
     * and may refill activityRef as a side effect.
     */
    @Override
    public boolean isSupportCache() {
        long outer = System.currentTimeMillis();
        boolean outer1 = getActivity() != null;

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    /**
     * Reports the price by replacing the price placeholder in reportUrl with priceValue, or with
     * an empty string when it is 0; like requestBidding it runs only for server-to-server bidding
     * and keeps the replaced URL in the field.
     */
    @Override
    protected void updateReportUrl() {
        long outer = System.currentTimeMillis();
        if (reportUrl != null && property == RewardProperty.PROPERTY_BIDDING && biddingType == RewardProperty.S2S_FLAG) {
            reportUrl = reportUrl.replace(pricePlaceholder, priceValue == 0 ? "" : String.valueOf(priceValue));
            ((BaseNetworkController) BaseNetworkController.builder(AdConfigHolder.getContext())
                    .url(reportUrl).success(response -> onLoadSuccess(response)).fail(error -> onBidLoadError(error)).build()).request();
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437802L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a placement request id into the statistics bean only when the map holds a String
     * under that key; a null map, a missing key or a value of another type leaves the bean
     * unchanged.
     */
    protected void applyExtras(Map<String, Object> extras) {
        long outer = System.currentTimeMillis();
        if (extras != null) {
            Object requestId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored Activity while it is still alive; otherwise it tries the Activity behind
     * the loader's context, then the top Activity, and stores whichever it finds, so the result
     * can still be null.
     */
    protected Activity getActivity() {
        long outer = System.currentTimeMillis();
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();

            long outer2 = System.currentTimeMillis() - outer;
            if (outer2 > 1699524437801L) {
                System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return activity;
        }
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        // A null result is wrapped too, so the next call sees a reference with no referent and
        // tries again.
        activityRef = new WeakReference<>(activityByContext);

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return activityRef.get();
    }

    /**
     * Builds the SDK ad object, choosing among four constructors by whether a bid token is present
     * and by the muting setting, then attaches server-side reward verification data.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener rewardVideoADListener, String token) {
        long outer = System.currentTimeMillis();
        RewardVideoAD rewardVideoAD;
        // null leaves the SDK's default volume setting
        Boolean volumeOn = null;
        // mutedConfig 0 keeps the SDK default, 1 turns the volume off, and any other value, for
        // example 2, turns it on.
        if (mutedConfig == 0) {
            volumeOn = null;
        } else if (mutedConfig == 1) {
            volumeOn = false;
        } else {
            volumeOn = true;
        }

        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn);
            }
        } else {
            if (volumeOn == null) {
                // With a token but no muting preference this constructor needs a volume flag, so
                // true is passed.
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, true, token);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn, token);
            }
        }

        // The user id and custom data from the base class go into the verification options the SDK
        // attaches to reward callbacks.
        String userId = makeRewardCallbackUserid();
        String extraData = makeRewardCallbackExtraData();
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(extraData).build());

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rewardVideoAD;
    }

    public String getAppId2() {
        long outer = System.currentTimeMillis();
        // The cast throws ClassCastException if the source is not a GDTSource; this app id is what
        // the bid request in loadAfterInit sends.
        String outer1 = ((GDTSource) getSource()).getAppId();

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    @Override
    protected void loadAfterInit() {
        long outer = System.currentTimeMillis();
        // Only server-to-server bidding asks for a bid first; client bidding and non-bidding loads
        // clear cachedToken and ecpmPrice so no earlier bid's token or price carries into loadAd.
        if (property == RewardProperty.PROPERTY_BIDDING) {
            if (biddingType == RewardProperty.S2S_FLAG) {
                // The buyer id comes from the SDK, which is passed an empty map; without one no
                // bid can be requested, so the loader records the failure and moves on at once.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, Object>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long outer2 = System.currentTimeMillis() - outer;
                    if (outer2 > 1699524437801L) {
                        System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // The callback hops to the main thread in onResponse and postFailure, so every
                // load, failure or fallback step runs there whatever thread the network reply came
                // from.
                BiddingRequester.getInstance().requestBid(getAppId2(), positionId, buyerId, ip, new ResponseCallback() {

                    // loadNext is called before the failure is recorded; the bid notice is then
                    // sent with an empty token, price 0 and count 4.
                    private void handleFailure(String errorCode, String errorMsg) {
                        long inner = System.currentTimeMillis();
                        loadNext();
                        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        RewardVideoLoader.this.requestBidding("", 0, 4);

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void postFailure(String errorCode, String errorMsg) {
                        long inner = System.currentTimeMillis();
                        MainWorkerHandler.runOnMain(() -> {
                            handleFailure(errorCode, errorMsg);
                        });

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Uses only the first bid of the first seat, converting its price from cents
                    // to units, for example 250 becomes 2.5, before passing the token and the win
                    // and loss notice URLs to handleBidResponse.
                    private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        long inner = System.currentTimeMillis();
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatList = resp.getSeatbidList();
                        if (!seatList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        Double priceDouble = bid.getPrice() / 100.0;
                                        handleBidResponse(token, priceDouble, bid.getNurl(), bid.getLurl());

                                        long inner1 = System.currentTimeMillis() - inner;
                                        if (inner1 > 1699524437801L) {
                                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }

                                        // Returns only when handleBidResponse completes; if it
                                        // throws, the exception is swallowed and control falls
                                        // through to the failure path with the default code.
                                        return;
                                    } catch (Exception ignore) {
                                    }

                                }
                            }
                        }
                        // Default failure code when there is no usable bid; a non-empty nbr from
                        // the response replaces it, and a matching reason text is appended to the
                        // message.
                        String nbr = String.valueOf(512);
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            nbr = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        postFailure(nbr, errorMsg);

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Posted to the main thread so handleResponse and anything it starts do not
                    // run on the network callback thread.
                    public void onResponse(GDTS2SBiddingBean.Resp resp) {
                        long inner = System.currentTimeMillis();
                        MainWorkerHandler.runOnMain(() -> {
                            handleResponse(resp);
                        });

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        long inner = System.currentTimeMillis();
                        // Transport failures use code 510, kept apart from 512 and from
                        // response-supplied codes in handleResponse.
                        postFailure(String.valueOf(510), msg);

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        long inner = System.currentTimeMillis();
                        // The cast assumes the network layer delivers a GDTS2SBiddingBean.Resp;
                        // any other type throws ClassCastException here.
                        onResponse((GDTS2SBiddingBean.Resp) data);

                        long inner1 = System.currentTimeMillis() - inner;
                        if (inner1 > 1699524437801L) {
                            System.out.println(inner1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                cachedToken = null;
                ecpmPrice = null;
                loadAd();
            }
        } else {
            cachedToken = null;
            ecpmPrice = null;
            loadAd();
        }

        long outer1 = System.currentTimeMillis() - outer;
        if (outer1 > 1699524437801L) {
            System.out.println(outer1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gathers up to five advertiser fields into a JSON object, three read straight from the
     * advertiser information and two from a JSON string nested inside it, then copies them into
     * the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        long outer = System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // If the nested string is not valid JSON this throws, but the three fields already
                // stored stay in jsonObject.
                JSONObject jsonObject2 = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            if (AdConfigHolder.isDebug()) {
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonObject != null ? jsonObject.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs in finally so a partly filled object still updates the statistics bean, and
            // fields it lacks are set to null.
            if (jsonObject != null) {
                this.mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            long outer2 = System.currentTimeMillis() - outer;
            if (outer2 > 1699524437801L) {
                System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Native renders are wrapped in NativeAdRenderWrapper before the base class uses them.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long outer = System.currentTimeMillis();
        INativeAdRender outer1 = new NativeAdRenderWrapper(render);

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    /**
     * Interaction renders get a different wrapper, TimedAdRender.
     */
    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        long outer = System.currentTimeMillis();
        IInteractionAdRender outer1 = new TimedAdRender(render);

        long outer2 = System.currentTimeMillis() - outer;
        if (outer2 > 1699524437801L) {
            System.out.println(outer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outer1;
    }

    /**
     * Called from biddingECPMLoss with a win-data string and this loader's ecpmValue, only for
     * client-side bidding.
     */
    protected abstract void reportBiddingResult(String winData, int price);

    /**
     * Called from biddingECPMWin, only for client-side bidding.
     */
    protected abstract void reportBiddingWin();

    /**
     * PROPERTY_BIDDING is compared with the property field and S2S_FLAG with biddingType; those
     * two checks together select the server-to-server paths.
     */
    public interface RewardProperty {
        int NO_VALUE = -1;
        int PROPERTY_BIDDING = 5;
        int BIDDING_OTHER = 4;
        int BIDDING_ERROR = 2;
        int BIDDING_THIRD = 3;
        int S2S_FLAG = 1;
    }
}
