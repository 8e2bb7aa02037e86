/*
 * Runs an Alipay authorization login: it asks the server through UserRequestClient for an order
 * string, Base64-decodes and decrypts it, hands it to the Alipay SDK's AuthTask, and maps the
 * returned result map onto the caller's AlipayAuthCallback. The three notify helpers skip a null
 * callback, so a caller may pass none.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝登录授权
 */
public class AlipayLoginHelper {
    private static final String authLogTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusSuccess = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusCancelled = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusFailed = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPending = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultOk = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusNetworkError = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String authFallbackCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    private static void notifyError(AlipayAuthCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Each branch inside the response handler ends in exactly one of success, cancel or error on
     * the callback, and a request failure goes to onError, so a non-null callback hears one
     * outcome per handled response.
     */
    public static void startAlipayLogin(Activity activity, AlipayAuthCallback callback) {
        try {
            UserRequestClient.getInstance().requestDefault(response -> {
                JSONObject dataJson = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (dataJson == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The order string is required: a missing or empty value stops the flow with an
                // error before any decryption or SDK call.
                String orderStr = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (TextUtils.isEmpty(orderStr)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The server value is Base64 text wrapping encrypted bytes; Base64.decode throws
                // IllegalArgumentException on malformed input, and the decrypted bytes are read
                // back as UTF-8 to form the order string passed to authV2.
                byte[] decrypted = CryptoUtils.decrypt(Base64.decode(orderStr, Base64.DEFAULT));
                orderStr = new String(decrypted, StandardCharsets.UTF_8);

                AuthTask alipayTask = new AuthTask(activity);
                // authV2 blocks until the Alipay flow ends and returns its result as a key-value
                // map; the true argument asks the SDK to show its loading UI.
                Map<String, String> result = alipayTask.authV2(orderStr, true);
                // ParsedParams exposes the SDK map through getters; getAppKey is read as the
                // status and getUserId as the result code in the checks below.
                ParsedParams params = new ParsedParams(result, true);
                String status = params.getAppKey();

                // Success needs both the status and the result code to match, and then both
                // getAdPosition and getAdSource must be non-empty to build the AlipayAuthBean; if
                // either is empty the login is reported as an error.
                if (TextUtils.equals(status, statusSuccess) && TextUtils.equals(params.getUserId(), resultOk)) {
                    if (!TextUtils.isEmpty(params.getAdPosition()) && !TextUtils.isEmpty(params.getAdSource())) {
                        notifySuccess(callback, new AlipayAuthBean(params.getAdPosition(), params.getAdSource()));
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(status, statusCancelled)) {
                    notifyCancel(callback);
                } else if (TextUtils.equals(status, statusFailed)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(params.getUserId(), statusNetworkError)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                // Request failures forward the throwable's message as is, which may be null.
                notifyError(callback, error.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
