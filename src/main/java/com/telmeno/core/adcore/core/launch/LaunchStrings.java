/*
 * Groups string constants: two at the top level and the rest in two nested interfaces. Each value
 * comes from a call to StringDecoder.decode, made when its interface is initialized.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

 public interface LaunchStrings {
    /**
     * Interface fields are implicitly public static final. Because these values come from a method
     * call, they are not compile-time constants, so callers do not inline them and they cannot be
     * used as switch case labels.
     */
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A nested interface is initialized separately from its enclosing one, so its decode call runs
     * only when one of its own fields is first read.
     */
    interface ExtraStrings {
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All twenty-eight keys are decoded together the first time any field of this nested interface
     * is accessed, so one access pays for every decode call here.
     */
    interface LaunchKeys {
        String stringKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
