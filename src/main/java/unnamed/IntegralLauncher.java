/*
 * Declares two entry points that take an Activity and a JuXiangWanListener, one also taking a
 * JuXiangWanLabel, plus a nested default implementation. Neither default method uses its
 * arguments: each only reads the clock twice and prints when the difference passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface IntegralLauncher {
    /**
     * Takes the host Activity, a JuXiangWanLabel and a listener; in DefaultIntegralLauncher none
     * of the three is read.
     */
    void startActivity(Activity act, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener juXiangWanListener);

    /**
     * Same contract without the label argument; the default implementation likewise leaves
     * Activity and listener untouched.
     */
    void openIntegralItem(Activity act, JuXiangWanListener juXiangWanListener);

    /**
     * Implementation whose methods read no state and start nothing, so swapping in another
     * IntegralLauncher changes behaviour without affecting callers.
     */
    class DefaultIntegralLauncher implements IntegralLauncher {
        @Override
        public void startActivity(Activity act, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener juXiangWanListener) {
            long ts = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1699524444180L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openIntegralItem(Activity act, JuXiangWanListener juXiangWanListener) {
            long ts = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1699524444180L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
