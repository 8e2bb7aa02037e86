/*
 * Switches log areas on or off by tag. Every area is on at first, and a tag that names no area is
 * never blocked.
 */
package com.telmeno.core.base.log;

import java.util.EnumSet;
import java.util.Set;

// Blocks the log tags of the areas that are not switched on (other tags always pass).
public final class LogTagFilter {
    private static final LogTagFilter INSTANCE = new LogTagFilter();
    /**
     * The set is replaced whole rather than edited, and volatile lets readers see the new set.
     */
    private volatile Set<LogConfigE> enabled = EnumSet.allOf(LogConfigE.class);

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the enabled set. Null or no arguments switch every area off.
     */
    public void setEnabled(LogConfigE... configs) {
        Set<LogConfigE> set = EnumSet.noneOf(LogConfigE.class);
        if (configs != null) for (LogConfigE c : configs) set.add(c);
        enabled = set;
    }

    public boolean isTagBlocked(String tag) {
        if (tag == null) return false;
        // Compares the tag with each area name. For example, "PUSH" is blocked only when PUSH is
        // not in the enabled set.
        for (LogConfigE c : LogConfigE.values()) {
            if (c.getTag().equals(tag)) return !enabled.contains(c);
        }
        return false;
    }
}
