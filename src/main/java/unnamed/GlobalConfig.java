package unnamed;

/** Same product value as ConfigKeys.taskStatusKey. */
public final class GlobalConfig {
    public static final String taskStatusKey = ConfigKeys.taskStatusKey;

    private GlobalConfig() {
    }
}
