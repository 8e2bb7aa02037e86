package unnamed;

import android.app.Application;

/** Entry of the novel-reading content; init keeps the application for the pages it opens later. */
public final class NovelShowDriver {
    private static final NovelShowDriver INSTANCE = new NovelShowDriver();
    private Application application;

    public static NovelShowDriver getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (this.application == null && application != null) {
            this.application = application;
        }
    }

    public Application getApplication() {
        return application;
    }
}
