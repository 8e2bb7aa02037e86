/*
 * Pairs the loader cache behaviour inherited from AbstractAdCache with a channel name fixed at
 * construction. Adding, removing, resizing and size queries go straight to the superclass, and
 * their results come back unchanged, so the storage rules live there. The only thing each override
 * adds is timing its own call and printing the elapsed time when it passes a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdChannelStrategy extends AbstractAdCache {
    /**
     * Set once by the constructor and never reassigned, so getChannelName gives the same value for
     * the life of the object.
     */
    private final String channelName;

    public AdChannelStrategy(String str) {
        this.channelName = str;
    }

    @Override
    public String getChannelName() {
        long time = System.currentTimeMillis();
        String str = this.channelName;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void removeLoader(AdLoader adLoader, boolean flag) {
        long time = System.currentTimeMillis();
        super.removeLoader(adLoader, flag);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean addLoader(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        // The superclass decides whether the loader is accepted; the result is kept in a local so
        // it can be returned after the timing check.
        boolean addLoader = super.addLoader(adLoader);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return addLoader;
    }

    @Override
    public void setMaxSize(int i) {
        long time = System.currentTimeMillis();
        super.setMaxSize(i);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSize() {
        long time = System.currentTimeMillis();
        // The value is the superclass cache size, returned as is whatever the local is called.
        int priority = super.getSize();
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }
}
