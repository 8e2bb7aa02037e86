/*
 * Thin static forwarders to StatusBarUtils for status-bar and window setup. Each one wraps a
 * single call with a start time and prints the elapsed milliseconds only when they exceed a fixed
 * threshold. Arguments and return values pass through unchanged, so apart from that timing the
 * behaviour matches calling StatusBarUtils directly. Wrapper names do not match the StatusBarUtils
 * method they call, so check the body for the real target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

/**
 * 转发到 ActivityWindowHelper，并在耗时超过阈值时打印耗时
 */
public class ApiTimingWrapper {

    public static int getNavigationBarHeight(Resources resources) {
        long time0 = System.currentTimeMillis();
        // Forwards to getStatusBarHeightIfSupported, not a navigation-bar method, and returns its
        // int unchanged.
        int result = StatusBarUtils.getStatusBarHeightIfSupported(resources);
        long timeCost = System.currentTimeMillis() - time0;
        // The same threshold constant is repeated in every method here, so changing it means
        // editing each copy.
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean dark, int estimateSBHeight, int screenHeight) {

        long time0 = System.currentTimeMillis();
        // estimateSBHeight and screenHeight go to applyStatusBarColor untouched; this wrapper
        // checks neither.
        StatusBarUtils.applyStatusBarColor(activity, dark, estimateSBHeight, screenHeight);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static int getStatusBarHeight(Resources resources) {

        long time0 = System.currentTimeMillis();
        // Calls getStatusBarHeight, a different helper from the one getNavigationBarHeight above
        // uses.
        int result = StatusBarUtils.getStatusBarHeight(resources);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * @param window 需要设置的窗口
     */
    public static void setupWindow(Window window) {

        long time0 = System.currentTimeMillis();
        // Forwards the window as is to setTranslucentFlags.
        StatusBarUtils.setTranslucentFlags(window);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }


    /**
     * @param activity 需要设置的 activity
     */
    public static void initActivity( Activity activity) {

        long time0 = System.currentTimeMillis();
        // Takes no dark flag and calls setLightStatusBarIcons, unlike setFullScreen below, which
        // passes one.
        StatusBarUtils.setLightStatusBarIcons(activity);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setFullScreen(Activity activity, boolean dark) {
        long time0 = System.currentTimeMillis();
        // setFullScreen forwards to StatusBarUtils.setStatusBarStyle, while applyActivityTheme
        // below is the one that calls setFullScreenStatusBar.
        StatusBarUtils.setStatusBarStyle(activity,  dark);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * @param activity 需要设置的 activity
     */
    public static void applyActivityTheme(Activity activity) {
        long time0 = System.currentTimeMillis();
        StatusBarUtils.setFullScreenStatusBar(activity);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void prepareView(Context context, View view) {
        long time0 = System.currentTimeMillis();
        // Context and view pass through to setStatusBarHeightToView.
        StatusBarUtils.setStatusBarHeightToView(context,view);
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524438215L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
