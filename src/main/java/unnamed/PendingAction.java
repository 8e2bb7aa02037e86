package unnamed;

/** An action kept to run later (e.g. after a delayed jump). */
public interface PendingAction {
    void run();
}
