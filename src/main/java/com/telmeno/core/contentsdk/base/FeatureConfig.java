/*
 * Holds an immutable feature setting made of an enabled flag, a ContentConfig2 callback and an
 * Android Context, built only through the nested Builder. Callers obtain a Builder from builder(),
 * chain the setters in any order, then call build(), which copies the builder's current values
 * into a fresh FeatureConfig. Most methods time their body and print the elapsed milliseconds only
 * when it exceeds a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public final class FeatureConfig {
    private ContentConfig2 callback;
    private boolean enabled;
    private Context context;

    /**
     * Private so that the only way to get an instance is Builder.build().
     */
    private FeatureConfig() {
    }

    public static Builder builder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444170L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // The field is read into a local first so the timing check runs before the value is
        // returned.
        boolean enabled = this.enabled;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444170L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public ContentConfig2 getCallback() {
        long startTime = System.currentTimeMillis();
        ContentConfig2 callback = this.callback;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444170L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Unlike the other getters, this one has no timing check.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Nothing is validated: an unset callback or context stays null and an unset flag stays false,
     * and build() passes these straight through.
     */
    public static class Builder {
        private ContentConfig2 callback;
        private boolean enabled;
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Private, so a Builder can only come from FeatureConfig.builder().
         */
        private Builder() {
        }

        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444170L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setCallback(ContentConfig2 callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444170L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new FeatureConfig from the builder's values at that moment, so setter
         * calls made afterwards do not change configs already built, and one builder can produce
         * several configs.
         */
        public FeatureConfig build() {
            long startTime = System.currentTimeMillis();
            FeatureConfig featureConfig = new FeatureConfig();
            featureConfig.callback = this.callback;
            featureConfig.enabled = this.enabled;
            featureConfig.context = this.context;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444170L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return featureConfig;
        }
    }
}
