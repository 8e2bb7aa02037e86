/*
 * Tracks one ad-position load session in a single AdSessionRecord, which is filled from position
 * config, strategy calls, load timing and loader-chain walks, and is handed to
 * AdStatisticsReporter at three points: detail after a load result is handled, result after
 * executeLoad, and info after handleSuccess. Two atomic flags gate the flow. `loaded` turns true
 * once finishLoad issues a request id, and `finished` turns true once executeLoad passes its
 * request-id and source-id checks. recordStart runs finishLoad and executeLoad through
 * ensureInitialized while either flag is false. onLoadSuccess and onLoadFailed may clear both
 * flags through handleResult, so the next recordStart repeats the cycle with a new request id.
 */
package com.telmeno.core.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoader;
import com.telmeno.core.adcore.ad.loader.AdChainNode;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdTerminalLoader;
import com.telmeno.core.adcore.ad.loader.AdWrapperLoader;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdLoadRecord;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.IdGenerator;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.LogUtils;

/**
 * One instance is built per position id. Every method reads or writes the same record, and
 * getStats hands that instance out directly.
 */
class AdLoadController {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int STATUS_PENDING = 0;

    public static final int STATUS_READY = 1;

    private final String positionId;

    /**
     * Uptime in milliseconds of the first recordStart since construction or the last reset. It
     * stays null until then, and reset sets it back to null.
     */
    private Long startTime;

    /**
     * Turned true inside finishLoad, right after a fresh request id is generated. handleResult
     * clears it together with `finished`.
     */
    private final AtomicBoolean loaded;

    /**
     * Turned true only when executeLoad gets past both of its early returns. While it is false,
     * each recordStart call runs executeLoad again.
     */
    private final AtomicBoolean finished;

    private final AdSessionRecord stats;

    /**
     * The position id is written into the record here and written again in bindConfig, so the
     * record carries it even if bindConfig is never called.
     */
    AdLoadController(String positionId) {
        this.positionId = positionId;
        this.stats = new AdSessionRecord();
        stats.setPositionId(positionId);
        this.loaded = new AtomicBoolean(false);
        this.finished = new AtomicBoolean(false);
    }

    /**
     * Every call overwrites the record's request id with a newly generated one. Callers:
     * ensureInitialized when not loaded, executeLoad when its compareAndSet wins, and
     * handleSuccess on every enabled call.
     */
    private void finishLoad() {
        long startTime = System.currentTimeMillis();
        stats.setRequestId(IdGenerator.generateUniqueId());
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + stats.getRequestId());
        loaded.set(true);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared tail of onLoadSuccess and onLoadFailed. With result code 500, the first time a given
     * last source's record is seen not loading, it is marked loading and redispatch is skipped.
     * Example: code 500 with source "s1" not loading marks "s1" loading, leaves both flags set and
     * only logs. A second 500 for "s1" finds it loading, so the flags are cleared and
     * dispatchLoader runs.
     */
    private void handleResult(AdWorker worker) {
        long startTime = System.currentTimeMillis();
        boolean isTimeLimit = stats.getResultCode() == 500;

        boolean shouldHandle = true;
        if (isTimeLimit) {
            String sourceId = stats.getLastSourceId();
            if (!TextUtils.isEmpty(sourceId)) {
                AdLoadRecord record = worker.getRecord(sourceId);
                if (!record.isLoading()) {
                    record.setLoading(true);
                    shouldHandle = false;
                }
            }
        }

        // The chain index is stored before the branch, so the record reflects the current chain
        // even when redispatch is skipped.
        stats.setChainIndex(resolveChainIndex(worker.getChainRoot()));

        if (shouldHandle) {
            // Clearing both flags makes the next recordStart run finishLoad, which issues a new
            // request id, and then executeLoad.
            finished.set(false);
            loaded.set(false);
            dispatchLoader(worker.getChainRoot());
        } else {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No loader is started here. It takes the first hit or resolved index from findBestIndex,
     * stores it as the best index and reports the record as detail. handleResult and startLoader
     * call it.
     */
    private void dispatchLoader(AdChainNode root) {
        long startTime = System.currentTimeMillis();
        int bestIndex = findBestIndex(root);
        stats.setBestIndex(bestIndex);
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatisticsReporter.reportAdDetail(stats);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only by ensureInitialized; it adds a log line around executeLoad.
     */
    private void processWorker(AdWorker worker) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        executeLoad(worker);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when at least one flag is false. If not loaded, finishLoad runs first so
     * executeLoad finds a request id and its own compareAndSet then fails, which keeps a single id
     * for this pass. If loaded but not finished, only executeLoad runs. If both are set, nothing
     * happens.
     */
    private void ensureInitialized(AdWorker worker) {
        long startTime = System.currentTimeMillis();
        boolean isLoaded = loaded.get();
        boolean isFinished = finished.get();
        if (!isLoaded || !isFinished) {
            if (!isLoaded) {
                LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoad();
            } else {
                LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            processWorker(worker);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null params object yields a null scene, which handleSuccess later ignores because it skips
     * empty source ids.
     */
    private String extractScene(AdWorkerParams params) {
        long startTime = System.currentTimeMillis();
        String result;
        if (params != null) {
            result = params.getAdScene();
        } else {
            result = null;
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Walks the loader chain and returns the index to report for it (-1 / -2 when nothing is found).
    private int resolveChainIndex(AdChainNode root) {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Becomes -2 only when a wrapper node without a successor is met. That is the only path
        // where the loop later finds current null, so the null exit below returns -2.
        int fallbackIndex = -1;
        if (root == null) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // Only a root with index 0 that is an AdWrapperLoader is replaced by its wrapped node. If
        // that wrapped node is null, the method returns -2.
        AdChainNode current = unwrapLoader(root);
        // A resolved node, or a failed node with no successor, ends the walk without assigning a
        // value, so both cases report -2.
        int result = -2;
        if (current == null) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        // Example: a wrapper root whose successor is a non-fallback, non-failed node holding a
        // loader with ecpm index 3 gives 3. If that successor has failed and has no next node, the
        // walk stops and returns -2.
        while (true) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getIndex());
            boolean resolved = current.isResolved();
            boolean wrapper = current.isWrapper();
            if (resolved) {
                LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getIndex());
                break;
            }

            if (wrapper) {
                if (current.getNext() == null) {
                    LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallbackIndex = -2;
                }
                current = current.getNext();
            } else {
                boolean notFailed = !current.isFailed();
                // The fallback test comes before the failed test, so a fallback node returns 0
                // even if it has failed, provided the root has a loader or the node is an
                // AbstractAdLoader.
                if (current.isFallback() && (root.hasLoader() || current instanceof AbstractAdLoader)) {
                    result = 0;
                    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                }
                if (notFailed) {
                    // A live node without a loader reports its own index. A node with a loader
                    // reports the loader's ecpm index, or leaves -2 when getLoader returns null.
                    if (!current.hasLoader()) {
                        result = current.getIndex();
                        LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                    }
                    AdLoader loader = current.getLoader();
                    if (loader != null) {
                        result = loader.getEcpmIndex();
                    }
                    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                }
                // A failed node with no successor stops the walk here rather than setting current
                // to null, so the null exit below is not reached and the result stays -2.
                if (current.getNext() == null) {
                    LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                current = current.getNext();
            }
            if (current == null) {
                result = fallbackIndex;
                break;
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1699524438180L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Runs only when the shared config exists and is ready, and in that case it turns fallback on
     * in the config. With code 1 and no request id yet, it also calls handleSuccess with the scene
     * as the source id. When ads are enabled, that creates the request id executeLoad is about to
     * check. executeLoad passes 1 and enableFallback passes 0.
     */
    private void handleFailure(int errorCode, String adScene) {
        long startTime = System.currentTimeMillis();

        AdConfig config = AdConfigHolder.getConfig();
        if (config != null && AdConfigHolder.isConfigReady()) {
            config.setFallbackEnabled(true);

            if (errorCode == 1 && TextUtils.isEmpty(stats.getRequestId())) {
                handleSuccess(adScene);
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers pass non-null nodes, because both chain walkers return before calling this when root
     * is null. Any node that is not an index-0 AdWrapperLoader comes back unchanged.
     */
    private AdChainNode unwrapLoader(AdChainNode node) {
        long startTime = System.currentTimeMillis();
        if (node.getIndex() == 0 && node instanceof AdWrapperLoader) {
            AdWrapperLoader wrapper = (AdWrapperLoader) node;
            node = wrapper.getWrappedNode();
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return node;
    }

    /**
     * Stores a value measured by the caller. reset sets it back to 0.
     */
    void setElapsedTime(long elapsedTime) {
        long startTime = System.currentTimeMillis();
        stats.setElapsedTime(elapsedTime);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error code 701 returns before any record change or result handling. Otherwise the failure is
     * recorded only when a request id exists and ads are enabled. The loader's ecpm values are
     * copied first, then the error code and message, and then handleResult decides whether to
     * redispatch.
     */
    void onLoadFailed(AdWorker worker, AdLoader loader, ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        if (errorInfo != null && errorInfo.getCode() == 701) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (stats.getRequestId() != null && AdConfigHolder.getConfig().isAdEnabled()) {
            if (loader != null) {
                stats.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                stats.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }

            stats.setSuccess(false);
            stats.setErrorCode(errorInfo.getCode());
            stats.setErrorMessage(errorInfo.getMessage());
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleResult(worker);
        } else {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current request id, which is null until finishLoad first runs and changes on
     * every later finishLoad.
     */
    String getAdId() {
        long startTime = System.currentTimeMillis();
        String requestId = stats.getRequestId();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /**
     * Uses the same gate as onLoadFailed. It marks success with status 0, response 200 and an
     * empty message, but does not set the result code. So handleResult's 500 check sees whatever
     * result code the record already holds.
     */
    void onLoadSuccess(AdWorker worker, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (stats.getRequestId() != null && AdConfigHolder.getConfig().isAdEnabled()) {
            if (loader != null) {
                stats.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                stats.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }

            stats.setSuccess(true);
            stats.setStatusCode(0);
            stats.setResponseCode(200);
            stats.setErrorMessage("");
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleResult(worker);
        } else {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restores per-load defaults before the next load: strategy mode 2, chain index -1, bid price
     * -1.0 and status 0. Payload and record time are cleared so executeLoad rebuilds them, and
     * startTime is cleared so the next recordStart captures a new uptime. The request id, both
     * flags and the position fields are left as they are.
     */
    void reset() {
        long startTime = System.currentTimeMillis();
        stats.setElapsedTime(0L);
        this.startTime = null;
        stats.setStrategyMode(2);
        stats.setPayload(null);
        stats.setRecordTime(null);
        stats.setChainIndex(-1);
        stats.setEcpm(0.0);
        stats.setEcpmReveal(0.0);
        stats.setBidPrice(-1.0);
        stats.setBidRange("");
        stats.setBidSourceId("");
        stats.setStatus(0);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * configBean must be non-null. Position and strategy descriptors are copied, and the priority
     * comes from the last entry of the ad config list. Example: with three entries, entry 2's
     * priority is used. A null or empty list gives 0.
     */
    void bindConfig(PositionConfigBean configBean, String configSource) {
        long startTime = System.currentTimeMillis();

        stats.setPositionId(positionId);
        stats.setPosName(configBean.getAdPosName());
        stats.setPositionType(configBean.getAdPositionType());
        stats.setPositionTypeName(configBean.getAdPositionTypeName());
        stats.setVAdPosId(configBean.getVAdPosId());
        stats.setVPosName(configBean.getVadPosName());
        stats.setStgId(configBean.getStgId());
        stats.setStgName(configBean.getStgName());
        stats.setCrowdId(configBean.getCrowdId());
        stats.setConfigSource(configSource);

        PositionConfigBean.PositionConfigItem configItem = null;
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            int lastIndex = configBean.getAdConfig().size() - 1;
            // The cast throws ClassCastException if the last element is not a PositionConfigItem.
            configItem = (PositionConfigBean.PositionConfigItem) configBean.getAdConfig().get(lastIndex);
        }

        int priority = 0;
        if (configItem != null) {
            priority = configItem.getPriorityS();
        }
        stats.setPriority(priority);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the loader chain and returns the index of the first hit or resolved node, -1 if none.
    int findBestIndex(AdChainNode root) {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int resultIndex = -1;
        if (root == null) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        AdChainNode loader = unwrapLoader(root);
        if (loader == null) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        // A terminal loader returns -1 at once, without walking the chain.
        if (loader instanceof AdTerminalLoader) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        AdChainNode current = loader;
        while (true) {
            LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getIndex());

            // The hit check runs before the exhausted check, so a hit on the last node still
            // returns its index. Example: nodes 1 (plain) and 2 (resolved) return 2.
            if (current.isHit()) {
                int hitIndex = current.getIndex();
                LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + hitIndex);
                resultIndex = hitIndex;
                break;
            }

            boolean isLast = current.getNext() == null;
            boolean exhausted = current.isExhausted();
            // An exhausted node ends the walk early only when it is the last one. Exhausted nodes
            // in the middle are passed over.
            if (isLast && exhausted) {
                LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1699524438180L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }

            if (current.isResolved()) {
                int index = current.getIndex();
                LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                resultIndex = index;
                break;
            }

            // Running past the last node leaves resultIndex at -1.
            current = current.getNext();
            if (current == null) {
                break;
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultIndex;
    }

    /**
     * Passes 0, so only the config fallback flag can change. Because handleSuccess runs only for
     * code 1, no request id is created here.
     */
    void enableFallback(String adScene) {
        long startTime = System.currentTimeMillis();
        handleFailure(0, adScene);
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null loader info or an empty position id leaves the strategy id untouched. Otherwise the
     * loader's position id becomes the strategy id whenever it differs from the current one.
     */
    void bindLoaderPositionId(final AdLoaderManager.LoaderInfo loaderInfo) {
        long startTime = System.currentTimeMillis();
        final String loaderPositionId = loaderInfo != null ? loaderInfo.positionId : null;

        if (TextUtils.isEmpty(loaderPositionId)) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final String currentStrategyId = stats.getStrategyId();

        if (TextUtils.isEmpty(currentStrategyId) || !loaderPositionId.equals(currentStrategyId)) {
            stats.setStrategyId(loaderPositionId);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored start uptime, or the current uptime if recordStart has not run since the
     * last reset. Both values come from SystemClock.uptimeMillis, so they can be compared with
     * each other but not with wall-clock times. sourceId is used only in the log.
     */
    long getStartTime(String sourceId) {
        long startTime = System.currentTimeMillis();
        long result = this.startTime != null ? this.startTime : SystemClock.uptimeMillis();
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Strategy mode 0 marks this path, while applyStrategyOnce writes 1 and reset writes 2. Status
     * becomes 1 when the position has ad config entries and 2 when the list is null or empty.
     */
    void applyStrategy(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        stats.setStrategyMode(0);
        stats.setStrategyId(configBean.getAutoStrategyId());
        stats.setStrategyType(configBean.getAutoStrategyType());

        boolean hasConfig = false;
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            hasConfig = true;
        }

        if (hasConfig) {
            markHasConfig();
        } else {
            markNoConfig();
        }

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live record, so changes the caller makes show up in later reports from this
     * controller.
     */
    AdSessionRecord getStats() {
        long startTime = System.currentTimeMillis();
        AdSessionRecord result = stats;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1699524438180L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Steps: handleFailure(1) may create the request id, and the method returns early without a
     * request id or a source id, leaving `finished` false so the next recordStart retries. Then
     * timing, bid fields, status and find index are filled, and the record is reported as a
     * result.
     */
    void executeLoad(AdWorker worker) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = worker.getLoader();
        String adScene = extractScene(worker.getParams());
        handleFailure(1, adScene);

        if (stats.getRequestId() == null) {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (worker.getSourceId() == null) {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - startTime;
            if (time > 1699524438180L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        finished.set(true);
        // The current uptime becomes the request time. Record time is kept from the first pass
        // since reset, so repeated passes move only the request time.
        long responseTime = SystemClock.uptimeMillis();
        stats.setRequestTime(responseTime);

        if (stats.getRecordTime() == null) {
            stats.setRecordTime(responseTime);
        }

        // These two values appear only in the log line and are not stored.
        long elapsedTime = stats.getResponseTime() - stats.getRequestTime();
        long costTime = stats.getCostTime();
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + costTime);

        String sourceId = worker.getSourceId();
        AdLoadRecord loadRecord = worker.getRecord(sourceId);
        StatisticsAdBean adBean = loadRecord.getAdBean();

        // Without a winning bid source, config status 1 blanks the bid fields and sets the price
        // to -1.0. Any other config status sets the price to 0.0 and keeps the previous bid source
        // and range.
        if (adBean == null || TextUtils.isEmpty(adBean.getBidSourceIdMax())) {
            if (stats.getConfigStatus() == 1) {
                stats.setBidPrice(-1.0);
                stats.setBidSourceId("");
                stats.setBidRange("");
            } else {
                stats.setBidPrice(0.0);
            }
        } else {
            stats.setEcpm(adBean.getAdEcpm());
            stats.setEcpmReveal(adBean.getAdEcpmReveal());
            stats.setBidPrice(adBean.getBidPriceMax());
            stats.setBidSourceId(adBean.getBidSourceIdMax());
            stats.setBidRange(adBean.getBidRange());
        }

        // Cleared before the guard check so that only the blocked-with-loader case below leaves it
        // true.
        stats.setLoaderAttached(false);

        AdWorker.AdWorkerGuard guard = new AdWorker.AdWorkerGuard(worker);
        boolean isBlocked = guard.isBlocked();

        // A blocked worker gets status 4 if it already has a loader and 3 if not, and the chain
        // walk is skipped with find index -2. The other status values come from markHasConfig (1),
        // markNoConfig (2) and reset (0).
        if (isBlocked) {
            if (loader != null) {
                stats.setLoaderAttached(true);
                stats.setStatus(4);
            } else {
                stats.setStatus(3);
            }
            stats.setFindIndex(-2);
        } else {
            long findStartTime = System.currentTimeMillis();
            AdChainNode root = worker.getChainRoot();
            int findIndex = resolveChainIndex(root);
            stats.setFindIndex(findIndex);
            long findEndTime = System.currentTimeMillis();
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + stats.getFindIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (findEndTime - findStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The payload is built once per reset cycle and reused on later passes until reset clears
        // it.
        if (stats.getPayload() == null) {
            stats.setPayload(stats.buildPayload());
        }

        // If `loaded` is still false here, for example after handleResult cleared it, finishLoad
        // replaces the request id checked above before the result is reported.
        if (loaded.compareAndSet(false, true)) {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishLoad();
        }

        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatisticsReporter.reportAdResult(stats);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1699524438180L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as applyStrategy except for strategy mode 1.
     */
    void applyStrategyOnce(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        stats.setStrategyMode(1);
        stats.setStrategyId(configBean.getAutoStrategyId());
        stats.setStrategyType(configBean.getAutoStrategyType());

        boolean hasConfig = configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0;
        if (hasConfig) {
            markHasConfig();
        } else {
            markNoConfig();
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when ads are disabled. Otherwise it runs any pending finishLoad and
     * executeLoad, then keeps the uptime of the first call since reset as the session start. Later
     * calls only log the current uptime next to the stored one.
     */
    void recordStart(AdWorker worker, String sourceId, String operationType) {
        long startTime = System.currentTimeMillis();
        AdConfig adConfig = AdConfigHolder.getConfig();
        boolean isAdEnabled = adConfig.isAdEnabled();

        if (!isAdEnabled) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1699524438180L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureInitialized(worker);

        if (this.startTime == null) {
            long currentTime = SystemClock.uptimeMillis();
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + operationType + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTime);
            this.startTime = currentTime;
        } else {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + operationType + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startTime);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Status 1 is written when the strategy's position has at least one ad config entry.
     */
    void markHasConfig() {
        long startTime = System.currentTimeMillis();
        stats.setStatus(1);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts any node as the chain start and, through dispatchLoader, stores that chain's best
     * index and reports detail. No loader is invoked.
     */
    void startLoader(AdChainNode startNode) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchLoader(startNode);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Status 2 is written when the ad config list is null or empty.
     */
    void markNoConfig() {
        long startTime = System.currentTimeMillis();
        stats.setStatus(2);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty source id is stored even if ads turn out to be disabled, because the check below
     * comes after it. When enabled, it records the success uptime, issues a new request id through
     * finishLoad on every call, and then reports the record as info. handleFailure passes the ad
     * scene in as the source id.
     */
    void handleSuccess(String sourceId) {
        long startTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(sourceId)) {
            stats.setSourceId(sourceId);
        }

        AdConfig adConfig = AdConfigHolder.getConfig();
        boolean isAdEnabled = adConfig.isAdEnabled();
        if (!isAdEnabled) {
            LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1699524438180L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long successTime = SystemClock.uptimeMillis();
        stats.setSuccessTime(successTime);

        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishLoad();
        AdStatisticsReporter.reportAdInfo(stats);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1699524438180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
