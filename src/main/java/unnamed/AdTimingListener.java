/*
 * Adds empty bodies for the three IAdListener2 callbacks that carry error or reward info, so
 * subclasses override only the ones they need. The remaining callbacks are inherited from
 * AdEventLogger.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.AdExtraInfo;

/** No-op ad listener to override selectively (same class as AdEventLogger). */
public class AdTimingListener extends AdEventLogger implements IAdListener2 {
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(AdExtraInfo extraInfo) {
    }
}
