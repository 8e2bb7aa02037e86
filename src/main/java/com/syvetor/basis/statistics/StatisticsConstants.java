/*
 * Holds twenty-eight string constants whose values come from StringDecoder.decode rather than from
 * literals, so the text is only known at run time. Because the fields are static final, each
 * decode call runs once, in declaration order, when the class is first initialized, and every
 * later read returns that same String.
 */
package com.syvetor.basis.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * Has only static fields and no methods; code reads the keys through the class name, and the first
 * such access triggers all twenty-eight decodes together.
 */
public class StatisticsConstants {

    /**
     * Each key follows the same pattern of two byte arrays handed to StringDecoder.decode, with
     * the result fixed for the life of the class; an exception thrown by decode here would surface
     * as a class initialization error on first access.
     */
    public static final String statisticsKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statisticsKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Last of the numbered keys; a new key would repeat the same decode pattern and continue the
     * two-digit naming sequence.
     */
    public static final String statisticsKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});


}
