/*
 * Seven parameter-key constants, decoded through StringDecoder once when the interface is
 * initialized and read as static fields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Request parameter keys.
 */
public interface RequestKeys {
    String REQUEST_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String REQUEST_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
