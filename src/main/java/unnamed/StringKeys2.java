/*
 * Groups four string constants, each computed once by StringDecoder.decode when the nested Keys
 * interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys2 {
    interface Keys {

        String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyQuaternary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
