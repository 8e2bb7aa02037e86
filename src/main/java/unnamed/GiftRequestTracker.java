/*
 * Prevents duplicate requests. load builds a key from a request's owner and test name. It skips
 * the request if a stored MMKV flag marks that key as succeeded, or if the key is already in the
 * in-memory pending list. Otherwise it marks the key pending and hands the request to
 * AdConfigRequest2 with success and error callbacks. Only the success callback stores the flag,
 * and both callbacks clear the pending entry, so a failed key can be retried. The tracker is a
 * singleton, so every caller shares one pending list.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.vipgift.StringDecoder;

/**
 * 管理请求状态，防止重复请求
 */
public class GiftRequestTracker {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile GiftRequestTracker instance;
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * CopyOnWriteArrayList allows concurrent reads and removals without external locking.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private GiftRequestTracker() {}

    /**
     * 请求成功后的处理：记录成功状态并移出进行中列表
     */
    private void onSuccess(String key, TestMatchInfo request, JSONObject object) {
        // 保存成功状态
        MMKV mmkv = KvStoreProvider.getInstance().getMmkv(storeName);
        // If the store is unavailable, success is not recorded and the same key can be loaded
        // again later.
        if (mmkv != null) {
            mmkv.encode(key, true);
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Removing only after storing the flag means a concurrent load sees the key as either
        // pending or succeeded, never neither.
        pendingKeys.remove(key);
    }

    /**
     * 请求失败后的处理
     */
    private void onError(TestMatchInfo request, String key, VolleyError volleyError) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + volleyError.getMessage();
        // No flag is stored, so clearing the key lets a later load retry it.
        pendingKeys.remove(key);
    }

    public static GiftRequestTracker getInstance() {
        if (instance == null) {
            synchronized (GiftRequestTracker.class) {
                if (instance == null) {
                    instance = new GiftRequestTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 发起请求，已成功或正在进行的请求会被跳过
     */
    public void load(TestMatchInfo request) {
        // The key is plain concatenation, so owner "ab" with test "c" and owner "a" with test "bc"
        // both give "abc" and share one state.
        String key = request.owner + request.testName;
        try {
            // 检查请求状态
            MMKV mmkv = KvStoreProvider.getInstance().getMmkv(storeName);
            // decodeBool returns false for an absent key, so an unseen key continues.
            if (mmkv != null && mmkv.decodeBool(key)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // 检查是否正在请求中
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // The key is marked pending before the request starts, so a second load during the
            // request is skipped.
            pendingKeys.add(key);
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            AdConfigRequest2.getInstance().buildRequest(request, object -> {
                onSuccess(key, request, object);
            }, volleyError -> {
                onError(request, key, volleyError);
            });

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage();
            // The key is cleared so a failure does not leave it pending forever; if it was never
            // added, remove does nothing.
            pendingKeys.remove(key);
        }
    }
}
