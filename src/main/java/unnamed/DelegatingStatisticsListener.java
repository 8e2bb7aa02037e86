/*
 * Forwards intercept to an optional StatisticsListener. With a null delegate every key is reported
 * as not intercepted, returning false, so callers can use the wrapper without checking for null.
 */
package unnamed;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatisticsListener;

import java.io.PrintStream;

class DelegatingStatisticsListener implements StatisticsListener {
    private final StatisticsListener delegate;

    DelegatingStatisticsListener(StatisticsListener delegate) {
        this.delegate = delegate;
    }

    @Override // com.telmeno.core.statistics.support.StatisticsListener
    public boolean intercept(String key, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = delegate != null && delegate.intercept(key, json);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438388L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
