/*
 * Package-private holder for seven string constants, each produced by StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface LegacyApiKeys {
    /**
     * Fields here are implicitly public static final, so each is decoded once, when ApiKeys is
     * first initialized.
     */
    interface ApiKeys {
        String API_KEY_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String API_KEY_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String API_KEY_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String API_KEY_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String API_KEY_5 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String API_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_7 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
