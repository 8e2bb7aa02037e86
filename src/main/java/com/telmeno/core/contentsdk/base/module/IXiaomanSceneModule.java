/*
 * Declares a scene module that loads a XiaomanEntrance from a string and a XiaomanFragment for an
 * Activity with three string parameters, plus a @Keep default implementation. Both default methods
 * report ERROR_MSG through Logger.toastAndLog and still return a freshly built object. Callers
 * therefore get a non-null entrance or fragment even when only the default is present.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

@Keep
public interface IXiaomanSceneModule extends ISdkModule {
    XiaomanEntrance loadEntrance(String context);
    XiaomanFragment loadFragment(Activity context, String sceneId, String sceneConfig, String extra);

    @Keep
    final class DefaultModule extends DefaultSdkModule implements IXiaomanSceneModule{
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String context) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(ERROR_MSG);
            // FunctionXiaomanEntrance is created after the toast on every call; the string
            // argument is not used.
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444179L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity context, String adLocation, String sceneId, String sceneConfig) {
            long id = System.currentTimeMillis();
            Logger.toastAndLog(ERROR_MSG);
            // A new SimpleXiaomanFragment per call; none of the Activity or string arguments reach
            // it.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long id2 = System.currentTimeMillis() - id;
            if (id2 > 1699524444179L) {
                System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
