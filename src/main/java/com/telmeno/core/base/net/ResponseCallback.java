package com.telmeno.core.base.net;

// Result of a parsed server request.
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
