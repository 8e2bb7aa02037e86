/*
 * Ad worker that takes all its setup from BaseAdWorker and marks itself as a reward video source
 * through getAdSourceType.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends BaseAdWorker { 
    /**
     * Passes every argument unchanged to BaseAdWorker; this class keeps no state of its own.
     */
    public RewardVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String cacheAdType) { 
        super(ctx, source, positionConfigItem, listener, params, cacheAdType); 
    }

    @Override 
    protected AdSourceType getAdSourceType() { 
        // Prints the elapsed time if it exceeds the threshold
        long start = System.currentTimeMillis(); 
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long used = System.currentTimeMillis() - start; 
        // The timed span covers only reading an enum constant, so the print runs only when that
        // tiny span passes this large fixed threshold.
        if (used > 1699524437806L) { 
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{})); 
        }
        return result; 
    } 
}
