/*
 * Supplies this module's identity through the ModuleCodeProvider contract: codeName returns a
 * decoded string and getCode returns the fixed value 2232, the same number as VERSION_CODE in
 * BuildConfig. Both methods time their own body and print the elapsed milliseconds only when it
 * exceeds a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseContentModule;
import com.telmeno.core.contentsdk.base.module.ModuleCodeProvider;

public final class ContentBaseModule extends BaseContentModule implements ModuleCodeProvider {
    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name;
        // The name is decoded again on every call; nothing is cached.
        name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444169L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444169L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The code is a literal rather than a read of BuildConfig.VERSION_CODE, so the two must be
        // changed together.
        return 2232;
    }
}
