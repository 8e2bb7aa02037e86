/*
 * Abstract base for application lifecycle delegates. It keeps the Application passed to init and
 * returns that same object from both getters. Subclasses must call super.init, because init is the
 * only place the field is set; until then both getters return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppDelegate implements AppLifecycle {
    /**
     * Set only in init. Subclasses can also read it directly.
     */
    protected Application mApplication;

    @Override
    @CallSuper
    public void init(Application application) {
        long time = System.currentTimeMillis();
        this.mApplication = application;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long time = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext(){
        long time = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
