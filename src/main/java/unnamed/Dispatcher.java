package unnamed;

/** Runs tasks for the ad SDK (the class is named by the SDK config); true when it took the task. */
public interface Dispatcher<T> {
    boolean execute(T task);
}
