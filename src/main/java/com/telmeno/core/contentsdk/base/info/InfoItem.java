/*
 * Holds the settings of one info entry (a fixed key plus icon, label, subtitle, line and length
 * limits, text size, visibility, dismissibility and a listener), created through the nested
 * Builder. A caller starts with newBuilder(key), chains setters, and calls build(), which copies
 * every builder field into a new InfoItem. toBuilder() goes the other way, so an existing item can
 * be copied with a few changes. After build, setCallback is the only way to change an item in
 * place. Most methods wrap their single field access in two clock reads and print only when the
 * gap between them passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

/**
 * Instances come only from Builder.build(), since the sole constructor is private. Apart from key
 * and, through setCallback, callback, fields are written once during build and then only read.
 */
public final class InfoItem {
    /**
     * Set by the private constructor and never reassigned, so an item keeps its key through
     * toBuilder() copies.
     */
    private final String key;
    private InfoIcon icon;
    private boolean dismissible;
    private String label;
    private String subtitle;
    private int maxLines;
    private int maxLength;
    private InfoTextSize textSize;
    /**
     * The only field with a public setter on the item itself, so it can be replaced after build
     * without rebuilding.
     */
    private InfoListener callback;
    private boolean visible;

    /**
     * Entry point for a new item. The key is stored as given, with no null or empty check.
     */
    public static Builder newBuilder(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The clock is read before and after the wrapped step, and the difference is compared with
        // a fixed constant. Only when it is larger is the gap printed with a decoded suffix. The
        // value returned is the same either way.
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Defaults to false unless Builder.setVisible(true) was called before build.
     */
    public boolean isVisible() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean visible = this.visible;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visible;
    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public boolean isDismissible() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean dismissible = this.dismissible;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dismissible;
    }

    /**
     * May be null when no listener was set on the builder or through setCallback.
     */
    public InfoListener getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoListener infoListener = this.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoListener;
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.subtitle;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public int getMaxLines() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.maxLines;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public InfoIcon getIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoIcon infoIcon = this.icon;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoIcon;
    }

    public int getMaxLength() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.maxLength;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns a new Builder seeded from this item, so changing the builder and calling build()
     * yields a separate item and leaves this one unchanged. Icon and callback references are
     * shared, not cloned.
     */
    public Builder toBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public InfoTextSize getTextSize() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize infoTextSize = this.textSize;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoTextSize;
    }

    /**
     * Replaces the listener on this item only. Builders made earlier by toBuilder() keep the
     * listener they copied.
     */
    public void setCallback(InfoListener infoListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.callback = infoListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524444173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets only the key. Every other field keeps the Java default until build() assigns it.
     */
    private InfoItem(String str) {
        this.key = str;
    }

    /**
     * Mutable, chainable holder of pending values. Each setter overwrites one field and returns
     * this, so the last call for a field wins.
     */
    public static class Builder {
        private final String key;
        private InfoIcon icon;
        private boolean dismissible;
        private String label;
        private String subtitle;
        /**
         * Applied when setMaxLines is never called. No range check is done here, so zero or
         * negative values pass through to the item.
         */
        private int maxLines = 10;
        /**
         * Default length limit, likewise passed to the item unchecked if overridden.
         */
        private int maxLength = 10000;
        /**
         * Items start hidden unless setVisible(true) is called.
         */
        private boolean visible = false;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoListener callback;

        /**
         * Used only by newBuilder. The label starts from StringDecoder.decode rather than null, so
         * a builder that never calls setLabel still gives its item a label from that call.
         */
        private Builder(String str) {
            this.label = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.key = str;
        }

        /**
         * Copy constructor used by toBuilder(). It copies every field of the item, including
         * visible and subtitle, so a round trip through toBuilder().build() reproduces the same
         * values.
         */
        Builder(InfoItem infoItem) {
            // This decoded default is overwritten a few steps later by the item's label. As a
            // result, an item whose label was null gives a builder whose label is also null.
            this.label = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.key = infoItem.key;
            this.icon = infoItem.icon;
            this.dismissible = infoItem.dismissible;
            this.callback = infoItem.callback;
            // Runs after the default above, so the copied label always takes precedence.
            this.label = infoItem.label;
            this.maxLines = infoItem.maxLines;
            this.maxLength = infoItem.maxLength;
            this.textSize = infoItem.textSize;
            this.subtitle = infoItem.subtitle;
            this.visible = infoItem.visible;
        }

        /**
         * Any string, including null, is accepted and passed unchanged to build().
         */
        public Builder setLabel(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.label = str;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setCallback(InfoListener infoListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.callback = infoListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSubtitle(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.subtitle = str;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * For example, setVisible(true).build() yields isVisible() true, while omitting the call
         * keeps the false default.
         */
        public Builder setVisible(boolean visible) {
            long currentTimeMillis = System.currentTimeMillis();
            this.visible = visible;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * For example, setMaxLines(3) makes getMaxLines() return 3 on the built item. Without the
         * call, it returns 10.
         */
        public Builder setMaxLines(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.maxLines = i;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTextSize(InfoTextSize infoTextSize) {
            long currentTimeMillis = System.currentTimeMillis();
            this.textSize = infoTextSize;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored without comparison to maxLines or any bound. The item reports exactly what was
         * set here.
         */
        public Builder setMaxLength(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.maxLength = i;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            long currentTimeMillis = System.currentTimeMillis();
            this.dismissible = dismissible;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Alias that delegates to setIcon, so both methods write the same icon field, and the
         * later call decides the value.
         */
        public Builder setFragment(InfoIcon fragment) {
            return setIcon(fragment);
        }

        public Builder setIcon(InfoIcon infoIcon) {
            long currentTimeMillis = System.currentTimeMillis();
            this.icon = infoIcon;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The argument is not stored in any field. The call only runs the timing check and returns
         * this builder, so chained calls continue unchanged.
         */
        @Deprecated
        public Builder setLegacyValue(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Can be called more than once. Each call creates a new InfoItem from the builder's
         * current values, so items from one builder do not affect each other's primitive fields.
         */
        public InfoItem build() {
            long currentTimeMillis = System.currentTimeMillis();
            // The key goes through the constructor because it is final. The remaining fields are
            // assigned directly, which works here because the nested class can reach the item's
            // private fields.
            InfoItem infoItem = new InfoItem(this.key);
            infoItem.icon = this.icon;
            infoItem.dismissible = this.dismissible;
            infoItem.label = this.label;
            infoItem.maxLines = this.maxLines;
            infoItem.maxLength = this.maxLength;
            infoItem.textSize = this.textSize;
            infoItem.visible = this.visible;
            infoItem.callback = this.callback;
            infoItem.subtitle = this.subtitle;
            // Timed span covers object creation and all field copies. The print path does not
            // alter the returned item.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoItem;
        }
    }
}
