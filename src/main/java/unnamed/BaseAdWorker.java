/*
 * Fills two hooks of CsjBiddingAdLoader and leaves loading, slot building and rendering to it and
 * to subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** CSJ ad worker base (CsjBiddingAdLoader) with defaults: token for the default slot, native interaction display. */
public abstract class BaseAdWorker extends CsjBiddingAdLoader {
    /**
     * Click and show-report flags for subclasses; nothing in this class reads or sets them.
     */
    protected boolean mIsClick, mIsNotifyShowEvent;

    protected BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sdkPosId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkPosId);
    }

    @Override
    protected String getBiddingToken() {
        // Builds a new slot through createAdSlot on every call and asks the TTAdSdk ad manager for
        // a token for that slot.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 2);
    }

    @Override
    protected void doShow(Activity activity) {
        // Every show uses native interaction rendering, and the activity is passed straight on.
        renderNativeInteraction(activity);
    }
}
