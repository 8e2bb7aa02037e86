package com.telmeno.core.base.services;

import android.content.Context;

// SDK-wide settings: the user's city and the ad show/click counts of the day.
public interface ISdkConfigService {
    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
