/*
 * Merges query parameters into a URL string: parameters that already have a value are rewritten in
 * place by a regex replacement, and the rest are appended with Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * Returns url unchanged when it or paramName is empty; otherwise replaceAll rewrites every
     * match, so a name repeated in the URL is changed each time. A null newValue becomes the text
     * "null" through String.valueOf.
     */
    private static String replaceParamValue(String url, String paramName, String newValue) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438213L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        // Name and value are taken literally, not as regex or replacement syntax.
        url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(paramName)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                Matcher.quoteReplacement(paramName) + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + Matcher.quoteReplacement(String.valueOf(newValue)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public static String appendMissingParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        // Parsed once from the input, so presence is judged against the original query even as url
        // is rewritten below.
        Uri uri = Uri.parse(url);

        Map<String, String> addedParams = new HashMap<>();

        for (Map.Entry<String, String> next : params.entrySet()) {
            String paramName = next.getKey();

            String paramValue = uri.getQueryParameter(paramName);
            // getQueryParameter gives null for a missing key; a key present with an empty value
            // also counts as missing and is appended as another occurrence.
            if (TextUtils.isEmpty(paramValue)) {
                addedParams.put(paramName, next.getValue());
            } else {
                url = replaceParamValue(url, paramName, next.getValue());
            }
        }

        // For example, params {b=3} on a URL whose query holds only a=1 sends b here, and the
        // result gains b=3 at the end. Appended order follows the HashMap, not the caller's map,
        // and the builder encodes keys and values.
        if (addedParams.size() > 0) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> addItem : addedParams.entrySet()) {
                uriBuilder.appendQueryParameter(addItem.getKey(), addItem.getValue());
            }
            url = uriBuilder.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
