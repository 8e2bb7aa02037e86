/*
 * Copies the privacy agreement text for a given category from a bundled asset into MMKV storage,
 * unless the device is already activated. The calling thread only performs the checks and
 * schedules the work. The asset read, JSON parsing, matching and write all run on
 * BackgroundExecutor2, so the stored value may appear only after savePrivacyContent has returned.
 */
package com.telmeno.core.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.BackgroundExecutor2;
import unnamed.MmkvFactory;

public class PrivacyConfigLoader {
    public static void savePrivacyContent(String categoryIn) {
        long a = System.currentTimeMillis();
        // TextUtils.isEmpty also covers a null category, so both an activated device and a missing
        // category return before any task is scheduled.
        if (DeviceActivateManager.getInstance().isActivated() || TextUtils.isEmpty(categoryIn)) {
            long b = System.currentTimeMillis();
            if (b - a > 1699524438278L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        //读取协议内容
        BackgroundExecutor2.executeAsync(() -> {
            long a2 = System.currentTimeMillis();
            String protocolContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A null asset read leaves storage untouched.
            if (protocolContent != null) {
                try {
                    // Any exception while parsing, matching or writing is caught and printed, and
                    // the task ends without storing anything.
                    List<PrivacyConfigBean> privacyConfigBeans = JSON.parseArray(protocolContent, PrivacyConfigBean.class);
                    for (PrivacyConfigBean item : privacyConfigBeans) {
                        // Null entries are skipped; because the loop breaks after the first write,
                        // only the first entry whose categoryIn equals the argument is stored, and
                        // later duplicates are ignored.
                        if (item != null && categoryIn.equals(item.categoryIn)) {
                            // The decoded format string receives categoryOut and then content as
                            // its two arguments, and the result is saved under a decoded key in a
                            // decoded MMKV instance.
                            String protocolContentTemp = String.format(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), item.categoryOut, item.content);
                            MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},
                                    new byte[]{})).encode(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), protocolContentTemp);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long b2 = System.currentTimeMillis();
            if (b2 - a2 > 1699524438278L) {
                System.out.println(b2 - a2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        // The timing here covers only the checks and the scheduling, not the background task.
        long b = System.currentTimeMillis();
        if (b - a > 1699524438278L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
