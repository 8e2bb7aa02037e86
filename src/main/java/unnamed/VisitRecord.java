package unnamed;

/** Visit counters kept as JSON by PrefsCache. */
public class VisitRecord {
    public int dailyCount;
    public int totalCount;
    public long lastTimestamp;
}
