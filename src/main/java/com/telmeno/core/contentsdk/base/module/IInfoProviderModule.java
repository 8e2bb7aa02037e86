/*
 * Declares a module that produces FragmentProvider instances for an InfoItem and also supports
 * content preparation, with a final default implementation on DefaultSdkModule. The default
 * createInfo returns a fresh FragmentProvider.DefaultFragmentProvider on every call without
 * reading its arguments, so callers always receive a non-null provider. Its prepareContent only
 * surfaces a decoded message through Logger.toastAndLog.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.IContentPrepareModule;

public interface IInfoProviderModule extends ISdkModule, IContentPrepareModule {
    FragmentProvider createInfo(Context context, InfoItem infoItem, ContentConfig contentConfig);

    final class DefaultInfoProviderModule extends ISdkModule.DefaultSdkModule implements IInfoProviderModule{
        @Override
        public FragmentProvider createInfo(Context context, InfoItem infoItem, ContentConfig contentConfig) {
            long id = System.currentTimeMillis();
            // A new instance per call with nothing cached, so two calls return distinct objects.
            FragmentProvider.DefaultFragmentProvider fragmentProvider = new FragmentProvider.DefaultFragmentProvider();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragmentProvider;
        }

        @Override
        public void prepareContent(Context context, InfoItem infoItem, ContentConfig contentConfig) {
            long id = System.currentTimeMillis();
            // Unlike createInfo, this path shows a toast and logs but returns nothing.
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
