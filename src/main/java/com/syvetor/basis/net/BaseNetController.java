package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import org.json.JSONObject;

import java.io.File;

/** Base of the request helpers: the shared Volley queue, the context and the service path. */
public abstract class BaseNetController {
    private static Queue sharedQueue;

    protected final Context context;
    protected final Context mContext;
    protected final Queue requestQueue;
    protected final JSONObject commonParams;

    protected BaseNetController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mContext = this.context;
        this.requestQueue = queue(this.context);
        this.commonParams = NetConfig.getParamJsonObject(this.context);
    }

    /** The one Volley queue of the app. */
    public static synchronized Queue queue(Context context) {
        if (sharedQueue == null) {
            File dir = new File(context.getCacheDir(), "volley");
            sharedQueue = new Queue(new DiskBasedCache(dir), new BasicNetwork(new HurlStack()));
            sharedQueue.start();
        }
        return sharedQueue;
    }

    /** The service path of the requests; subclasses name it here or in {@link #getBaseUrl()}. */
    protected String getServiceName() {
        return getBaseUrl();
    }

    protected String getBaseUrl() {
        return "";
    }

    protected String getHost() {
        return getServiceName();
    }

    protected String getUrl() {
        return getServiceName();
    }

    protected String getServicePath() {
        return getServiceName();
    }

    /** Volley's queue with an enqueue alias. */
    public static class Queue extends RequestQueue {
        Queue(DiskBasedCache cache, BasicNetwork network) {
            super(cache, network);
        }

        public <T> Request<T> enqueue(Request<T> request) {
            return add(request);
        }
    }
}
