package unnamed;

/** Result of a device activation. */
public interface ActivationCallback {
    void onResult(boolean activated);
}
