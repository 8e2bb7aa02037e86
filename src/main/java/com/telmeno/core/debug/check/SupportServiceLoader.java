/*
 * Obtains a key value through the support service rather than through reflection. load fetches
 * ISupportService from ServiceLocator and treats the EmptyService placeholder as absent, reporting
 * that through handleFailure with the primary key name. When a real service is present, it asks
 * the inherited loadAdResult for a result and stores that result's value under the primary key
 * name. It then passes the fallback key name to logKey.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader2;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

final class SupportServiceLoader extends KeyProvider {

    SupportServiceLoader(KeyProvider next) {
        super(next);
    }

    @Override
    String getPrimaryKey() {
        long a = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long b = System.currentTimeMillis();
        if (b - a > 1699524438257L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    String getFallbackKey() {
        long a = System.currentTimeMillis();
        String keyName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long b = System.currentTimeMillis();
        if (b - a > 1699524438257L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return keyName;
    }

    @Override
    public void load(Context context) {
        long a = System.currentTimeMillis();
        ISupportService service = ServiceLocator.get(ISupportService.class);
        // An EmptyService instance means no real implementation is registered; the method stops
        // here, so neither storeKey nor logKey runs.
        if (service instanceof ISupportService.EmptyService) {
            handleFailure(getPrimaryKey());
            long b = System.currentTimeMillis();
            if (b - a > 1699524438257L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AdLoader2.AdLoadResult adLoadRes = loadAdResult(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A null result skips storage, but logKey below still runs.
        if (adLoadRes != null) {
            storeKey(getPrimaryKey(), adLoadRes.value);
        }
        logKey(getFallbackKey());
        long b = System.currentTimeMillis();
        if (b - a > 1699524438257L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
