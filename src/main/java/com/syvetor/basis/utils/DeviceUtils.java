/*
 * Reports device facts read from the platform (ids, build, version, permissions, network,
 * location) and keeps per-device flags in the app preferences, each under its own key and
 * committed on every write. Every call looks up the Application through AppContext and the
 * preferences anew, so the instance caches nothing and AppContext has to be initialised first.
 * Several methods are aliases: isPrivacyAccepted, isFullMode, isNormalMode, canInitSdk and
 * isAvailable all mirror the privacy flag, so a single setPrivacyAgreed switches them all at once.
 */
package com.syvetor.basis.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.ChannelResolver;

/** Device facts and the app's per-device state flags (kept in the app preferences). */
public final class DeviceUtils {
    /**
     * These are stored keys: renaming one loses the value already saved under the old name on
     * existing installs.
     */
    private static final String KEY_PRIVACY = "device_privacy_agreed";
    private static final String KEY_NEWS_SWITCH = "device_news_switch";
    private static final String KEY_GIFT_RECEIVED = "device_gift_received";
    private static final String KEY_GIFT_ECPM = "device_gift_ecpm";
    private static final String KEY_SOURCE_REPORTED = "device_source_reported";
    private static final String KEY_FIRST_SEEN = "device_first_seen";
    private static final String KEY_FORCE_SHOW = "device_force_show";
    private static final String KEY_SPECIAL = "device_special";
    private static final String KEY_SUPPORTED = "device_supported";
    private static final String KEY_VIP_ACTIVE = "device_vip_active";
    /**
     * The value is stored in seconds; getCooldownSeconds returns 0 when it was never set.
     */
    private static final String KEY_COOLDOWN = "device_cooldown_seconds";
    private static final String KEY_COUNT = "device_count";

    private static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }

    private static PreferenceStore prefs() {
        return PreferenceStore.getAppPrefs(AppContext.getContext());
    }

    private static Context context() {
        return AppContext.getContext();
    }

    /** App starts counted so far; the frequency checks compare it with their limit. */
    public static long getCount() {
        // Returns 0 before the first increaseCount.
        return prefs().getLong(KEY_COUNT, 0L);
    }

    /** Adds one to the counter (an app start) and returns the new value. */
    public static long increaseCount() {
        // For example, a stored 4 becomes 5, is committed, and 5 is returned; the very first call
        // returns 1.
        long count = getCount() + 1;
        prefs().putLong(KEY_COUNT, count).commit2();
        return count;
    }

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY, false);
    }

    public boolean isPrivacyAccepted() {
        return isPrivacyAgreed();
    }

    public void setPrivacyAgreed() {
        // Only ever writes true; this class has no method that clears the flag.
        prefs().putBoolean(KEY_PRIVACY, true).commit2();
    }

    /** Full mode: the user agreed to the privacy policy; otherwise the app runs in its basic mode. */
    public boolean isFullMode() {
        return isPrivacyAgreed();
    }

    public boolean isNormalMode() {
        return isFullMode();
    }

    public boolean canInitSdk() {
        return isPrivacyAgreed();
    }

    public boolean isAvailable() {
        return isPrivacyAgreed();
    }

    public boolean isNewsSwitchEnabled() {
        // Returns true when the flag was never set, so the switch starts out on.
        return prefs().getBoolean(KEY_NEWS_SWITCH, true);
    }

    public void setNewsSwitchEnabled(boolean enabled) {
        prefs().putBoolean(KEY_NEWS_SWITCH, enabled).commit2();
    }

    public boolean isGiftReceived() {
        return prefs().getBoolean(KEY_GIFT_RECEIVED, false);
    }

    public void setGiftReceived(boolean received) {
        prefs().putBoolean(KEY_GIFT_RECEIVED, received).commit2();
    }

    public void setGiftEcpm(String ecpm) {
        prefs().putString(KEY_GIFT_ECPM, ecpm).commit2();
    }

    public boolean isSourceReported() {
        return prefs().getBoolean(KEY_SOURCE_REPORTED, false);
    }

    public void setSourceReported(boolean reported) {
        prefs().putBoolean(KEY_SOURCE_REPORTED, reported).commit2();
    }

    /** New user: first seen on this device today. */
    public boolean isNewUser() {
        PreferenceStore store = prefs();
        // The first call ever records the current time as the first-seen time, so that call always
        // returns true.
        long first = store.getLong(KEY_FIRST_SEEN, 0L);
        if (first == 0L) {
            first = System.currentTimeMillis();
            store.putLong(KEY_FIRST_SEEN, first).commit2();
        }
        // isToday compares calendar days in the device's time zone, so a user first seen late
        // yesterday stops being new after midnight.
        return DateUtils.isToday(first);
    }

    public boolean isForceShow() {
        return prefs().getBoolean(KEY_FORCE_SHOW, false);
    }

    public boolean isSpecialDevice() {
        return prefs().getBoolean(KEY_SPECIAL, false);
    }

    public boolean isSupported() {
        // Defaults to true when never set, unlike the other flags here, which default to false.
        return prefs().getBoolean(KEY_SUPPORTED, true);
    }

    public boolean isVipActive() {
        return prefs().getBoolean(KEY_VIP_ACTIVE, false);
    }

    public int getCooldownSeconds() {
        return prefs().getInt(KEY_COOLDOWN, 0);
    }

    public boolean isLoggedIn() {
        // Logged in means the account service returns a non-empty user id; null or empty counts as
        // logged out.
        return !TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getUserId());
    }

    public boolean isNetworkConnected() {
        return AppContext.isNetworkAvailable();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    public boolean isImeiAccessible() {
        // Only reports whether READ_PHONE_STATE is granted; nothing is read from the phone here.
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public String getChannel() {
        return ChannelResolver.getChannel(context());
    }

    public String getDeviceId() {
        // Same ANDROID_ID value as AppContext.getClientId; it also goes into the request header as
        // deviceId.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * This app's own version code, or 0 if looking up its own package fails.
     */
    public int getVersionCode() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int getDebugVersionCode() {
        return getVersionCode();
    }

    /** Longitude of the last known network location, "0" when none is known or allowed. */
    @SuppressLint("MissingPermission")
    public String getLocation() {
        try {
            LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider's cached fix is read and no new location is requested, so
            // the call returns quickly but the value may be stale or missing.
            Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Only the longitude is returned, as text; for example, 116.4 becomes "116.4".
            return location == null ? "0" : String.valueOf(location.getLongitude());
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission throws SecurityException and an unknown provider throws
            // IllegalArgumentException; both give "0", the same as having no fix.
            return "0";
        }
    }
}
