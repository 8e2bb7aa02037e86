package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

// Splash "click eye": after a splash ad the ad view shrinks into a small window in the corner of its container.
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private boolean supportClickEye;
    private boolean showing;
    private Object splashAd;
    private View clickView;
    private View decorView;

    public interface ClickEyeCallback {
        void onClickEyeShown();

        void onClickEyeShowFailed(int error);
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupportClickEye(boolean support) {
        supportClickEye = support;
    }

    /** The splash ad and its views, kept until the small window is done. */
    public void setSplashInfo(Object splashAd, View clickView, View decorView) {
        this.splashAd = splashAd;
        this.clickView = clickView;
        this.decorView = decorView;
    }

    /** Shrinks the splash view to a third of the container's width at its bottom right corner. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, ClickEyeCallback callback) {
        if (!supportClickEye || splashView == null || container == null || container.getWidth() == 0) {
            if (callback != null) callback.onClickEyeShowFailed(-1);
            return;
        }
        float scale = 1f / 3;
        splashView.setPivotX(splashView.getWidth());
        splashView.setPivotY(splashView.getHeight());
        splashView.animate().scaleX(scale).scaleY(scale)
                .translationX(container.getWidth() - splashView.getWidth() - splashView.getLeft())
                .translationY(container.getHeight() - splashView.getHeight() - splashView.getTop())
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showing = true;
                        if (callback != null) callback.onClickEyeShown();
                    }
                }).start();
    }

    public boolean isClickEyeShowing() {
        return showing;
    }

    public void clearClickEyeData() {
        showing = false;
        splashAd = null;
        clickView = null;
        decorView = null;
    }
}
