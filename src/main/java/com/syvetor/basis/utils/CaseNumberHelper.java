package com.syvetor.basis.utils;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.syvetor.basis.net.NetConfig;

/**
 * The app's filing (case) number shown on the home page and the page it opens: settings
 * {@code app.case.number} / {@code CASE_NUMBER} and {@code app.case.url} / {@code CASE_NUMBER_URL}.
 */
public final class CaseNumberHelper {
    private static final CaseNumberHelper INSTANCE = new CaseNumberHelper();

    private CaseNumberHelper() {
    }

    public static CaseNumberHelper getInstance() {
        return INSTANCE;
    }

    public void requestCaseNumber(Consumer<String> callback) {
        String number = NetConfig.setting("app.case.number", "CASE_NUMBER");
        if (!TextUtils.isEmpty(number)) {
            callback.accept(number);
        }
    }

    public void handleCaseNumberClick() {
        UiHelper.openUrl(NetConfig.setting("app.case.url", "CASE_NUMBER_URL"), null);
    }
}
