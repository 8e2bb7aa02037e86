/*
 * Spreads runnables over a fixed pool of background handler threads, choosing for each task the
 * handler with the fewest queued messages. startThreads must run first, because it creates the
 * threads and fills the handler array that dispatch, post, postDelayed and removeCallbacks read.
 * Each handler tracks its own pending count, and that count is the only load measure used for the
 * choice.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerThreadPool {

    /**
     * post and postDelayed both end up in sendMessageAtTime, so every queued runnable raises the
     * count here.
     */
    private static class PendingCountHandler extends Handler {

        PendingCountHandler(Looper looper) {
            super(looper);
        }

        private int pendingCount = 0;

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Lowered only after the message has run, so a task counts as pending until it
            // finishes.
            pendingCount--;
        }
    }

    private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int poolSize = 2;
    private final PendingCountHandler[] handlers = new PendingCountHandler[poolSize];

    /**
     * A linear scan that keeps the first handler on ties: counts {3, 3} pick index 0, and counts
     * {3, 1} pick index 1.
     */
    private PendingCountHandler selectLeastBusyHandler(){
        if(handlers.length > 0){
            PendingCountHandler selected = handlers[0];
            for (PendingCountHandler handler : handlers) {
                if(handler.pendingCount < selected.pendingCount){
                    selected = handler;
                }
            }
            return selected;
        }
        return null;
    }

    public void startThreads(){
        for (int i = 0; i < poolSize; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            handlers[i] = new PendingCountHandler(thread.getLooper());
        }
    }

    public void dispatch(Runnable runnable, boolean force){
        if(runnable == null){
            return;
        }
        PendingCountHandler handler = selectLeastBusyHandler();
        if(handler != null) {
            // Runs inline when the caller is already on the chosen handler's thread, unless force
            // is set; with force the task is always queued.
            if (Looper.myLooper() == handler.getLooper() && !force) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }


    public void post(Runnable runnable){
       dispatch(runnable, false);
    }

    public void postDelayed(Runnable runnable, long delayMillis){
        if(runnable == null){
            return;
        }
        PendingCountHandler handler = selectLeastBusyHandler();
        if(handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Removal is tried on every handler, since the caller cannot know which handler the runnable
     * was queued on.
     */
    public void removeCallbacks(Runnable runnable){
        if(runnable == null){
            return;
        }
        for (PendingCountHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }
}
