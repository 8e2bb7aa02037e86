/*
 * Nests an interface of two string constants, each built by StringDecoder.decode during class
 * initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AdKeys {
    public interface AdConstants {
        String PRIMARY_KEY   = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String SECONDARY_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
