package unnamed;

/** Progress of a runtime-permission request made for the main page. */
public interface PermissionCallback {
    void onRequestStart();

    void onGranted();

    void onRejected();
}
