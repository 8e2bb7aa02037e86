/*
 * Exposes one decoded string constant; interface fields are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyConstants {
    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
}
