/*
 * Defines the base contract shared by SDK modules: initialization with the Application and
 * FeatureConfig, a code name, a numeric code and an application context. DefaultSdkModule extends
 * BaseContentModule and supplies codeName and getCode for the default modules in this package.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.FeatureConfig;

public interface ISdkModule {

    void init(Application application, FeatureConfig featureConfig);

    String codeName();

    int getCode();

    Context getApplicationContent();


    class DefaultSdkModule extends BaseContentModule{
        @Override
        public String codeName() {
            long id = System.currentTimeMillis();
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }

        @Override
        public int getCode() {
            long id = System.currentTimeMillis();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444177L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A fixed code of Integer.MAX_VALUE, shared by every default module that does not
            // override getCode.
            return Integer.MAX_VALUE;
        }
    }
}
