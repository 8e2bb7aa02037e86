/*
 * Picks a splash timeout for the current user group, the value from
 * CodeCheckUtils.currentCheckDigit, using a JSON array of rules kept in MMKV. saveJson stores the
 * array in memory and in MMKV. getTimeout reads it, parses it into FirstSplashTimeoutBean entries
 * and takes the first entry whose userGroup matches. The result is cached in the single instance
 * and computed once, so JSON saved after the first getTimeout call does not change the timeout for
 * the rest of the process.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {

    public static final String TIMEOUT_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV mmkv;
    private String cachedJson;
    /**
     * -1 means not yet computed; -2 means no rule matched.
     */
    private int cachedTimeout = -1;
    private final int noTimeoutValue;

    private static final SplashTimeoutConfig INSTANCE = SingletonHolder.INSTANCE;

    public static SplashTimeoutConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Splits groupIds on a decoded separator and looks for an exact match of the current group's
     * digits; empty input or a failed split yields false.
     */
    private boolean containsUserGroup(String groupIds) {
        if (TextUtils.isEmpty(groupIds)) return false;
        int group = CodeCheckUtils.currentCheckDigit();
        String groupStr = String.valueOf(group);
        try {
            String[] parts = groupIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String part : parts) {
                if (groupStr.equals(part)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private SplashTimeoutConfig() {
        noTimeoutValue = -2;
        mmkv = MMKV.defaultMMKV();
    }

    public void saveJson(String json) {
        // Empty or null JSON is ignored, so the previous value stays.
        if (!TextUtils.isEmpty(json)) {
            cachedJson = json;
            mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
    }

    public boolean hasTimeout() {
        // -2 is the only value meaning no timeout.
        return getTimeout() != -2;
    }

    public int getTimeout() {
        if (cachedTimeout == -1) {
            // The in-memory JSON is preferred; MMKV is read only when it is empty.
            if (TextUtils.isEmpty(cachedJson))
                cachedJson = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> parseArr = null;
                // Malformed JSON leaves parseArr null, which ends as -2.
                try {
                    parseArr = JSON.parseArray(cachedJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (parseArr != null) {
                    int userGroup = CodeCheckUtils.currentCheckDigit();
                    for (FirstSplashTimeoutBean bean : parseArr) {
                        // The first entry whose group equals the current one wins; entries with a
                        // null group are skipped.
                        if (bean.userGroup != null && bean.userGroup == userGroup) {
                            // A matching entry without a timeout falls back to 5.
                            cachedTimeout = bean.timeout == null ? 5 : bean.timeout;
                            break;
                        }
                    }
                }
            }
        }
        // Records a missing match as -2 so that later calls return at once without parsing again.
        if (cachedTimeout == -1) cachedTimeout = -2;
        return cachedTimeout;
    }

    private static class SingletonHolder {
        private static final SplashTimeoutConfig INSTANCE = new SplashTimeoutConfig();
    }
}
