/*
 * Holds string constants, each set at initialization time by passing two byte arrays to
 * StringDecoder.decode, with eight more grouped in the nested Texts interface.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants4 {
    /**
     * Because this is not a compile-time constant, the decode call runs when StringConstants4 is
     * first initialized, and callers read the computed value rather than an inlined literal.
     */
    public static final String encodedTextA = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Texts is initialized separately from its enclosing interface, so its eight decode calls run
     * when one of its own fields is first read.
     */
    public interface Texts {
        public static final String textOne = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textTwo = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textThree = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textFour = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textFive = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textSix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textSeven = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        public static final String textEight = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }
}
