/*
 * Groups package-wide constants: an integer SDK version code, a debug flag set to false, and three
 * text values StringDecoder produces at class initialization.
 */
package com.syvetor.syhsdk;

import com.syvetor.vipgift.StringDecoder;

public final class SdkConstants {
    public static final int SDK_VERSION_CODE = 2090000;
    public static final boolean DEBUG_MODE = false;
    public static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

}
