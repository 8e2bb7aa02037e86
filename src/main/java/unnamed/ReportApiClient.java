/*
 * Sends small JSON records to a backend over Volley, with the host chosen at runtime.
 * getServerHost picks one of two hosts from the net mode that IModuleSceneAdService reports, and
 * getUrl joins that host, getFunName's segment and a path through UrlUtils.buildUrl. Both post
 * methods build a two-field JSON body and send it through ApiJsonRequest. The success and error
 * listeners act on nothing, so no outcome reaches the caller and a failed send is not retried.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportApiClient extends BaseNetworkController {

    /**
     * Protected, so only code in this package or a subclass can create the client; the context
     * goes to BaseNetworkController, which the requests later read as mContext.
     */
    protected ReportApiClient(Context context) {
        super(context);
    }

    /**
     * Looks up IModuleSceneAdService through ServiceLocator on every call, so a change in net mode
     * applies to the next URL built; netMode 0 selects the first decoded host and every other
     * value, negative ones included, selects the second.
     */
    private String getServerHost() {
        long currentTimeMillis = System.currentTimeMillis();
        int netMode = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode();
        if (netMode == 0) {
            String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTime = System.currentTimeMillis() - currentTimeMillis;
            if (costTime > 1699524438282L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        String ret2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime2 = System.currentTimeMillis() - currentTimeMillis;
        if (costTime2 > 1699524438282L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret2;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524438282L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected String getUrl(String pathName) {
        long currentTimeMillis = System.currentTimeMillis();
        // pathName becomes the last part of the URL, while the host follows whatever net mode is
        // current at the moment of this call.
        String url = UrlUtils.buildUrl(getServerHost(), getFunName(), pathName);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524438282L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Posts one record whose first field is the name EventReporter.modeName gives for model and
     * whose second is pathName; pathName travels only in the body, because the URL path passed to
     * getUrl is a fixed decoded string.
     */
    public void postTypedRecord(String pathName, int model) {
        long currentTimeMillis = System.currentTimeMillis();
        final JSONObject postVal = new JSONObject();
        // If a put throws JSONException, the trace is printed and the request is still sent with
        // the fields added so far, so the body may hold zero or one field.
        try {
            postVal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter.modeName(model));
            postVal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pathName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method(1) call below matches Volley's Request.Method.POST value, so postVal is sent
        // as the request body.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).url(url)
                .json(postVal).method(1).success(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438282L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438282L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438281L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524438282L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postTypedRecord, but the first field is always the integer 2 and the second is
     * index; a null index leaves that key out, because JSONObject.put removes a key whose value is
     * null.
     */
    public void postRecord(String index) {
        long currentTimeMillis = System.currentTimeMillis();
        final JSONObject postVal = new JSONObject();
        try {
            postVal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            postVal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).url(url)
                .json(postVal).method(1).success(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438281L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438281L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524438281L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524438282L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
