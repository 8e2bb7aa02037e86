package unnamed;

/** Keeps the WebView user agent for the requests that send it (read through DeviceInfoUtil.getWebUserAgent()). */
public final class UserAgentStore {
    private UserAgentStore() {
    }

    public static void setUserAgent(String userAgent) {
        if (userAgent != null && !userAgent.isEmpty()) {
            DeviceInfoUtil.webUserAgent = userAgent;
        }
    }
}
