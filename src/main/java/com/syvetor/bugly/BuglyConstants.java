/*
 * Holds compile-time constants for the crash-reporting module: a version code, a debug flag fixed
 * to false, and three configuration keys decoded when the class initializes.
 */
package com.syvetor.bugly;

import com.syvetor.vipgift.StringDecoder;

/**
 * 常量
 */

public final class BuglyConstants {

    public static final int SDK_VERSION_CODE = 1000200;

    public static final boolean DEBUG = false;
    public static final String CONFIG_KEY_ONE = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String CONFIG_KEY_TWO = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String CONFIG_KEY_THREE = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
}
