/*
 * Base for presenters that keep a view and the application context, optionally subscribe to the
 * default EventBus, and hand work to MainWorkerHandler. A subclass turns on EventBus by overriding
 * isEventBusEnabled. destroy marks the presenter destroyed, drops the view and context,
 * unsubscribes under the same check, and then calls release.
 */
package com.telmeno.core.base;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainWorkerHandler;

public abstract class BasePresenter<T extends BaseView> {
    
    protected T view;
    protected Context appContext;
    protected boolean destroyed;
    
    public BasePresenter(Context context, T baseView) {
        view = new WeakReference<T>(baseView).get();
        this.appContext = context.getApplicationContext();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }
    
    /**
     * This is called from the constructor, before subclass field initializers run, so an override
     * must return a constant rather than read subclass fields.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }
    
    protected abstract void init();
    
    protected abstract void loadData();
    
    protected void executeTask(final Runnable runnable) {
        MainWorkerHandler.executeNow(runnable);
    }
    
    public void destroy() {
        destroyed = true;
        view = null;
        appContext = null;
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        release();
    }
    
    protected abstract void release();
    
}
