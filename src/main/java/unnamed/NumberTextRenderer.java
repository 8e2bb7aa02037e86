/*
 * Writes an integer into the TextView held by CountdownTextHolder using a decoded format pattern,
 * and hides the view once the number drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class NumberTextRenderer extends CountdownTextHolder {
    public NumberTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int i) {
        long time = System.currentTimeMillis();
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(i)));
        }
        // A negative value is still written as text first and the view is hidden afterwards, so
        // render(-1) sets the text and then hides it.
        if (i < 0) {
            ViewUtils.hide(textView);
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438147L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
