/*
 * Runs a screen that asks for runtime permissions and hands the outcome to one static callback. A
 * caller usually checks needRequestPermission and then calls requestPermission, which stores the
 * callback and starts the activity. If a denial time was saved within the last 24 hours, onCreate
 * finishes at once; otherwise it shows the statement layout and passes the request to
 * DramaCheckPermissionHelper. It takes the storage-only path or the storage-plus-phone-state path
 * depending on isNotNeedImeiPermission. The helper routes each system result back into the
 * annotated handlers, and every handler reports statistics and ends in allowAndFinish or
 * rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ActivityOrientationHelper;

/**
 * 存储卡权限申请
 */
@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Set by requestPermission before the activity starts and read by allowAndFinish and
     * rejectAndFinish. Because it is static, every instance shares it, so a second
     * requestPermission call replaces the earlier caller's callback. Nothing here clears it.
     */
    public static PermissionCallback mDramaPermissionCallback;

    /**
     * 从上次申请被拒绝到现在，是否还处在 24 小时内
     */
    private static boolean hasDenied() {
        // Reads the saved denial time and defaults to 0 when none is stored. On a first run the
        // difference is then far larger than a day, so the method returns false.
        PreferenceStore sp =
                PreferenceStore.getAppPrefs(AppContext.getContext());
        long lastDenied = sp.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long now = System.currentTimeMillis();
        // The limit is 24*60*60*1000 = 86,400,000 ms. A denial saved 3 hours ago gives 10,800,000,
        // which is under the limit, so this returns true. A clock set back before the saved time
        // gives a negative difference, which also counts as inside the window.
        return (now - lastDenied) < 24 * 60 * 60 * 1000;
    }

    /**
     * The context argument is not read. When isNotNeedImeiPermission is true, two permissions must
     * be granted; otherwise three must be.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        // Returns the grant state of one permission. The denial handlers call it so they can
        // report the real state after a partial grant.
        boolean hasPermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String nowPhoneState = StringDecoder.decode(new byte[]{}, new byte[]{}) + hasPermission;
        return hasPermission;
    }

    private static boolean isNotNeedImeiPermission() {
        // True on Android 10 (Q) and later, or on older releases when isImeiAccessible() returns
        // false. For example, API 28 with isImeiAccessible() true gives false here, so the
        // phone-state permission is requested as well.
        boolean bNotNeedImeiPermission = !((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && DeviceUtils.getInstance().isImeiAccessible());
        if (bNotNeedImeiPermission) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return bNotNeedImeiPermission;
    }

    public static boolean hasStoragePermission() {
        // PermissionUtils.isGranted is true only when every listed permission is granted.
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean needRequestPermission(Context context) {
        // True only when permissions are missing and no denial falls inside the 24-hour window. A
        // caller that skips this check still gets an immediate onRejected from onCreate inside the
        // window.
        boolean needRequest = !hasPermission(context) && !hasDenied() ;
        return needRequest;
    }

    /**
     * 存储卡权限申请。
     */
    public static void requestPermission(PermissionCallback callback) {
        // The callback must be stored before the start, because the new instance reads only this
        // static field when it finishes.
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppContext.getContext(), DramaCheckPermissionActivity.class));
    }

    private static void saveDenied() {
        PreferenceStore prefs = PreferenceStore.getAppPrefs(AppContext.getContext());
        // Stamps the current time. Only the plain-denial handlers and the rationale cancel path
        // call this; the never-ask-again handlers do not.
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        prefs.commitInBackground();
    }

    @Override
    public void finish() {
        StatisticsReporter.reportFinish(true);
        // overridePendingTransition(0, 0) must come after super.finish() to suppress the exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityOrientationHelper.unlockOrientationIfTranslucent(this);
        super.onCreate(savedInstanceState);
        // 24 小时内拒绝过则直接结束
        if (hasDenied()) {
            // Finishes without setting a layout, so the callback gets onRejected before anything
            // is shown.
            rejectAndFinish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView permissionStorage = findViewById(R.id.permission_storage);

            SpannableString msp = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds characters 0 to 5 of the text. setSpan throws IndexOutOfBoundsException if the
            // text is shorter than 5 characters.
            msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            permissionStorage.setText(msp);

            TextView permissionPhoneState = findViewById(R.id.permission_phonestate);
            SpannableString mpshone = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same rule as above with an end of 8: the text must be at least 8 characters long.
            mpshone.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            permissionPhoneState.setText(mpshone);

            // When phone state is not needed, its line is hidden and only the storage set is
            // requested. Otherwise both sets are requested and an extra phone-state "shown" event
            // is reported.
            boolean notNeedImei = isNotNeedImeiPermission();
            if (notNeedImei) {
                permissionPhoneState.setVisibility(View.GONE);
                DramaCheckPermissionHelper.requestStorageOnly(this);
                StatisticsReporter.reportPermissionPageShown();
            } else {
                DramaCheckPermissionHelper.requestStorageAndPhoneState(this);
                StatisticsReporter.reportPermissionPageShown();
                StatisticsReporter.reportPhoneStatePermissionShown();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to the helper
        DramaCheckPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * The helper reaches this when the combined set is already held or was just granted. Both
     * results are reported as true without checking again.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"})
    void checkStorageNeedPermission() {
        // 上报结果
        StatisticsReporter.reportStorageResult(true);
        StatisticsReporter.reportPhoneStateResult(true);
        allowAndFinish();
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"})
    void onStorageDenied() {
        // Reached after a denial that can still be asked again, or when a rationale request is
        // cancelled. Re-checking both grants reports a partial grant correctly.
        saveDenied();
        // 上报结果
        StatisticsReporter.reportStorageResult(hasStoragePermission());
        StatisticsReporter.reportPhoneStateResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * Unlike onStorageDenied, this stores no denial time. A later needRequestPermission call can
     * therefore return true at once.
     */
    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"})
    void onStorageNeverAskAgain() {
        // 上报结果
        StatisticsReporter.reportStorageResult(hasStoragePermission());
        StatisticsReporter.reportPhoneStateResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * Storage-only counterpart of checkStorageNeedPermission. Only the storage result is reported.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void checkStorageNotPhoneStateNeedPermission() {
        // 上报结果
        StatisticsReporter.reportStorageResult(true);
        allowAndFinish();
    }

    /**
     * Reports false directly instead of re-checking, then stamps the denial time as the combined
     * path does.
     */
    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        // 上报结果
        StatisticsReporter.reportStorageResult(false);
        rejectAndFinish();
    }

    /**
     * Also stores no denial time, so the 24-hour window does not start from this path.
     */
    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void onStorageNotPhoneStateNeverAskAgain() {
        // 上报结果
        StatisticsReporter.reportStorageResult(false);
        rejectAndFinish();
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        // Proceeds straight to the system dialog and shows no explanation of its own.
        request.proceed();
    }

    /**
     * Same immediate proceed for the combined set.
     */
    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"})
    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * finish() runs before the callback, so the callback sees an activity that is already
     * finishing. If no callback was set, the outcome is dropped.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onGranted();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    /**
     * onRejected covers the 24-hour skip, plain denial and never-ask-again; onGranted covers a
     * full grant of the requested set.
     */
    public interface PermissionCallback {

        void onRejected();

        void onGranted();
    }
}
