package unnamed;

/** Build variant of the app (product setting "variant"). */
public final class AppConfig {
    public static final String variant = ConfigProvider.setting("variant");

    private AppConfig() {
    }
}
