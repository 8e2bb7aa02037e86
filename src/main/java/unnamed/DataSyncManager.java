/*
 * Sends sync events and payloads through one shared CloudJsonRequest and reports progress on the
 * default EventBus. sync posts SyncStateEvent 10 before sending, then either 12 on success or 11
 * after NetErrorHandler has run on failure. requestData posts RequestStateEvent 0, then 1 on
 * success or 2 on error. Subscribers therefore see a start event at once and a completion event
 * later from the response callbacks. A single process-wide instance comes from getInstance and is
 * built from the application context.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetErrorHandler;

import java.io.PrintStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DataSyncManager {

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile DataSyncManager instance;
    private final CloudJsonRequest repository;
    /**
     * Holds the application context rather than the caller's, so a short-lived context passed to
     * getInstance is not kept by the singleton.
     */
    private Context context;

    private static final int TIMEOUT_MS = 600000;
    private int pendingCount;
    private int retryCount;
    private long lastSyncTime;

    private DataSyncManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new CloudJsonRequest(this.context);
    }

    /**
     * Error path for sync. NetErrorHandler sees the VolleyError first and only then is state 11
     * posted, so subscribers are told of the failure after the error handling has run.
     */
    private void onSyncError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        NetErrorHandler.handleError(this.context, error);
        EventBus.getDefault().post(new SyncStateEvent(11));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437897L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the instance lazily under a class lock. Only the first successful caller's context
     * is used; later context arguments are ignored once instance is set.
     */
    public static DataSyncManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DataSyncManager.class) {
                try {
                    if (instance == null) {
                        instance = new DataSyncManager(context);
                    }
                } catch (Throwable e) {
                    long failedTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (failedTimeMillis > 1699524437897L) {
                        PrintStream printStream = System.out;
                        printStream.println(failedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The assignment never happened when construction threw, so instance stays
                    // null and a later call tries again.
                    throw e;
                }
            }
        }
        DataSyncManager dataSyncManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437897L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataSyncManager;
    }

    /**
     * time, type and count are forwarded unchanged to sendEvent. State 10 is posted synchronously
     * before the request is issued, so it always comes before the 11 or 12 that follows.
     */
    public void sync(long time, int type, int count) {
        long currentTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().post(new SyncStateEvent(10));

        repository.sendEvent(time, type, count, object -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            // The response object is ignored on success; only state 12 is posted.
            EventBus.getDefault().post(new SyncStateEvent(12));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1699524437897L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> onSyncError(error));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437897L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestData(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().post(new RequestStateEvent(0));
        // The listener is raw, so onResponse receives an Object and casts it. A response that is
        // not a JSONObject would throw ClassCastException there.
        repository.sendPayload(value, new Listener() {
            public void handleResponse(JSONObject response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The success event carries null, so subscribers get no response data from it.
                EventBus.getDefault().post(new RequestStateEvent(1, null));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437897L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437897L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Unlike sync, a failed request skips NetErrorHandler and only posts state 2.
                EventBus.getDefault().post(new RequestStateEvent(2));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437897L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437897L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
