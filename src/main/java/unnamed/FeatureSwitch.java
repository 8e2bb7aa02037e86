/*
 * Reads and writes one boolean setting in a PrefsStore opened on the context from AdConfigHolder
 * at construction time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

public class FeatureSwitch {
    private final PrefsStore prefs;

    public FeatureSwitch() {
        // The context is fetched once here, so it must be available when the switch is
        // constructed.
        this.prefs = new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isFlagOn() {
        long startTime = System.currentTimeMillis();
        // Returns true when no value has been stored under the key.
        boolean ret = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438287L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void updateFlag(boolean value) {
        long startTime = System.currentTimeMillis();
        // Stores the value under its decoded key.
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438287L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
