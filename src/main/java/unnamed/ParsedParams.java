/*
 * Fills seven string fields from a key/value map. Three decoded keys are copied directly into
 * appKey, rawParams and token. rawParams is then split on a decoded separator. Each piece that
 * starts with one of four decoded prefixes has the prefix cut off and, if needTrim is set, is
 * passed through stripValue. The results go into adPosition, adSource, sceneId and userId. Any
 * field whose key or prefix is not found stays null, and a null map leaves every field null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

public class ParsedParams {
    private String sceneId;

    private String appKey;

    private String token;

    private String adPosition;

    private String adSource;

    private String userId;

    /**
     * 原始参数字符串
     */
    private String rawParams;

    public ParsedParams(Map<String, String> map, boolean needTrim) {
        if (map == null) {
            return;
        }
        // Each map key is compared against the three decoded names, so unrelated keys are ignored
        // and the order of iteration does not matter.
        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (TextUtils.equals(key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                appKey = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                rawParams = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                token = map.get(key);
            }
        }

        // Without the raw string the four derived fields stay null.
        if (rawParams == null) return;
        String paramsStr = rawParams;
        // String.split treats the decoded separator as a regular expression and drops trailing
        // empty pieces.
        String[] params = paramsStr.split(StringDecoder.decode(
                new byte[]{23},
                new byte[]{}));

        // The prefixes are tested in this order and a piece takes the first match only; if two
        // pieces share a prefix, the later one overwrites the earlier value.
        for (String param : params) {
            if (param.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                adPosition = stripValue(valueAfterPrefix(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), param), needTrim);
            } else if (param.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                adSource = stripValue(valueAfterPrefix(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), param), needTrim);
            } else if (param.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                sceneId = stripValue(valueAfterPrefix(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), param), needTrim);
            } else if (param.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                userId = stripValue(valueAfterPrefix(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), param), needTrim);
            }
        }
    }

    /**
     * Skips null and empty values. Otherwise it removes the first match of one decoded marker when
     * the value starts with it, and drops exactly one final character when the value ends with
     * another.
     */
    private String stripValue(String value, boolean needTrim) {
        if (needTrim && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                value = value.replaceFirst(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), "");

            }
            if (value.endsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                // This cuts a single character, so it assumes the end marker is one character
                // long.
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * Callers pass only pieces already known to start with prefix, so the substring start is in
     * range. For example, a 3-character prefix on an 8-character piece leaves the last 5
     * characters.
     */
    private String valueAfterPrefix(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }

    public String getUserId() {
        return userId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRawParams() {
        return rawParams;
    }

    public String getToken() {
        return token;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSource() {
        return adSource;
    }

    @Override
    public String toString() {
        // The text includes sceneId, appKey, token and rawParams only; the three other parsed
        // fields are left out.
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + sceneId +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + appKey +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + token +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + rawParams +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
    }
}
