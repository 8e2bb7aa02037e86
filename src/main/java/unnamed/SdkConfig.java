/*
 * Immutable settings built only through Builder. Each setter returns the builder for chaining, and
 * build copies the current values, so later builder changes do not touch configs already built.
 */
package unnamed;

/** Settings of the SDK log gate: on/off, output type, lowest level written, and the SDK key. */
public final class SdkConfig {
    private final boolean enabled;
    private final int type;
    private final int level;
    private final String key;

    private SdkConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.type = builder.type;
        this.level = builder.level;
        this.key = builder.key;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    /** Lowest android.util.Log priority written when the config is enabled. */
    public int getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    public static final class Builder {
        /**
         * Defaults to false, so a config built with no calls turns logging off.
         */
        private boolean enabled;
        private int type;
        /**
         * Default INFO: with logging enabled, DEBUG and VERBOSE lines are dropped unless the level
         * is lowered, because SdkCallback lets through only priorities at or above it.
         */
        private int level = android.util.Log.INFO;
        private String key = "";

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder key(String key) {
            // Null becomes an empty string, so getKey never returns null.
            this.key = key == null ? "" : key;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
