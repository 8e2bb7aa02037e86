/*
 * Implements the PlayerListener callbacks for start, play, pause, completion, error and page
 * close. Each body only reads the clock twice and compares the difference, so none of these events
 * changes state, logs anything or is passed on. Registering it gives the player a listener that
 * ignores every event, whatever the class name suggests.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Not final, so a subclass can override only the events it needs and inherit empty handling for
 * the rest.
 */
public class PlayerEventLogger implements PlayerListener {
    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onCompletion() {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Neither the error code nor the message is recorded or passed on.
     */
    @Override
    public void onError(int what, String msg) {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onPageClose() {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onPlay() {
        long startTime = System.currentTimeMillis();
        long consumption = System.currentTimeMillis() - startTime;
        if (consumption > 1699524444191L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
