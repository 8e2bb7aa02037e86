/*
 * Holds the constants for the short-drama module: a debug flag fixed to false and a preferences
 * name and key decoded when the class loads.
 */
package com.syvetor.drama;

import com.syvetor.vipgift.StringDecoder;

/**
 * 短剧模块常量配置类.
 */

public final class DramaConstants {
    public static final boolean DEBUG = false;

    public static final String PREF_NAME = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String PREF_KEY = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
}
