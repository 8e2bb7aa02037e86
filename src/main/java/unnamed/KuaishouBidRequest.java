/*
 * Requests a server-to-server bid for one ad position and hands the result to the caller as a
 * KuaiShouS2SBiddingBean.Resp through a ResponseCallback. bid() reads a flag from
 * NetworkInfoProvider on every call and picks one of two paths. The direct path posts a JSON body
 * through a Volley queue and rebuilds the JSON reply into the protobuf Resp. The other path sends
 * a protobuf Req through ProtoRequest to the base host and passes the decoded Resp through
 * unchanged. One shared instance is built with the AdConfigHolder context, so that context must
 * already be available when getInstance() is first called.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.utils.TokenUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手 S2S 竞价请求
 */
public class KuaishouBidRequest extends BaseNetworkController {


    /**
     * Protected, so callers are expected to use getInstance(). The base controller receives the
     * context from AdConfigHolder at construction time, not at request time.
     */
    protected KuaishouBidRequest() {
        super(AdConfigHolder.getContext());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this nested class, and class
     * initialisation makes that creation run once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final KuaishouBidRequest INSTANCE = new KuaishouBidRequest();
    }

    /**
     * Returns the same instance on every call; the first call triggers construction.
     */
    public static KuaishouBidRequest getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaishouBidRequest kuaishouBidRequest = SingletonHolder.INSTANCE;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437552L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return kuaishouBidRequest;
    }


    /**
     * 通过服务端 protobuf 接口请求竞价
     */
    private void requestBidViaSdk(String token, String u32PosId, ResponseCallback<KuaiShouS2SBiddingBean.Resp> responseCallback) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric position id. This
        // method has no try block, so that exception reaches the caller of bid() instead of
        // onFail. The token goes through TokenUtils.convert before it is set on the request, and
        // only one AdImpInfo is added.
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .requestData(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(TokenUtils.convert(token))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(u32PosId)).build())
                        .build())
                .url(UrlUtils.buildUrl(UrlUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(1)
                .success(resp -> {
                    // The reply is logged as text through JsonFormat and then passed to onSuccess
                    // as is, with no field checks.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    responseCallback.onSuccess(resp);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1699524437553L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(e -> {
                    // Only the exception's message is forwarded, and it may be null.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    responseCallback.onFail(e.getMessage());
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1699524437553L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()).execute();
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1699524437553L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a fixed string from StringDecoder, built anew on each call.
     */
    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437553L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Uses the same UrlUtils.getBaseHost() that the via-SDK path uses to build its URL.
     */
    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = UrlUtils.getBaseHost();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437553L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * 直连请求形式
     */
    private final void requestBidDirect(String token, String u32PosId, String handShakeCookie, String userId, ResponseCallback<KuaiShouS2SBiddingBean.Resp> responseCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The direct path posts to this fixed URL, not to the base host from getHost().
        String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The body carries the handshake cookie, the user id, the raw token (not converted as
            // on the other path), and an array holding one impression object.
            JSONObject postBody = new JSONObject();
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handShakeCookie);
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            JSONArray adImpInfos = new JSONArray();
            JSONObject adImpInfo = new JSONObject();
            // The position id stays a string here, so a non-numeric id is not rejected locally as
            // it is on the via-SDK path.
            adImpInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), u32PosId);
            adImpInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // put(0, ...) puts the single impression at index 0 of the new, empty array.
            adImpInfos.put(0, adImpInfo);
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpInfos);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + postBody.toString());
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In Volley, method 1 is POST. The request goes onto the queue for the AdConfigHolder
            // context, and both listeners run later, after this method has returned.
            RequestQueueProvider.getRequestQueue(AdConfigHolder.getContext()).add(new JsonObjectRequest(1, requestUrl, postBody, response -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Any missing numeric field falls back to -1 and any missing string field to
                    // "", so a reply without them still produces a Resp.
                    long optLong = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String optString = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // This value is used twice, as llsid and as the request id. For example, a
                    // reply with no such field yields llsid -1 and request id "-1".
                    long optLong2 = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder impAdInfo = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(optLong)
                            .setErrorMsg(optString)
                            .setLlsid(optLong2)
                            .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // When the array is absent or empty, the response carries no AdBids.
                    JSONArray optJSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, so the bid count can
                            // be lower than the array length.
                            if (optJSONObject != null) {
                                // A missing creative id becomes -1, and missing prices become 0.
                                // The win and loss notice URLs default to "".
                                KuaiShouS2SBiddingBean.AdBids.Builder winNoticeUrl = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                        .setEcpm(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setBidEcpm(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setWinNoticeUrl(optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setLossNoticeUrl(optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                impAdInfo.addAdBids(winNoticeUrl.build());
                            }
                        }
                    }
                    // The request id is the decimal text of optLong2; for example, 12345 becomes
                    // "12345".
                    responseCallback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(optLong2 + "").setKsOriginResponse(impAdInfo.build()).build());
                } catch (Exception e) {
                    // An exception raised while reading the reply or building the messages is
                    // reported through onFail with its message.
                    responseCallback.onFail(e.getMessage());
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437553L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                // This default message is kept when Volley passes a null error. Otherwise the
                // error's own message replaces it, and that message may itself be null.
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    str = error.getMessage();
                }
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is logged before the callback, so the log shows the URL and the
                // message even if onFail throws.
                responseCallback.onFail(str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437553L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception e) {
            // A JSONException from building the body, or a failure while queuing, is reported
            // synchronously on the caller's thread, and nothing is sent.
            responseCallback.onFail(e.getMessage());
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1699524437553L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据配置选择直连或经服务端请求
     */
    public final void bid(String token, String u32PosId, String userId, ResponseCallback<KuaiShouS2SBiddingBean.Resp> responseCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so changing it takes effect from the next bid.
        if (NetworkInfoProvider.getInstance().isDirectRequestEnabled()) {
            // The handshake cookie is read at call time. The userId is used only on this path.
            requestBidDirect(token, u32PosId, NetworkInfoProvider.getInstance().getHandShakeCookie(), userId, responseCallback);
        } else {
            // The via-SDK path ignores userId and the handshake cookie, and sends only the token
            // and the position id.
            requestBidViaSdk(token, u32PosId, responseCallback);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437552L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
