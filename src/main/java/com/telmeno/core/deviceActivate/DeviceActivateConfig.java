/*
 * Mutable holder for device activation state and settings; callers read and write its public
 * fields directly, and the nested interface supplies the result codes.
 */
package com.telmeno.core.deviceActivate;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class DeviceActivateConfig {

    /**
     * 200 and 500 match the HTTP success and server-error statuses; the two negative codes cannot
     * collide with any HTTP status.
     */
    public interface ResultCode {
        int CODE_SUCCESS = 200;
        int CODE_SERVER_ERROR = 500;
        int CODE_FAILURE = -1 ;
        int CODE_TIMEOUT = -2;
    }

    public ActivateResult activateResult;

    public boolean firstLaunch;
    public boolean enabled = true;
    public String appKey;
    public String deviceId;
    /**
     * Boxed so that null can mean no override is set; isEnabled gives a non-null value priority
     * over enabled.
     */
    public Boolean enabledOverride;
    public boolean retryable;
    public int errorCode;
    public int retryCount;
    public long activateTime;
    public List<String> activatedChannels;
    public int schemaVersion = 1;

    /**
     * @return the override when it is set, otherwise the default flag
     */
    public boolean isEnabled() {
        long a = System.currentTimeMillis();
        // Example: with enabled true and enabledOverride set to FALSE, the result is false; with
        // enabledOverride null, the result falls back to enabled, which defaults to true.
        if(enabledOverride != null) {
            boolean b_uuid = enabledOverride;
            long b = System.currentTimeMillis();
            if (b - a > 1699524438265L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return b_uuid;
        }
        boolean b_uuid = enabled;
        long b = System.currentTimeMillis();
        if (b - a > 1699524438265L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return b_uuid;
    }
}
