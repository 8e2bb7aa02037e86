package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

/** Forwards only the first result (same class as OnceResultCallback). */
public class OnceCallback<T> extends OnceResultCallback<T> {
    public OnceCallback(ResultCallback<T> delegate) {
        super(delegate);
    }
}
