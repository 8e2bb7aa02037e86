/*
 * Decides whether ad frequency control is on, based on an injected GlobalConfigBean. The config is
 * fixed at construction, and isAdFrequencyEnabled reads it through getConfig, so both methods see
 * the same object.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 投放频次判断
 */
public class AdFrequencyChecker {
    /**
     * May be null; every read goes through getConfig and is null-checked before any field is
     * touched.
     */
    private final GlobalConfigBean config;


    public AdFrequencyChecker(GlobalConfigBean config) {
        this.config = config;
    }


    public boolean isAdFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        // Short-circuits on each null, so a missing config or missing adFrequencyConfig yields
        // false; only frequencyType 1 enables it (2 or 0 gives false).
        boolean enabled = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.frequencyType == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return enabled;
    }

    /**
     * Returns the constructor argument unchanged, including null.
     */
    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
