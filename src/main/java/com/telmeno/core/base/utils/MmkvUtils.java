package com.telmeno.core.base.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

// MMKV stores by id (the default store for an empty id).
public class MmkvUtils {
    public static MMKV getMmkv(String id) {
        return TextUtils.isEmpty(id) ? MMKV.defaultMMKV() : MMKV.mmkvWithID(id);
    }

    public static MMKV mmkvWithId(String id) {
        return getMmkv(id);
    }

    public static MMKV withId(String id) {
        return getMmkv(id);
    }
}
