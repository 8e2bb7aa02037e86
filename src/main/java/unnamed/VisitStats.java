package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** Daily statistics counters kept as JSON by PrefsCache. */
public class VisitStats {
    public int dailyCount;
    public int totalCount;
    public long lastTimestamp;

    /** All recorded days' count. */
    @JSONField(serialize = false)
    public int getCount() {
        return totalCount;
    }
}
