package com.telmeno.core.support;

import android.content.Context;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.support.functions.FunctionLauncher;

// The support module's ISupportService: the withdraw page.
public class SupportService implements ISupportService {
    @Override
    public void launchWithdrawActivity(Context context) {
        FunctionLauncher.openWithdraw(context);
    }
}
