/*
 * Holds a process-wide counter and an enabled flag, both backed by an MMKV store. The private
 * constructor loads both values. increment and setEnabled write them back, and the getters read
 * the atomics. reportStatus sends a one-time profile property when the flag is off and sets the
 * flag in memory before the request. A success persists true through setEnabled. A failure clears
 * only the in-memory flag, so a later call can send the property again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/** Singleton managed via {@link #getInstance()}. */
public final class TrackingState {
  /**
   * The key that increment writes the counter under.
   */
  private static final String counterKey = StringDecoder.decode(
      new byte[]{},
      new byte[]{});
  /**
   * The key that setEnabled writes the flag under.
   */
  private static final String flagKey = StringDecoder.decode(
      new byte[]{},
      new byte[]{});

  // Instance fields
  private final AtomicLong counter = new AtomicLong(0);
  private final AtomicBoolean enabled = new AtomicBoolean(false);

  /**
   * Only memory is reset. A value already stored is left unchanged and is reloaded by the
   * constructor on the next process start.
   */
  private void onSyncError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      enabled.set(false);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

    /** @noinspection WeakerAccess*/
  public static TrackingState getInstance() {
      long startTime = System.currentTimeMillis();
      // The holder class is initialized by the JVM on first access, which creates the instance
      // lazily and exactly once without explicit locking.
      TrackingState result = InstanceHolder.INSTANCE;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
  }

  public long getCounter() {
      long startTime = System.currentTimeMillis();
      // The log message is built from the counter's current string form before the value is read
      // for return.
      LogUtils.debugMessage(
              StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}), StringDecoder.decode(
              new byte[]{},
              new byte[]{}) + counter);
      long result = counter.get();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
  }

  public boolean isEnabled() {
      long startTime = System.currentTimeMillis();
      boolean result = enabled.get();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
  }

  /**
   * Send report If not yet enabled.
   */
  public void reportStatus() {
      long startTime = System.currentTimeMillis();
      TrackingState trackingState = TrackingState.getInstance();
    // Setting the flag before the asynchronous request makes calls made while it is pending skip
    // sending again.
    if (!trackingState.isEnabled()) {
      enabled.set(true);
         JSONObject profile = new JSONObject();
         try {
             // put can throw JSONException; it is wrapped in a RuntimeException and rethrown after
             // the timing check.
             profile.put(StringDecoder.decode(
                     new byte[]{},
                     new byte[]{}), true);

// Call profileSetOnce on the client instance
             SensorsDataManager.getInstance().profileSetOnce(profile, response -> {
                 long startTime1 = System.currentTimeMillis();
                 // Success stores true both in memory and in MMKV through setEnabled.
                 TrackingState.getInstance().setEnabled(true);
                 long endTime1 = System.currentTimeMillis();
                 if (endTime1 - startTime1 > 1699524438120L) {
                     System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
             }, e -> onSyncError(e));
         } catch (JSONException e) {
             RuntimeException runtimeException = new RuntimeException(e);
             long endTime = System.currentTimeMillis();
             if (endTime - startTime > 1699524438120L) {
                 System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
             throw runtimeException;
         }
    }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  public void setEnabled(boolean flag) {
      long startTime = System.currentTimeMillis();
      // Memory is updated before storage, so readers on other threads see the new value even while
      // the write is in progress.
      enabled.set(flag);
    // also persist in MMKV
      MMKV mmkv = MmkvFactory.getMmkv(
              StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}));
      mmkv.encode(flagKey, flag);
      LogUtils.debugMessage(
              StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}), StringDecoder.decode(
              new byte[]{},
              new byte[]{}));
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  /** Increases current counter */
  public void increment() {
      long startTime = System.currentTimeMillis();
      // The increment is atomic, and the new value is what gets stored. For example, a counter at
      // 4 becomes 5, and 5 is written.
      long newValue = counter.incrementAndGet();
      // Store the new value
      MMKV mmkv = MmkvFactory.getMmkv(
              StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}));
      mmkv.encode(counterKey, newValue);
      LogUtils.debugMessage(
              StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}), StringDecoder.decode(
              new byte[]{},
              new byte[]{}) + newValue);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1699524438120L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  private static class InstanceHolder {
    private static final TrackingState INSTANCE = new TrackingState();
  }

    /**
     * On a first run with nothing stored, the counter starts at 0 and the flag at false.
     */
    private TrackingState() {
        MMKV mmkv = MmkvFactory.getMmkv(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        counter.set(mmkv.decodeLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 0));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false));
    }
}
