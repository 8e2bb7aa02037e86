/*
 * Runs a caller-supplied task repeatedly on a Handler, and the timing of the first run depends on
 * a flag kept in preferences. start records the task, first-run period and repeat delay, and
 * scheduleNext posts one MSG_START or MSG_WAIT only while pendingStart is set. The handler turns
 * that message into a MSG_TICK that runs the task and reposts itself every delayMillis. After the
 * first tick from MSG_START, or a direct executeTask, saveState stores the flag, so later starts
 * use the delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

class RepeatingTask {
    private static final int MSG_RESET = 0;

    private static final int MSG_START = 1;

    private static final int MSG_WAIT = 2;

    private static final int MSG_TICK = 3;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, and its messages run on that thread.
     */
    private Handler handler = new TickHandler();

    private Runnable task;

    private long periodMillis;

    private long delayMillis;

    private PrefsStore prefs = new PrefsStore(com.telmeno.core.adcore.core.AdConfigHolder.getContext(), StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));

    /**
     * Read once at construction, defaulting to false; after saveState it stays true here and,
     * through the stored key, in later instances.
     */
    private boolean connected = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[] {

    }, new byte[] {

    }), false);

    /**
     * Starts true so the first scheduleNext posts a message; scheduleNext clears it and cancel
     * sets it again.
     */
    private boolean pendingStart = true;

    public RepeatingTask() {
    }

    private void saveState() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            connected = true;
            prefs.putBoolean(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), true);
            LogUtils.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524437968L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    /**
     * Runs the task at once on the calling thread after clearing queued ticks, and does not repost
     * it; repetition resumes only after another scheduleNext.
     */
    void executeTask() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            cancel();
            task.run();
            if (!connected) {
                saveState();
            }
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524437968L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    void cancel() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            handler.removeMessages(MSG_TICK);
            LogUtils.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
            pendingStart = true;
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524437968L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    /**
     * The handler reads periodMillis and delayMillis when it handles a message, not when the
     * message is posted.
     */
    void start(Runnable task, long periodMillis, long delayMillis) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            this.task = task;
            this.periodMillis = periodMillis;
            this.delayMillis = delayMillis;
            scheduleNext();
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524437968L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    void scheduleNext() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // A stored true flag skips the period and waits delayMillis. With period 5000 and
            // delay 60000, the first tick comes at 5 s before the flag is saved and at 60 s
            // afterwards.
            if (pendingStart) {
                if (!connected) {
                    handler.sendEmptyMessage(MSG_START);
                } else {
                    handler.sendEmptyMessage(MSG_WAIT);
                }
            }
            LogUtils.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
            // Further calls before the next cancel post nothing.
            pendingStart = false;
        }
        finally{
            long endTime=java.lang.System.currentTimeMillis();
            long usedTime=endTime-startTime;
            if(usedTime>1699524437968L){
                System.out.println(usedTime+StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            }
        }
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long startTime=java.lang.System.currentTimeMillis();
            try {
                switch (msg.what) {
                    case MSG_RESET:
                        removeMessages(MSG_TICK);
                        sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                        break;
                    case MSG_START:
                        Message message = Message.obtain();
                        message.what = MSG_TICK;
                        // arg1 marks this tick as the first of the cycle; the same int cast is
                        // used in the comparison under MSG_TICK.
                        message.arg1 = (int) periodMillis;
                        sendMessageDelayed(message, periodMillis);
                        break;
                    case MSG_WAIT:
                        sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                        break;
                    case MSG_TICK:
                        task.run();
                        // only the first tick after MSG_START carries the period in arg1
                        if (msg.arg1 == (int) periodMillis) {
                            saveState();
                        }
                        // Follow-up ticks carry arg1 0, so they skip saveState and repeat every
                        // delayMillis until cancel removes them; if periodMillis casts to 0, every
                        // tick matches.
                        sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                        break;
                }
            }
            finally{
                long endTime=java.lang.System.currentTimeMillis();
                long usedTime=endTime-startTime;
                if(usedTime>1699524437968L){
                    System.out.println(usedTime+StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
                }
            }
        }
    }
}
