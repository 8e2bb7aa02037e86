package com.telmeno.core.contentsdk.base.network;

// Turns a server answer R into the typed result T.
public interface JsonResponseParser<T, R> {
    T onResponse(R response);
}
