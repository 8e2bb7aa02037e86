/*
 * Holds three string constants, each decoded once when the class is first initialized and then
 * shared.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigStrings2 {
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
