package com.telmeno.core.adcore.core;

// One result delivered asynchronously.
public interface ResultCallback<T> {
    void onResult(T result);
}
