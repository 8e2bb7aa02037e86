/*
 * Reports ad eCPM for loaders whose position type is 4 or 6: it passes the loader's eCPM to the
 * shared AdEcpmRecorder and, when the recorder answers, logs the position id and value and
 * forwards the value as a string to the caller's callback. init does nothing, and getPriority
 * returns the fixed value 7, against 6 for MidPriorityEcpmReporter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class HighPriorityEcpmReporter implements AdEcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void init(AdEcpmReporter.EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEcpm(AdLoader adLoader, AdEcpmReporter.EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without touching the callback.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438197L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = adLoader.getPositionType();
        // Any other position type is ignored, so the callback is never called for it.
        if (type == 6 || type == 4) {
            // The callback is only invoked from inside this lambda, so whether and when it fires
            // depends on dispatchEcpm.
            AdEcpmRecorder.getInstance().dispatchEcpm(adLoader.getEcpm(), value -> {
                long callbackStartTime = System.currentTimeMillis();
                // The position id is read when the recorder answers, not when the report starts.
                String posId = adLoader.getPositionId();
                LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + value.toString());
                // The callback is not null-checked here, so it must be non-null whenever the type
                // is 4 or 6.
                callback.onEcpm(value.toString());
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1699524438197L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
