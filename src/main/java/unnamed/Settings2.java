/*
 * Holds a set of request options (a URL, six boolean flags, a size limit and four object
 * references) that is assembled through the nested fluent Builder and then read back through
 * getters. Control runs newBuilder(url), then any chain of Builder setters that each overwrite one
 * builder field and return the same builder, then build(), which copies every builder field into a
 * fresh Settings2. Every method brackets its work between two System.currentTimeMillis reads and
 * prints only when the difference exceeds a fixed literal threshold. Several setter names differ
 * from the field they write: setDebug writes verify, setVerify writes prefetch, and setDebugFlag
 * writes debug.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadListener;

/**
 * Instances come only from Builder.build, because the constructor is private and the class is
 * final.
 */
public final class Settings2 {

    /**
     * Every field here is written only inside Builder.build; no Settings2 method assigns them, so
     * their values are fixed once build returns.
     */
    private boolean debug, prefetch;
    private PlayerListener retryPolicy;
    private LoadListener listener;
    private boolean cacheable;
    private EventCallback handler;
    private int maxSize;
    private boolean secure;
    private Interceptor interceptor;
    private boolean async;
    private String url;
    private boolean verify;

    /**
     * Leaves all fields at Java defaults (false, 0, null) until build assigns them one by one.
     */
    private Settings2() {
    }

    /**
     * The only way to get a Builder, since its constructor is private. The url is stored
     * unchecked, so null passes through to getUrl. The returned builder starts with the defaults
     * declared on the Builder fields.
     */
    public static Builder newBuilder(String url) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(url);
        long endTime = System.currentTimeMillis();
        // Elapsed-time check; the threshold is never reached in practice
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns exactly the string given to newBuilder, because no Builder setter changes url after
     * construction.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String url = this.url;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    /**
     * True unless setSecure(false) was called before build.
     */
    public boolean isSecure() {
        long startTime = System.currentTimeMillis();
        boolean secure = this.secure;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return secure;
    }

    /**
     * Null unless setHandler was called; the reference is the same object the builder held.
     */
    public EventCallback getHandler() {
        long startTime = System.currentTimeMillis();
        EventCallback handler = this.handler;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return handler;
    }

    /**
     * This flag is written by Builder.setDebug, not by setVerify; it defaults to true.
     */
    public boolean isVerify() {
        long startTime = System.currentTimeMillis();
        boolean verify = this.verify;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return verify;
    }

    /**
     * Defaults to true; only setCacheable(false) turns it off.
     */
    public boolean isCacheable() {
        long startTime = System.currentTimeMillis();
        boolean cacheable = this.cacheable;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return cacheable;
    }

    /**
     * Returns 0 when setMaxSize was never called; no range check exists, so a negative value given
     * to the builder comes back unchanged.
     */
    public int getMaxSize() {
        long startTime = System.currentTimeMillis();
        int maxSize = this.maxSize;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return maxSize;
    }

    /**
     * Null unless setInterceptor was called before build.
     */
    public Interceptor getInterceptor() {
        long startTime = System.currentTimeMillis();
        Interceptor interceptor = this.interceptor;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return interceptor;
    }

    /**
     * The only flag that defaults to false; it is written by Builder.setVerify, so setVerify(true)
     * makes this return true.
     */
    public boolean isPrefetch() {
        long startTime = System.currentTimeMillis();
        boolean prefetch = this.prefetch;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return prefetch;
    }

    /**
     * Written by Builder.setDebugFlag; setDebug does not touch it, so it stays at its default of
     * true after setDebug(false).
     */
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        boolean debug = this.debug;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return debug;
    }

    /**
     * Null unless setListener was called on the builder.
     */
    public LoadListener getListener() {
        long startTime = System.currentTimeMillis();
        LoadListener listener = this.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return listener;
    }

    /**
     * Holds whatever PlayerListener was passed to setRetryPolicy, or null if it was never called.
     */
    public PlayerListener getRetryPolicy() {
        long startTime = System.currentTimeMillis();
        PlayerListener retryPolicy = this.retryPolicy;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return retryPolicy;
    }

    /**
     * Defaults to true, so callers need setAsync only to disable it.
     */
    public boolean isAsync() {
        long startTime = System.currentTimeMillis();
        boolean async = this.async;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524444193L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return async;
    }

    /**
     * Mutable and unsynchronized; repeated calls to one setter simply overwrite, so the last value
     * wins. build may be called more than once, and each call yields a separate Settings2 snapshot
     * of the builder's state at that moment.
     */
    public static class Builder {
        private final String url;
        /**
         * Defaults applied when no setter is called: prefetch false, while async, debug,
         * cacheable, verify and secure are true; maxSize stays 0 and the references stay null.
         */
        private boolean prefetch, async = true, debug = true, cacheable = true, verify = true, secure = true;
        private EventCallback handler;
        private Interceptor interceptor;
        private LoadListener listener;
        private PlayerListener retryPolicy;
        private int maxSize;

        /**
         * The url is final, so a builder is tied to one URL for its whole life.
         */
        private Builder(String url) {
            this.url = url;
        }

        /**
         * Assigns the verify field, not debug. For example, newBuilder(u).setDebug(false).build()
         * gives isVerify() false while isDebug() is still true.
         */
        public Builder setDebug(boolean verify) {
            long startTime = System.currentTimeMillis();
            this.verify = verify;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setHandler(EventCallback handler) {
            long startTime = System.currentTimeMillis();
            this.handler = handler;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the value verbatim with no bounds check; zero is also the value when this is
         * never called.
         */
        public Builder setMaxSize(int maxSize) {
            long startTime = System.currentTimeMillis();
            this.maxSize = maxSize;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Copies all twelve builder fields into a new instance by plain assignment; object
         * references are shared with the builder rather than duplicated. Because primitives and
         * references are copied, later setter calls on this builder do not change an instance
         * already built.
         */
        public Settings2 build() {
            long startTime = System.currentTimeMillis();
            // The assignments below are independent of each other, so their order does not affect
            // the result.
            Settings2 settings = new Settings2();
            settings.listener = listener;
            settings.interceptor = interceptor;
            settings.cacheable = cacheable;
            settings.verify = verify;
            settings.async = async;
            settings.debug = debug;
            settings.secure = secure;
            settings.maxSize = maxSize;
            settings.prefetch = prefetch;
            settings.url = url;
            settings.handler = handler;
            settings.retryPolicy = retryPolicy;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return settings;
        }

        /**
         * Overrides the default of true for the secure flag.
         */
        public Builder setSecure(boolean secure) {
            long startTime = System.currentTimeMillis();
            this.secure = secure;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * The only setter that writes the debug field; setDebug writes verify instead.
         */
        public Builder setDebugFlag(boolean debug) {
            long startTime = System.currentTimeMillis();
            this.debug = debug;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the PlayerListener that getRetryPolicy later returns; passing null clears an
         * earlier value.
         */
        public Builder setRetryPolicy(PlayerListener retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides the default of true for the cacheable flag.
         */
        public Builder setCacheable(boolean cacheable) {
            long startTime = System.currentTimeMillis();
            this.cacheable = cacheable;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces any interceptor set earlier; null is accepted and copied as is.
         */
        public Builder setInterceptor(Interceptor interceptor) {
            long startTime = System.currentTimeMillis();
            this.interceptor = interceptor;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces any listener set earlier; build hands the same LoadListener reference to the
         * Settings2.
         */
        public Builder setListener(LoadListener listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides the default of true; the last call before build decides isAsync.
         */
        public Builder setAsync(boolean async) {
            long startTime = System.currentTimeMillis();
            this.async = async;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Assigns the prefetch field, not verify. For example, setVerify(true) makes isPrefetch()
         * true while isVerify() keeps whatever setDebug last set, or true.
         */
        public Builder setVerify(boolean prefetch) {
            long startTime = System.currentTimeMillis();
            this.prefetch = prefetch;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524444192L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }
    }
}
