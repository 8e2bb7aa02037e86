/*
 * Fills JSONObject a with the entries of b whose keys a does not yet have; keys already in a keep
 * their values, and any exception is only logged, so a may end up partly merged.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * json 合并
 */
public class JsonMerger {
    /**
     * b json 合并到 a
     *
     * @param b
     * @param a
     */
    public static void mergeMissing(final JSONObject b, JSONObject a) {
        try {
            Iterator<String> bi = b.keys();
            while (bi.hasNext()) {
                String bk = bi.next();
                //a 中 不存在 b的key
                if (!a.has(bk)) {
                    Object bkv = b.get(bk);
                    // Date values become text via TimeUtils.formatDate with Locale.CHINA, except
                    // under one decoded key name, whose Date is stored as is.
                    if (bkv instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bk)) {
                        a.put(bk, TimeUtils.formatDate((Date) bkv, Locale.CHINA));
                    } else {
                        a.put(bk, bkv);
                    }

                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }



}
