/*
 * Tracks the soft keyboard height of a window by measuring the gap between the decor view's bottom
 * and the visible display frame. observeSoftInput clears the no-limits layout flag and attaches a
 * global-layout listener to the content view. That listener recomputes the height on every layout
 * pass and reports only changes. The listener is also stored as a tag under keyTag, so
 * removeSoftInputListener can find and detach it. getKeyboardHeight, isKeyboardShown and the
 * listener all share the static keyboardOffset, which remembers the bottom gap seen while the
 * keyboard is hidden.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * <pre>
 * desc  : 软件盘高度变化辅助类
 * </pre>
 */
public final class KeyboardHeightUtils {

    /**
     * Tag key under which observeSoftInput stores its layout listener on the content view;
     * removeSoftInputListener reads the same key.
     */
    private static final int keyTag = -8;

    private KeyboardHeightUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 注册软件盘高度变化监听器
     *
     * @param activity 要监听的页面
     * @param listener 监听器
     */
    public static void registerSoftInputListener(@NonNull final Activity activity, @NonNull final OnSoftInputChangedListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }

    private static int getNavigationBarHeight() {
        final Resources resources = Utils.getApp().getResources();
        final int id = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier yields 0 when no such resource exists, and that case is reported as a
        // height of 0.
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void observeSoftInput(@NonNull final Window window, @NonNull final OnSoftInputChangedListener listener) {
        boolean isLayoutNoLimits = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0;
        if (isLayoutNoLimits) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // The single-element array lets the anonymous listener update the last height. It is
        // seeded now, so the first layout pass reports only if the height really differs.
        final int[] lastKeyboardHeight = new int[]{getKeyboardHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastKeyboardHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Calling this twice adds a second listener and overwrites the tag, so only the latest
        // listener can be found again.
        contentView.setTag(keyTag, layoutListener);
    }

    /**
     * 判断键盘是否可见
     *
     * @param activity 要判断的页面
     * @return `true`: 是<br>`false`: 否
     */
    public static boolean isKeyboardShown(@NonNull final Activity activity) {
        // The keyboard counts as shown only when getKeyboardHeight reports a positive height,
        // which means the gap exceeded the bar threshold.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    private static int getStatusBarHeight() {
        final Resources resources = Utils.getApp().getResources();
        final int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resources.getDimensionPixelSize(resourceId);
    }

    // 键盘隐藏时窗口底部被遮挡的高度（如导航栏），计算键盘高度时扣除
    private static int keyboardOffset;

    private static int fullHeight;

    /**
     * 获取软件盘高度
     *
     * @param window 窗口
     * @return 软件盘高度
     */
    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Taking the larger of the two bottoms keeps the computed gap from going negative.
        fullHeight = Math.max(decorView.getBottom(), rect.bottom);
        int nowKeyboardHeight = fullHeight - rect.bottom;
        // Any gap no larger than navigation bar plus status bar height is treated as a hidden
        // keyboard and saved as keyboardOffset. For example, a gap of 126 with bars totalling 200
        // stores 126 and returns 0; a later gap of 900 then returns 774.
        if (nowKeyboardHeight <= getNavigationBarHeight() + getStatusBarHeight()) {
            keyboardOffset = nowKeyboardHeight;
            return 0;
        }
        return nowKeyboardHeight - keyboardOffset;
    }

    /**
     * 移除软件盘高度变化监听器
     *
     * @param window 窗口
     */
    public static void removeSoftInputListener(@NonNull final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        final Object listener = contentView.getTag(keyTag);
        // Returns without doing anything when no layout listener was stored under keyTag. Below
        // Jelly Bean the listener is left attached.
        if (!(listener instanceof ViewTreeObserver.OnGlobalLayoutListener)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
