/*
 * Fetches a query ID from the Main SDK, treats it as the CDID, and stores it in AdConfigHolder, in
 * preferences and on the user account. init restores any saved CDID, starts the SDK and requests
 * the ID. handleQueryId checks the result, retries once if it is invalid, and then reports to the
 * ad manager's callback. applyCdid stores a changed ID and sends it through IUserService, or holds
 * it in pendingCdid while getWxUserInfo returns null, until flushPendingCdid is called. A
 * successful update writes the CDID to preferences.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils2;

import org.json.JSONObject;

public class CdidManager {

    /**
     * Created lazily; volatile so the double-checked lock in getInstance hands other threads a
     * fully built object.
     */
    private static volatile CdidManager instance;
    private Context context;
    /**
     * Counts invalid results for the life of the singleton and is never reset, so only the first
     * invalid result in the process triggers a retry.
     */
    private int retryCount = 0;
    /**
     * Only the latest deferred ID is kept; a later deferral overwrites an earlier one.
     */
    private String pendingCdid; // 存储待更新的 CDID

    public static CdidManager getInstance() {
        long start = System.currentTimeMillis();
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void init(Application application, AdConfig config) {
        long start = System.currentTimeMillis();
        String appKey = config.getAppKey();
        // Without an app key the callback gets (false, null) and the method returns before context
        // is set, so no query is made and no state changes.
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback callback = config.getCallback();
            if (callback != null) {
                callback.onCdidResult(false, null);
            }
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;
        PrefsStore prefs = new PrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restoring the saved CDID first gives AdConfigHolder a value before the asynchronous
        // query answers, and that value is what the callback gets if every attempt fails.
        String saved = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(saved)) {
            AdConfigHolder.setCdid(saved);
        }

        // 初始化 SDK
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must come after Main.init and the setConfig calls, and after context is assigned,
        // because requestQueryId passes context to the SDK.
        requestQueryId();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long start = System.currentTimeMillis();
        Main.getQueryID(context, AdConfigHolder.getAppId(), null, 1, this::handleQueryId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles each query result. An ID counts as valid only if, after trimming, it holds some
     * character other than '0'. For example, null, "", and "0000" are invalid, while "00a1" is
     * valid.
     */
    private void handleQueryId(String queryId) {
        long start = System.currentTimeMillis();
        // 非空且不全为 '0' 才视为有效
        boolean isValid = false;
        if (!TextUtils.isEmpty(queryId)) {
            for (char c : queryId.trim().toCharArray()) {
                if (c != '0') {
                    isValid = true;
                    break;
                }
            }
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if (!isValid) {
            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), tip);
            // A toast is shown only when toasts are enabled in AdConfigHolder and the device has a
            // network connection.
            if (AdConfigHolder.isToastEnabled() && DeviceInfoUtil.isNetworkConnected(context))
                ToastUtils2.showToast(context, tip, true);
            // On the first failure, retryCount becomes 1 and the query is repeated. The method
            // then returns without calling the callback, which fires after the retried result. A
            // second failure makes the count 2 and falls through to report false.
            if (++retryCount <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1699524438281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyCdid(queryId);
        }
        CdidCallback callback = AdConfigHolder.getAdManager().getCallback();
        if (null != callback)
            callback.onCdidResult(isValid, AdConfigHolder.getConfig().getCdid());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * queryId is non-null here because only valid IDs reach this method. An ID equal to the
     * current CDID is only logged. A new ID is set in memory before the user check, so the
     * in-memory value changes even when the account update is deferred.
     */
    private void applyCdid(String queryId) {
        long start = System.currentTimeMillis();
        String oldCdid = AdConfigHolder.getConfig().getCdid();
        if (!queryId.equals(oldCdid)) {
            AdConfigHolder.setCdid(queryId);

            // wxId 必须存在
            if (null == ServiceLocator.get(IUserService.class).getWxUserInfo()) {
                pendingCdid = queryId;
                LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1699524438281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            syncCdidToUser(queryId);
        } else {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the CDID to the user service. On success, onCdidUpdated persists it. A failure is only
     * logged and is neither retried nor persisted.
     */
    private void syncCdidToUser(String cdid) {
        long start = System.currentTimeMillis();
        ServiceLocator.get(IUserService.class).updateUserCdid(cdid,
                response -> onCdidUpdated(cdid, response),
                error -> {
                    long errorStart = System.currentTimeMillis();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
                    long errorElapsed = System.currentTimeMillis() - errorStart;
                    if (errorElapsed > 1699524438281L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is not read. Reaching this method is what causes the synced CDID to be
     * written to preferences.
     */
    private void onCdidUpdated(String cdid, JSONObject response) {
        long start = System.currentTimeMillis();
        PrefsStore prefs = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新待更新的 CDID
     */
    public void flushPendingCdid() {
        long start = System.currentTimeMillis();
        // Sends the deferred ID at most once. The field is cleared right after the asynchronous
        // request starts, so a failed update is not queued again. An empty or null value does
        // nothing.
        if (!TextUtils.isEmpty(pendingCdid)) {
            syncCdidToUser(pendingCdid);
            pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
