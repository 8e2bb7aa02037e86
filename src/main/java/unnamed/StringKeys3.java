/*
 * Holds three string constants in a nested interface, each decoded by StringDecoder when Keys is
 * first initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys3 {

    interface Keys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
