package unnamed;

import androidx.annotation.Nullable;

/** The app's hooks for the SDK, with its config; decides per line whether the SDK logs. */
public abstract class SdkCallback {
    private final SdkConfig config;

    protected SdkCallback(SdkConfig config) {
        this.config = config != null ? config : SdkConfig.builder().build();
    }

    public SdkConfig getConfig() {
        return config;
    }

    /** Default: the config is enabled and the level reaches the config's level. */
    public boolean isLogEnabled(int level, @Nullable String tag) {
        return config.isEnabled() && level >= config.getLevel();
    }
}
