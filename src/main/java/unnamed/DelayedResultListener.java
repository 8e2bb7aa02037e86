/*
 * Wraps a result callback with a timed fallback. The constructor posts a task to the main thread
 * that delivers a preset result after the delay, and an earlier direct call to onResult cancels
 * that task and passes its own result on instead. The extra runnable from setCallback runs only on
 * the timed path.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

import com.syvetor.vipgift.StringDecoder;

public class DelayedResultListener<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private Runnable callback;
    private final Runnable postTask;

    public DelayedResultListener(ResultCallback<T> callback, int delay, T result) {

        delegate = callback;
        // Kept in a field so onResult can remove this same Runnable instance from the main
        // handler.
        postTask = () -> DelayedResultListener.this.processCallback(result);
        MainWorkerHandler.postToMainDelayed(postTask, delay);

    }

    private void processCallback(Object result) {
        long startTime1 = System.currentTimeMillis();
        onResult((T) result);
        // Reaching here means the timer delivered the preset result, so the extra runnable runs
        // only in that fallback case, and is skipped when unset.
        Runnable callback = this.callback;
        if(callback != null){
            callback.run();
        }
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438201L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(Runnable runnable){
        long startTime1 = System.currentTimeMillis();
        callback = runnable;
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438201L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long startTime1 = System.currentTimeMillis();
        // Removing first means a direct call stops a still-pending fallback, so the delegate does
        // not later get the preset result too; on the timed path there is nothing left to cancel.
        MainWorkerHandler.removeFromMain(postTask);
        if (delegate != null) {
            delegate.onResult(result);
        }
        long endTime1 = System.currentTimeMillis() - startTime1;
        if(endTime1 > 1699524438201L){
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
