/*
 * Holds eight string settings that are filled in through a nested builder and read back through
 * getters that pass each stored value to the PlatformKeyStore singleton. Callers get a Builder
 * from newBuilder, chain its setters, then call build, which copies every builder field onto a new
 * instance. The constructor is private and the outer class has no setters, so an instance's fields
 * are assigned only inside build. Each getter fetches the store instance on every call and returns
 * whatever the chosen store method yields, so results reflect the store at read time rather than
 * at build time.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentConfig2 {

    /**
     * These fields mirror the builder's fields one for one and stay null for any setting the
     * builder never received, because build copies nulls as well.
     */
    private String userId;
    private String sessionKey;

    private String region;

    private String authToken;

    private String channelId;

    private String contentUrl;

    private String deviceId;

    private String appId;

    /**
     * Despite its name, this getter passes the authToken field to the store; there is no separate
     * appKey field, and no getter named after authToken exists.
     */
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // The first two arguments come from StringDecoder.decode; only the third argument differs
        // between the getters that use readValue.
        final String value = PlatformKeyStore.getInstance().readValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), authToken);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    /**
     * Uses readValue, the same store method as getAppKey and getChannelId, so these three differ
     * only in which field they pass.
     */
    public String getContentUrl() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().readValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), contentUrl);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    public String getChannelId() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().readValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}), channelId);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    /**
     * This is the only getter that goes through fetchValue; if the store method is changed here,
     * the other getters are unaffected.
     */
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().fetchValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), deviceId);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    /**
     * getAppId, getRegion and getUserId all use queryValue, each with its own matching field as
     * the third argument.
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().queryValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), appId);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    public String getRegion() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().queryValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), region);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().queryValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), userId);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    /**
     * This is the only getter that goes through lookupValue, passing sessionKey as the third
     * argument.
     */
    public String getSessionKey() {
        long startTime = System.currentTimeMillis();
        final String value = PlatformKeyStore.getInstance().lookupValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), sessionKey);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }


    /**
     * Private so that instances come only from Builder.build, which can write the private fields
     * directly because the builder is nested in this class.
     */
    private ContentConfig2() {
    }

    /**
     * Returns a new, empty builder on each call, so separate configurations never share builder
     * state.
     */
    public static Builder newBuilder() {
        long startTime = System.currentTimeMillis();
        Builder value = new Builder();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1699524444169L) {
            System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return value;
    }

    /**
     * Collects settings before an immutable-from-outside config is created; every setter returns
     * this so calls can be chained, for example newBuilder().setUserId(u).setRegion(r).build().
     */
    public static class Builder {

        /**
         * Fields start as null and keep the last value given to their setter; calling a setter
         * twice simply overwrites the earlier value.
         */
        private String userId;
        private String sessionKey;

        private String region;

        private String authToken;

        private String channelId;

        private String contentUrl;

        private String deviceId;

        private String appId;

        /**
         * Stores the reference as given with no check, so null or empty values are accepted here
         * and only show up later when a getter passes them to the store.
         */
        public Builder setContentUrl(String contentUrl) {
            long startTime = System.currentTimeMillis();
            this.contentUrl = contentUrl;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setDeviceId(String deviceId) {
            long startTime = System.currentTimeMillis();
            this.deviceId = deviceId;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setChannelId(String channelId) {
            long startTime = System.currentTimeMillis();
            this.channelId = channelId;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setRegion(String region) {
            long startTime = System.currentTimeMillis();
            this.region = region;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setUserId(String userId) {
            long startTime = System.currentTimeMillis();
            this.userId = userId;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            long startTime = System.currentTimeMillis();
            this.sessionKey = sessionKey;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        public Builder setAppId(String appId) {
            long startTime = System.currentTimeMillis();
            this.appId = appId;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        /**
         * Copies the builder's current values into a new config; the builder stays usable, and
         * later setter calls do not change configs already built, since each build assigns the
         * references into a fresh object.
         */
        public ContentConfig2 build() {
            long startTime = System.currentTimeMillis();
            // All eight fields are assigned below, including authToken, which getAppKey reads;
            // dropping any assignment would leave that field null in every built config.
            ContentConfig2 config = new ContentConfig2();
            config.channelId = channelId;
            config.userId = userId;
            config.authToken = authToken;
            config.appId = appId;
            config.sessionKey = sessionKey;
            config.deviceId = deviceId;
            config.region = region;
            config.contentUrl = contentUrl;
            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return config;
        }

        /**
         * Declared after build, but method order does not matter: authToken set here is still
         * copied by build as long as this is called before build.
         */
        public Builder setAuthToken(String authToken) {
            long startTime = System.currentTimeMillis();
            this.authToken = authToken;

            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime > 1699524444169L) {
                System.out.println( intervalTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return this;
        }

        /**
         * Private so that builders are created only through newBuilder.
         */
        private Builder() {

        }
    }
}
