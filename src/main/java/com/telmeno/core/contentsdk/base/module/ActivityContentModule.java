/*
 * Declares a module that is both an SDK module and a content presenter, with a nested
 * implementation whose show call reads none of its activity, settings or content config and only
 * raises a toast-and-log message.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentPresenter;
import unnamed.Settings2;

public interface ActivityContentModule extends ISdkModule, ContentPresenter {
    /**
     * Final concrete implementation that inherits everything except show from
     * ISdkModule.DefaultSdkModule.
     */
    final class Impl extends ISdkModule.DefaultSdkModule implements ActivityContentModule {

        @Override
        public void show(Activity activity, Settings2 settings, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed > 1699524444178L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
