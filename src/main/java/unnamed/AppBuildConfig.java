package unnamed;

/** Build values of the drama module (product settings "productCode" and "channel"). */
public final class AppBuildConfig {
    public static final int productCode = (int) ConfigProvider.number("productCode");
    public static final String channel = ConfigProvider.setting("channel");

    private AppBuildConfig() {
    }
}
