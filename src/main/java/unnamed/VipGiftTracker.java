/*
 * Builds analytics event properties as JSON and reports them through the Sensors Data SDK for
 * membership goods, pop-up and simple events. Each public track method starts from
 * buildEventProperties, which fills price, period, merchant and pay-count fields when a goods
 * object is given and always adds the result of PrefsCache.INSTANCE.getTodayCount(). The method
 * then adds its own integer code and a decoded string, attaches the page entry source through
 * putPageEntry, and hands the object to sendTrack. A JSONException anywhere in that chain is
 * swallowed, so that event is simply not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报
 */
public class VipGiftTracker {

    // 页面入口key
    public static final String PAGE_ENTRY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 弹窗点击埋点
     *
     * @param activityPageEntry 活动页面入口来源
     * @param popName           弹窗名称
     * @param popButton         弹窗按钮
     */
    public static void trackPopClick(String activityPageEntry, String popName, String popButton) {
        // Passing null to buildEventProperties leaves out every goods field, so pop-up clicks
        // carry only the common count plus the values added here.
        try {
            JSONObject properties = buildEventProperties(null);
            // Each public method writes a different integer at this step (54, 55, 2, 3, 51, 1, 53,
            // 4), and sendTrack reports every event under one decoded name, so this value is what
            // tells the events apart.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            //弹窗名称
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            //弹窗按钮
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            // The page entry is added after the event fields and only when it is non-empty; a null
            // or empty source leaves its key absent.
            putPageEntry(properties, activityPageEntry);
            // Reached only if every put above succeeded; a JSONException skips reporting entirely.
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

    /**
     * 简单事件埋点
     *
     * @param activityPageEntry 活动页面入口来源
     */
    public static void trackSimpleEvent(String activityPageEntry) {
        try {
            JSONObject properties = buildEventProperties(null);
            // Code 55; the simple show, click and event methods share this shape and differ in the
            // constant written here.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

    /**
     * 商品曝光埋点
     *
     * @param activityPageEntry 活动页面入口来源
     * @param goodConfig        商品配置信息
     */
    public static void trackGoodShow(String activityPageEntry, UserInfo.MemberInfo.MemberGoods goodConfig) {
        try {
            // Passing the goods object makes buildEventProperties add its price, period, merchant
            // and pay-count fields before the event code is written.
            JSONObject properties = buildEventProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

    // 设置供应商回传细节
    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        // A null object or an empty detail leaves the properties untouched, so the detail key
        // appears only when a non-empty value is given.
        if (properties != null && !TextUtils.isEmpty(supplierReturnDetail)) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
        }
    }

    /**
     * 商品点击埋点
     *
     * @param activityPageEntry 活动页面入口来源
     * @param goodConfig        商品配置信息
     */
    public static void trackGoodClick(String activityPageEntry, UserInfo.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject properties = buildEventProperties(goodConfig);
            // Same property set as trackGoodShow, told apart by code 3 instead of 2.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }


    /**
     * 简单类曝光埋点
     *
     * @param activityPageEntry 活动页面入口来源
     */
    public static void trackSimpleShow(String activityPageEntry) {
        try {
            JSONObject properties = buildEventProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

    /**
     * 简单类点击埋点
     *
     * @param activityPageEntry 活动页面入口来源
     */
    public static void trackSimpleClick(String activityPageEntry) {
        try {
            JSONObject properties = buildEventProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

    /*
     * 构建埋点公共属性，商品信息可为空
     */
    public static JSONObject buildEventProperties(UserInfo.MemberInfo.MemberGoods goodConfig) throws JSONException {
        // A new object is built on each call, so each caller may add its own keys without
        // affecting other events.
        JSONObject jsonObject = new JSONObject();
        if (goodConfig != null) {
            //首期价格
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                // The string is parsed to BigDecimal so its scale is kept, e.g. "9.90" is reported
                // as 9.90; a malformed value prints a stack trace and drops only this key.
                try {
                    BigDecimal firstPriceDecimal = new BigDecimal(goodConfig.firstPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstPriceDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //周期类型为2时价格除以24，保留两位小数
            double unitPrice;
            // For period type 2, periodPrice is divided by 24 and rounded half up to two decimals,
            // e.g. 19.9 / 24 = 0.829… → 0.83; any other type reports periodPrice unchanged.
            if (goodConfig.firstPeriodType == 2) {
                try {
                    BigDecimal bigDecimal = (new BigDecimal(goodConfig.periodPrice)).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP);
                    unitPrice = bigDecimal.doubleValue();
                } catch (Exception e) {
                    // Unlike the string fields, a failed conversion or division still writes the
                    // key, with 0 as its value.
                    unitPrice = 0;
                    e.printStackTrace();
                }
            } else {
                unitPrice = goodConfig.periodPrice;
            }
            // The computed unit price is written for every non-null goods object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPrice);

            //普通价格
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    BigDecimal unitPriceDecimal = new BigDecimal(goodConfig.unitPrice);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPriceDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //购买周期
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    BigDecimal timeLinessDecimal = new BigDecimal(goodConfig.timeliness);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeLinessDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //购买次数
            UserInfo.MemberInfo.UserMemberInfo userMemberInfo = DataCenter.COMPANION.getInstance().getVipInfo();
            // The pay count comes from the membership info held by DataCenter, not from the goods
            // object; without that info the key is left out.
            if (userMemberInfo != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }

            //商品名称
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);

            //商户号
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                // Merchant id and subject name are added only when non-empty.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.mchid);
            }

            //商户名称--主体名称
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }
        // Added for every event, including those built without a goods object.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsCache.INSTANCE.getTodayCount());
        return jsonObject;
    }

    /**
     * 弹窗曝光埋点
     *
     * @param activityPageEntry 活动页面入口来源
     * @param popName           弹窗名称
     */
    public static void trackPopShow(String activityPageEntry, String popName) {
        try {
            JSONObject properties = buildEventProperties(null);
            // Code 53; pop-up show and click (54) both write popName, but only the click also
            // writes the button.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            //弹窗名称
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }


    private static void sendTrack(final JSONObject properties) {
        // Every event goes out under the same decoded event name through the shared SDK instance,
        // with the properties object as built.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (AppContextHolder.isDebug()) {
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }

    }

    /*
        设置页面入口来源
     */
    private static void putPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        // Null properties or an empty source leave the object unchanged, the same guard used for
        // the supplier detail.
        if (properties != null && !TextUtils.isEmpty(activityPageEntry)) {
            properties.put(PAGE_ENTRY_KEY, activityPageEntry);
        }
    }

    /**
     * 商品供应商埋点
     *
     * @param activityPageEntry  活动页面入口来源
     * @param goodConfig         商品配置信息
     * @param supplierReturnDetail 供应商回传细节
     */
    public static void trackGoodSupplier(String activityPageEntry,
             UserInfo.MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildEventProperties(goodConfig);
            // Code 4; besides the goods fields and page entry, this event is the only one that may
            // carry a supplier detail.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            //设置供应商回传细节
            putSupplierReturnDetail(properties, supplierReturnDetail);
            // The event is sent with the optional page entry and supplier detail keys present only
            // when their values were non-empty.
            sendTrack(properties);
        } catch (JSONException e) {
            // Ignore JSON exception
        }
    }

}
