/*
 * Specialises CsjBiddingAdLoader so that starting a load records a failure statistic and moves on
 * with loadNext instead of requesting an ad itself. getBiddingToken asks the TTAdSdk ad manager
 * for a bidding token for this worker's slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtBiddingAdWorker extends CsjBiddingAdLoader {


    /**
     * Every argument goes unchanged to CsjBiddingAdLoader, and this class keeps no state of its
     * own.
     */
    public TtBiddingAdWorker(Context context, AdSource requestInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener,
                             AdWorkerParams params, String adContainerKey) {
        super(context, requestInfo, positionConfigItem, baseAdListener, params, adContainerKey);
    }

    @Override
    protected void startLoad() {
        long start = System.currentTimeMillis();
        long end = 0;
        // The failure statistic is recorded before loadNext is called, so it comes ahead of
        // whatever the next load triggers.
        loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
        loadNext();
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524437725L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        long end = 0;
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524437725L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBiddingToken(){
        long start = System.currentTimeMillis();
        // The slot comes from getAdSlot(), the literal arguments true and 2 are passed as given,
        // and the SDK's token is returned unchanged.
        long end = 0;String rst = TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 2);
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524437725L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
