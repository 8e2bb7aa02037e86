/*
 * Helpers that make identifiers: a hashed string meant to be unique, and a random nine-digit int.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.Random;
import java.util.UUID;

import unnamed.DeviceIds;
import unnamed.HashUtils;

public final class IdGenerator {
    /**
     * 生成唯一Id
     */
    public static String generateUniqueId() {
        String androidId = "";
        try {
            androidId = DeviceIds.getAndroidId(ServiceLocator.getService(IModuleSceneAdService.class).getApplication());
        }catch (Exception e){
            //ignore
        }
        // If the Android ID lookup throws, the empty string stays, and the hash still mixes in a
        // random UUID and two clock readings.
        return HashUtils.md5(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }
    
    /**
     * 生成随机id，9位
     */
    public static int randomId() {
        Random random = new Random(System.nanoTime());
        // nextInt gives 0 to 899999998, so the result lies between 100000000 and 999999998 and
        // always has nine digits.
        int i = random.nextInt(899999999) + 100000000;
        return i;
    }
}
