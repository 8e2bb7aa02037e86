/*
 * Sends a user compliance degree to the web view cache as a one-field JSON object. Any failure is
 * swallowed, so callers get no signal.
 */
package unnamed;

import com.syvetor.basis.utils.WebViewCacheUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 合规化上报信息
 */
public class ComplianceReporter {

    private static final String KEY_USER_COMPLIANCE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void reportUserComplianceDegree(String userComplianceDegree) {
        try {
            JSONObject eventObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null degree saves an empty
            // object.
            eventObject.put(KEY_USER_COMPLIANCE, userComplianceDegree);
            // The false flag is passed through unchanged; its meaning lies in WebViewCacheUtils.
            WebViewCacheUtils.saveJsonObject(eventObject, false);
        } catch (Exception e) {
        }
    }

}
