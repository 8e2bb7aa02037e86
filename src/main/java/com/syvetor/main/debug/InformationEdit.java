package com.syvetor.main.debug;

import com.syvetor.basis.utils.PreferenceUtils;

/** A value entered in the debug tools (kept in {@link PreferenceUtils}). */
public final class InformationEdit {
    private static final String KEY = "debug_information_edit";

    private InformationEdit() {
    }

    public static String getValue() {
        return PreferenceUtils.getInstance().getString(KEY, "");
    }
}
