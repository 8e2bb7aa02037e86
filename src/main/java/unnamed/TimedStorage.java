/*
 * Reads and writes one string under a fixed key in a PrefsStore built from the ad config context,
 * timing each access.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdConfigHolder;
import com.syvetor.vipgift.StringDecoder;

public class TimedStorage {
    /**
     * The store and its context are fixed when an instance is created, so every getValue and
     * setValue call on one instance uses the same store.
     */
    private final PrefsStore storage= new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    public String getValue(){
        // Prints the elapsed time if it exceeds the threshold
        long start= System.currentTimeMillis();
        // getValue and setValue use the same key, so getValue returns the value that setValue last
        // wrote.
        String value=storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used= System.currentTimeMillis()-start;
        // The fixed threshold here is shared by getValue and setValue.
        if (used>1699524438287L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
    public void setValue(String value){
        // Prints the elapsed time if it exceeds the threshold
        long start = System.currentTimeMillis();
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long used = System.currentTimeMillis()-start;
        if (used > 1699524438287L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
