/*
 * Holds the settings of one content load request: a url, an optional token, a load listener and a
 * flag saying whether defaults are used. Values are gathered on a Builder obtained from
 * builder(url), and build() copies them into a new ContentRequest, which then exposes them only
 * through getters. The flag starts true and only token() clears it. So a request built without a
 * token reports a null token and useDefault true, while one built with a token reports false.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadListener;

/**
 * 请求参数，由 {@link Builder} 创建
 */
public final class ContentRequest {

    /**
     * True unless the Builder's token() was called; it is assigned only from the Builder in
     * build().
     */
    private boolean useDefault;
    private ContentAdCallback callback;
    private String url;
    private String token;
    private LoadListener listener;


    /**
     * This is the only way to obtain a Builder, because its constructor is private. The url is
     * fixed here and cannot be changed later.
     */
    public static Builder builder(String url) {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(url);
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return builder;
    }

    public static class Builder {
        private final String url;
        private LoadListener listener;
        private String token;
        /**
         * Starts true so that a request without a token uses defaults; token() switches it off.
         */
        private boolean useDefault = true;

        public Builder listener(LoadListener listener) {
            long start = System.currentTimeMillis();
            this.listener = listener;
            long end = System.currentTimeMillis();
            if (end - start > 1699524444188L) {
                System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder token(String token) {
            long start = System.currentTimeMillis();
            this.token = token;
            // The flag is cleared even when token is null, so builder(u).token(null).build() gives
            // a null token with useDefault false.
            useDefault = false;
            long end = System.currentTimeMillis();
            if (end - start > 1699524444188L) {
                System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Copies the Builder's current values into a fresh request. Changing the Builder
         * afterwards and building again gives a second, independent request, and the first keeps
         * its values. No field is checked, so a null url or listener is accepted as is.
         */
        public ContentRequest build() {
            long start = System.currentTimeMillis();
            ContentRequest request = new ContentRequest();
            request.listener = listener;
            request.url = url;
            request.token = token;
            request.useDefault = useDefault;
            long end = System.currentTimeMillis();
            if (end - start > 1699524444188L) {
                System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return request;
        }

        private Builder(String url) {
            this.url = url;
        }
    }


    public String getUrl() {
        long start = System.currentTimeMillis();
        String value = url;
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /** The content key is the url the request was built with. */
    public String getContentKey() {
        return getUrl();
    }

    public ContentAdCallback getCallback() {
        long start = System.currentTimeMillis();
        ContentAdCallback value = callback;
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public boolean isUseDefault() {
        long start = System.currentTimeMillis();
        boolean value = useDefault;
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public String getToken() {
        long start = System.currentTimeMillis();
        String value = token;
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Returns the listener given to the Builder, or null if listener() was never called.
     */
    public LoadListener getListener() {
        long start = System.currentTimeMillis();
        LoadListener value = listener;
        long end = System.currentTimeMillis();
        if (end - start > 1699524444188L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Private so that only build() creates instances, which keeps every request's fields assigned
     * together in one place.
     */
    private ContentRequest() {

    }
}
