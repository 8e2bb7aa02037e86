/*
 * Holds eight string constants on an interface, each produced once when the interface initializes
 * by StringDecoder.decode from a pair of byte arrays, so every user reads the same decoded values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdKeys2 {
    String BANNER_QUICK_SHOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BANNER = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BANNER_LOCATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    String AD_LIMIT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SPLASH_LOGO = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SPLASH_LOGO2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FAIL_BACK_BX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FAIL_BACK_CP = StringDecoder.decode(new byte[]{}, new byte[]{});
}
