/*
 * Declares the coin requests, most of them keyed by an account id: balance, config, coin changes,
 * WeChat binding and withdrawal. Each method returns nothing and takes a success listener typed to
 * its result plus a separate error listener, so results come back only through those listeners.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** Coin account and withdraw requests. */
public interface CoinApi {
    void fetchJsonArray(String accountId, CallBackListener<JSONArray> callBackList, CallBackErrorListener errorCallBack);

    void fetchUserCoin(String accountId, CallBackListener<UserCoinInfo> callBack, CallBackErrorListener errorCallBack);

    /**
     * Unlike operateCoin, this carries no ad placement id; both take the operation type and a
     * boxed Double score.
     */
    void operateCoinWithAmount(String accountId, int operateType, Double score, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errorCallBack);

    void operateCoin(String accountId, int operateType, Double score, String adPlacementId, CallBackListener<OperateCoinInfo> success, CallBackErrorListener errorCallBack);

    void fetchCoinConfigData(String accountId, CallBackListener<CoinConfig> success, CallBackErrorListener errorCallBack);

    void fetchOperateJson(String accountId, int operateType, CallBackListener<JSONObject> callBack, CallBackErrorListener errorCallBack);

    void fetchJsonArrayList(String accountId, CallBackListener<JSONArray> callBack, CallBackErrorListener errorCallBack);

    void bindWechat(String accountId, String accessToken, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack);

    /**
     * The only request without an account id, and it yields a list of configs rather than the
     * single config of fetchCoinConfigData.
     */
    void fetchCoinConfigs(CallBackListener<List<CoinConfig>> callBack, CallBackErrorListener errorCallBack);

    /**
     * Takes the operation type before the account id, unlike the other requests.
     */
    void withdraw(int operateType, String accountId, String customerCert, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack);

    void fetchWithdrawList(String accountId, CallBackListener<JSONArray> callBack, CallBackErrorListener errorCallBack);
}

