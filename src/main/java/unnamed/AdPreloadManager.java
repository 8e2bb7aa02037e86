/*
 * Tracks, for each unit id, one leading ad request and the later requests that wait on it.
 * preloadAd hands each wrapper to one background thread that runs loadAd. loadAd reads and updates
 * two shared structures: waitingRequests, keyed by unit id, whose leader is always a started
 * wrapper, and loadingKeys, which holds ids whose not-started wrapper was let through. Listeners
 * attached to the let-through wrapper clear that state when its ad loads or fails, and the
 * leader's listener pauses every wrapper waiting on it. The StateListener gets true when the
 * request was folded into an existing one and false otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {

    // 同一unitId，不触发重复拉取请求
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdRequestHolder, CopyOnWriteArrayList<AdRequestHolder>>> waitingRequests = new ConcurrentHashMap<>();
    /**
     * An id is added here right after its listener is attached, and that listener removes it on
     * load or failure; while the id is present, a started wrapper for it is answered true and is
     * not tracked.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    /**
     * One worker thread runs the loadAd calls in submission order, so two loadAd calls never
     * overlap; the ad listeners are not routed through this executor.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns the waiting list of the first entry in the unit id's inner map, or null when the id
     * is null, absent or maps to an empty map. loadAd only adds a key to an empty inner map, so
     * that first entry is the leading request.
     */
    private List<AdRequestHolder> findWaitingList(AdWrapper adWrapper) {
        String key = adWrapper.getUnitId();
        if (key == null) {
            return null;
        }
        if (waitingRequests.containsKey(key)) {
            ConcurrentHashMap<AdRequestHolder, CopyOnWriteArrayList<AdRequestHolder>> requestHolderListMap = waitingRequests.get(key);
            if (requestHolderListMap != null && !requestHolderListMap.isEmpty()) {
                for (AdRequestHolder requestHolder : requestHolderListMap.keySet()) {
                    CopyOnWriteArrayList<AdRequestHolder> requestHolderList = requestHolderListMap.get(requestHolder);
                    if (requestHolderList != null) {
                        return requestHolderList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The instance is created when SingletonHolder is first initialised, which the JVM does once,
     * so every call returns the same manager.
     */
    public static AdPreloadManager getInstance() {
        return SingletonHolder.instance;
    }

    // 加载广告，根据当前状态来决定是否发起拉取请求
    private void loadAd(AdWrapper adWrapper, StateListener<Boolean> callback) {
        String key = adWrapper.getUnitId();
        // A null or empty unit id is answered false at once and nothing is recorded.
        if (TextUtils.isEmpty(key)) {
            callback.onResult(false);
            return;
        }
        // The holder's equality follows the wrapper, so two holders for equal wrappers count as
        // the same map key.
        AdRequestHolder adRequestHolder = new AdRequestHolder();
        adRequestHolder.request = adWrapper;
        // A started wrapper may become the leading request in waitingRequests. A not-started one
        // either joins the leader's waiting list or is let through and recorded in loadingKeys.
        if (adWrapper.isStarted()) {
            if (loadingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = adWrapper.getUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            // 该unitId尚无请求时，创建新的请求
            ConcurrentHashMap<AdRequestHolder, CopyOnWriteArrayList<AdRequestHolder>> requestHolderListMap;
            // ConcurrentHashMap never stores null values, so get returns null here only if the
            // entry was removed after containsKey.
            if (waitingRequests.containsKey(key)) {
                requestHolderListMap = waitingRequests.get(key);
                if (requestHolderListMap == null) {
                    requestHolderListMap = new ConcurrentHashMap<>();
                }
            } else {
                requestHolderListMap = new ConcurrentHashMap<>();
                waitingRequests.put(key, requestHolderListMap);
            }
            // Only the first started wrapper for an id is stored, with an empty waiting list; any
            // later one finds the map non-empty and is answered true without a listener.
            if (requestHolderListMap.isEmpty()) {
                requestHolderListMap.put(adRequestHolder, new CopyOnWriteArrayList<>());
            } else {
                callback.onResult(true);
                return;
            }
            // Both outcomes run the same cleanup: every wrapper waiting on this one is paused and
            // the unit id's whole entry is dropped, so the next started wrapper for that id
            // becomes the leader.
            adRequestHolder.request.addListener(new AdLoadCallback(adWrapper) {
                @Override
                public void onAdFailed(String errorMessage) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = adWrapper.getUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A null list means the entry is already gone, for example after the other
                    // callback ran, so cleanup is skipped.
                    List<AdRequestHolder> requestHolderList = findWaitingList(adWrapper);
                    if (requestHolderList == null) {
                        return;
                    }
                    for (AdRequestHolder item : requestHolderList) {
                        item.request.pause();
                    }
                    waitingRequests.remove(adWrapper.getUnitId());
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = adWrapper.getUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<AdRequestHolder> requestHolderList = findWaitingList(adWrapper);
                    if (requestHolderList == null) {
                        return;
                    }
                    for (AdRequestHolder item : requestHolderList) {
                        item.request.pause();
                    }
                    waitingRequests.remove(adWrapper.getUnitId());
                }
            });
            // Reaching here means this wrapper is now the leading request for its id.
            callback.onResult(false);
        } else {
            // 如果有当前unitId正在拉取广告，那么就加入等待列表
            if (waitingRequests.containsKey(key)) {
                ConcurrentHashMap<AdRequestHolder, CopyOnWriteArrayList<AdRequestHolder>> requestHolderListMap = waitingRequests.get(key);
                if (requestHolderListMap != null && !requestHolderListMap.isEmpty()) {//如果已经有拉取中的请求就加入等待列表
                    // Only the first key is used; since the inner map holds at most one entry,
                    // that is the leader, whose list is created here if it is missing.
                    Iterator<AdRequestHolder> iterator = requestHolderListMap.keySet().iterator();
                    if (iterator.hasNext()) {
                        AdRequestHolder holder = iterator.next();
                        CopyOnWriteArrayList<AdRequestHolder> waitingIds = requestHolderListMap.get(holder);
                        if (waitingIds == null) {
                            waitingIds = new CopyOnWriteArrayList<>();
                            requestHolderListMap.put(holder, waitingIds);
                        }
                        // The new holder is queued behind the leader and is paused by the leader's
                        // listener when that load finishes.
                        waitingIds.add(adRequestHolder);
                        callback.onResult(true);
                        return;
                    }

                }
            }

            //添加监听器检测广告请求结束状态
            adRequestHolder.request.addListener(new AdLoadCallback(adWrapper) {
                @Override
                public void onAdFailed(String errorMessage) {
                    loadingKeys.remove(key);
                }

                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(key);
                }
            });
            //标记该unitId正在拉取
            loadingKeys.add(key);
            // The id is now recorded as loading; until this listener fires, started wrappers with
            // the same id are answered true.
            callback.onResult(false);
        }
    }

    /**
     * Returns at once; the callback runs later on the executor thread, after loadAd has updated
     * the shared state.
     */
    public void preloadAd(AdWrapper adWrapper, StateListener<Boolean> callback) {
        executor.execute(() -> this.loadAd(adWrapper, callback));
    }



    private static class AdLoadCallback extends AdTimingListener {
        final AdWrapper request;

        public AdLoadCallback(AdWrapper request) {
            this.request = request;
        }
    }

    // 内部类，用于封装AdRequest 在map里需要重写hashcode 和 equals
    private static class AdRequestHolder {
        private AdWrapper request;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdRequestHolder)) {
                return false;
            }
            AdRequestHolder other = (AdRequestHolder) obj;
            // Equality and hashCode both delegate to the wrapped AdWrapper, so request must be set
            // before the holder is used as a key, and loadAd sets it right after construction.
            return this.request.equals(other.request);
        }

        @Override
        public int hashCode() {
            return this.request.hashCode();
        }
    }

    private static class SingletonHolder {
        private static final AdPreloadManager instance = new AdPreloadManager();
    }
}
