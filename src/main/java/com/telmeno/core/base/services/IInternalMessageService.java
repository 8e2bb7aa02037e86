/*
 * Service contract that joins AppLifecycle and InternalMessage and is kept through code shrinking
 * by @Keep. The nested InternalMessageImpl is a fallback that logs a warning when it is created,
 * always reports that there are no new messages, and launches nothing.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.AppLifecycle;
import unnamed.LogUtils;

@Keep
public interface IInternalMessageService extends AppLifecycle,InternalMessage {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    final class InternalMessageImpl implements InternalMessage {
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        public InternalMessageImpl(){
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        @Override
        public void hasNewMessage(CallBackListener<Boolean> listener) {
            // A null listener is skipped. Any other listener is told false at once.
            if(listener !=null){
                listener.onSuccess(false);
            }
        }

        @Override
        public void launchInternalMessage(Context context) {

        }
    }
}
