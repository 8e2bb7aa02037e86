/*
 * Wraps a statistics ad bean together with the wall-clock time it was recorded and the advertised
 * app's package name. Both values are captured once, when the record is built. Records are only
 * made through create, which rejects a null bean or an empty package name, so every record holds a
 * non-empty package name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * Advertisement record model
 */
public class AdRecord {
    /**
     * Public so callers can read the whole bean. The timestamp and package name fields are
     * snapshots taken when the record was built and do not follow later changes to the bean.
     */
    public final StatisticsAdBean bean;
    private final long timestamp;      // in milliseconds (System.currentTimeMillis)
    private final String packageName;  // advertised app package name

    private AdRecord(StatisticsAdBean bean, long ts) {
        this.timestamp = ts;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    /**
     * Returns null instead of throwing when the bean is null or its package name is empty, and
     * TextUtils.isEmpty treats null and "" alike. Callers must null-check the result.
     */
    public static AdRecord create(StatisticsAdBean bean) {
        long l = System.currentTimeMillis();
        if (bean == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438060l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438060l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The clock is read again here, so the stored timestamp can be slightly later than the
        // time taken at the top of the method.
        AdRecord r = new AdRecord(bean, System.currentTimeMillis());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438060l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public long getTimestamp() {
        long l = System.currentTimeMillis();
        long tmp = timestamp;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438060l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public String getPackageName() {
        long l = System.currentTimeMillis();
        String tmp = packageName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438060l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

}
