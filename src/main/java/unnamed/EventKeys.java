/*
 * Holds one constant key name, set by StringDecoder.decode at class load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventKeys {
    interface EventKeyConstants {
        String keyName=StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
