package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The type Ad constants.
 */
public interface AdConstants2 {

    /**
     * The interface Settings.
     */
    interface Settings2 {
        /**
         * The constant lookupKey.
         */
        String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The constant codeOffset.
         */
        int codeOffset = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;

    }
}
