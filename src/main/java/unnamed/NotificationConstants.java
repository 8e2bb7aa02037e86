package unnamed;

/** Same product value as ConfigKeys.taskStatusKey (a number: the notification tag). */
public final class NotificationConstants {
    public static final String taskStatusKey = ConfigKeys.taskStatusKey;

    private NotificationConstants() {
    }
}
