package com.telmeno.core.contentsdk.base;

// Kind of a content source.
public enum ContentType {
    UNKNOWN
}
