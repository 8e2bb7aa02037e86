package com.telmeno.core.contentsdk.base;

// A source of content of one type, released with onDestroy.
public interface ContentSource {
    ContentType getType();

    void onDestroy();
}
