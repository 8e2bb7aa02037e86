package unnamed;

/** Product id for the content SDK config (the ConfigKeys product setting). */
public final class AppConstants {
    public static final String PRD_ID = ConfigKeys.PRODUCT_ID;

    private AppConstants() {
    }
}
