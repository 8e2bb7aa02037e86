/*
 * Replaces placeholder tokens in display text with a channel code or with the app's own label, and
 * maps numeric channel codes to fixed labels by range. getChannelCode resolves the channel code
 * and caches it in a static field. replaceChannelPlaceholder and applyChannelToText both read the
 * code through it, so the first non-empty result holds for the process unless the public field is
 * reassigned. The app label is cached the same way on the first replacePackagePlaceholder call
 * with a Context. Both placeholders are passed to replaceAll as regular expressions, so '$' or '\'
 * inside a replacement value is read as a group reference.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

/**
 * 渠道码文案替换
 */
public class ChannelLabelUtils {
    /**
     * Public and mutable; once it holds a non-empty value, getChannelCode returns it without
     * reading the ad config again.
     */
    public static String cachedChannelCode;
    /**
     * Filled lazily from the app label and looked up again only while it is empty.
     */
    private static String cachedPackageCode;

    /**
     * Regex pattern that replaceChannelPlaceholder and applyChannelToText replace with the channel
     * code.
     */
    public static final String TEXT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regex pattern that replacePackagePlaceholder replaces with the app label.
     */
    public static final String PACKAGE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Label that mapCodeToLabel returns for codes 15100 to 15999; like the other range labels it
     * is a mutable static, so callers can reassign it.
     */
    public static String labelFor15100Range = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String labelFor14000Range = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String labelFor15000Range = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String labelForLowRange = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String labelFor17400Range = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String replaceChannelPlaceholder(String text) {
        long miuiCN = System.currentTimeMillis();
        // Null or empty text is returned as is, so null in gives null out.
        if (TextUtils.isEmpty(text)) {
            long tencentUS = System.currentTimeMillis();
            if (tencentUS - miuiCN > 1699524438213L) {
                System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        //本身字符串里没有占位符的，也不会被替换。
        String result = text.replaceAll(TEXT_PLACEHOLDER, getChannelCode());
        long tencentZH21 = System.currentTimeMillis();
        if (tencentZH21 - miuiCN > 1699524438213L) {
            System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getChannelCode() {
        long miuiCN = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannelCode)) {
            long tencentUS = System.currentTimeMillis();
            if (tencentUS - miuiCN > 1699524438213L) {
                System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedChannelCode;
        }
        // Resolution order: a non-empty channel code from the ad config wins; otherwise, if the
        // raw channel equals one fixed value, a fixed alternate code is used; otherwise the
        // default decoded below stands.
        String channel = AdConfigHolder.getChannel();
        String channelCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String managerChannelCode = "";
        // When getAdConfig returns null, managerChannelCode stays empty and the fallback branches
        // decide.
        if (AdConfigHolder.getAdConfig() != null) {
            managerChannelCode = AdConfigHolder.getAdConfig().getChannelCode();
        }
        if (!TextUtils.isEmpty(managerChannelCode)) {
            channelCode = managerChannelCode;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            channelCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The result is cached even if it is empty, but an empty cache fails the check at the top,
        // so resolution then repeats on the next call.
        cachedChannelCode = channelCode;
        long tencentZH21 = System.currentTimeMillis();
        if (tencentZH21 - miuiCN > 1699524438213L) {
            System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelCode;
    }

    public static void applyChannelToText(TextView textView) {
        long miuiCN = System.currentTimeMillis();
        if (textView == null) {
            long tencentUS = System.currentTimeMillis();
            if (tencentUS - miuiCN > 1699524438213L) {
                System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten; a Spanned or other CharSequence, such as styled
        // resource text, is left untouched.
        if (text instanceof String) {
            textView.setText(((String) text).replaceAll(TEXT_PLACEHOLDER, getChannelCode()));
        }
        long tencentZH21 = System.currentTimeMillis();
        if (tencentZH21 - miuiCN > 1699524438213L) {
            System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String replacePackagePlaceholder(Context cx, String text) {
        long miuiCN = System.currentTimeMillis();
        if (cx == null || TextUtils.isEmpty(text)) {
            long tencentUS = System.currentTimeMillis();
            if (tencentUS - miuiCN > 1699524438213L) {
                System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // The label lookup runs only while the cache is empty, so an empty result is retried on
        // the next call.
        if (TextUtils.isEmpty(cachedPackageCode)) {
            cachedPackageCode = PackageUtils.getAppLabelByPackage(cx, cx.getPackageName());
        }
        String result = text.replaceAll(PACKAGE_PLACEHOLDER, cachedPackageCode);
        long tencentZH21 = System.currentTimeMillis();
        if (tencentZH21 - miuiCN > 1699524438213L) {
            System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Parses the raw channel as a decimal int and is true only for 14000 to 14499 inclusive, for
     * example "14250" gives true and "14500" gives false; null or non-numeric channels throw
     * NumberFormatException and give false.
     */
    public static boolean isCode14000Range() {
        long miuiCN = System.currentTimeMillis();
        int valueInt = 0;
        try {
            valueInt = Integer.valueOf(AdConfigHolder.getChannel());
        } catch (NumberFormatException e) {
            //数字转换异常，一般code不会有这种才对，这里做个保险。
            long tencentUS = System.currentTimeMillis();
            if (tencentUS - miuiCN > 1699524438213L) {
                System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean tencentZH21 = 14000 <= valueInt && valueInt <= 14499;
        long huaweiUS = System.currentTimeMillis();
        if (huaweiUS - miuiCN > 1699524438213L) {
            System.out.println(huaweiUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tencentZH21;
    }


    /**
     * Returns the label for the range the code falls in, or the input unchanged when it is blank,
     * not numeric, or outside every range. The ranges do not overlap, so the order of checks does
     * not change the result. For example "15050" gives labelFor15000Range, "-1" gives
     * labelForLowRange, and "1500" and "-2" match nothing and come back as given.
     */
    public static String mapCodeToLabel(String code) {
        long miuiCN = System.currentTimeMillis();
        // Whitespace-only input is returned as is; parseInt does not trim, so " 14000" throws and
        // is also returned unchanged.
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int valueInt = Integer.parseInt(code);
                if (14000 <= valueInt && valueInt <= 14499) {
                    //指定检查渠道号范围 14000-14499
                    code = labelFor14000Range;
                } else if (15100 <= valueInt && valueInt <= 15999) {//指定检查渠道号范围 15100-15999
                    code = labelFor15100Range;
                } else if (-1 <= valueInt && valueInt <= 1499) {//指定检查渠道号范围 -1-1499
                    code = labelForLowRange;
                } else if (15000 <= valueInt && valueInt <= 15099) {//指定检查渠道号范围 15000-15099
                    code = labelFor15000Range;
                } else if (17400 <= valueInt && valueInt <= 17499) {//指定检查渠道号范围 17400-17499
                    code = labelFor17400Range;
                }
            } catch (Exception e) {
                // A parse failure is only printed; code keeps its original value.
                e.printStackTrace();
            }
        }
        long huaweiUS = System.currentTimeMillis();
        if (huaweiUS - miuiCN > 1699524438213L) {
            System.out.println(huaweiUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }
}
