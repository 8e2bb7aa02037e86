/*
 * Holds one constant key value, set by StringDecoder.decode at class load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PageKeys {
    interface PageKeyConstants {
        String keyValue=StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
