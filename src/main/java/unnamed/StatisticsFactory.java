/*
 * Builds the statistics filter, returning an UploadEventFilter created with a null argument.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatisticsFilter;

public class StatisticsFactory {

    public StatisticsFilter createStatistics() {
        long time = System.currentTimeMillis();
        // A fresh instance on each call; callers needing one shared filter must keep the result.
        UploadEventFilter filter = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
