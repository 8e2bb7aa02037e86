/*
 * A Volley JSON request that runs the base request's body through BodyEncryptor.encrypt before it
 * is sent, and adds one header to those the base request builds. Both constructors pass their
 * arguments unchanged to BaseJsonRequest; the second also forwards a timeout.
 */
package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.BodyEncryptor;

import java.util.Map;

import org.json.JSONObject;

/**
 * 加密JsonRequest
 */
public class EncryptedJsonRequest extends BaseJsonRequest {
    
    public EncryptedJsonRequest(int method, String url, JSONObject requestObj, String paltformParams,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, paltformParams, listener, errorListener);
    }
    
    @Override
    public byte[] getBody() {
        // The base class produces the plain body bytes. Encryption runs on every call to getBody,
        // so each time Volley asks for the body it is encrypted again from the plain bytes.
        byte[] body = super.getBody();
        byte[] originBody = BodyEncryptor.encrypt(body);
        return originBody;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // The header name and the header value are each produced by StringDecoder.decode when the
        // headers are requested.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    public EncryptedJsonRequest(int method, String url, JSONObject requestObj, String paltformParams,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                int timeout) {
        super(method, url, requestObj, paltformParams, listener, errorListener, timeout);
    }
}
