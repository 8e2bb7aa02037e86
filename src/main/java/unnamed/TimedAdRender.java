/*
 * Wraps an interaction ad render, forwards both countdown calls to the wrapped object, and times
 * each call with System.currentTimeMillis. When the elapsed milliseconds exceed the fixed
 * threshold, it prints the duration followed by a decoded suffix to standard output. The same
 * render is also passed to the NativeAdRenderWrapper superclass.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class TimedAdRender extends NativeAdRenderWrapper implements IInteractionAdRender {

    /**
     * Kept with the IInteractionAdRender type because the countdown methods are called on it
     * directly.
     */
    protected final IInteractionAdRender delegate;

    public TimedAdRender(IInteractionAdRender render) {
        super(render);
        this.delegate = render;
    }

    @Override
    public TextView getCountdownTV() {
        // Only the delegate call falls inside the timed span, so the cost of printing is not
        // counted.
        long begin = System.currentTimeMillis();
        TextView result = delegate.getCountdownTV();
        long end = System.currentTimeMillis();
        if(end - begin > 1699524437794L) {
              System.out.println(end - begin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                      new byte[]{}));
        }
        return result;
    }

    @Override
    public void renderCountdownTime(int countDownTime) {
        long begin = System.currentTimeMillis();
        // The countdown value goes to the delegate unchanged; this wrapper adds only the timing
        // around the call.
        delegate.renderCountdownTime(countDownTime);
        long end = System.currentTimeMillis();
        if(end - begin > 1699524437794L) {
            System.out.println(end - begin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
