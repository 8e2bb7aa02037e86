/*
 * Declares a content info module that combines ISdkModule with prepare and show capabilities and
 * adds an isReady check, plus a final default implementation extending DefaultSdkModule. The
 * default reports not ready. Both prepareContent and showContent only emit a decoded message
 * through Logger.toastAndLog and ignore their context, item, settings and config arguments.
 * Calling prepareContent first therefore leaves isReady false.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.IContentPrepareModule;
import unnamed.IContentShowModule;
import unnamed.Settings2;

public interface IContentInfoModule extends ISdkModule, IContentPrepareModule, IContentShowModule {
    boolean isReady();

    final class DefaultContentInfoModule extends ISdkModule.DefaultSdkModule implements IContentInfoModule{
        @Override
        public boolean isReady() {
            long id = System.currentTimeMillis();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false regardless of any earlier prepareContent call, since the default keeps
            // no state.
            return false;
        }

        @Override
        public void prepareContent(Context context, InfoItem infoItem, ContentConfig contentConfig) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void showContent(Activity context, Settings2 settings2, ContentConfig contentConfig) {
            long id = System.currentTimeMillis();
            // Same reporting path as prepareContent; the Settings2 argument is never read.
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
