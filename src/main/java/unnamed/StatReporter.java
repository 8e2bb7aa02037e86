/*
 * Turns a batch of Stat records into one JSON payload and hands it to a StatConfig sink. Every
 * batch is stamped with the start time captured when the reporter was built. A null or empty
 * batch, or a payload that comes back null, is dropped without calling the sink.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatReporter {
    private final StatConfig sink;
    /**
     * Read once per reporter from the monotonic clock, so later changes to the wall clock do not
     * affect it.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    StatReporter(StatConfig statConfig) {
        this.sink = statConfig;
    }

    void report(List<Stat> list) {
        long startMillis = System.currentTimeMillis();
        if (list == null || list.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1699524438383L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The same startTime is passed for every batch this reporter sends.
        JSONObject buildUploadPayload = StatUtils.buildUploadPayload(list, this.startTime);
        if (buildUploadPayload == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1699524438383L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Reached only with a non-empty list and a non-null payload.
        this.sink.send(buildUploadPayload);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1699524438383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
