/*
 * Singleton privacy switch whose on/off state is a boolean kept in session preferences, read and
 * written under one key.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class SwitchSettings implements PrivacySwitch {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final SwitchSettings INSTANCE = new SwitchSettings();
    }

    public static SwitchSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        // Reads false when nothing has been stored yet.
        return PreferenceStore.getSessionPrefs(AppContext.getContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PreferenceStore sPrefs = PreferenceStore.getSessionPrefs(AppContext.getContext());
        sPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        return sPrefs.commit2();
    }
}
