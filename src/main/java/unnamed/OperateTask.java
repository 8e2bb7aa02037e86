/*
 * Captures every argument of a coin operation up front so the call can be deferred as a Runnable.
 * run forwards them unchanged to CoinManager.operateCoinFull, whose listeners then receive either
 * the error or the OperateCoinInfo result.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

/** A coin operation with the shown ad's details, run once the user is signed in. */
public class OperateTask implements Runnable {
    private final CoinManager manager;
    private final String accountId;
    private final int operateType;
    /**
     * Boxed, so it may be null; it is passed on as is.
     */
    private final Double score;
    private final String adPlacementId;
    /**
     * Primitive, so it always holds a value, unlike the boxed score.
     */
    private final double trueEcpm;
    private final String placementId;
    private final String adPositionType;
    private final String sourceId;
    private final String adPosId;
    private final CallBackErrorListener errorCallBack;
    private final CallBackListener<OperateCoinInfo> success;

    /**
     * Only stores the arguments and starts nothing; the operation uses these stored values
     * whenever run is called.
     */
    public OperateTask(CoinManager manager, String accountId, int operateType, Double score, String adPlacementId, double trueEcpm,
                       String placementId, String adPositionType, String sourceId, String adPosId,
                       CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> success) {
        this.manager = manager;
        this.accountId = accountId;
        this.operateType = operateType;
        this.score = score;
        this.adPlacementId = adPlacementId;
        this.trueEcpm = trueEcpm;
        this.placementId = placementId;
        this.adPositionType = adPositionType;
        this.sourceId = sourceId;
        this.adPosId = adPosId;
        this.errorCallBack = errorCallBack;
        this.success = success;
    }

    @Override
    public void run() {
        // Each call repeats the whole operation with the same arguments, because the task keeps no
        // record of having already run.
        manager.operateCoinFull(accountId, operateType, score, adPlacementId, trueEcpm, placementId, adPositionType, sourceId, adPosId, errorCallBack, success);
    }
}
