/*
 * Builds an ad bid request from app, device and network details and posts it as JSON, returning
 * the parsed reply through a ResponseCallback. A single instance is created lazily through a
 * holder class and bound to the context AdCoreSdk provides at that moment. postRequest fills one
 * BidRequest with a single impression, app info and device info, serializes it with fastjson, then
 * sends it through ApiJsonRequest, whose response and error handlers feed the caller's callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportClient extends BaseNetworkController {
    /**
     * InstanceHolder is initialized on the first call, so JVM class-initialization rules create
     * the instance once even under concurrent first calls, and AdCoreSdk.getContext() is read at
     * that point rather than earlier.
     */
    public static ReportClient getInstance() {
        long start = System.currentTimeMillis();
        ReportClient instance = ReportClient.InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * appId goes into the app, placementId into the single impression and sdkToken to the top
     * level, all unchanged. callback.onSuccess runs on a response and callback.onFail on an error;
     * if building the JSON body fails, nothing is sent and callback is never called.
     */
    public final void postRequest(String appId, String placementId, String sdkToken, final ResponseCallback<ResponseData> callback) {
        long start = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.placementId = placementId;
        imp.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        bidRequest.imp = imps;
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfoUtil.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        // height uses getScreenHeight but width uses getAppScreenWidth, so width may be the app's
        // usable width; screenHeight and screenWidth below both use the full-screen calls.
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        //计算运营商
        String operator = PhoneUtils.getSimOperatorByMnc();
        // -1 is the no-match value: it passes through the second switch untouched, leaving mccMnc
        // at its default. The first switch checks the hash, then confirms with equals, so a
        // different operator string with the same hash still does not match.
        byte operatorIndex = -1;
        switch(operator.hashCode()) {
            case 618558396:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operatorIndex = 2;
                }
                break;
            case 618596989:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operatorIndex = 0;
                }
                break;
            case 618663094:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operatorIndex = 1;
                }
        }

        switch(operatorIndex) {
            case 0:
                device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Ethernet maps to 101, Wi-Fi to 100, 2G to 2, 3G to 3 and 4G to 4; any other type,
        // including no network or unknown, becomes 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each line stores the raw identifier in its own field and, in the same expression, its
        // MD5 in the matching hash field, so both forms are sent.
        device.imeiMd5 = HashUtils.md5(device.imei = DeviceInfoUtil.getImei(AdCoreSdk.getContext()));
        device.oaidMd5 = HashUtils.md5(device.oaid = AdCoreSdk.getDeviceIdProvider().getOaid());
        device.dpidMd5 = HashUtils.md5(device.dpid = DeviceInfoUtil.getUniqueId(AdCoreSdk.getContext()));
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;
        String url = UrlUtils.buildUrl(UrlUtils.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // fastjson serializes the bean to a string and org.json reparses it into the
            // JSONObject the builder's json call takes; a JSONException here skips the request
            // entirely.
            JSONObject body = new JSONObject(JSON.toJSONString(bidRequest));
            ApiJsonRequest request = (ApiJsonRequest)ApiJsonRequest.newBuilder(this.mContext).url(url).json(body).setMethod(1).onResponse((response) -> {
                long callbackStart = System.currentTimeMillis();
                // The response is turned into a string and mapped onto ResponseData by fastjson;
                // on failure only the error's message text reaches onFail.
                callback.onSuccess(JSON.parseObject(response.toString(), ResponseData.class));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1699524437934L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }).onError((error) -> {
                long callbackStart = System.currentTimeMillis();
                callback.onFail(error.getMessage());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1699524437934L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }).build();
            request.execute();
        } catch (JSONException e) {
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Private so the holder is the only creator; mContext used in postRequest is inherited from
     * BaseNetworkController, which receives AdCoreSdk's context here.
     */
    private ReportClient() {
        super(AdCoreSdk.getContext());
    }

    private static class InstanceHolder {
        private static final ReportClient instance = new ReportClient();
    }
}
