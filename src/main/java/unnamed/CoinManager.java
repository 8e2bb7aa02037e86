/*
 * Sends coin, configuration and withdrawal requests to a server through two network helpers,
 * making sure a user login has been attempted first. Each interface method wraps its private
 * request method in a Runnable and hands it to runWithLogin, which runs it at once when the user
 * service already holds a user id, or after an ad-head login attempt otherwise. The request
 * methods give Volley listeners to EncryptedApiClient or WithdrawNetController. Success handlers
 * pull a field out of the JSON response, parse it with fastjson where needed and pass it to
 * dispatchResult; every error path ends in postError, and both post the caller's callback to the
 * main thread. Withdrawals first check for a bound WeChat or Alipay account and start that login
 * when none is bound.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聚合多个接口
 */
public class CoinManager implements CoinApi {


    /**
     * Client for the coin-operation, user-coin, coin-config and JSON-array endpoints; the
     * per-request methods choose which of its post methods to call.
     */
    private final EncryptedApiClient netApi;
    /**
     * Client for the withdraw, withdraw-info and JSON-array-list endpoints. Both clients are built
     * from AdConfigHolder's app context, so that context must be set before the first getInstance
     * call.
     */
    private final WithdrawNetController withdrawController;

    /**
     * The constructor is public, so an instance made directly owns its own pair of clients,
     * separate from the shared instance.
     */
    public CoinManager() {
        netApi = new EncryptedApiClient(AdConfigHolder.getAppContext());
        withdrawController = new WithdrawNetController(AdConfigHolder.getAppContext());
    }

    /**
     * Lazy holder: INSTANCE is created only when this nested class is first initialised, which the
     * JVM does once and thread-safely on the first getInstance call.
     */
    static private class SingletonHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }

    /**
     * Returns the shared instance, building it and its two network clients on the first call.
     */
    public static CoinManager getInstance() {
        long t1 = System.currentTimeMillis();
        CoinManager coinManager = SingletonHolder.INSTANCE;
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return coinManager;
    }

    /**
     * Unlike the interface methods, this calls requestCoinOperate directly rather than through
     * runWithLogin, so the caller must ensure the login state itself. Every ad-display value is
     * passed as given.
     */
    public void operateCoinFull(String accountId, int operateType, Double score, String adPlacementId, double trueEcpm, String placementId, String adPositionType, String sourceId,String adPosId, CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> success) {
        requestCoinOperate(accountId, operateType, score, adPlacementId, trueEcpm, placementId, adPositionType, sourceId,adPosId, errorCallBack, success);
    }

    /**
     * The request runs after the login check. The success path hands the response's array field to
     * callBackList through handleJsonArrayResp; a missing or non-array field reaches the callback
     * as null.
     */
    @Override
    public void fetchJsonArray(String accountId, CallBackListener<JSONArray> callBackList, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        // The lambda captures the arguments, so it can run later on whatever thread delivers the
        // login result inside runWithLogin.
        Runnable request = ()->{fetchJsonArrayData(accountId,errorCallBack,callBackList);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the user's coin record via fetchUserCoinInfo; the response field is parsed into
     * UserCoinInfo before it reaches callBack on the main thread.
     */
    @Override
    public void fetchUserCoin(String accountId, CallBackListener<UserCoinInfo> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
            Runnable request = ()->{fetchUserCoinInfo(accountId,errorCallBack,callBack);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the amount through postEncryptedAndLog, and handleOperateResult overlays the actual
     * coin value when the response carries it.
     */
    @Override
    public void operateCoinWithAmount(String accountId, int operateType, Double score, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable request = ()->{requestOperateWithAmount(accountId,operateType,score,errorCallBack,callBack);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks between two server calls. When an ad statistics bean is cached for adPlacementId, the
     * coin request also carries that ad's placement, position type, eCPM, source and position ids.
     * Otherwise a plain amount request is sent.
     */
    @Override
    public void operateCoin(String accountId, int operateType, Double score, String adPlacementId, CallBackListener<OperateCoinInfo> success, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        // The cache lookup happens before the null check on adPlacementId, so it also runs with a
        // null key.
        StatisticsAdBean adShowInfo = AdStatisticsCache.getInstance().getStatisticsBean(adPlacementId);
        // Example: adPlacementId "a" with a cached bean takes the ad branch; a null id, or an id
        // with no cached bean, takes the plain branch through requestCoinWithAmount.
        if(adPlacementId != null && adShowInfo!=null) {
            String placementId = adShowInfo.getPlacementId();
            // The server call takes the position type as text, so the numeric value from the bean
            // is turned into a string here.
            String adPositionType = String.valueOf(adShowInfo.getAdPositionType());
            double trueEcpm = adShowInfo.getTrueEcpm();
            String sourceId = adShowInfo.getSourceId();
            String adPosId = adShowInfo.getAdPosId();
            // All the gathered values, along with this manager, are packed into an OperateTask
            // Runnable so that runWithLogin can defer it the same way it defers the lambdas.
            Runnable request = new OperateTask(this,accountId,operateType,score,adPlacementId,trueEcpm,placementId,adPositionType,sourceId,adPosId,errorCallBack,success);
            runWithLogin(request);
        } else {
            // Fallback without ad data: the request carries only the account, operation type and
            // score.
            Runnable request = ()->{requestCoinWithAmount(accountId,operateType,score,errorCallBack,success);};
            runWithLogin(request);
        }
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads a single CoinConfig for the account; fetchCoinConfig parses a nested object of the
     * response into it.
     */
    @Override
    public void fetchCoinConfigData(String accountId, CallBackListener<CoinConfig> success, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable fetchCoinConfig = ()->{fetchCoinConfig(accountId,errorCallBack,success);};
        runWithLogin(fetchCoinConfig);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Passes the response object to callBack untouched via handleRawObject, leaving field
     * extraction to the caller.
     */
    @Override
    public void fetchOperateJson(String accountId, int operateType, CallBackListener<JSONObject> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable requestOperate = ()->{requestOperate(accountId,operateType,errorCallBack,callBack);};
        runWithLogin(requestOperate);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Served by withdrawController rather than netApi; the array field of the response reaches
     * callBack through handleArrayResult.
     */
    @Override
    public void fetchJsonArrayList(String accountId, CallBackListener<JSONArray> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable request = ()-> {requestJsonArrayList(accountId,errorCallBack,callBack);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The accessToken argument is passed on as the second argument of
     * withdrawController.requestWithdraw, through loginWxThenAuth. If no WeChat account is bound,
     * the request waits for a WeChat authorisation result.
     */
    @Override
    public void bindWechat(String accountId, String accessToken, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable request = () -> {loginWxThenAuth(accountId, accessToken, callBack, errorCallBack);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs no account id; the whole config list is parsed from one string field of the response.
     */
    @Override
    public void fetchCoinConfigs(CallBackListener<List<CoinConfig>> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable request = ()->{fetchCoinConfigList(errorCallBack,callBack);};
        runWithLogin(request);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * operateType selects the account kind in checkBindAndWithdraw: 1 is WeChat and 2 is Alipay.
     * With any other value neither branch runs and neither callback is ever called.
     */
    @Override
    public void withdraw(int operateType, String accountId, String customerCert, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable task = ()->{checkBindAndWithdraw(operateType,accountId,customerCert,callBack,errorCallBack);};
        runWithLogin(task);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads withdraw info through withdrawController; the response's array field goes to callBack
     * via handleArrayResp.
     */
    @Override
    public void fetchWithdrawList(String accountId, CallBackListener<JSONArray> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        Runnable fetchWithdrawInfo = ()->{fetchWithdrawInfo(accountId,errorCallBack,callBack);};
        runWithLogin(fetchWithdrawInfo);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按提现类型发起提现请求
     */
    private void withdrawWithType(int accountId, String operateType, String accessToken, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        // The int first argument carries the withdraw type (1 or 2) from checkBindAndWithdraw, and
        // the two strings are the account id and the customer certificate. The response code is
        // mapped by handleCommonResp, while transport errors go through onArrayError.
        long t1 = System.currentTimeMillis();
        withdrawController.requestWithdrawWithType(accountId, operateType, accessToken, response -> handleCommonResp(errorCallBack, callBack, response),error -> onArrayError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Withdraws through the single-type requestWithdraw path. With a bound WeChat account the
     * request goes out immediately; otherwise it is deferred until a WeChat authorisation result
     * arrives through the registered callback.
     */
    private void loginWxThenAuth(String accountId, String operateType, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // The service is used without a null check here; runWithLogin, the only shown caller path,
        // runs this only when the service was non-null.
        if(userService.hasBindWxInfo()) {
            withdrawRequest(accountId,operateType,callBack,errorCallBack);
        } else {
            // Only onWxLoginAuthorizeResult in this callback continues the flow; the other two
            // callbacks take no action beyond timing.
            AdConfigHolder.registerWxCallback(AdConfigHolder.getAppContext(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult wxResult) {
                    long t1 = System.currentTimeMillis();
                    long t2 = System.currentTimeMillis();
                    if(t2-t1 > 1699524437899L) {
                        System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    long t1 = System.currentTimeMillis();
                    long t2 = System.currentTimeMillis();
                    if(t2-t1 > 1699524437899L) {
                        System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                    long t1 = System.currentTimeMillis();
                    // A result code of 0 counts as success and sends the withdraw. A null result
                    // or any other code reports an error, so the caller gets exactly one callback
                    // either way.
                    if(loginResult != null && loginResult.getResultCode() == 0) {
                        withdrawRequest(accountId,operateType,callBack,errorCallBack);
                    } else {
                        postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorCallBack);
                    }
                    long t2 = System.currentTimeMillis();
                    if(t2-t1 > 1699524437899L) {
                        System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Branches on the withdraw type, makes sure the matching third-party account is bound
     * (starting that login if needed), and only then sends withdrawWithType with the same type,
     * account id and certificate.
     */
    private void checkBindAndWithdraw(int type, String accountId, String operateType, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // 微信
        if(type == 1) {
            // When the WeChat account is already bound, the withdraw is sent at once on the
            // current thread.
            if(userService.hasBindWxInfo()) {
                withdrawWithType(type,accountId,operateType,callBack,errorCallBack);
            } else {
                // As in loginWxThenAuth, the withdraw depends on the authorise result alone;
                // loginCallback and onResp do not advance it.
                AdConfigHolder.registerWxCallback(AdConfigHolder.getAppContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxResult) {
                        long t1 = System.currentTimeMillis();
                        long t2 = System.currentTimeMillis();
                        if(t2-t1 > 1699524437900L) {
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        long t1 = System.currentTimeMillis();
                        long t2 = System.currentTimeMillis();
                        if(t2-t1 > 1699524437900L) {
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                        long t1 = System.currentTimeMillis();
                        // Code 0 sends the withdraw with the original type; a null result or a
                        // non-zero code goes to postError with a VolleyError built from a decoded
                        // message.
                        if(loginResult != null && loginResult.getResultCode() == 0) {
                            withdrawWithType(type,accountId,operateType,callBack,errorCallBack);
                        } else {
                            postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorCallBack);
                        }
                        long t2 = System.currentTimeMillis();
                        if(t2-t1 > 1699524437900L) {
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if(type == 2) { //支付宝
            // For Alipay, the bound flag from the user service decides whether a login is needed
            // before withdrawing.
            if(userService.hasBindAliInfo()) {
                withdrawWithType(type,accountId,operateType,callBack,errorCallBack);
            } else {
                // Alipay login needs a foreground activity. When ActivityUtils reports none, the
                // error is reported straight away and no login is attempted.
                if(ActivityUtils.getTopActivity() == null) {
                    postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorCallBack);
                } else {
                    // The login is started on the current top activity; the IAliCallback result
                    // decides whether the withdraw is sent.
                    AdConfigHolder.startAliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliResult) {
                            // The AliLoginResult is not read; a successful login alone lets the
                            // withdraw go out with the original arguments.
                            long t1 = System.currentTimeMillis();
                            withdrawWithType(type, accountId, operateType, callBack, errorCallBack);
                            long t2 = System.currentTimeMillis();
                            if (t2 - t1 > 1699524437900L) {
                                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onLoginFailure(String errMsg) {
                            long t1 = System.currentTimeMillis();
                            // The failure message from the login is appended to a decoded prefix,
                            // so the text the caller sees carries the Alipay reason.
                            postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg), errorCallBack);
                            long t2 = System.currentTimeMillis();
                            if (t2 - t1 > 1699524437900L) {
                                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
            }
        }
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 仅作为微信方式时使用，校验只考虑微信
     */
    private void withdrawRequest(String accountId, String operateType, CallBackListener<CommonResp> callBack, CallBackErrorListener errorCallBack) {
        // Uses requestWithdraw, which takes only account id and operation text, and maps the
        // response code through handleWithdrawResp, where a missing code becomes -2.
        long t1 = System.currentTimeMillis();
        withdrawController.requestWithdraw(accountId, operateType, response -> handleWithdrawResp(errorCallBack, callBack, response),error -> onWithdrawError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void requestOperate(String accountId, int operateType, CallBackErrorListener errorCallBack, CallBackListener<JSONObject> callBack) {
        // postIntAndText sends the account and integer type; the reply goes through
        // handleRawObject unchanged.
        long t1 = System.currentTimeMillis();
        netApi.postIntAndText(accountId, operateType, response -> { handleRawObject(errorCallBack, callBack, response);},error -> onUserCoinError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestCoinWithAmount(String accountId, int operateType, Double coin, CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack) {
        // postEncryptedWithAmount carries the amount; handleOperateInfo builds the OperateCoinInfo
        // and overlays the actual coin value.
        long t1 = System.currentTimeMillis();
        netApi.postEncryptedWithAmount(accountId, operateType, coin, response -> handleOperateInfo(errorCallBack, callBack, response),error -> onWithdrawListError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * 附带广告展示信息
     */
    private void requestCoinOperate(String accountId, int operateType, Double coin, String adShowId, double trueEcpm, String placementId, String adPositionType, String sourceId, String adPosId, CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack) {
        // postEncryptedOrder carries the amount plus the five ad-display values; the reply is
        // handled by handleOperateCoin, which parses the same way as the other two coin handlers.
        long t1 = System.currentTimeMillis();
        netApi.postEncryptedOrder(accountId, operateType, coin, adShowId, trueEcpm, placementId,adPositionType,sourceId,adPosId, response -> handleOperateCoin(errorCallBack, callBack, response),error -> onOperateCoinError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestOperateWithAmount(String accountId, int operateType, Double coin, CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack) {
        // postEncryptedAndLog is the request used by operateCoinWithAmount; handleOperateResult
        // and onLoadCoinError consume its outcome.
        long t1 = System.currentTimeMillis();
        netApi.postEncryptedAndLog(accountId, operateType, coin, response -> handleOperateResult(errorCallBack, callBack, response),error -> onLoadCoinError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchUserCoinInfo(String accountId, CallBackErrorListener errorCallBack, CallBackListener<UserCoinInfo> callBack) {
        // postText sends only the account id; handleUserCoin binds one string field of the reply
        // to UserCoinInfo.
        long t1 = System.currentTimeMillis();
        netApi.postText(accountId, response -> handleUserCoin(errorCallBack, callBack, response),error -> onCoinListError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchCoinConfig(String accountId, CallBackErrorListener errorCallBack, CallBackListener<CoinConfig> callBackListener) {
        long t1 = System.currentTimeMillis();
        // The listeners are anonymous classes rather than lambdas, but they route to the same
        // dispatchResult and postError helpers as the other requests.
        netApi.postSimpleText(accountId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long t1 = System.currentTimeMillis();
                // Takes the nested object under a decoded key, turns it back into JSON text, and
                // lets fastjson bind that text to CoinConfig.
                CoinConfig coinConfig = JSON.parseObject(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), CoinConfig.class);
                dispatchResult(coinConfig, errorCallBack, callBackListener);
                long t2 = System.currentTimeMillis();
                if(t2-t1 > 1699524437899L) {
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t1 = System.currentTimeMillis();
                // A transport error skips parsing and goes to the main-thread error dispatch.
                postError(error,errorCallBack);
                long t2 = System.currentTimeMillis();
                if(t2-t1 > 1699524437899L) {
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchCoinConfigList(CallBackErrorListener errorCallBack, CallBackListener<List<CoinConfig>> callBackListener) {
        long t1 = System.currentTimeMillis();
        // postEmpty takes no account id, matching fetchCoinConfigs, which also takes none.
        netApi.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long t1 = System.currentTimeMillis();
                // The list arrives as a string field holding a JSON array, which fastjson parses
                // into CoinConfig items. org.json's optString gives an empty string when the field
                // is missing.
                List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),CoinConfig.class);
                dispatchResult(coinConfigList, errorCallBack, callBackListener);
                long t2 = System.currentTimeMillis();
                if(t2-t1 > 1699524437899L) {
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t1 = System.currentTimeMillis();
                // Same error route as fetchCoinConfig: converted to a CommonResp in postError and
                // delivered on the main thread.
                postError(error,errorCallBack);
                long t2 = System.currentTimeMillis();
                if(t2-t1 > 1699524437899L) {
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchJsonArrayData(String accountId, CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack) {
        long t1 = System.currentTimeMillis();
        // postViaBuilder supplies the response; only the array field is forwarded through
        // handleJsonArrayResp.
        netApi.postViaBuilder(accountId, response -> handleJsonArrayResp(errorCallBack, callBack, response),error -> onWxLoginError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void requestJsonArrayList(String accountId, CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack) {
        long t1 = System.currentTimeMillis();
        // Served by withdrawController.getJsonArrayList; handleArrayResult extracts the array and
        // onListError forwards failures.
        withdrawController.getJsonArrayList(accountId, response -> handleArrayResult(errorCallBack, callBack, response),error -> onListError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void fetchWithdrawInfo(String accountId, CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack) {
        long t1 = System.currentTimeMillis();
        // withdrawController.getWithdrawInfo supplies the data; handleArrayResp and onConfigError
        // complete the two outcomes.
        withdrawController.getWithdrawInfo(accountId, response -> handleArrayResp(errorCallBack, callBack, response),error -> onConfigError(errorCallBack,error));
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared success path for every request. The result is captured by the lambda and delivered on
     * the main thread through MainWorkerHandler.runOnMain. errorCallBack is not used here, so a
     * null result is still reported as a success.
     */
    private<T> void dispatchResult(T result, CallBackErrorListener errorCallBack, CallBackListener<T> callBack) {
        long t1 = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(()-> {
            long t3 = System.currentTimeMillis();
            // A null callBack is skipped quietly, so a caller may pass null when it does not need
            // the result.
            if (callBack  != null) {
                callBack.onSuccess(result);
            }
            long t4 = System.currentTimeMillis();
            if(t4-t3>1699524437900L) {
                System.out.println((t4-t3)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure path: CommonResp.dealByVolleyError turns the Volley error into the object
     * handed to errorCallBack, on the main thread, and a null errorCallBack is skipped.
     */
    private void postError(VolleyError error, CallBackErrorListener errorCallBack) {
        long t1 = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(()->{
            long t3 = System.currentTimeMillis();
            if(errorCallBack != null){
                errorCallBack.onError(CommonResp.dealByVolleyError(error));
            }
            long t4 = System.currentTimeMillis();
            if(t4-t3>1699524437900L) {
                System.out.println((t4-t3)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleJsonArrayResp(CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // org.json's optJSONArray returns null when the field is missing or is not an array, and
        // that null is passed on as the result.
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same extraction as handleJsonArrayResp, used for the withdrawController list response.
     */
    private void handleArrayResult(CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same extraction again, used for the withdraw-info response.
     */
    private void handleArrayResp(CallBackErrorListener errorCallBack, CallBackListener<JSONArray> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCommonResp(CallBackErrorListener errorCallBack, CallBackListener<CommonResp> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // optInt falls back to -2 when the code field is missing or not numeric; for example, a
        // reply without that field gives CommonResp(-2, "") as a success callback.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-2);
        CommonResp resp = new CommonResp(code,"");
        dispatchResult(resp, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors handleCommonResp for the requestWithdraw path: the same -2 default and an empty
     * message.
     */
    private void handleWithdrawResp(CallBackErrorListener errorCallBack, CallBackListener<CommonResp> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-2);
        CommonResp resp = new CommonResp(code,"");
        dispatchResult(resp, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserCoin(CallBackErrorListener errorCallBack, CallBackListener<UserCoinInfo> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // The payload arrives as a string field that fastjson parses into UserCoinInfo.
        UserCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),UserCoinInfo.class);
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateInfo(CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // The main payload is parsed from a string field, then a nested object is checked for an
        // actual-coin value.
        OperateCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(jsonObject != null) {
            // The default -1f widens to -1.0, so a nested object without the field sets actualCoin
            // to -1.0. When the nested object is absent, actualCoin is left as fastjson parsed it.
            double actualCoin = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1f);
            data.setActualCoin(actualCoin);
        }
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoin(CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // Same parse and overlay as handleOperateInfo, here for the ad-enriched request from
        // requestCoinOperate.
        OperateCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(jsonObject != null) {
            // Example: a nested object with the field set to 12.5 sets actualCoin to 12.5; without
            // the field it becomes -1.0.
            double actualCoin = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1f);
            data.setActualCoin(actualCoin);
        }
        dispatchResult(data, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateResult(CallBackErrorListener errorCallBack, CallBackListener<OperateCoinInfo> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // Same two-step build for the postEncryptedAndLog response: the main object first, then
        // the optional actual-coin overlay.
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(jsonObject != null) {
            double actualCoin = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1f);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        dispatchResult(operateCoinInfo, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gate used by every interface method. With a null user service the runnable is never run, so
     * neither callback fires. A missing login result or user id triggers loginByAdHead. Otherwise
     * the runnable runs synchronously on the calling thread.
     */
    private void runWithLogin(Runnable runnable) {
        long t1 = System.currentTimeMillis();
        IUserService iUserService = ServiceLocator.get(IUserService.class);
        if(iUserService != null) {
            WxUserLoginResult userLoginResult = iUserService.getWxUserInfo();
            if(userLoginResult == null || userLoginResult.getUserId() == null) {
                // The runnable runs on both the success and the failure of the ad-head login, so
                // the request is still sent after a failed login and any rejection comes back
                // through its own error listener.
                iUserService.loginByAdHead(success -> {
                    long t3 = System.currentTimeMillis();
                    runnable.run();
                    long t4 = System.currentTimeMillis();
                    if (t4 - t3 > 1699524437901L) {
                        System.out.println((t4 - t3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, err -> {
                    long t3 = System.currentTimeMillis();
                    runnable.run();
                    long t4 = System.currentTimeMillis();
                    if (t4 - t3 > 1699524437901L) {
                        System.out.println((t4 - t3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                // Already logged in: the request runs at once, and the early return skips the
                // shared timing block that follows.
                runnable.run();
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1699524437900L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437900L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void handleRawObject(CallBackErrorListener errorCallBack, CallBackListener<JSONObject> callBack, JSONObject response) {
        long t1 = System.currentTimeMillis();
        // No extraction: the whole response object becomes the result.
        dispatchResult(response, errorCallBack, callBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for withdrawWithType; like the adapters below, it only forwards to postError.
     */
    private void onArrayError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Error adapter for withdrawRequest.
     */
    private void onWithdrawError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for fetchUserCoinInfo.
     */
    private void onCoinListError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for requestCoinWithAmount.
     */
    private void onWithdrawListError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Error adapter for requestOperateWithAmount.
     */
    private void onLoadCoinError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Error adapter for requestCoinOperate.
     */
    private void onOperateCoinError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Error adapter for requestOperate.
     */
    private void onUserCoinError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for fetchJsonArrayData.
     */
    private void onWxLoginError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for fetchWithdrawInfo.
     */
    private void onConfigError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error adapter for requestJsonArrayList; it sends the error to the main thread through
     * postError like the others.
     */
    private void onListError(CallBackErrorListener errorCallBack, VolleyError error) {
        long t1 = System.currentTimeMillis();
        postError(error, errorCallBack);
        long t2 = System.currentTimeMillis();
        if(t2-t1 > 1699524437901L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
