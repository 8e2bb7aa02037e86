package com.telmeno.core.contentsdk.base.info;

// Kind of an info list item.
public enum InfoType {
    INFO, IMAGE, VIDEO, Ad
}
