/*
 * Base for countdown listeners that update a TextView without keeping it alive. Subclasses call
 * getTextView each time they draw.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class CountdownTextHolder implements CountdownListener {
    /**
     * Stays null when the constructor gets a null view, so getTextView must handle both a missing
     * reference and a cleared one.
     */
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView textView) {
        if(textView != null) {
            mCountdownTvRef = new WeakReference<>(textView);
        }
    }

    protected TextView getTextView() {
        long startTime = System.currentTimeMillis();
        WeakReference<TextView> ref = this.mCountdownTvRef;
        // Null either when no view was given or after the view has been garbage-collected, so
        // callers must null-check before use.
        TextView result = ref == null ? null : ref.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
