/*
 * Schedules one-shot and repeating alarms through AlarmManager. Each alarm is a broadcast for the
 * configured action that carries its integer id as an extra. A SparseArray keyed by id pairs each
 * PendingIntent with its callback. When an alarm fires, the receiver registered in the constructor
 * looks up the id, drops one-shot entries or re-arms repeating ones, then invokes the callback.
 * The public methods time themselves and print the elapsed time only past a large fixed threshold.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    // 无效的 ID。
    public static final int NO_ID = -1;
    private Context context = null;
    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;
    private String action = null;
    /**
     * Shared by the scheduling methods, cancel and the receiver, with no locking; scheduling an
     * existing id replaces its entry.
     */
    private SparseArray<AlarmEntry> pendingAlarms = new SparseArray<>();
    /**
     * Key under which each scheduled intent stores its alarm id.
     */
    private static final String EXTRA_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The receiver is registered before the constructor returns, so broadcasts for the action can
     * be handled right away.
     */
    public AlarmScheduler(Context c, String a) {
        context = c;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        alarmReceiver = new AlarmReceiver();
        action = a;
        registerReceiver();
    }

    private void registerReceiver() {
        long a = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(alarmReceiver, filter);
        long b = System.currentTimeMillis() - a;
        if (b > 1699524438272L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * repeating and interval decide whether the receiver re-arms the alarm and how far ahead.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent = null;
        AlarmCallback callback = null;
        boolean repeating = false;
        int wakeupType = 0;
        long interval = 0;

        AlarmEntry(PendingIntent i, AlarmCallback c, boolean repeat, int wakeup, long inter) {
            pendingIntent = i;
            callback = c;
            repeating = repeat;
            wakeupType = wakeup;
            interval = inter;
        }
    }


    /**
     * Broadcasts whose action differs from the configured one, or whose id has no entry, are
     * ignored apart from the timing check.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            long a = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, c, i);
            String a2 = i.getAction();
            if (action.equals(a2)) {
                // An intent without the extra reads as NO_ID, which finds an entry only if -1 was
                // used as an id.
                int id = i.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_ID);
                AlarmEntry e = pendingAlarms.get(id);
                if (e != null) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (!e.repeating) {
                        // The one-shot entry is removed before its callback runs, so
                        // isScheduled(id) is already false inside onAlarm.
                        pendingAlarms.remove(id);
                    } else {
                        // Exact alarms fire only once, so a repeating entry schedules its next run here.
                        try {
                            // Re-arms at the current time plus the interval with type 0
                            // (RTC_WAKEUP); below API 23 nothing is re-armed here, and any failure
                            // is swallowed so the callback still runs.
                            if (sdkVersion >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + e.interval, e.pendingIntent);
                            }
                        } catch (Throwable ignored) {

                        }
                    }

                    // Runs for both kinds of entry, after the bookkeeping above.
                    e.callback.onAlarm(id);
                }
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1699524438271L){
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface AlarmCallback {
        void onAlarm(int id);
    }

    /**
     * f is a delay in milliseconds from now and internal the period. For example, f=5000 and
     * internal=60000 called at time T first fire at T+5000; on API 23+ the receiver then re-arms
     * 60000 ms after each firing. A null callback throws before anything is scheduled.
     */
    public void scheduleRepeating(int id, long f, long internal, boolean wakeup, AlarmCallback callback) {
        long a = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long b = System.currentTimeMillis() - a;
            if (b > 1699524438272L){
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        } else {
            try {
                Intent intent = new Intent(action);
                intent.putExtra(EXTRA_ID_KEY, id);
                // 134217728 is FLAG_UPDATE_CURRENT, and id is the request code, so rescheduling
                // the same id reuses its PendingIntent with refreshed extras.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
                PendingIntent pending = PendingIntent.getBroadcast(context, id, intent, 134217728);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pending, context, id, intent, 134217728);
                // Turns the relative delay into an absolute wall-clock time, as type 0
                // (RTC_WAKEUP) expects.
                f += System.currentTimeMillis();
                int wakeupType = wakeup ? 0 : 1;
                int sdkVersion = Build.VERSION.SDK_INT;
                // Each branch uses type 0; setWindow receives internal as the window length, and
                // setRepeating receives it as the repeat period.
                if (sdkVersion >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(0, f, pending);
                } else if (sdkVersion >= 19) {
                    alarmManager.setWindow(0, f, internal, pending);
                } else {
                    alarmManager.setRepeating(0, f, internal, pending);
                }

                // The entry is stored only if every call above succeeded; an exception leaves the
                // map unchanged.
                pendingAlarms.put(id, new AlarmEntry(pending, callback, true, wakeupType, internal));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1699524438272L){
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unknown ids are a no-op; a known id has its alarm cancelled and its entry dropped.
     */
    public void cancel(int id) {
        long a = System.currentTimeMillis();
        AlarmEntry entry = pendingAlarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            pendingAlarms.remove(id);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1699524438272L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires once after f milliseconds; wakeup chooses type 0 (RTC_WAKEUP) over 1 (RTC). For
     * example, f=10000 with wakeup=false sets an RTC alarm for now+10000.
     */
    public void scheduleOnce(int id, long f, boolean wakeup, AlarmCallback callback) {
        long a = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long b = System.currentTimeMillis() - a;
            if (b > 1699524438272L){
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;

        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID_KEY, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
            PendingIntent pending = PendingIntent.getBroadcast(context, id, intent, 134217728);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pending, context, id, intent, 134217728);
            f += System.currentTimeMillis();
            int wakeupType = wakeup ? 0 : 1;
            alarmManager.set(wakeupType, f, pending);
            // The entry is marked non-repeating, so the receiver removes it when the alarm fires.
            pendingAlarms.put(id, new AlarmEntry(pending, callback, false, 0, 0L));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1699524438272L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isScheduled(int id) {
        long a = System.currentTimeMillis();
        // True only for ids still in the map, meaning scheduled and not yet fired as one-shot or
        // cancelled.
        boolean scheduled = pendingAlarms.get(id) != null;
        long b = System.currentTimeMillis() - a;
        if (b > 1699524438272L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }

    public void cancelAll() {
        long a = System.currentTimeMillis();
        // Cancels every stored PendingIntent with AlarmManager.
        for(int i = 0; i < pendingAlarms.size(); ++i) {
            AlarmEntry entry = pendingAlarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1699524438272L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
