package com.telmeno.core.debugtools.model.subitem;

// One entry of a debug settings group.
public abstract class DebugModelItem {
    public abstract String getTitle();
}
