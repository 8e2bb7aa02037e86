/*
 * Keeps the activity's first content view fitted above the soft keyboard. A global layout listener
 * on that view resets its height whenever the window's visible height changes. Callbacks continue
 * until detach removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 *
 * 说明：软键盘弹出自适应
 *
 */
public class SoftKeyboardResizer {

    private final FrameLayout contentLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always resizes.
     */
    private int lastVisibleHeight;

    public SoftKeyboardResizer(Activity activity) {
        contentLayout = activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                resizeForKeyboard();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed> 1699524438212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Throws ClassCastException if the child's params are not FrameLayout.LayoutParams.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void resizeForKeyboard() {
        long startTime = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();

        // Skipping an unchanged height ends the cycle. requestLayout below causes another layout
        // pass, which then sees the same height and does nothing.
        if (visibleHeight != lastVisibleHeight) {
            int totalHeight = contentLayout.getMeasuredHeight();
            int keyboardHeight = totalHeight - visibleHeight;

            // A gap above a quarter of the frame counts as an open keyboard. For example, with
            // totalHeight 2000 and visibleHeight 1200, the gap of 800 exceeds 500, so the height
            // becomes 1200 plus the status bar on KitKat or later. With visibleHeight 1900, the
            // gap is 100 and the height goes back to 2000.
            if (keyboardHeight > totalHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    contentParams.height = totalHeight - keyboardHeight + StatusBarUtils.getStatusBarHeight(contentLayout.getResources());
                else
                    contentParams.height = totalHeight - keyboardHeight;
            } else {
                contentParams.height = totalHeight;
            }

            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long startTime = System.currentTimeMillis();
        Rect availableArea = new Rect();
        contentChild.getWindowVisibleDisplayFrame(availableArea);
        // Height of the visible window frame, which shrinks when the keyboard covers part of the
        // window.
        int height = availableArea.bottom - availableArea.top;
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public void detach() {
        long startTime = System.currentTimeMillis();
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the field makes a second detach call do nothing.
            layoutListener = null;
        }
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
