/*
 * Holds build-time constants for the basis module: a debug flag, a version code and string
 * settings. Each string is produced by StringDecoder.decode during class initialization, so every
 * later read returns that same computed value.
 */
package com.syvetor.basis;

import com.syvetor.vipgift.StringDecoder;

public final class BasisBuildConfig {
    /**
     * A compile-time constant like this is copied into calling classes when they compile, so
     * changing it means rebuilding those callers.
     */
    public static final boolean debugMode = false;

    public static final String serverHost = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String serverPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String userAgent = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int versionCode = 3060000;
}
