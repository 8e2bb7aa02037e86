/*
 * Declares a content-showing module that adds a readiness check to ISdkModule and
 * IActivityShowModule, plus a final default implementation built on DefaultSdkModule. The default
 * never reports ready, and when asked to show content it only reports a decoded message through
 * Logger.toastAndLog, without using the activity, request or config.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentRequest;
import unnamed.IActivityShowModule;

public interface IActivityContentModule extends ISdkModule, IActivityShowModule {
    boolean isReady();

    final class DefaultActivityContentModule extends ISdkModule.DefaultSdkModule implements IActivityContentModule{
        @Override
        public boolean isReady() {
            long id = System.currentTimeMillis();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444178L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Hard-coded false, so callers that check isReady before showContent never reach the
            // show path with this default.
            return false;
        }

        @Override
        public void showContent(Activity context, ContentRequest contentRequest, ContentConfig contentConfig) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444178L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
