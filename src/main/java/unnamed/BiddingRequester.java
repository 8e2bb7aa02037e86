/*
 * Builds a real-time bid request from app, screen, network and device identifiers, posts it to a
 * bidding endpoint and hands a GDTS2SBiddingBean.Resp back through the caller's ResponseCallback.
 * The shared instance's requestBid is the entry point, and a config flag picks one of two paths.
 * The protobuf path builds GDTS2SBiddingBean messages and passes them to ProtoRequest. The JSON
 * path fills BidRequest2 objects, posts them with Volley and rebuilds a Resp field by field from
 * the JSON reply. Both paths map the network type to the same connection codes and report results
 * through onSuccess or onFail.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.RequestQueueHolder;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.StringUtil;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no request state of its own: every request lives in locals and lambda captures, so
 * concurrent requestBid calls share only this instance and the Volley request queue.
 */
public final class BiddingRequester extends BaseNetworkController {
    /**
     * Private, so the holder below is the only creator. It reads AdCore.getContext() while being
     * constructed, so AdCore must already have a context when getInstance is first called.
     */
    private BiddingRequester() {
        super(AdCore.getContext());
    }

    /**
     * Returns the single lazily created instance. The holder class is initialised on first access,
     * and JVM class initialisation runs that creation exactly once even when several threads call
     * this at the same time.
     */
    public static BiddingRequester getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingRequester instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed the fixed
        // threshold; the same check closes the other methods and callbacks below.
        if (elapsed > 1699524437797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first touched, which is the first
     * getInstance call, not when BiddingRequester itself is loaded.
     */
    private static class SingletonHolder {
        private static final BiddingRequester INSTANCE = new BiddingRequester();
    }

    /**
     * Supplies null as the function name to the base controller in every case; the timing check
     * before it has no effect on the result.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * gpsId is read only by the JSON path, where it becomes the device ip; the protobuf path
     * ignores it. The JSON path returns as soon as its request is queued, so the caller must treat
     * the callback as arriving later. The exception is a failure while building that request,
     * which reaches onFail before this method returns.
     */
    public void requestBid(String appId, String tagId, String buyerId, String gpsId, ResponseCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        // The config switch picks the protobuf request; otherwise the JSON request is sent
        if (AdLoaderConfig.getInstance().isProtoEnabled()) {
            sendProtoBidRequest(appId, tagId, buyerId, responseCallback);
        } else {
            sendBidRequest(appId, tagId, buyerId, gpsId, responseCallback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendProtoBidRequest(String appId, String tagId, String buyerId, ResponseCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        // The 0 default covers every network type not tested below, such as 5G, no connection or
        // unknown. For example, on Wi-Fi the chain stops at the second test and sends 2. Code 3 is
        // never produced.
        int connectionType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }

        // Each string goes through nullToEmpty because generated protobuf setters throw
        // NullPointerException on null. A missing buyer id is therefore sent as an empty string
        // instead of aborting the build.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtil.nullToEmpty(buyerId))
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil.nullToEmpty(appId))
                .setBundle(StringUtil.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtil.nullToEmpty(AppUtils.getAppName()))
                .build();
        // The bid floor currency, and below it the OS, device type, language and country, come
        // from decoded constants and are the same for every request.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtil.nullToEmpty(tagId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        // Device height comes from getScreenHeight, while width comes from getAppScreenWidth. The
        // ifa field carries whatever getImei returns, and the oaid and Android id go into the
        // nested DeviceExt message.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtil.nullToEmpty(DeviceInfoUtil.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtil.nullToEmpty(DeviceInfoUtil.getImei(AdCore.getContext())))
                .setMake(StringUtil.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtil.nullToEmpty(Build.MODEL))
                .setOsv(StringUtil.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(
                        GDTS2SBiddingBean.Geo.newBuilder()
                                .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build())
                .setExt(
                        GDTS2SBiddingBean.DeviceExt.newBuilder()
                                .setOaid(StringUtil.nullToEmpty(AdCore.getOaidHelper().getOaid()))
                                .setAndroidId(StringUtil.nullToEmpty(NetUtils.getAndroidId(AdCore.getContext())))
                                .build()).build();

        // The request carries exactly one impression. The Resp default instance passed to
        // ProtoRequest.newBuilder below is the expected reply type for this request.
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        ((ProtoRequest) ProtoRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(req)
                .setUrl(
                        NetUtils.buildUrl(NetUtils.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                )
                .setMethod(Request.Method.POST)
                .onResponse(resp -> {
                    long start = System.currentTimeMillis();
                    // Logs the reply rendered as JSON text by JsonFormat, then passes the Resp to
                    // the caller unchanged, with no field checks.
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    responseCallback.onSuccess(resp);
                    long end = System.currentTimeMillis();
                    long offset = end - start;
                    if (offset > 1699524437797L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .onError(volleyError -> {
                    long start = System.currentTimeMillis();
                    // The caller receives only the Volley error's message, which can be null when
                    // the error carries none.
                    responseCallback.onFail(volleyError.getMessage());
                    long end = System.currentTimeMillis();
                    long offset = end - start;
                    if (offset > 1699524437797L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills plain BidRequest2 objects, serialises them with fastjson and parses the text back into
     * an org.json JSONObject, because JsonObjectRequest takes an org.json body. Unlike the
     * protobuf path, nothing here goes through nullToEmpty, so null fields are left out by
     * fastjson's default serialisation instead of being sent as empty strings.
     */
    private void sendBidRequest(String appId, String tagId, String buyerId, String gpsId, ResponseCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        BidRequest2 bidRequest = new BidRequest2();
        // The request id and, below, the impression id come from two separate fetchUniqueId calls.
        bidRequest.requestId = AdStatisticsReporter.fetchUniqueId();

        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.impressionId = AdStatisticsReporter.fetchUniqueId();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest2.Impression.Video video = new BidRequest2.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();

        impression.video = video;
        impression.tagId = tagId;

        // The list always holds exactly one impression, matching the single imp of the protobuf
        // path.
        List<BidRequest2.Impression> impressions = new ArrayList<>();
        impressions.add(impression);

        bidRequest.impressions = impressions;

        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfoUtil.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Uses the same code mapping as the protobuf path, with the 0 fallback written out. Both
        // chains have to change together if the codes change.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        device.advertisingId = DeviceInfoUtil.getImei(AdCore.getContext());
        // didMd5 is the MD5 of the same getImei value stored in advertisingId, so the two fields
        // always describe the same identifier.
        device.didMd5 = HashUtils.md5(device.advertisingId);
        // This is the only use of the gpsId parameter: it is sent as the device ip.
        device.ip = gpsId;

        BidRequest2.Device.Geo geo = new BidRequest2.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;

        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;

        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest2.Device.DeviceExt deviceExt = new BidRequest2.Device.DeviceExt();
        deviceExt.oaid = AdCore.getOaidHelper().getOaid(); // 传递oaid
        deviceExt.androidId = NetUtils.getAndroidId(AdCore.getContext()); // 传递androidId
        device.extension = deviceExt;

        bidRequest.device = device;

        BidRequest2.BidExt bidExt = new BidRequest2.BidExt();
        bidExt.buyerId = buyerId;
        bidRequest.extension = bidExt;


        // The endpoint is one decoded constant, whereas the protobuf path builds its URL from
        // NetUtils.getBaseUrl() plus two decoded parts.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The JSONObject constructor throws JSONException if the fastjson text is not a JSON
            // object. The outer catch turns that into onFail before anything is queued.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Volley's RequestQueue.add only enqueues the request. The success and error listeners
            // run later, on the main thread by default.
            RequestQueueHolder.getRequestQueue(AdCore.getContext()).add(
                    new JsonObjectRequest(Request.Method.POST,
                            url,
                            jsonObject,
                            response -> {
                                long start = System.currentTimeMillis();
                                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                try {
                                    // optString with an empty default turns any missing top-level
                                    // field into an empty string, so a sparse reply still yields a
                                    // Resp instead of failing.
                                    GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder()
                                            .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                                    // A missing or empty seatbid array still produces a Resp with
                                    // no seat bids, delivered through onSuccess. Null array
                                    // entries are skipped. Every non-null seatbid is added, even
                                    // one whose bid array is absent or empty.
                                    JSONArray seatbidJSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (seatbidJSONArray != null && seatbidJSONArray.length() > 0) {
                                        for (int index = 0; index < seatbidJSONArray.length(); index++) {
                                            JSONObject seatbidJSONObject = seatbidJSONArray.optJSONObject(index);
                                            if (seatbidJSONObject != null) {
                                                GDTS2SBiddingBean.SeatBid.Builder seatbidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                        .setSeat(seatbidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                JSONArray bidJSONArray = seatbidJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                if (bidJSONArray != null && bidJSONArray.length() > 0) {
                                                    for (int bidIndex = 0; bidIndex < bidJSONArray.length(); bidIndex++) {
                                                        JSONObject bidJSONObject = bidJSONArray.optJSONObject(bidIndex);
                                                        if (bidJSONObject != null) {
                                                            // Price is read as text and parsed with
                                                            // Double.parseDouble. A non-numeric value throws
                                                            // NumberFormatException, which the catch below
                                                            // reports through onFail, and the whole reply is
                                                            // dropped. A missing h or w falls back to the
                                                            // request's device size: on a device whose
                                                            // getScreenHeight returned 2340, a bid without h
                                                            // reports 2340.
                                                            GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                                                    .setPrice(Double.parseDouble(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                                    .setLurl(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setNurl(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setId(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setImpid(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setCid(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setCrid(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setBundle(bidJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                                    .setH(bidJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                                                    .setW(bidJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width));

                                                            seatbidBuilder.addBid(bidBuilder.build());
                                                        }
                                                    }
                                                }
                                                builder.addSeatbid(seatbidBuilder.build());
                                            }
                                        }
                                    }

                                    // This call is inside the try, so if the caller's onSuccess
                                    // throws, the catch below also calls onFail. One reply can
                                    // then reach both callbacks.
                                    responseCallback.onSuccess(builder.build());
                                } catch (Exception e) {
                                    // Any parse failure in the block above drops the partly built
                                    // Resp and passes only the exception message, which may be
                                    // null.
                                    responseCallback.onFail(e.getMessage());
                                }
                                long end = System.currentTimeMillis();
                                long offset = end - start;
                                if (offset > 1699524437797L) {
                                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, error -> {
                        long start = System.currentTimeMillis();
                        // tip starts as a decoded default message and is replaced by the error's
                        // message whenever an error object is present; that message can itself be
                        // null.
                        String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null) {
                            tip = error.getMessage();
                        }
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tip);
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The caller gets only the message text, not the VolleyError, so status
                        // codes and response bodies are not available to it.
                        responseCallback.onFail(tip);
                        long end = System.currentTimeMillis();
                        long offset = end - start;
                        if (offset > 1699524437797L) {
                            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                            ));
        } catch (Exception e) {
            // Catches failures while building or queueing the JSON request. Here onFail runs
            // synchronously on the caller's thread, before requestBid returns.
            responseCallback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
