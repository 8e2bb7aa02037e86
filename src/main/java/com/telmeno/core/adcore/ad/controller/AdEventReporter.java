/*
 * Reports ad-related activity to a server through an AdRequestClient and mirrors request progress
 * as AdEvent posts on the default EventBus. sendRequest posts AdEvent(1), wraps the given string
 * in a JSON object and sends it. It then posts AdEvent(2) on any response or AdEvent(3) on a
 * Volley error. reportEvent forwards arbitrary event data without posting anything. Both go
 * through the single instance from getInstance.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEvent;
import unnamed.LogUtils;

public class AdEventReporter {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so the unlocked null check in getInstance cannot observe a partly built reporter.
     */
    private static volatile AdEventReporter instance;
    
    private AdRequestClient requestClient;
    private Context context;
    
    /**
     * Keeps the application context in a field, but passes the caller's context to AdRequestClient
     * as given.
     */
    private AdEventReporter(Context context) {
        this.context = context.getApplicationContext();
        requestClient = new AdRequestClient(context);
    }
    
    /**
     * Same double-checked locking as the other managers: only the first call's context is used,
     * and a constructor failure is rethrown with instance left null.
     */
    public static AdEventReporter getInstance(Context context) {
        long startms = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                try {
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                } catch (Throwable ex) {
                    long m = System.currentTimeMillis() - startms;
                    if (m > 1699524437986L) {
                        System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw ex;
                }
            }
        }
                AdEventReporter result = instance;
                long m = System.currentTimeMillis() - startms;
                if (m > 1699524437986L) {
                    System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
    }
    
    /**
     * 发送广告请求事件上报
     */
    public void sendRequest(final String adSortList) {
        // Subscribers see AdEvent(1) before any JSON is built. If building the JSON throws, only
        // that first event has been posted, and neither 2 nor 3 follows because no request is
        // sent.
        long startms = System.currentTimeMillis();
        EventBus.getDefault().post(new AdEvent(1));
        
        try {
            JSONObject dataJson = new JSONObject();
            // adSortList is stored as a single string value without parsing.
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSortList);

            requestClient.sendRequest(
                dataJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startms = System.currentTimeMillis();
                        handleResponse(response);
                        long m = System.currentTimeMillis() - startms;
                        if (m > 1699524437985L) {
                            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    private void handleResponse(JSONObject response) {
                        long startms = System.currentTimeMillis();
                        // 无论响应内容如何，都发送事件
                        EventBus.getDefault().post(new AdEvent(2));
                        long m = System.currentTimeMillis() - startms;
                        if (m > 1699524437985L) {
                            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startms = System.currentTimeMillis();
                        EventBus.getDefault().post(new AdEvent(3));
                        long m = System.currentTimeMillis() - startms;
                        if (m > 1699524437985L) {
                            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            );
            
        } catch (JSONException e) {
            // The failure is logged through LogUtils and printed to stderr; the caller receives no
            // error signal.
            LogUtils.logException(logTag, e);
            e.printStackTrace();
        }
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437986L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 通用事件上报方法
     */
    public void reportEvent(String eventType, JSONObject eventData) {
        // Passes the arguments straight to requestClient without posting any EventBus event,
        // unlike sendRequest.
        long startms = System.currentTimeMillis();
        requestClient.reportEvent(eventType, eventData);
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437986L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
