/*
 * Resolves a shared activation flag and reports an activation result to a callback.
 * ensureActivated either waits for the static flag to be set elsewhere or loads it from app
 * preferences. activate calls it first, then answers true when the flag is true and config.enabled
 * otherwise.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.DeviceActivateConfig;

public class ActivationHandler implements DeviceActivationHandler {

    /**
     * Tri-state and shared by all instances: null means not yet known, so both the polling loop
     * and the preference load key off null.
     */
    public static Boolean activated = null;

    public void ensureActivated(){
        if(!DeviceUtils.getInstance().isAvailable()){
            int waitCount = 0;
            // Polls at most 20 times at 50 ms each, so the wait is capped near one second; an
            // interrupt is printed and still counts as one try.
            while (activated == null && waitCount < 20){
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + waitCount;
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                waitCount++;
            }
        } else {
            if(activated == null){
                // Read only while the flag is still null; a missing stored value yields false.
                activated = PreferenceStore.getAppPrefs(AppContext.getContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + activated;
        }
    }

    @Override
    public void activate(DeviceActivateConfig config, ActivationCallback callback) {
        ensureActivated();
        // The null check keeps unboxing from throwing when polling timed out, and in that case the
        // result falls back to config.enabled.
        if(activated != null && activated){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onResult(true);
            return;
        }
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.enabled;
        callback.onResult(config.enabled);
    }
}
