package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards only the first result to the delegate.
 */
public class OnceResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final AtomicBoolean fired;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        fired = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T data) {
        // The atomic compare-and-set lets exactly one caller win even when results arrive on
        // several threads; with a null delegate that first result is simply dropped.
        if (fired.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(data);
            }
        }
    }
}
