/*
 * Holds app-wide constants: three strings produced by StringDecoder.decode once at class load, a
 * compile-time debug flag set to false, and an integer version id.
 */
package com.hh.config;

import com.syvetor.vipgift.StringDecoder;

public final class AppConstants {
    public static final String configString1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configString2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configString3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = false;

    public final static int appVersionId = 2020000;

}
