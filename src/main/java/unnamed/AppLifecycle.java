package unnamed;

import android.app.Application;
import android.content.Context;

/** A module service set up with the application. */
public interface AppLifecycle {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
