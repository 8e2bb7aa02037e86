package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

// MmkvUtils under a renamed name.
public final class i1l111II extends MmkvUtils {
    public static MMKV illIIl(String id) {
        return getMmkv(id);
    }
}
