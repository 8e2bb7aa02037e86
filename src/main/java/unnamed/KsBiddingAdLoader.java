/*
 * Loads Kuaishou ads either by server-to-server bidding or by a plain load, and sends price and
 * win reports. In bidding mode loadAfterInit builds a scene with createSceneBuilder, asks the SDK
 * for a bid token, and sends the token through KuaishouBidRequest. On a usable bid it rewrites the
 * first bid, stores the response as JSON in bidResponse and passes it to reportBidResult;
 * createSceneBuilder then attaches it to later scenes. Every failure goes through postLoadFailure
 * onto the main thread, where handleLoadFailure moves to the next loader, records the failure and
 * sends the win notice, unless the load has already timed out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手 bidding 广告 基类
 */
public abstract class KsBiddingAdLoader extends BaseAdLoader {
    /**
     * JSON of the rewritten bid response, written only by handleBidResponse on success; until then
     * it is null, and createSceneBuilder attaches it only when it is non-empty, so the scene used
     * to fetch the token carries no bid response on a first load.
     */
    protected String bidResponse;

    public KsBiddingAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams loadParams, String positionId) {
        super(context, sourceConfig, positionConfig, listener, loadParams, positionId);
    }

    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reported as supported unconditionally, whatever the load mode.
        return true;
    }

    /**
     * Runs the action synchronously only when KsAdSDK has a load manager; otherwise the runnable
     * is never run, and instead the chain advances to the next loader and a failure is recorded.
     */
    protected void runIfSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            this.loadNext();
            this.loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437524L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one entry of the map, if present and non-null, into the statistics bean as the
     * placement request id using toString; a null map or a missing key leaves the previous id
     * unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object o = map.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (o != null) {
                mStatisticsAdBean.setPlacementRequestId(o.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // ECPM calculation is tied to bidding mode, the mode in which handleBidResponse obtains a
        // price from the bid.
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    @Override
    protected void reportEcpm() {
        long startTime = System.currentTimeMillis();
        // With no ECPM template nothing is sent and nothing is logged.
        if (ecpmUrlTemplate != null) {
            LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Fills two placeholders: one with getEcpmByProperty and one with bidLevel;
            // placeholders missing from the template are left out without error.
            String url = ecpmUrlTemplate.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidLevel));

            LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The request is built on the application context held by AdConfigHolder; both
            // outcomes only log, so a failed report does not affect loading.
            BaseNetworkController networkController = (BaseNetworkController) BaseNetworkController.newRequest(AdConfigHolder.getApplication())
                    .url(url)
                    .success(this::onEcpmReportSuccess)
                    .error(this::logEcpmReportError)
                    .build();
            networkController.execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportWinNotice() {
        long startTime = System.currentTimeMillis();
        // With no win-notice template the method does nothing; it is also called from
        // handleLoadFailure, so the same guard applies on failure.
        if (winNoticeUrlTemplate != null) {
            String sourceName = loaderParams.getSource().getSourceType();
            // A source type equal to the first compared name gives request type 1 (SOURCE_BIDDING)
            // and keeps the initial adSsp; any other type gives 2 (SOURCE_NON_BIDDING) and goes on
            // to the chain below.
            int requestType = sourceName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) ? SOURCE_BIDDING : SOURCE_NON_BIDDING;
            String adSsp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            // For non-bidding sources adSsp is picked from three compared source type names, with
            // a final fallback value when none match.
            if (requestType == SOURCE_NON_BIDDING) {
                if (sourceName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSsp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSsp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSsp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    adSsp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Fills three placeholders in order: loadMode, the request type number, and adSsp.
            String url = winNoticeUrlTemplate.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(loadMode))
                    .replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestType))
                    .replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adSsp);
            // Both the unfilled template and the filled URL are logged, so the substitution can be
            // checked in debug logs.
            LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrlTemplate);
            LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            BaseNetworkController networkController = (BaseNetworkController) BaseNetworkController.newRequest(AdConfigHolder.getApplication())
                    .url(url)
                    .success(this::onWinReportSuccess)
                    .error(this::logWinReportError)
                    .build();
            networkController.execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the response body is ignored.
     */
    private void onWinReportSuccess(String data) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the response body is ignored.
     */
    private void onEcpmReportSuccess(String data) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the error detail is not used and the request is not retried.
     */
    private void logWinReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the error detail is not used and the request is not retried.
     */
    private void logEcpmReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request type numbers written into the win-notice URL by reportWinNotice.
     */
    private static final int SOURCE_BIDDING = 1;
    private static final int SOURCE_NON_BIDDING = 2;

    protected KsScene.Builder createSceneBuilder() {
        long startTime = System.currentTimeMillis();
        // positionId must be a decimal number within long range, otherwise Long.parseLong throws
        // NumberFormatException out of this method and out of fetchBidToken.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> rewardExtraData = new HashMap<>();
        // Reward callback extra data carries two entries: the value from makeRewardCallbackUserid
        // and the value from makeRewardCallbackExtraData.
        rewardExtraData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardExtraData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardExtraData);
        // An empty or null bidResponse is skipped, so the scene loads without a bid response until
        // a bid has succeeded.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Non-bidding loaders skip the token and bid request and go straight to loadNonBidding.
        if (isBiddingMode()) {
            String token = fetchBidToken();
            // No token, including the case where the SDK has no load manager, fails the load with
            // code 504 before any network request.
            if (TextUtils.isEmpty(token)) {
                postLoadFailure(String.valueOf(504), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437524L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The bid request is asynchronous; this method returns before either callback runs,
            // and the outcome arrives through onSuccess or onFail.
            KuaishouBidRequest.getInstance().bid(token, positionId, ip, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    long startTime = System.currentTimeMillis();
                    // The payload is cast to the bidding response type; any other type throws
                    // ClassCastException here rather than taking the failure path.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) data);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437523L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 解析并处理 bid 返回，根据是否有广告回调失败/成功
                 */
                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp model) {
                    long startTime = System.currentTimeMillis();
                    // Error code and message are taken from the SDK's response before checking
                    // success, so they serve as the failure details when no ad is returned.
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = model.getKsOriginResponse();
                    String errorCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    // Success needs result 1 and at least one bid; only the first bid is used. Any
                    // other result, or an empty list, falls through to the failure report.
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids0 = adBidsList.get(0);
                        String bidEcpm = String.valueOf(adBids0.getBidEcpm());
                        if (!TextUtils.isEmpty(bidEcpm)) {
                            String winNoticeUrl = adBids0.getWinNoticeUrl();
                            // The win-notice placeholder is filled with the ecpm field, which is
                            // also written below as the bid price.
                            long ecpm = adBids0.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }
                            try {
                                // Protobuf messages are immutable, so the first bid is rebuilt
                                // with bidEcpm set to ecpm and the filled URL, then put back at
                                // index 0 in a rebuilt response.
                                KuaiShouS2SBiddingBean.AdBids.Builder b = ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl);
                                KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse1 = ksOriginResponse.toBuilder().setAdBids(0, b.build()).build();
                                // The rebuilt response is serialized to JSON; this is the string
                                // createSceneBuilder later hands to the SDK.
                                bidResponse = JsonFormat.printToString(ksOriginResponse1);
                                // Price is ecpm divided by 100; for example an ecpm of 1234 gives
                                // 12.34.
                                Double price = adBids0.getEcpm() / 100.0;
                                // The loss-notice URL is passed on unchanged; only the win-notice
                                // URL has been filled.
                                reportBidResult(bidResponse, price, winNoticeUrl, adBids0.getLossNoticeUrl());
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1699524437523L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here skips the failure report below.
                                return;
                            } catch (Exception e) {
                                // Any exception while rebuilding or serializing becomes code 512
                                // with a fixed message, and the failure report below then runs.
                                errorCode = String.valueOf(512);
                                errorMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }

                    // Empty values get defaults: an empty code becomes 512, an empty message
                    // becomes a fixed text. For example result 0 with an empty message is reported
                    // as code 0 with the default text.
                    errorCode = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                    errorMsg = TextUtils.isEmpty(errorMsg) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMsg;

                    postLoadFailure(errorCode, errorMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437523L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    // A failed bid request reports code 510 with the message from the network
                    // layer.
                    postLoadFailure(String.valueOf(510), errorMessage);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437523L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // The plain load path is left to loadNonBidding.
            loadNonBidding();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437524L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the SDK has no load manager; otherwise asks the SDK for a token for the
     * scene, which carries bidResponse only if one is already stored.
     */
    private String fetchBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437525L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        KsScene scene = createSceneBuilder().build();
        String token = KsAdSDK.getLoadManager().getBidRequestToken(scene);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Runs on the main thread through postLoadFailure. Once isTimeOut is set, failures are dropped
     * without advancing or recording anything.
     */
    private void handleLoadFailure(String errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437525L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Advancing to the next loader happens first, then the failure is recorded as code,
        // separator and message.
        this.loadNext();
        loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        // The win notice is also sent on failure, filled from loadMode and the source type as in
        // any other call.
        reportWinNotice();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callable from any thread, such as a network callback; the failure handling itself is queued
     * to the main thread, so it runs after this method returns.
     */
    private void postLoadFailure(String errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(() -> {
            handleLoadFailure(errorCode, errorMsg);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo ksAdBaseBean;
        try {
            // The advertiser information must be an SDK AdInfo; a wrong type or any other
            // Throwable is caught below and treated as no information.
            ksAdBaseBean = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                LogUtils.error(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e1) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437525L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A failure during the logging itself is rethrown, so only the first error is
                // swallowed.
                throw e1;
            }
            // Null makes the copy step below a no-op.
            ksAdBaseBean = null;
        }
        // Nothing is copied without AdInfo or its adBaseInfo, so the statistics bean keeps its
        // previous values.
        if (ksAdBaseBean != null) {
            if (ksAdBaseBean.adBaseInfo != null) {
                //如果是应用类，保存相应的广告主信息
                if (!TextUtils.isEmpty(ksAdBaseBean.adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(ksAdBaseBean.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(ksAdBaseBean.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(ksAdBaseBean.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(ksAdBaseBean.adBaseInfo.productName);
                }
                // The description is copied whenever adBaseInfo is present, in both branches.
                mStatisticsAdBean.setAdDesc(ksAdBaseBean.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437525L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
