package com.telmeno.core.base.services;

import android.content.Context;

// Support module (withdraw pages); EmptyService answers while no support module is installed.
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    final class EmptyService implements ISupportService {
        @Override
        public void launchWithdrawActivity(Context context) {
        }
    }
}
