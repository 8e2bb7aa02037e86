/*
 * Holds three string constants, each produced once by StringDecoder.decode when the interface is
 * first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConfigKeys {
    String PRIMARY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    String TERTIARY_KEY  = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
