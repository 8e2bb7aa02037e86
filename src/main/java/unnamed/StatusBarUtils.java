/*
 * Works out the status bar height in pixels and applies window flags and colors for a transparent
 * or tinted status bar. getStatusBarHeight keeps a static cache and tries three sources in turn: a
 * field read by reflection, a resource looked up by name, then a fixed 36 dp default. The color
 * methods branch on API level: 23 and up set the color and can switch to dark icons, 21 and 22 use
 * the fallback color, 19 and 20 fall back to a translucent bar tinted through StatusBarTintHelper,
 * and older levels get little or nothing. setStatusBarStyle picks one of two presets for
 * applyStatusBarColor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/***
 * 状态栏相关
 */
public class StatusBarUtils {

    //默认状态栏高度
    private static final int DEFAULT_STATUS_BAR_DP = 36;

    //缓存获取到的状态栏高度，避免每次都要反射
    private static int cachedStatusBarHeight;

    public static void setTranslucentFlags(Window win) {
        // Below API 19 there is no translucent status flag, so the window goes fully fullscreen
        // and the status bar is hidden.
        if (Build.VERSION.SDK_INT < 19) {
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeightIfSupported(Resources resources) {
        // Returns 0 below API 19 because the content there is not drawn under the status bar.
        return Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
    }

    /**
     * 获取默认状态栏高度
     */
    private static int getDefaultStatusBarHeight() {
        return DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
    }

    /**
     * 给布局view设置状态栏高度
     */
    public static void setStatusBarHeightToView(Context context, View titleView) {
        // The view's height is replaced by the status bar height, not increased by it; with no
        // layout params, or below API 19, the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                titleView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 从资源文件获取状态栏高度
     */
    private static int getDimensionStatusBarHeight(Resources resources) {
        // Stays -1 when getIdentifier returns 0 for a missing resource, so the caller moves on to
        // the default.
        int result = -1;
        int resourceId = resources
                .getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据状态切换状态栏样式
     */
    public static void setStatusBarStyle(Activity activity,boolean isNormal) {
        if (activity == null) {
            return;
        }
        // Normal style uses a transparent bar with light icons on every level; otherwise API 23
        // and up gets a transparent bar with dark icons, and 21 or 22 gets black at alpha 51 of
        // 255, about 20 percent, as a scrim.
        if (isNormal) {
            // 透明状态栏，不使用亮色状态栏图标
            StatusBarUtils.applyStatusBarColor(activity, false, 0, Color.TRANSPARENT);
        } else {
            // 亮色状态栏图标，6.0以下使用半透明状态栏
            StatusBarUtils.applyStatusBarColor(activity, true, 0, Color.argb(51, 0, 0, 0));
        }
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        if (resources == null) {
            // This early return does not fill the cache, so a later call with real resources still
            // reads the true height.
            return getDefaultStatusBarHeight();
        }

        //先读取缓存，若无缓存，从系统资源中读取，若读取失败，使用默认值。
        //理论上相同机型，相同状态下，获取到的状态栏高度一致，特殊情况下可能有所区别
        if (cachedStatusBarHeight <= 0) {
            try {
                Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field's value is turned into text and parsed as an int resource id; a
                // failure there, or anywhere in this block, is caught and leaves the cache empty
                // for the next fallback.
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDimensionStatusBarHeight(resources);
        }

        if (cachedStatusBarHeight <= 0) {
            // The final fallback is 36 dp turned into pixels, so the result is always positive.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        return cachedStatusBarHeight;
    }

    public static void setFullScreenStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Content is laid out under the status bar, and clearing the translucent flag
                    // first lets the transparent color set below show instead of the system's
                    // translucent bar.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // 需要设置这个 FLAG 才能调用 setStatusBarColor 来设置状态栏
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                }else if(Build.VERSION.SDK_INT >= 19){
                    // API 19 and 20 cannot set a status bar color, so the translucent flag is the
                    // closest match.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }

            }
        }
    }


    public static void setLightStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag into the current value so the layout flags set earlier stay in place;
            // below API 23 the call does nothing.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     *
     * @param light 是否亮色
     * @param color 6.0及以上的状态栏背景色
     * @param color2 6.0以下的状态栏颜色
     */
    public static void applyStatusBarColor(@NonNull Activity activity,boolean light,int color,int color2) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would override the color set below, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 需要设置这个 FLAG 才能调用 setStatusBarColor 来设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color);
                if (light) {
                    // This runs after the decor visibility above is replaced, since that call
                    // would otherwise clear the light icon flag.
                    setLightStatusBarIcons(activity);
                }
            } else {
                // API 21 and 22 cannot draw dark icons, so the color meant for that case is used
                // instead.
                window.setStatusBarColor(color2);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any failure from the tint helper is swallowed, leaving just the translucent bar;
            // below API 19 nothing is changed at all.
            try {
                StatusBarTintHelper systemBarHelper = new StatusBarTintHelper(activity);
                systemBarHelper.setLightStatusBar(true);
                systemBarHelper.setStatusBarColor(color2);
            } catch (Exception e) {
            }
        }
    }
}
