package unnamed;

/** An on/off switch kept by the SDK. */
public interface PrivacySwitch {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}

