/*
 * Collects a Context, a title and an ordered list of DebugModelItem entries for one debug page
 * group. appendItem returns the same model so calls chain, and getItems hands out a read-only view
 * of the list.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A titled group of debug settings for the debug tools page.
public class DebugModel {
    private final Context context;
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title);
    }

    public DebugModel appendItem(DebugModelItem item) {
        // A null item is dropped silently, so the list never holds null.
        if (item != null) items.add(item);
        return this;
    }

    public Context getContext() { return context; }
    public String getTitle() { return title; }
    public List<DebugModelItem> getItems() { return Collections.unmodifiableList(items); }
}
