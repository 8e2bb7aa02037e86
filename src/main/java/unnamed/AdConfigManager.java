package unnamed;

/** Ad ids of the app's content pages (product setting "ksPosId"). */
public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final AdConfig adConfig = new AdConfig();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public static final class AdConfig {
        /** Kuaishou content-page position id. */
        public long getKsPosId() {
            return ConfigProvider.number("ksPosId");
        }
    }
}
