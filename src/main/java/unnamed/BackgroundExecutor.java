package unnamed;

/** Background executor singleton (runs tasks in order on BackgroundExecutor3's thread). */
public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        BackgroundExecutor3.runInBackground(r);
    }
}
