/*
 * Wraps a NetRequest.Builder in a fluent API in which each setter forwards to that builder and
 * returns this, so calls can be chained in any order. Headers are not forwarded: putHeader and
 * addHeader collect them in a lazily created map. build and typed pass the whole builder, map
 * included, to a new UserJsonRequest. setBody, addHeader and build are aliases for setJsonBody,
 * putHeader and typed. The constructor is private, so instances come only from create, which uses
 * the given Context to create the delegate builder.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用这个类构建网络请求
 *
 */
public final class RequestBuilder2 {
    /**
     * Stays null until the first putHeader, so code reading it must handle null when no header was
     * added.
     */
    Map<String, String> headers;
    /**
     * The constructor assigns one object to both fields, so calls through builder or delegate
     * affect the same NetRequest.Builder.
     */
    final NetRequest.Builder builder, delegate;


    private RequestBuilder2(final Context context) {
        // Chained assignment: NetRequest.builder is called once and its result stored in both
        // fields.
        delegate = builder= NetRequest.builder(context);
    }


    static RequestBuilder2 create(final Context context){
        long startTime= System.currentTimeMillis();
        RequestBuilder2 requestBuilder2= new RequestBuilder2(context);
        long endTime= System.currentTimeMillis();
        // As in every timed method here, the elapsed milliseconds are printed only when they
        // exceed a fixed threshold.
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestBuilder2;
    }

    /**
     * Hands a Volley request to the delegate builder; the raw type means no type parameter is
     * checked here.
     */
    public RequestBuilder2 setRequest(com.android.volley.Request request) {
        long startTime= System.currentTimeMillis();
        builder.setRequest(request);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setTimeout(int timeout) {
        long startTime= System.currentTimeMillis();
        builder.setTimeout(timeout);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 putHeader(String key, String value) {
        long startTime= System.currentTimeMillis();
        // The map is created on first use; a repeated key replaces the earlier value, so
        // putHeader("A","1") then putHeader("A","2") leaves only "2".
        if (headers==null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     *
     * @param listener callback for when a response is received
     */
    public RequestBuilder2 setResponseListener(Response.Listener<JSONObject> listener){
        long startTime= System.currentTimeMillis();
        builder.setResponseListener(listener);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setBodyArray(JSONArray jSONArray) {
        long startTime= System.currentTimeMillis();
        builder.setBodyArray(jSONArray);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public <T> UserJsonRequest<T> typed(){
        long startTime= System.currentTimeMillis();
        // Creates a new UserJsonRequest from this builder on each call; the caller chooses T and
        // nothing here checks it.
        UserJsonRequest<T> typedJsonRequest= new UserJsonRequest<>(this);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typedJsonRequest;
    }



    public RequestBuilder2 setJsonBody(JSONObject jsonObject) {
        long startTime= System.currentTimeMillis();
        builder.setJsonBody(jsonObject);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setTag(String tag) {
        long startTime= System.currentTimeMillis();
        builder.setTag(tag);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     *
     * @param errorListener callback for when an error response is received.
     */
    public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
        long startTime= System.currentTimeMillis();
        builder.setErrorListener(errorListener);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setRetryCount(int retryCount) {
        long startTime= System.currentTimeMillis();
        builder.setRetryCount(retryCount);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444185L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Unlike the timed setters, setUrl and setMethod forward directly without the elapsed-time
     * check.
     */
    public RequestBuilder2 setUrl(String url) {
        builder.setUrl(url);
        return this;
    }

    public RequestBuilder2 setBody(JSONObject jsonObject) {
        // Alias kept for callers that use setBody; the effect is identical to setJsonBody.
        return setJsonBody(jsonObject);
    }

    public RequestBuilder2 setMethod(int method) {
        builder.setMethod(method);
        return this;
    }

    public RequestBuilder2 addHeader(String key, String value) {
        // Alias: headers added here go into the same local map as putHeader, not into the delegate
        // builder.
        return putHeader(key, value);
    }

    public <T> UserJsonRequest<T> build() {
        // Same as typed(), so each build() call yields a fresh UserJsonRequest.
        return typed();
    }
}
