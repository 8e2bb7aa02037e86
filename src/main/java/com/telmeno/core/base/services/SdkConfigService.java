package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// ISdkConfigService: the user's city (from the signed-in user) and today's ad show/click counts (SharedPreferences).
public class SdkConfigService implements ISdkConfigService {
    private static final String PREFS = "sdk_config_service";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static void increment(Context context, String key) {
        SharedPreferences p = prefs(context);
        String k = key + today();
        p.edit().putInt(k, p.getInt(k, 0) + 1).apply();
    }

    public static void recordAdShow(Context context) {
        increment(context, "show_");
    }

    public static void recordAdClick(Context context) {
        increment(context, "click_");
    }

    @Override
    public String getCity() {
        IUserService user = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult info = user == null ? null : user.getWxUserInfo();
        return info == null ? null : info.getCurrentCity();
    }

    @Override
    public int getAdShowTimes(Context context) {
        return prefs(context).getInt("show_" + today(), 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return prefs(context).getInt("click_" + today(), 0);
    }
}
