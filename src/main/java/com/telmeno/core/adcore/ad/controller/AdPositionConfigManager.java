/*
 * Fetches ad-position settings through PositionConfigNetController and hands them to the caller's
 * listener, using AdCache as a fallback or a substitute. When a position request succeeds,
 * fetchPositionConfig may swap in the cached config if the server flags usePreStg. deliverConfig
 * then fills a missing IP and copies position-level fields onto every ad and bid item before
 * notifying. When the request fails, onConfigError either delivers the cached config marked as
 * local or reports a code and message built by toErrorPair. Other entry points fetch
 * product-to-position mappings, high-eCPM pool configs and preload settings, parse them with
 * fastjson and answer through ResponseCallback.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.ad.loader.AdLoader3;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TrackingState;
import unnamed.LogUtils;
import unnamed.AdListener2;

public class AdPositionConfigManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AdPositionConfigManager instance;

    private final Context context;
    private final PositionConfigNetController netController;

    private final AdLoader3 loader;

    /**
     * Creates the single instance lazily, taking the lock only while it is still null; only the
     * first call's ctx is used, and later ctx arguments are ignored.
     */
    public static AdPositionConfigManager getInstance(Context ctx) {
        try {

            long startTime = System.currentTimeMillis();
            if (instance == null) {
                synchronized (AdPositionConfigManager.class) {
                    if (instance == null) {
                        instance = new AdPositionConfigManager(ctx);
                    }
                }
            }
            AdPositionConfigManager result = instance;
            try {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437983L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable ext){
            }
            return result;
        }finally {
        }

    }

    private AdPositionConfigManager(Context ctx) {
        try {

            // Keeps the application context rather than the caller's, because this object lives
            // for the whole process.
            context = ctx.getApplicationContext();
            netController = new PositionConfigNetController(context);
            loader = new AdLoader3();
        }finally {
        }

    }

    /**
     * 请求广告位配置，成功后处理配置，失败时尝试使用本地缓存
     * @param request
     */
    public void requestPositionConfig(final PositionRequest request) {
        long startTime = System.currentTimeMillis();
        // Both outcomes come back with the same request: a parsed config goes to
        // fetchPositionConfig, and a VolleyError goes to onConfigError, which may fall back to the
        // cache.
        netController.requestPositionConfig(request, config -> fetchPositionConfig(request, config), error -> onConfigError(request, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 获取productId - positionId的映射
     */
    public void requestProdIdMappings(final ResponseCallback<List<AdProdID2PosAdIDBean>> callback){
        long startTime = System.currentTimeMillis();
        netController.requestProdIdMappings(response -> {
            long callbackStart = System.currentTimeMillis();
            // optJSONArray returns null when the key is absent or not an array, and that case is
            // reported as a failure with a null message.
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array == null){
                callback.onFail(null);
            }else {
                // fastjson maps each array element to an AdProdID2PosAdIDBean; an empty array
                // gives an empty list and still counts as success.
                callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1699524437983L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            // The error detail is dropped, so callers always get a null message on a network
            // failure.
            callback.onFail(null);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1699524437983L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestHighEcpmConfig(final ResponseCallback<HighEcpmPositionConfigBean> callback) {
        long startTime = System.currentTimeMillis();
        // Forwards the VolleyError's message, which may itself be null.
        netController.requestHighEcpmConfig(response -> handleHighEcpmResponse(callback, response), error -> {
            long callbackStart = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1699524437983L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleHighEcpmResponse(ResponseCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // The whole response object is mapped onto the bean; the four pool lists are read from its
        // public fields below.
        HighEcpmPositionConfigBean result = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (result != null) {
            // All four pools are normalised the same way, so their items carry pool ids before the
            // callback sees the result.
            initPositionIds(result.firstPoolConfigs);
            initPositionIds(result.secondPoolConfigs);
            initPositionIds(result.thirdPoolConfigs);
            initPositionIds(result.fourthPoolConfigs);
        }
        // Called even when parsing gave null, so callers must handle a null result here.
        callback.onSuccess(result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * For each pool config, the pool id becomes both the cp and v position ids and the pool name
     * becomes the position name. Those fields are then pushed to every ad and bid item with a null
     * product id and the pool id as position id. For example, pool "p1" with two ad items gives
     * both items cpAdPosId p1, vAdPosId p1, adPositionID p1 and adProductID null. The setters must
     * run before propagateToItems, because it reads these values back from the config. A null list
     * is skipped.
     */
    private void initPositionIds(List<? extends PositionConfigBean> list) {
        long startTime = System.currentTimeMillis();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                propagateToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                propagateToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理请求到的广告位配置
     * @param request 请求site bean
     * @param initConfig 服务端返回的配置
     */
    private void fetchPositionConfig(final PositionRequest request, PositionConfigBean initConfig) {
        long startTime = System.currentTimeMillis();
        // The position is marked as requested first, whether or not the server returned a config.
        AdCache.markRequested(request.getPositionId());

        PositionConfigBean localConfig = null;
        if (initConfig != null) {
            // Flags the config as coming from the server; onConfigError sets this to true on its
            // cache path.
            initConfig.setLocalCacheConfig(false);
            //如果这次请求决定使用上次的策略，那么看看上次有没有策略存储
            if (initConfig.isUsePreStg()) {
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId());
                // If no cached config exists, the server's own config is delivered even though it
                // asked to reuse the previous strategy.
                localConfig = AdCache.getConfig(request.getPositionId());
                if (localConfig != null) {
                    if (AdConfigHolder.isDebugMode()) {
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localConfig));
                    }
                    // Records why a local strategy replaced the server one, so downstream code can
                    // tell the two cases apart.
                    localConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // This wrapping listener sits between deliverConfig and the request's listener, so a
        // delivered config can be saved to AdCache before it is forwarded. The last argument
        // prefers the cached config when one was found. If both are null, deliverConfig reports
        // failure with code -1.
        deliverConfig(request, new AdListener2() {
            @Override
            public void onConfigLoaded(PositionConfigBean netConfig) {
                long callbackStart = System.currentTimeMillis();
                if (netConfig!=null) {
                    // netConfig is whatever deliverConfig passed on, which may be the cached
                    // config chosen above rather than the server's, after IP filling and item
                    // propagation.
                    if (shouldUseConfig(request, netConfig)) {
                        //使用服务端下发的配置 并 写入缓存
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdCache.saveConfig(request.getPositionId(), netConfig);
                    }
                }
                if (request.getListener() != null) {
                    // The listener gets the config whether or not it was cached; the cache write
                    // always happens first.
                    request.getListener().onConfigLoaded(netConfig);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1699524437983L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onConfigFailed(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                if (request.getListener() != null) {
                    // Failures pass through unchanged, for example the -1 that deliverConfig sends
                    // for a null or empty config.
                    request.getListener().onConfigFailed(code, message);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1699524437983L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, (localConfig != null) ? localConfig : initConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断是否使用服务器配置并写入缓存
     * @param netConfig 服务器配置
     * @return true 使用服务器配置，否则不写入缓存
     * */
    private boolean shouldUseConfig(PositionRequest request, PositionConfigBean netConfig) {
        try {

            long startTime = System.currentTimeMillis();
            // A config is refused for caching when it asks to reuse the previous strategy, or when
            // it is a bid strategy and the request has no bid data. For example, isBidStrategy
            // true with an empty bid list gives dataNotFull true and use false, so nothing is
            // saved.
            boolean dataNotFull = netConfig.isBidStrategy() && (request.getBidData() == null || request.getBidData().size() == 0);
            boolean useLocalStg = netConfig.isUsePreStg();
            boolean use = !useLocalStg && !dataNotFull;
            // Logging only explains a refusal; when both reasons hold, the reuse-strategy message
            // wins.
            if (LogUtils.isEnabled()) {
                if (!use) {
                    if (useLocalStg) {
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (dataNotFull) {
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }
            try {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437983L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable ext){
            }
            return use;
        }finally {
        }

    }

    private void deliverConfig(PositionRequest request, AdListener2 listener, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // The status report runs before the listener check, so it fires even when no listener will
        // receive the config.
        if (config != null && config.isAlgStrategy()) {
            TrackingState.getInstance().reportStatus();
        }
        if (listener == null) {
            try {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437983L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable ext){
            }
            return;
        }
        // A null or empty config becomes onConfigFailed with code -1 instead of reaching
        // onConfigLoaded.
        if (config == null || config.isEmpty()) {
            listener.onConfigFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437983L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable ext){
            }
            return;
        }
        // The IP is filled before propagation, so every item receives the filled value when
        // propagateToItems copies getIp.
        if (TextUtils.isEmpty(config.getIp())) {
            config.setIp(NetworkInfoProvider.getInstance().getIp());
        }
        // Unlike initPositionIds, items here get the product id and position id from the request,
        // in both the ad list and the bid list.
        propagateToItems(request.getProductId(), request.getPositionId(), config, config.getAdConfig());
        propagateToItems(request.getProductId(), request.getPositionId(), config, config.getBidConfigs());

        // The config passed on is the same object that was changed above, not a copy.
        listener.onConfigLoaded(config);

        try {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437983L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }catch (Throwable ext){
        }
    }

    /**
     * Overwrites each item's position, strategy, module, limit, mute, IP and auto or bid strategy
     * fields with the config's values. A null list does nothing.
     */
    private void propagateToItems(String prodId, String posId, PositionConfigBean config, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long startTime = System.currentTimeMillis();
        if (items == null) {
            try {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437983L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable ext){
            }
            return ;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(config.getVAdPosId());
            item.setVadPosName(config.getVadPosName());

            item.setAdProductID(prodId);
            item.setAdPositionID(posId);

            item.setStgId(config.getStgId());
            item.setStgName(config.getStgName());
            item.setCrowdId(config.getCrowdId());
            item.setModuleId(config.getModuleId());
            item.setModuleName(config.getModuleName());

            item.setCpAdPosId(config.getCpAdPosId());
            item.setAdPosName(config.getAdPosName());
            item.setAdPositionType(config.getAdPositionType());
            item.setAdPositionTypeName(config.getAdPositionTypeName());

            // The field names differ here: the config's showLimit becomes the item's maxShowCount.
            item.setMaxShowCount(config.getShowLimit());
            item.setEcpmLimit(config.getEcpmLimit());
            item.setMuted(config.getMuted());
            item.setIp(config.getIp());
            item.setAutoStrategyId(config.getAutoStrategyId());
            item.setAutoStrategyType(config.getAutoStrategyType());
            item.setBidStrategyType(config.getBidStrategyType());
        }
        try {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437983L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }catch (Throwable ext){
        }
    }

    public void requestPreLoadConfig(final ResponseCallback<PreLoadBean> callback) {
        long startTime = System.currentTimeMillis();
        netController.requestPreLoadConfig(response -> {
            long callbackStart = System.currentTimeMillis();
            PreLoadBean result = JSON.parseObject(response.toString(), PreLoadBean.class);
            // Unlike the high-eCPM path, a null parse result is reported through onFail with a
            // fixed message, not as onSuccess(null).
            if (result != null) {
                callback.onSuccess(result);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1699524437983L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1699524437983L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            // The VolleyError message is passed through as is and may be null.
            callback.onFail(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1699524437983L)
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onConfigError(PositionRequest request, VolleyError error) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean item = null;
        // With skipCache set, no cached config is looked up, so the request always ends in
        // onConfigFailed.
        if (request.isSkipCache()) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        } else {
            item = AdCache.getConfig(request.getPositionId());
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (item!=null) {
            // Marks the fallback as a local cache config; the reason text joins the numeric code
            // and message from toErrorPair.
            item.setLocalCacheConfig(true);
            Pair<Integer, String> errorPair = toErrorPair(error);
            item.setUseLocalStgReason(errorPair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorPair.second);
            // Passes the request's own listener, skipping the caching wrapper used by
            // fetchPositionConfig, so a cached fallback is never saved again. An empty cached
            // config still ends in onConfigFailed(-1) from deliverConfig.
            deliverConfig(request, request.getListener(), item);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437983L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With no cached config, the failure code and message come from toErrorPair; a null
        // listener means nobody is told.
        Pair<Integer, String> errorPair = toErrorPair(error);
        if (request.getListener()!=null )
            request.getListener().onConfigFailed(errorPair.first, errorPair.second);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private Pair<Integer, String> toErrorPair(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The default message is the error's simple class name, a separator and its message, with
        // code -1. This case applies to any VolleyError subtype not matched below, such as
        // Volley's NoConnectionError.
        String msg = error.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        int code = -1;
        if (error instanceof StarbabaServerError) {
            // Server errors keep their own error code and get a prefix before the default message.
            code = ((StarbabaServerError)error).getErrorCode();
            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
        } else if (error instanceof ParseError) {
            // Parse errors use -500 and append every stack frame, each after a separator, so the
            // message can grow long.
            code = -500;
            StringBuilder detail = new StringBuilder();
            for (StackTraceElement e : error.getStackTrace()) {
                detail.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.toString());
            }
            msg += detail.toString();
        } else if (error instanceof TimeoutError) {
            // Timeouts use 500 and replace the whole message with a fixed text, dropping the class
            // name and cause.
            code = 500;
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        Pair<Integer, String> pair = new Pair<Integer, String>(code, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437983L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pair;
    }
}
