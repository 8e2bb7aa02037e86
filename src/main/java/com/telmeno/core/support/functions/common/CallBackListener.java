package com.telmeno.core.support.functions.common;

// Result callback of a support function.
public interface CallBackListener<T> {
    void onSuccess(T result);
}
