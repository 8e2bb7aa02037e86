/*
 * Exposes the internal message feature as an application service by forwarding both calls to one
 * InternalMessagePresenter that init creates. init has to run before launchInternalMessage or
 * hasNewMessage. Until then the presenter field is null, and either call throws a
 * NullPointerException.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.BaseAppDelegate;

@Keep
public class InternalMessageService extends BaseAppDelegate implements IInternalMessageService {

    private InternalMessagePresenter internalMessagePresenter;

    @Override
    public void init(Application application) {
        long tick = System.currentTimeMillis();
        super.init(application);
        // One presenter lives as long as the service, so every caller shares its daily cache.
        // Calling init again replaces the presenter and drops that cache.
        internalMessagePresenter = new InternalMessagePresenter();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long tick = System.currentTimeMillis();
        internalMessagePresenter.launchInternalMessage(context);
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long tick = System.currentTimeMillis();
        internalMessagePresenter.hasNewMessage(listener);
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
