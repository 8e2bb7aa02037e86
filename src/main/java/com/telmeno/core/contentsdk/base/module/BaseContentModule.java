/*
 * Holds the application and feature config that init supplies, and lazily runs a one-time
 * initialisation step when a subclass calls checkInit. init must run first, because checkInit
 * passes the stored fields straight to nativeInit. The result is cached in mInit, so a true result
 * is reused while a false one leads to a fresh attempt on the next call. The base nativeInit
 * returns false, so checkInit reports failure unless a subclass overrides that hook.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.FeatureConfig;

public abstract class BaseContentModule implements ISdkModule {
    protected Application mApplication;
    protected FeatureConfig mContentParams;
    /**
     * Becomes true once nativeInit succeeds; stays false after a failed attempt, so the next
     * checkInit tries again.
     */
    protected boolean mInit;

    protected boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (this.mInit) {
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed > 1699524444176L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        // Reached on every call while mInit is false; with the base nativeInit the result is
        // false, so checkInit keeps returning false until a subclass overrides it.
        this.mInit = nativeInit(this.mApplication, this.mContentParams);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return this.mInit;
    }

    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return application;
    }

    /**
     * Overrides must call super; otherwise mApplication and mContentParams stay null, and
     * checkInit hands those nulls to nativeInit.
     */
    @Override
    @CallSuper
    public void init(Application application, FeatureConfig contentParams) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        this.mContentParams = contentParams;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Hook for subclasses to do the real initialisation; the base version does no work and reports
     * failure.
     */
    protected boolean nativeInit(Application application, FeatureConfig contentParams) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;

        if (elapsed > 1699524444176L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }
}
