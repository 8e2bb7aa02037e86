/*
 * Keeps a process-wide set of tag strings that any thread can record, clear and query.
 */
package com.telmeno.core.statistics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// Tags (event descriptions) currently being reported.
public final class TagRecorder {
    private static final TagRecorder INSTANCE = new TagRecorder();
    /**
     * The synchronized wrapper makes single add, remove and contains calls safe across threads.
     */
    private final Set<String> tags = Collections.synchronizedSet(new HashSet<>());

    public static TagRecorder getInstance() {
        return INSTANCE;
    }

    public void recordTag(String tag) {
        // Null is ignored, and adding a tag twice stores it once, so one clearTag removes it.
        if (tag != null) tags.add(tag);
    }

    public void clearTag(String tag) {
        tags.remove(tag);
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}
