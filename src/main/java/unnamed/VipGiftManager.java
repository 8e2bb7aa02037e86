/*
 * Decides once whether this device may get a VIP gift, then obtains a reward value, loads a reward
 * through the ad service, posts its details in a signed request, and reports the outcome to the
 * main service. The value comes through onValueReady. start either uses a value already stored,
 * waits up to five seconds for one, or finishes at once. Most paths end in finish, which refreshes
 * home, posts a sticky MainEventHandler and calls onGiftResult; the timeout path ends in
 * onWaitFinished instead. All of this state lives on one shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.config.AdEventListener;
import com.syvetor.basis.componentprovider.config.RewardRequest;
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.componentprovider.cache.bean.RewardInfo;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.main.debug.InformationEdit;
import com.syvetor.vipgift.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VipGiftManager {

    /**
     * Sentinel meaning no value will come; a pendingValue of 0 instead means nothing has arrived
     * yet.
     */
    public static final long NO_VALUE = -1L;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile VipGiftManager instance;
    /**
     * Holds a value delivered before start runs; start reads it later.
     */
    private final AtomicLong pendingValue = new AtomicLong(0L);
    private Disposable timerDisposable;
    /**
     * True only while start's five-second wait is pending; it tells onValueReady to act at once
     * instead of storing the value.
     */
    private AtomicBoolean waitingForTimer = new AtomicBoolean(false);
    /**
     * Current ad worker; onLoaded reads it back, and cancelRequest destroys and clears it.
     */
    public RewardRequest pendingRequest;
    private Boolean cachedEligible; // null 表示未计算

    private VipGiftManager() {
    }

    public static VipGiftManager getInstance() {
        if (instance == null) {
            synchronized (VipGiftManager.class) {
                if (instance == null) {
                    instance = new VipGiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks run in order: a user who is not new gets false, force-show gives true, and then a
     * non-empty account id or an already received gift gives false. Example: a new user with no
     * force-show, an empty account id and no gift received falls through with true.
     */
    public boolean isEligible() {
        if (cachedEligible == null) {
            boolean res = true;
            if (!DeviceUtils.getInstance().isNewUser()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                res = false;
            } else if (DeviceUtils.getInstance().isForceShow()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                res = true;
            } else if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getAccountId()) || DeviceUtils.getInstance().isGiftReceived()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                res = false;
            }
            // Cached for the life of the instance, so later changes to these flags are not seen.
            cachedEligible = res;
        }
        // cachedEligible 自动拆箱
        return cachedEligible;
    }

    public void onValueReady(long value) {
        // Clearing the flag and cancelling the timer first keeps the timeout path from also
        // running after this result.
        if (waitingForTimer.get()) {
            waitingForTimer.set(false);
            cancelTimer();
            if (value != NO_VALUE) {
                fetchReward(value);
            } else {
                finish(false, false);
            }
        } else {
            pendingValue.set(value);
        }
    }

    /**
     * Example of the branches on pendingValue: 0 waits, -1 finishes with nothing shown, and 42
     * goes straight to fetchReward(42).
     */
    public void start() {
        if (isEligible()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingValue.get();
            long value = pendingValue.get();
            if (value == 0) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before the timer starts so a value arriving during the wait is acted on, not
                // stored.
                waitingForTimer.set(true);
                scheduleTimer();
            } else if (value == NO_VALUE) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waitingForTimer.set(false);
                finish(false, false);
            } else {
                waitingForTimer.set(false);
                // 有值，执行
                fetchReward(value);
            }
        } else {
            waitingForTimer.set(false);
            finish(false, false);
        }
    }

    /**
     * Reward value is passed to the ad worker as a string, so 42 becomes "42".
     */
    private void fetchReward(long rewardValue) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // In debug builds an entered value can replace the ad load entirely.
        if (tryReportFromCache()) {
            return;
        }
        // Destroys any earlier worker so only one is outstanding and onLoaded reads the new one.
        cancelRequest();
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setContext(AppContext.get());
        cacheConfig.setValue(String.valueOf(rewardValue));
        pendingRequest = ComponentManager.Companion.getInstance().getAdService().createAdWorker(cacheConfig);
        pendingRequest.setListener(new AdEventListener() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Read into a local because the field may have been cleared by cancelRequest;
                // missing worker or reward info still finishes with the gift shown but no reward.
                RewardRequest request = pendingRequest;
                if (request == null) {
                    finish(true, false);
                    return;
                }
                RewardInfo reportRewardInfo = request.getRewardInfo();
                if (reportRewardInfo == null) {
                    finish(true, false);
                    return;
                }
                postRequest(reportRewardInfo);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                finish(true, false);
            }
        });
        // Called after the listener is set so the load callbacks reach it.
        pendingRequest.load();
    }

    /**
     * Timeout path: refreshes without a reward and calls onWaitTimeout rather than onGiftResult.
     */
    private void onWaitFinished() {
        notifyChanged(false);
        ComponentManager.Companion.getInstance()
                .getMainService()
                .onWaitTimeout();
    }

    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Refreshes home, then posts the flag as a sticky event so subscribers that register later
     * still receive it.
     */
    private void notifyChanged(boolean changed) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + changed;
        ComponentManager.Companion.getInstance()
                .getMainService()
                .refreshHome();

        EventBus.getDefault().postSticky(new MainEventHandler(changed));
    }

    /**
     * showReward is true only when called from onRequestSuccess.
     */
    private void finish(boolean showVipGift, boolean showReward) {
        notifyChanged(showReward);
        ComponentManager.Companion.getInstance()
                .getMainService()
                .onGiftResult(showVipGift, showReward);
    }

    private void cancelRequest() {
        if (pendingRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            pendingRequest.destroy();
            pendingRequest = null;
        }
    }

    /**
     * Debug-only override: a non-empty entered value that differs from the decoded string is
     * parsed as the ecpm. Example: "12.5" posts a reward with ecpm 12.5 and returns true; "abc"
     * fails to parse and returns false, so the ad load proceeds.
     */
    private boolean tryReportFromCache() {
        if (AppContextHolder.isDebug()) {
            String growthRewardId = InformationEdit.getValue();
            if (!TextUtils.isEmpty(growthRewardId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(growthRewardId)) {
                RewardInfo reportRewardInfo = new RewardInfo();
                reportRewardInfo.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportRewardInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportRewardInfo.setPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    double lil1Ll = Double.parseDouble(growthRewardId);

                    reportRewardInfo.setEcpm(lil1Ll);
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                postRequest(reportRewardInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends type, ecpm, source and platform as JSON; replies go to onRequestSuccess or
     * onRequestError.
     */
    private void postRequest(final RewardInfo rewardInfo) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.getType());
            // JSONObject rejects NaN or infinite doubles, so an entered "NaN" throws here and ends
            // in finish(true, false).
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.getSource());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.getPlatform());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            value += jsonObject.toString();

            SignedRequestClient.getInstance().sendRequestWithTimeout(jsonObject,
                    response -> {
                        onRequestSuccess(rewardInfo, response);
                    },
                    error -> {
                        onRequestError(error);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            finish(true, false);
        }
    }

    /**
     * Marks the gift received, so a fresh eligibility check returns false, and stores the ecpm as
     * text, e.g. 12.5 as "12.5".
     */
    private void onRequestSuccess(RewardInfo rewardInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        DeviceUtils.getInstance().setGiftReceived(true);
        DeviceUtils.getInstance().setGiftEcpm(String.valueOf(rewardInfo.getEcpm()));
        finish(true, true);
    }

    /**
     * Request failure still reports the VIP gift as shown, but without a reward.
     */
    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        finish(true, false);
    }

    private void scheduleTimer() {
        // One-shot 5000 ms timer; its callback runs on an io thread, not the main thread.
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> onTimerTick(aLong));
    }

    private void onTimerTick(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Cleared so a value arriving after the timeout is stored rather than acted on.
        waitingForTimer.set(false);
        onWaitFinished();
    }

}
