/*
 * Decides whether an ad placement may be shown, using placement configs kept as a JSON array in an
 * MMKV store. The configs are parsed into a map keyed by placement id, keeping only placements
 * whose user groups include one accepted by CodeCheckUtils.containsCurrentCheckDigit. The map is
 * loaded lazily from the store on the first query, or replaced at once by updatePlacement, which
 * also saves the JSON off-thread. shouldShow compares the days since the user registered, and a
 * count from DeviceUtils, with the placement's day-and-times limit.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.utils.DateUtil;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFrequencyManager {

    private static final String reservedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 广告位配置 json 存储的 key。
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdFrequencyManager.class.getSimpleName();

    /**
     * Stays null until a parse yields a list; a parse that throws or returns null leaves the
     * previous map in place.
     */
    private Map<String, Placement> placements = null;
    /**
     * Read by getPlacements and written only by saveJson.
     */
    private final MMKV kvStore = KvStoreProvider.getInstance().getMmkv(
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Runs on the background executor; a failed write is dropped, and the in-memory map already
     * holds the new config.
     */
    private void saveJson(String json) {
        try {
            kvStore.encode(storeKey, json);
        } catch (Exception ignored) {
        }
    }

    private AdFrequencyManager() {
    }
    /**
     * The holder class is only initialised on the first call, so the single instance is created
     * lazily under the JVM's class-initialisation locking.
     */
    public static AdFrequencyManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * If nothing is stored or the stored JSON fails to parse, placements stays null and every
     * later call reads the store again.
     */
    private Map<String, Placement> getPlacements() {
        if (placements == null) {
            String json = kvStore.decodeString(storeKey, "");
            parsePlacements(json);
        }
        return placements;
    }

    /**
     * The old map is replaced only after parseArray returns a list. If two placements share an id,
     * the later one in the array wins.
     */
    private void parsePlacements(String json) {
        if (json != null) {
            try {
                List<Placement> temp = JSON.parseArray(json, Placement.class);
                if (temp != null) {
                    placements = new HashMap<>();
                    for (Placement p : temp) {
                        // A placement without a userGroup value is never added, so shouldShow
                        // returns false for it.
                        if (p.getUserGroupList() == null) continue;
                        for (String i : p.getUserGroupList()) {
                            // A placement is put once for each accepted group, always under the
                            // same key. With groups a and b where only b is accepted, it is stored
                            // once; with both accepted, the second put overwrites the first with
                            // the same object.
                            if (CodeCheckUtils.containsCurrentCheckDigit(i)) {
                                placements.put(p.placementId, p);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true only when the user is inside the day window and either the times limit is -1 or
     * the count is at most that limit; every other path, including any exception, returns false.
     */
    public boolean shouldShow(String placementId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String startMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, Placement> temp = getPlacements();
        if (temp == null) {
            String missingMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (temp.isEmpty()) {
            String emptyMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (temp.containsKey(placementId)) {
            Placement config = temp.get(placementId);
            if (config != null) {
                String foundMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                String dayAndTimes = config.frequencyLimit;
                try {
                    // frequencyLimit must hold two integers split by the decoded separator: the
                    // day window, then the maximum count. A null value, a missing part or a
                    // non-number throws and is caught below.
                    String[] splits = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int day = Integer.parseInt(splits[0]);
                    int times = Integer.parseInt(splits[1]);
                    String dayMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + day;
                    String timesMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                    UserInfo userInfo = ComponentManager.Companion.getInstance().getAccountService().getUserInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Without user info, the registration time falls back to the current time.
                    long registerTime = userInfo != null ? userInfo.registerTime : currentTimeMillis;
                    long elapsedDays = DateUtil.daysBetween(registerTime, System.currentTimeMillis());
                    String elapsedMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedDays + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Example with day 7 and times 3: a user registered 2 days ago is inside the
                    // window; one registered 7 days ago fails 7 < 7 and gets false.
                    if (elapsedDays < day) {
                        String withinDaysMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedDays;
                        // A times value of -1 means no count limit inside the window.
                        if (times == -1) {
                            String unlimitedMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                            String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        long count = DeviceUtils.getCount();
                        String countMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The comparison is inclusive: with times 3, a count of 3 gives true and 4
                        // gives false.
                        if (count <= times) {
                            String limitMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                            String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        String overLimitMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedDays;
                        String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                    String outOfDaysMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedDays;
                    String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                } catch (Exception e) {
                    String errorMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            } else {
                String nullConfigMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } else {
            String notFoundMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * A null or empty JSON is ignored. Parsing happens on the calling thread so the next
     * shouldShow sees the new configs. The JSON is saved even if parsing fails.
     */
    public void updatePlacement(String json) {
        if (!TextUtils.isEmpty(json)) {
            parsePlacements(json);
            BackgroundExecutor.getInstance().execute(() -> saveJson(json));
        }
    }

    private static final class InstanceHolder {
        private static final AdFrequencyManager instance = new AdFrequencyManager();
    }

    /**
     * Fastjson maps the JSON names adPlacement, userGroup and dayAndTimes onto these fields.
     */
    public static class Placement {

        @JSONField(name = "adPlacement")
        public String placementId;

        @JSONField(name = "userGroup")
        public String userGroups;

        // Params was divided by splitter.
        @JSONField(name = "dayAndTimes")
        public String frequencyLimit;

        /**
         * Returns null when userGroup is absent; parsePlacements then skips the placement.
         */
        public String[] getUserGroupList() {
            String userGroups = this.userGroups;
            if (userGroups != null) {
                return userGroups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

    }

}
