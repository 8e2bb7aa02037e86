/*
 * Holds three string constants, one private and two public, each decoded once when the class
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigConstants {
    /**
     * Private, so no code outside this class can read it.
     */
    private static final String hiddenTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String publicTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondaryTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
