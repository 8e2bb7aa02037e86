/*
 * Specializes KsNativeAdWorker for interaction ads: all constructor arguments go straight to the
 * parent, showing renders through the inherited renderNativeInteraction with the given activity,
 * and the worker reports its source type as INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class KsNativeInteractionAdWorker extends KsNativeAdWorker {
    public KsNativeInteractionAdWorker(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneInfo) {
        super(c, adSource, positionConfigItem, adListener, params, sceneInfo);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
