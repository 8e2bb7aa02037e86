/*
 * Groups shared string keys and integer states. Each string is produced by StringDecoder.decode
 * when its nested interface is first initialized, so the decoding runs once per interface rather
 * than at each use.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {
    interface StringConstants {
        String VALUE = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface KeyConstants {
        String KEY_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * STATE_NONE is 0, the default value of an int field, so an int that was never assigned reads
     * as this state.
     */
    interface StateConstants {
        int STATE_NONE = 0;
        int STATE_A = 1;
        int STATE_B = 2;
    }
}
