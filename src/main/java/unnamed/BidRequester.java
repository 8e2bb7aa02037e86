/*
 * Sends a server-to-server bid request for an ad slot as a POST with a protobuf body, in one of
 * two request formats, and reports the outcome through a ResponseCallback. requestBid is the
 * public entry point; it asks NetworkInfoProvider which format to use and hands off to
 * requestCustomBid or requestBidWithToken. The token path passes the parsed Resp straight to the
 * caller. The custom path converts its BidResponse into the same Resp type, so callers handle one
 * result shape. A single instance, built on the application from AdConfigHolder, is shared through
 * a lazy holder class.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * 向三方S2S竞价服务请求竞价
 */
public final class BidRequester extends BaseNetworkController {


    /**
     * @param token 竞价token
     * @param targetAdslotId 代码位id
     * @param placementId 位置代码位id
     * @param callback 竞价结果回调
     */
    private void requestBidWithToken(String token,
                                String targetAdslotId,
                                String placementId,
                                ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        // startTime measures only the work in this method up to send(); the success and fail
        // lambdas each time their own callback separately.
        long startTime = System.currentTimeMillis();
        // The slot id joins the app id, target slot id and placement id with decoded separators. A
        // null token becomes an empty string, because protobuf string setters reject null.
        ProtoRequest<CSJS2SBiddingBean.Resp> request =
                ProtoRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .requestData(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{})+ AdConfigHolder.getAppId()+StringDecoder.decode(new byte[]{}, new byte[]{})+targetAdslotId+StringDecoder.decode(new byte[]{}, new byte[]{})+placementId)
                        .build())
                .url(UrlUtils.buildUrl(UrlUtils.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(Request.Method.POST)
        .success(resp -> {
            long callbackStartTime = System.currentTimeMillis();
            if (LogUtils.isEnabled()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+JsonFormat.printToString(resp));
            }
            // The parsed Resp goes to the caller unchanged, with no conversion as in the custom
            // path.
            callback.onSuccess(resp);
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1699524437745L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }).fail(volleyError -> {
            long callbackStartTime = System.currentTimeMillis();
            // Only the error message is passed on, and Throwable.getMessage() can return null, so
            // onFail may receive null.
            callback.onFail(volleyError.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1699524437745L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }).create();
        // The request must be fully built by create() before send(). After this point the result
        // arrives only through the success or fail lambda.
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Builds a custom BidRequest that adds the caller's IP and a request id from
     * AdStatisticsReporter.fetchUniqueId(), each null-guarded to an empty string. Unlike the token
     * path, the URL is one decoded string rather than being built from UrlUtils.getBaseUrl().
     */
    private void requestCustomBid(String token,
                                  String targetAdslotId,
                                  String placementId,
                                  String ip,
                                  ResponseCallback<CSJS2SBiddingBean.Resp> callback) {


        long startTime = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingCustomBean.BidResponse> customBidRequestProtoRequest =
                ProtoRequest.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                        .setRawBytes()
                        .requestData(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(AdStatisticsReporter.fetchUniqueId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nullToEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{})+AdConfigHolder.getAppId()+StringDecoder.decode(new byte[]{}, new byte[]{})+ targetAdslotId+StringDecoder.decode(new byte[]{}, new byte[]{})+ placementId)
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(token))
                        .build())
                        .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .method(Request.Method.POST)
                        .success(bidResponse -> {
                            long callbackStartTime = System.currentTimeMillis();
                            // This log call is not guarded by LogUtils.isEnabled(), so the
                            // response is printed to JSON on every success.
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +JsonFormat.printToString(bidResponse));
                            // 将自定义竞价响应转换为通用竞价响应
                            CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                                    .setStatusCode(bidResponse.getStatusCode())
                                    .setReason(bidResponse.getReason())
                                    .setDesc(bidResponse.getDesc());
                            // Only the first ad is read. With zero ads the Resp carries just
                            // status code, reason and desc, and has no price.
                            if (bidResponse.getAdsCount()>0) {
                                // The integer price is divided by 100.0. For example, 250 becomes
                                // 2.5.
                                double price = bidResponse.getAds(0).getPrice()/100.0d;
                                builder.setPrice(price);
                                CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = bidResponse.getAds(0).getCreative();
                                // adm and the notice URLs are copied only when the creative has at
                                // least one win or loss notice URL. Otherwise the Resp has a price
                                // but no adm.
                                if (creative.getWinNoticeUrlCount()>0||creative.getLossNoticeUrlCount()>0) {
                                    builder.setAdm(creative.getAdm());
                                    for (String url:creative.getWinNoticeUrlList()) {
                                        builder.addWinNoticeUrl(url);
                                    }
                                    for (String url:creative.getLossNoticeUrlList()) {
                                        builder.addLossNoticeUrl(url);
                                    }
                                }
                            }
                            // The callback receives the converted common Resp, built even when no
                            // ad was returned.
                            callback.onSuccess(builder.build());
                            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                            if (callbackElapsed > 1699524437745L)
                                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        })
                        .fail(volleyError -> {
                            long callbackStartTime = System.currentTimeMillis();
                            // Failure handling matches the token path: only the Volley error
                            // message reaches the caller.
                            callback.onFail(volleyError.getMessage());
                            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                            if (callbackElapsed > 1699524437745L)
                                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        })
                        .create();
        customBidRequestProtoRequest.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * @param token 竞价token
     * @param targetAdslotId 代码位id
     * @param placementId 位置代码位id
     * @param ipAddress 用户ip地址
     * @param callback 竞价结果回调
     */
    public void requestBid(String token,
                                          String targetAdslotId,
                                          String placementId,
                                          String ipAddress,
                                          ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so a change to useCustomBidding applies from the next
        // request onward. Only the custom path forwards ipAddress; the token path ignores it.
        if (NetworkInfoProvider.getInstance().useCustomBidding()) {
            requestCustomBid(token,
                    targetAdslotId,
                    placementId,
                    ipAddress,
                    callback);
        } else {
            requestBidWithToken(token,
                    targetAdslotId,
                    placementId,
                    callback);
        }
        // This elapsed time covers only dispatching to one of the private methods, not the bid
        // response.
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only above this fixed threshold. The check has no effect on
        // the request or callback.
        if (elapsed > 1699524437745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null as the function name given to BaseNetworkController.
        return null;
    }

    /**
     * The constructor is private so that only SingletonHolder creates an instance. It reads the
     * application from AdConfigHolder at that moment, which is the first getInstance() call.
     */
    private BidRequester() {
        super(AdConfigHolder.getApplication());
    }

    public static BidRequester getInstance() {
        long startTime = System.currentTimeMillis();
        // Reading SingletonHolder.INSTANCE triggers that class's initialization the first time,
        // which creates the instance.
        BidRequester result = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The JVM initializes this holder class once, on first access, so INSTANCE is created a single
     * time even when threads race. Loading BidRequester alone does not create it.
     */
    private static class SingletonHolder {
        private static final BidRequester INSTANCE = new BidRequester();
    }
}
