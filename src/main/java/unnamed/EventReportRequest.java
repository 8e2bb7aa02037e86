/*
 * Sends ad-related events and fetches keyed configuration over the network through a lazily
 * created singleton built on BaseNetworkController. Both public methods build their URL through
 * getUrl, which joins the base URL, the value from getFunName and a path, so changing getFunName
 * changes every endpoint. reportEvent posts a JSON body and only logs the outcome, while fetchData
 * hands a parsed sub-object or an error back through the caller's listeners. Most methods also
 * time themselves and print the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.NetworkRequest;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor takes its Context from AdConfigHolder, so that holder must already have a
 * context when the singleton is first touched.
 */
public class EventReportRequest extends BaseNetworkController {
    protected EventReportRequest() {
        super(AdConfigHolder.getContext());
    }

    /**
     * The instance comes from the nested holder class, which the JVM initializes on first access,
     * giving lazy, thread-safe creation without locking.
     */
    public static EventReportRequest getInstance() {
            long returnStartTime = System.currentTimeMillis();
            EventReportRequest returnValue = $InstanceHolder.INSTANCE;
            long returnCostTime = System.currentTimeMillis() - returnStartTime;
            if (returnCostTime > 1699524438280L) {
                System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;

    }

    /**
     * Supplies the function segment that getUrl places between the base URL and the request path.
     */
    @Override
    protected String getFunName() {
        long returnStartTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long returnCostTime = System.currentTimeMillis() - returnStartTime;
        if (returnCostTime > 1699524438280L) {
            System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;

    }

    /**
     * reportEvent and fetchData both go through this, so the base URL from UrlUtils and getFunName
     * apply to every request the class sends.
     */
    @Override
    protected String getUrl(String path) {
        long returnStartTime = System.currentTimeMillis();
        String returnValue = UrlUtils.buildUrl(UrlUtils.getBaseUrl(), getFunName(), path);
        long returnCostTime = System.currentTimeMillis() - returnStartTime;
        if (returnCostTime > 1699524438280L) {
            System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;

    }

    //上报事件
    public void reportEvent(String event, String subEvent, String ad_id) {
        long methodDecStartTime = System.currentTimeMillis();

        // When the config is disabled the method returns before building any JSON or request, so
        // nothing is sent.
        if (AdConfigHolder.getConfig().isDisabled()) {
            long returnCostTime = System.currentTimeMillis() - methodDecStartTime;
            if (returnCostTime > 1699524438280L) {
                System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = getUrl(urlPath);
        try {
            JSONObject jsonObject = new JSONObject();
            // The event is always written, and the sub-event only when it is neither null nor
            // empty. With org.json, putting a null value removes the key, so a null ad_id leaves
            // that field out of the body.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            if (!TextUtils.isEmpty(subEvent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subEvent);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad_id);
            // The request comes from the base class builder, and method 1 is Volley's POST, which
            // carries the JSON body.
            requestBuilder().setUrl(url)
                    .setBody(jsonObject)
                    .setSuccessListener(s -> {
                        long decorVarmDecStartTime = System.currentTimeMillis();
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long decorVarmCostTime = System.currentTimeMillis() - decorVarmDecStartTime;
                        if (decorVarmCostTime > 1699524438280L) {
                            System.out.println(decorVarmCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(volleyError -> {
                        long decorVarmDecStartTime = System.currentTimeMillis();
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());

                        long decorVarmCostTime = System.currentTimeMillis() - decorVarmDecStartTime;
                        if (decorVarmCostTime > 1699524438280L) {
                            System.out.println(decorVarmCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .send();

        } catch (Exception e) {
            // Any exception from building the JSON or the request is printed and swallowed, so
            // callers never see a failure.
            e.printStackTrace();
        }

            long returnCostTime = System.currentTimeMillis() - methodDecStartTime;
            if (returnCostTime > 1699524438280L) {
                System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

    }

    public void fetchData(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long methodDecStartTime = System.currentTimeMillis();

        // Falls back to the default channel when the configured one is null or empty.
        String channel = TextUtils.isEmpty(AdConfigHolder.getChannel()) ? AdConfigHolder.getDefaultChannel() : AdConfigHolder.getChannel();
        // The path is a fixed prefix, the app key, a separator and the channel. A non-empty key
        // adds one more separator and the key, so a null or empty key asks for the channel-level
        // data.
        final String keyPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfigHolder.getConfig().getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        final String fullKeyPath;
        if (!TextUtils.isEmpty(key)) {
            fullKeyPath = keyPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        } else {
            fullKeyPath = keyPath;
        }

        // Unlike reportEvent, this builds the request directly from NetworkRequest and sets no
        // body.
        NetworkRequest request = (NetworkRequest) NetworkRequest.create(AdConfigHolder.getContext())
                .setUrl(getUrl(fullKeyPath))
                .setSuccessListener(s -> {
                    long decorVarmDecStartTime = System.currentTimeMillis();
                    try {
                        // Only the nested object under one field of the response reaches the
                        // success listener. A reply without that object, or one that isn't valid
                        // JSON, goes to errorListener as a VolleyError, so each response produces
                        // exactly one callback.
                        JSONObject object = new JSONObject(s).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (object != null) {
                            listener.onResponse(object);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                          long decorReturnCostTime = System.currentTimeMillis() - decorVarmDecStartTime;
                        if (decorReturnCostTime > 1699524438280L) {
                            System.out.println(decorReturnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Returning here skips the second timing block, which only the
                        // JSON-failure path reaches.
                        return;  // 结束当前匿名函数的执行

                    } catch (JSONException e) {
                        // JSON解析异常处理
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    long decorReturnCostTime = System.currentTimeMillis() - decorVarmDecStartTime;
                    if (decorReturnCostTime > 1699524438280L) {
                        System.out.println(decorReturnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;  // 结束当前匿名函数的执行

                })
                .setErrorListener(volleyError -> {
                    long decorVarmDecStartTime = System.currentTimeMillis();
                    // Transport-level errors pass to the caller's listener unchanged.
                    errorListener.onErrorResponse(volleyError);

                    long decorVarmCostTime = System.currentTimeMillis() - decorVarmDecStartTime;
                    if (decorVarmCostTime > 1699524438280L) {
                        System.out.println(decorVarmCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        // Dispatches the request and returns at once; results arrive later through the listeners.
        request.execute();

            long returnCostTime = System.currentTimeMillis() - methodDecStartTime;
            if (returnCostTime > 1699524438280L) {
                System.out.println(returnCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

    }

    /**
     * Loaded only when getInstance first reads INSTANCE, which is what makes creation lazy.
     */
    private static class $InstanceHolder {
        private static final EventReportRequest INSTANCE = new EventReportRequest();
    }
}
