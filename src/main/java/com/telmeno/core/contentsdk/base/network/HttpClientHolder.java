/*
 * Lazily creates one OkHttpClient with 15-second write, read and connect timeouts and a logging
 * interceptor, then returns that same instance to every caller of getClient so all requests share
 * one client.
 */
package com.telmeno.core.contentsdk.base.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.syvetor.vipgift.StringDecoder;

final class HttpClientHolder {
    private static OkHttpClient clientInstance = null;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        // The null check is repeated inside the class lock so that threads racing past the first
        // check still build only one client, while later calls skip the lock entirely.
        if (clientInstance == null) {
            synchronized (HttpClientHolder.class) {
                if (clientInstance == null) {
                    clientInstance = new OkHttpClient.Builder()
                            .writeTimeout(15_000, TimeUnit.MILLISECONDS)
                            .readTimeout(15_000, TimeUnit.MILLISECONDS)
                            .connectTimeout(15_000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new LoggingInterceptor())
                            .build();

                }
            }
        }

        OkHttpClient client = clientInstance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

}
