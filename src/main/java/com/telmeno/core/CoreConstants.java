/*
 * Holds the core package's constants: three decoded strings computed once when the class
 * initializes, a false debug flag and the numeric version id.
 */
package com.telmeno.core;

import com.syvetor.vipgift.StringDecoder;

public final class CoreConstants {
    public static final String coreConfigString1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String coreConfigString2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String coreConfigString3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * As a compile-time constant, this false value is inlined into every caller that reads it.
     */
    public static final boolean coreDebugEnabled = false;

    public final static int coreVersionId = 24005;


}
