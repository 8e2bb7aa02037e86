package unnamed;

/** Result of the device's cdid check: whether it is valid, and the cdid. */
public interface CdidCallback {
    void onCdidResult(boolean isValid, String cdid);
}
