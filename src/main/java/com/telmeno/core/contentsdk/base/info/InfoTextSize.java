package com.telmeno.core.contentsdk.base.info;

// Text size of the info list.
public enum InfoTextSize {
    NORMAL
}
