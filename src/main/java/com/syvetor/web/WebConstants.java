/*
 * Holds shared text constants and small integer codes for the web package. Each text field is
 * filled by passing a pair of byte arrays to StringDecoder.decode, grouped into three nested
 * holders with four numeric codes alongside. Interface fields are implicitly public static final,
 * so every decoded value is computed once, when its nested interface is first initialized.
 */
package com.syvetor.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {

    /**
     * Each nested interface initializes on its own, so touching one group runs only that group's
     * decode calls, in the order the fields are written.
     */
    interface LeadingStrings {

        /**
         * If decode throws here, LeadingStrings fails with ExceptionInInitializerError, and later
         * accesses to it fail with NoClassDefFoundError.
         */
        String firstText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String secondText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String thirdText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * The largest group, with fifteen decoded values numbered in declaration order.
     */
    interface MainStrings {

        String firstText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String secondText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String thirdText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String fourthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String fifthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String sixthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String seventhText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String eighthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String ninthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String tenthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String eleventhText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String twelfthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String thirteenthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String fourteenthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String fifteenthText = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Same pattern as the other groups, written one call per line.
     */
    interface TrailingStrings {

        String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These are compile-time constants, so callers inline them, and a changed value needs every
     * user recompiled.
     */
    interface CodeValues {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }
}
