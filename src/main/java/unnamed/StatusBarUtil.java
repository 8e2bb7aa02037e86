/*
 * Configures an Activity window's status bar across Android API levels: its background color, a
 * fully transparent bar with content laid out behind it, and dark icons on 6.0 and later, and it
 * offsets views by the bar height. On 4.4 the color and transparency paths go through
 * StatusBarTintHelper instead of Window.setStatusBarColor, and below 4.4 those calls change
 * nothing. The height-based methods share one static cache that getStatusBarHeight fills lazily
 * through loadStatusBarHeight. The first call therefore needs an Activity whose decor view can
 * report its visible frame, or whose resources supply the fallback dimension.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 沉浸式状态栏工具类
 * 支持修改状态栏颜色，全透明状态栏等操作
 */
public class StatusBarUtil {
    /**
     * Cached status bar height in pixels, shared by every activity; zero or less means not loaded
     * yet, so each getStatusBarHeight call retries the lookup until a positive value is stored.
     */
    private static int statusBarHeight = 0;

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor2(@NonNull Activity activity,
                                          boolean immersive, @ColorInt int color,
                                          @ColorInt int compatColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // Lays the content out behind the status bar with stable insets, so the app layout
            // extends under the bar and the color set below fills the bar area.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Required before setStatusBarColor takes effect, because this flag makes the window
            // draw the system bar background itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android6.0以后可以对状态栏文字颜色和图标进行修改
                window.setStatusBarColor(color);
                // immersive only switches the icons to dark on 6.0 and later; on 5.0 to 5.1 it is
                // ignored and compatColor is used instead of color.
                if (immersive) {
                    setLightStatusBar(activity);
                }
            } else {
                //android5.0 - android5.1 只能修改状态栏背景颜色 无法修改文字颜色
                window.setStatusBarColor(compatColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                tintHelper.setStatusBarTintEnabled(true);
                tintHelper.setStatusBarTintColor(compatColor);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 兼容版本设置状态栏背景颜色
     */
    public static void setStatusBarColorCompat(Activity activity, @ColorInt int color) {
        // Below 4.4 nothing happens; from 5.0 only the color is set, without the layout flags that
        // setStatusBarColor2 applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0及以上
                activity.getWindow().setStatusBarColor(color);
            } else {
                //4.4
                try {
                    StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                    tintHelper.setStatusBarTintEnabled(true);
                    tintHelper.setTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置全透明状态栏
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From 5.0 the bar becomes fully transparent while the content is laid out behind
                // it, so the view underneath shows through.
                Window window = activity.getWindow();
                //取消设置Window半透明的Flag
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置系统栏可见性的标志
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色为透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //4.4
                try {
                    // On 4.4 the helper is created with tinting turned off; the translucent window
                    // flag is not added on this path.
                    StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                    tintHelper.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置状态栏黑色字体图标（6.0及以上）
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and ORs in only the light-bar bit, so flags set earlier,
            // such as the layout flags from setStatusBarColor2, are kept.
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 清除状态栏黑色字体图标
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Clears only the light-bar bit with a mask and leaves every other visibility flag as
            // it was.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 是否黑色字体
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Below 6.0 the result is false, because the light-bar flag is only read from API 23
            // on.
            return (vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }

    /**
     * 获取并缓存状态栏高度
     *
     * @param activity 需要获取的 activity
     */
    public static void loadStatusBarHeight(Activity activity) {
        // A positive cached value skips both lookups, so the height is measured only once per
        // process.
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            //获得状态栏高度
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top edge of the visible display frame matches the bar height once the decor view
            // is laid out under a visible bar; before layout it can be 0, which triggers the
            // resource fallback.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                // The fallback looks up a dimension resource by name, type and package through
                // getIdentifier, then reads its size in pixels.
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * 设置 view 高度为状态栏高度
     */
    public static void setViewHeightWithStatusBar(Activity activity, View target) {
        // Passes 0 as the extra amount, so the view's height becomes exactly the status bar
        // height.
        adjustViewHeight(activity, target, 0);
    }

    /**
     * 调整 view 高度增加状态栏高度
     */
    public static void adjustViewHeight(Activity activity, View target, int heightDp) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // heightDp is added to a pixel height with no conversion, so it acts as pixels; for
            // example, 48 with a 63 px bar gives a height of 111 px.
            lp.height = heightDp + statusBarHeight;
            target.setLayoutParams(lp);
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给 activity 下的 content 设置顶边距为状态栏高度
     *
     * @param activity activity
     */
    public static void setContentTopMargin(Activity activity) {
        // Assigns the margin rather than adding to it, so repeated calls leave the same margin.
        int statusBarHeight = getStatusBarHeight(activity);
        View view = activity.findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            ViewGroup containerView = (ViewGroup) view;
            View contentChild = containerView.getChildAt(0);
            if (contentChild != null) {
                // Assumes the first child of the content view carries FrameLayout.LayoutParams;
                // any other type makes this cast throw, and nothing here catches it.
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                contentParams.topMargin = statusBarHeight;
                contentChild.setLayoutParams(contentParams);
            }
        }
    }

    /**
     * 给 activity 下的 content 设置顶边距减少状态栏高度
     *
     * @param activity activity
     */
    public static void removeContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View view = activity.findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            ViewGroup containerView = (ViewGroup) view;
            View contentChild = containerView.getChildAt(0);
            if (contentChild != null) {
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                // Subtracts only when the margin is at least the bar height, so it never goes
                // negative; with a 63 px bar, 70 becomes 7, while 40 is left unchanged.
                if (contentParams != null && contentParams.topMargin >= statusBarHeight) {
                    contentParams.topMargin = contentParams.topMargin - statusBarHeight;
                    contentChild.setLayoutParams(contentParams);
                }
            }
        }
    }

    /**
     * 给 view 设置顶部内边距为状态栏高度
     */
    public static void padStatusBarHeight(Activity activity, View target) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces the top padding with the bar height instead of adding to it, and keeps the
            // left, right and bottom padding.
            target.setPadding(
                    target.getPaddingLeft(),
                    statusBarHeight,
                    target.getPaddingRight(),
                    target.getPaddingBottom());
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 view 顶边距为状态栏高度
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View target) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The cast assumes the parent supplies margin layout params; a ClassCastException or a
            // null params object is caught and printed.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            params.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the height lazily on first use and afterwards returns the cached value.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
}
