/*
 * Declares a scene module that accepts a JuXiangWanListener, a JuXiangWanLabel and a start call
 * with an Activity and SceneConfig, plus a final default implementation. Both the interface and
 * the default carry @Keep, so code shrinkers leave them and their names intact. In the default,
 * each of the three methods ignores its arguments and only reports the same ERROR_MSG through
 * Logger.toastAndLog. As a result, setListener and setShowModule store nothing, and startSdk
 * starts nothing.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

@Keep
public interface IJuXiangWanSceneModule extends ISdkModule {
    void setListener(JuXiangWanListener listener);
    void startSdk(Activity activity, SceneConfig config);

    void setShowModule(JuXiangWanLabel label);

    @Keep
    final class DefaultModule extends DefaultSdkModule implements IJuXiangWanSceneModule{
        /**
         * Decoded once when the class initializes and shared by all three methods, so each call
         * reports the identical message.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void setListener(JuXiangWanListener listener) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(ERROR_MSG);
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444178L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(ERROR_MSG);
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444178L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(ERROR_MSG);
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444178L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
