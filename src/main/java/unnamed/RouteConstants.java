package unnamed;

/** Suffix appended to the drama web route paths (product setting "routePathSuffix"). */
public final class RouteConstants {
    public static final String PATH_SUFFIX = ConfigProvider.setting("routePathSuffix");

    private RouteConstants() {
    }
}
