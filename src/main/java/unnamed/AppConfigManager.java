package unnamed;

/** App settings for the news channels (product setting "newsChannelValue"). */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private final Config config = new Config();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        /** Value sent with the news channel request. */
        public String getValue() {
            return ConfigProvider.setting("newsChannelValue");
        }
    }
}
