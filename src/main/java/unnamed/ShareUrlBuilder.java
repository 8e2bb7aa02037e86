/*
 * Builds in-app page addresses from the base URL that NetConfig returns for the application
 * context, joined with decoded path and parameter constants, and opens some of them directly. Most
 * builders share one shape: a decoded outer prefix followed by the URL-encoded inner address, so
 * the whole inner URL, separators included, travels as a single value. The signed builders also
 * append a second, re-encoded copy of the full result. The base URL is read again on every call
 * rather than stored, so results follow whatever NetConfig reports at that moment. The open*
 * methods pass a URL to UiHelper or a route to ARouter instead of returning it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.UiHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds no instance state: every field is static final and every method is static.
 */
public class ShareUrlBuilder {

	/**
	 * Each named constant is decoded once, during class initialization, and then reused; the
	 * inline decode calls inside the methods run again on every call. No separator is inserted
	 * between the base URL and these constants, so each is concatenated exactly as decoded.
	 */
	public static final String URL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String NOTICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String CHANNEL_LOG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String STATUS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String ACCOUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String COUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String PAGE_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String HELP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String ACTIVITY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String CODE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String SIGN_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String AUTH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String TYPE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String ROUTE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String PRICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String PRIVACY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String CART_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String HOME_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String SEARCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String BANNER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String AGREEMENT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String ENDPOINT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String LOG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String ADDRESS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String USER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String PROFILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String GIFT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String RANK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String FEEDBACK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String REFUND_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String COUPON_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String FAQ_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String SHARE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Serves two roles: containsKeyword searches for it as a substring, and buildKeywordUrl
	 * appends it to the base URL as a path.
	 */
	public static final String KEYWORD_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String VIP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String ORDER_DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String DETAIL_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String NESTED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String CHANNEL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Used only by joinPath, between the base URL and the caller's segment.
	 */
	private static final String SEPARATOR_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String FORMAT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static String buildVersionUrl() {
		// The one-argument URLEncoder.encode form-encodes with the platform default charset.
		// Spaces become '+', and ':' and '/' become %3A and %2F, so "a b/c" turns into "a+b%2Fc"
		// and cannot split the outer URL.
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static void openPage() {
		UiHelper.openUrl(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ StringDecoder.decode(new byte[]{}, new byte[]{}), null);
	}

	/**
	 * Uses the same outer-prefix and encoded-inner pattern, but passes an explicit charset name to
	 * the encoder.
	 */
	public static String buildAuthUrl() {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String encode = null;
		try {
			// The charset name is decoded at runtime, so the compiler cannot rule out
			// UnsupportedEncodingException; it is caught and printed here rather than declared.
			encode = URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + AUTH_PATH,
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str + encode;
	}

	public static String buildListUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + LIST_PATH);
	}

	/**
	 * Nothing is encoded here, so str is joined exactly as given and must already be valid in a
	 * URL.
	 */
	public static String joinPath(String str) {
		return NetConfig.getBaseUrl(AppContextHolder.getContext()) + SEPARATOR_PARAM + str;
	}

	/**
	 * Builds an ARouter postcard for a decoded route path, attaches i and then i2 as int extras
	 * under two decoded keys, and navigation() starts the target.
	 */
	public static void openRouteWithIds(int i, int i2) {
		ARouter.getInstance()
				.build(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i)
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2).navigation();
	}

	public static String buildVipUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + VIP_PATH);
	}

	/**
	 * Sets three boolean extras (true, false, true) and one string extra before navigating; the
	 * target reads them back by the same decoded keys.
	 */
	public static void openFlaggedRoute(String str) {
		ARouter.getInstance()
				.build(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str).navigation();
	}

	/**
	 * str is appended before encoding, so callers pass it raw. A pre-encoded "%20" would be
	 * encoded again to "%2520".
	 */
	public static String buildSearchUrl(String str) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				NetConfig.getBaseUrl(AppContextHolder.getContext()) + USER_PATH
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
	}

	/**
	 * Uses an exact String.equals on the base URL, so any difference in case or in a trailing
	 * character selects the second label.
	 */
	public static String resolveLabel() {
		return NetConfig.getBaseUrl(AppContextHolder.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				? StringDecoder.decode(new byte[]{}, new byte[]{})
				: StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * str is joined directly after REFUND_PATH with no separator and is encoded together with the
	 * rest.
	 */
	public static String buildRefundUrl(String str) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + REFUND_PATH + str);
	}

	/**
	 * The result has three parts: the prefix, the encoded inner URL, and a decoded suffix. The
	 * suffix is followed by an encoding of prefix plus inner URL, so the full outer address is
	 * carried a second time as one escaped value. For example, "x?u=a/b" would appear as
	 * "x%3Fu%3Da%2Fb".
	 */
	public static String buildSignedOrderUrl() {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String path = NetConfig.getBaseUrl(AppContextHolder.getContext()) + ORDER_DETAIL_PATH;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + path);
		return str + URLEncoder.encode(path) + suffix;
	}

	/**
	 * Writes the finished URL to the error-level log under a decoded tag, then returns the same
	 * string; the encoding is computed twice, once for each use.
	 */
	public static String buildLoggedChannelUrl() {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String path = NetConfig.getBaseUrl(AppContextHolder.getContext()) + CHANNEL_LOG_PATH;
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + str + URLEncoder.encode(path));
		return str + URLEncoder.encode(path);
	}

	/**
	 * str must not be null, since calling contains on a null receiver throws NullPointerException.
	 */
	public static boolean containsKeyword(String str) {
		return str.contains(KEYWORD_PARAM);
	}

	/**
	 * i is appended in decimal after a decoded separator, so -5 yields "-5". The result then goes
	 * through the same two-copy pattern as buildSignedOrderUrl.
	 */
	public static String buildActivityUrl(int i) {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String path = NetConfig.getBaseUrl(AppContextHolder.getContext()) + ACTIVITY_PATH
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + path);
		return str + URLEncoder.encode(path) + suffix;
	}

	public static String buildAgreementUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + AGREEMENT_PATH);
	}

	public static String buildHelpUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + HELP_PATH);
	}

	public static String buildCountUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + COUNT_PATH);
	}

	public static String buildCouponUrl(String str) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + COUPON_PATH + str);
	}

	/**
	 * The inner address is a fixed decoded string chosen by NetConfig.isTestEnvironment, not
	 * derived from the base URL.
	 */
	public static String buildLoginAwareUrl() {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		if (NetConfig.isTestEnvironment()) {
			return str + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String buildAccountUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + ACCOUNT_PATH);
	}

	/**
	 * Returns one of two decoded names, selected by the same environment check as
	 * buildLoginAwareUrl.
	 */
	public static String selectEnvironmentName() {
		if (NetConfig.isTestEnvironment()) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Follows the same steps as buildActivityUrl (ACTIVITY_PATH, separator, i, then the re-encoded
	 * suffix copy), with its own decoded prefix, separator and suffix.
	 */
	public static String buildTimedUrl(int i) {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String path = NetConfig.getBaseUrl(AppContextHolder.getContext()) + ACTIVITY_PATH
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + path);
		return str + URLEncoder.encode(path) + suffix;
	}

	public static String buildBannerUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + BANNER_PATH);
	}

	public static String buildKeywordUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + KEYWORD_PARAM);
	}

	public static String buildPrivacyUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + PRIVACY_PATH);
	}

	public static String buildAddressUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + ADDRESS_PATH);
	}

	/**
	 * The decoded format pattern receives, in order, the base URL, FORMAT_PATH, str, str2 and j; j
	 * is boxed for the varargs call. Uri.encode escapes a space as "%20" where URLEncoder would
	 * write '+'.
	 */
	public static String buildFormattedUrl(String str, String str2, long j) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
				NetConfig.getBaseUrl(AppContextHolder.getContext()), FORMAT_PATH, str, str2, Long.valueOf(j)));
	}

	/**
	 * The arguments are placed in reverse order: str2 appears in the inner URL before str, each
	 * after its own decoded separator.
	 */
	public static String buildNestedUrl(String str, String str2) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ NESTED_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both omit the decoded separator and the str
	 * segment.
	 */
	public static String buildShareUrl(String str) {
		String encode = TextUtils.isEmpty(str) ?
				URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
						+ SHARE_PATH)
				: URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ SHARE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
		// The encoded inner URL is substituted into a decoded format pattern to form the outer
		// address.
		String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encode);
		// The whole formatted address is encoded once more and appended after a decoded marker, so
		// the result holds both a plain copy and an escaped copy.
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(format);
		return format + suffix;
	}

	/**
	 * The double is concatenated through Double.toString, so 9.9 gives "9.9", 10 gives "10.0" and
	 * 1e7 gives "1.0E7".
	 */
	public static String buildPriceUrl(double d) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				NetConfig.getBaseUrl(AppContextHolder.getContext()) + PRICE_PATH + d);
	}

	public static String buildBannerParamUrl(String str) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ BANNER_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
	}

	/**
	 * Wraps the unencoded address from buildSignBase, so both methods always point at the same
	 * SIGN_PATH location.
	 */
	public static String buildSignUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildSignBase());
	}

	public static String buildTypeUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + ENDPOINT_PATH);
	}

	/**
	 * Returns the raw, unencoded address.
	 */
	public static String buildSignBase() {
		return NetConfig.getBaseUrl(AppContextHolder.getContext()) + SIGN_PATH;
	}

	/**
	 * i is joined directly after FEEDBACK_PATH with no separator, so 12 simply extends the path
	 * with "12".
	 */
	public static String buildFeedbackUrl(int i) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				NetConfig.getBaseUrl(AppContextHolder.getContext()) + FEEDBACK_PATH + i);
	}

	public static String buildChannelUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + CHANNEL_PATH);
	}

	public static String buildDetailUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + DETAIL_PATH);
	}

	public static void openDefaultPage() {
		UiHelper.openUrl(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ StringDecoder.decode(new byte[]{}, new byte[]{}), null);
	}

	/**
	 * The inner URL is built from decoded pieces around ConfigKeys.taskStatusKey rather than from
	 * the base URL.
	 */
	public static String buildTokenUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.taskStatusKey
						+ StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * StringBuffer.append writes the int values in decimal and the boolean as "true" or "false",
	 * not as 1 or 0. All four values are encoded as part of the inner URL.
	 */
	public static String buildPayUrl(String str, int i, int i2, boolean z) {
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(AppContextHolder.getContext()))
				.append(ROUTE_PATH)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
	}

	/**
	 * Built like buildPayUrl on ROUTE_PATH, but with doubles: 1.5 appends "1.5" and 100 appends
	 * "100.0".
	 */
	public static String buildRangeUrl(String str, double d, double d2, boolean z) {
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(AppContextHolder.getContext()))
				.append(ROUTE_PATH)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d2)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
	}

	/**
	 * Share URL without an extra parameter.
	 */
	public static String buildDefaultShareUrl() {
		// null takes the empty branch of buildShareUrl.
		return buildShareUrl(null);
	}

	/**
	 * label is inserted as given between the decoded pieces; only the trailing inner URL, built
	 * from PAGE_PARAM and pageId, is encoded. Callers must therefore pass a label that is already
	 * fit for a URL.
	 */
	public static String buildLabelUrl(String label, int pageId) {
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(label)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + PAGE_PARAM + pageId))
				.toString();
	}

	public static String buildUserUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + USER_PATH);
	}

	public static String buildOrderUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + ACCOUNT_PATH);
	}

	/**
	 * Appends ConfigKeys.taskStatusKey directly after TYPE_PATH before encoding.
	 */
	public static String buildTypeDetailUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				NetConfig.getBaseUrl(AppContextHolder.getContext()) + TYPE_PATH + ConfigKeys.taskStatusKey);
	}

	public static String buildLogUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + LOG_PATH);
	}

	/**
	 * i follows a decoded separator after CODE_PATH and is encoded along with the rest.
	 */
	public static String buildCodeUrl(int i) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ CODE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
	}

	public static void openHome() {
		UiHelper.openUrl(NetConfig.getBaseUrl(AppContextHolder.getContext())
				+ StringDecoder.decode(new byte[]{}, new byte[]{}), null);
	}

	public static String buildGiftUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + GIFT_PATH);
	}

	/**
	 * The boolean is written as 1 or 0, so z true with i 3 appends "3", a separator, and then "1".
	 */
	public static String buildFlagUrl(int i, boolean z) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
				NetConfig.getBaseUrl(AppContextHolder.getContext()) + PROFILE_PATH
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + i
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (z ? 1 : 0));
	}

	public static String buildRankUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + RANK_PATH);
	}

	/**
	 * Uses the same prefix, encoded path and re-encoded suffix copy as buildSignedOrderUrl, based
	 * on DETAIL_PAGE_PATH.
	 */
	public static String buildDetailSignedUrl() {
		String str = StringDecoder.decode(new byte[]{}, new byte[]{});
		String path = NetConfig.getBaseUrl(AppContextHolder.getContext()) + DETAIL_PAGE_PATH;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + path);
		return str + URLEncoder.encode(path) + suffix;
	}

	public static String buildHomeUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + HOME_PATH);
	}

	public static String buildCartUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + CART_PATH);
	}

	/**
	 * Uses the simple single-encoding pattern with SEARCH_PATH; it adds no suffix copy.
	 */
	public static String buildSearchSignedUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(NetConfig.getBaseUrl(AppContextHolder.getContext()) + SEARCH_PATH);
	}
}
