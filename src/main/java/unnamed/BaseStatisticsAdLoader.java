/*
 * Base class for ad loaders that adds reporting helpers on top of AdLoader. It parses a price
 * string into a private ecpm field that getEcpmLabel later classifies, and turns another loader's
 * price and source type into a report map. It also routes show failures to whichever listener
 * interface is attached and builds Baidu request parameters from BidRecordManager.
 * setAdvertisersEvent reads ad metadata by reflection from whatever getAdObject returns, then
 * copies it into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseStatisticsAdLoader extends AdLoader {
    public BaseStatisticsAdLoader(Context context, AdSource keySource, PositionConfigBean.PositionConfigItem positionItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String adContainerKey) {
        super(context, keySource, positionItem, requestListener, adWorkerParams, adContainerKey);
    }

    /**
     * Returns an empty map when adLoader is null. Otherwise the price is stored as an int of ecpm
     * times 100, truncated, so 12.345 becomes 1234. The source type becomes a numeric code: 1 to 5
     * or 9 for the six recognised types, and 10 for anything else.
     */
    protected HashMap<String, Object> buildReportParams(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf((int) (adLoader.getEcpm() * 100.0d)));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Bidding is signalled only by the inherited property field equal to 5. This flag selects the
     * bid-record parameters and the unparsed label branch in getEcpmLabel.
     */
    final boolean isBiddingType() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.property == 5;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * The parsed value is divided by 100 before it is stored and returned, so "1250" gives 12.5. A
     * string that does not parse stores and returns ERROR_ECPM (-2.0). A null or empty string
     * stores and returns UNSET_ECPM (-1.0).
     */
    final double parseEcpm(@Nullable String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str != null && !str.isEmpty()) {
            try {
                this.ecpm = (this.ecpm = Double.parseDouble(str)) / 100.0d;
            } catch (Exception unused) {
                this.ecpm = -2.0d;
            }
            double parsedEcpm = this.ecpm;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1699524437635L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsedEcpm;
        }
        this.ecpm = -1.0d;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1699524437635L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1.0d;
    }

    /**
     * Always reports true, so callers treat every subclass as able to compute its own ECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sentinels kept in ecpm; getEcpmLabel compares against them with exact equality.
     */
    private static final double UNSET_ECPM = -1.0d;
    private static final double ERROR_ECPM = -2.0d;
    /**
     * Double.MIN_VALUE is the smallest positive double, not zero. A parsed price of "0" stores 0.0
     * and stays distinct from this unparsed marker.
     */
    private static final double ZERO_ECPM_MARKER = Double.MIN_VALUE;

    // Holds ZERO_ECPM_MARKER until parseEcpm has been called
    private double ecpm = ZERO_ECPM_MARKER;


    /**
     * There are four outcomes: one for UNSET_ECPM, two for the unparsed marker depending on
     * isBiddingType, and one shared by every other value. ERROR_ECPM (-2.0) therefore gets the
     * same label as a real price.
     */
    final String getEcpmLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        double d = this.ecpm;
        String label = d == UNSET_ECPM ? StringDecoder.decode(new byte[]{}, new byte[]{}) : d == ZERO_ECPM_MARKER ? isBiddingType() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Does nothing without a listener. An IAdListener2 receives the code and message wrapped in
     * ErrorInfo, while a plain IAdListener gets the no-argument callback, so the code and message
     * are dropped.
     */
    protected void notifyShowFailed(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(i, str));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lookup is keyed by positionType and the bidding flag, and the same values are logged
     * with positionId before use.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(this.positionType, isBiddingType());
        LogUtils.verbose(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBiddingType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (baiduParams != null ? baiduParams.toString() : ""));
        // When no parameters exist, the builder is returned with no custom extensions. Each of the
        // four extensions copies one entry from the map, and a missing key passes a null value.
        if (baiduParams != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole parameter map, as text, is recorded on the statistics bean through the CSJ
            // request id setter.
            this.mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * obj must not be null, because getClass is called on it first. Only fields declared by the
     * runtime class itself are listed, not inherited ones.
     */
    protected String dumpObjectFields(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> cls = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // The system property read here is appended after the class name and after every field as
        // the separator.
        String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(cls.getName());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(property);
        for (Field field : cls.getDeclaredFields()) {
            // setAccessible lets private fields be read. If a read still throws
            // IllegalAccessException, the value is printed as "null".
            field.setAccessible(true);
            sb.append("  ");
            sb.append(field.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj2 = null;
            try {
                obj2 = field.get(obj);
            } catch (IllegalAccessException unused) {
            }
            sb.append(obj2);
            sb.append(property);
        }
        String sb2 = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb2;
    }

    /**
     * As shown it returns null, which makes setAdvertisersEvent write nulls into every bean field.
     * The method is protected and not final, so a subclass can supply the SDK's ad object instead.
     */
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        Object adObject;
        // Any Throwable from getAdObject is logged and then handled the same way as a null ad
        // object.
        try {
            adObject = getAdObject();
        } catch (Throwable unused) {
            LogUtils.debugMessage(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adObject = null;
        }
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        if (adObject != null) {
            // Six fields are read by name from the ad object. Only String values are kept, so a
            // missing or non-String value leaves its local null. The sixth value is only logged.
            ReflectUtils reflect = ReflectUtils.reflect(adObject);
            Object titleValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (titleValue instanceof String) {
                title = (String) titleValue;
            }
            if (descValue instanceof String) {
                desc = (String) descValue;
            }
            if (appNameValue instanceof String) {
                appName = (String) appNameValue;
            }
            if (packageNameValue instanceof String) {
                packageName = (String) packageNameValue;
            }
            if (developerNameValue instanceof String) {
                developerName = (String) developerNameValue;
            }
            LogUtils.debugMessage(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);
        }
        // These setters run even when no ad object was found, so earlier bean values are
        // overwritten with null.
        this.mStatisticsAdBean.setAdAppName(appName);
        this.mStatisticsAdBean.setAdAppDeveloperName(developerName);
        this.mStatisticsAdBean.setAdAppPackageName(packageName);
        this.mStatisticsAdBean.setAdDesc(desc);
        this.mStatisticsAdBean.setAdTitle(title);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437635L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
