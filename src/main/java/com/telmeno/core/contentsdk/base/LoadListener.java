package com.telmeno.core.contentsdk.base;

// Told when content failed to load.
public interface LoadListener {
    void onLoadedError(String message);
}
