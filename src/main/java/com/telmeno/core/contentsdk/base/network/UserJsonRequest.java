/*
 * Sends a JSON POST that needs a logged-in user and hands the reply to up to two success and two
 * error listeners. Callers set listeners and a parser, then call ensureLoggedIn, which logs the
 * user in first when no user id is known and then calls dispatchRequest. The wrapped
 * JsonPostRequest reports back through onResponse and onErrorResponse on this object. Raw JSON,
 * parsed values and converted errors all reach listeners through HandlerUtils.postBackground.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HandlerUtils;

/**
 * 带有登录鉴权的入口
 */
public final class UserJsonRequest<T> extends BaseRequest<T> implements Response.Listener, Response.ErrorListener {
    /**
     * The two JSON listeners are copied from the inherited requestListener and
     * requestErrorListener fields as they stand once the super constructor has run, so later
     * changes to those fields do not reach this object.
     */
    protected UserJsonRequest(RequestBuilder2 builder) {
        super(builder.delegate);
        helper = new JsonPostRequest(builder);
        jsonSuccessListener = requestListener;
        jsonErrorListener = requestErrorListener;
        // Registering this object on the helper routes every network result through onResponse and
        // onErrorResponse below, where it is fanned out to the listeners.
        helper.setSuccessListener(this);
        helper.setErrorListener(this);
    }

    /**
     * Does the actual network work; send, cancel, body building and params are all delegated to
     * it.
     */
    private final JsonPostRequest helper;
    private Response.Listener<T> successListener;
    /**
     * Gets the raw JSONObject reply whether or not a parser is set.
     */
    private final Response.Listener<JSONObject> jsonSuccessListener;
    private final Response.ErrorListener jsonErrorListener;
    /**
     * Without a parser, successListener is never called, even when the request succeeds.
     */
    private JsonResponseParser<T, JSONObject> parser;
    /**
     * 缓存的内容
     */
    private String cachedBody;
    /**
     * Called after jsonErrorListener, from the same background task.
     */
    private Response.ErrorListener errorListener;

    /**
     * Uses the request JSON body itself as the cache key and keeps it in cachedBody; a
     * JSONException from the helper propagates to the caller.
     */
    @Override
    protected String getCacheKey(boolean isLogin) throws JSONException {
        long startTime = System.currentTimeMillis();

        // Overwritten on every call, so cachedBody always matches the most recent isLogin value.
        cachedBody = helper.getRequestJson(isLogin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return cachedBody;
    }

    /**
     * Sends the request right away without checking login; ensureLoggedIn is the entry point that
     * checks first.
     */
    public final void dispatchRequest() {
        long startTime = System.currentTimeMillis();

        helper.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the wildcard type, so a chained call after this one loses T.
     */
    public UserJsonRequest<?> setErrorListener(Response.ErrorListener listener) {
        long startTime = System.currentTimeMillis();

        this.errorListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Takes the JSON params from the helper unchanged.
     */
    @Override
    protected JSONObject getParams() {
        long startTime = System.currentTimeMillis();

        JSONObject params = helper.getJsonParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return params;
    }

    /**
     * Gets the value produced by the parser, not the raw JSON.
     */
    public UserJsonRequest<T> setListener(Response.Listener<T> listener) {
        long startTime = System.currentTimeMillis();

        this.successListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Looks up the user service, reads the current user id, and either sends right away or logs in
     * first and sends once login succeeds.
     */
    public final void ensureLoggedIn() {
        long startTime = System.currentTimeMillis();

        IUserService service;
        try {
            service = ServiceLocator.get(IUserService.class);
        } catch (Exception e) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        WxUserLoginResult wxUserInfo = service.getWxUserInfo();
        // A missing login result is treated the same as a missing id.
        String userId = wxUserInfo == null ? null : wxUserInfo.getUserId();
        // TextUtils.isEmpty is true for both null and "", so both mean not logged in.
        if (TextUtils.isEmpty(userId)) {
            // not logged in yet: log in first, then send the request
            service.loginByAdHead(new Response.Listener() {
                // The login result is not used; a successful login only triggers the send.
                public void onLoggedIn(WxUserLoginResult result) {
                    long startTime = System.currentTimeMillis();

                    dispatchRequest();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524444184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object response) {
                    long startTime = System.currentTimeMillis();

                    // Assumes the user service answers with a WxUserLoginResult; any other type
                    // throws ClassCastException here.
                    onLoggedIn((WxUserLoginResult) response);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524444184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();

                    // A login failure goes through the same conversion and listeners as a network
                    // failure, so callers see one error path.
                    UserJsonRequest.this.onErrorResponse(volleyError);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524444184L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        } else {
            dispatchRequest();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Despite its name, this cancels the helper's request and sends nothing.
     */
    public final void startRequest() {
        long startTime = System.currentTimeMillis();

        this.helper.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 真实地对外回调
     */
    public void deliverJsonResponse(final JSONObject result) {
        long startTime = System.currentTimeMillis();

        // The raw JSON goes out whether or not parsing later succeeds.
        if (jsonSuccessListener != null) {
            HandlerUtils.postBackground(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();

                    jsonSuccessListener.onResponse(result);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524444183L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        if (parser != null) {
            // Parsing runs on the calling thread before anything is posted; only the callback runs
            // in the background. An exception thrown by the parser escapes here, after the raw
            // JSON listener has already been queued.
            final T parsed = parser.onResponse(result);
            if (successListener != null) {
                HandlerUtils.postBackground(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();

                        successListener.onResponse(parsed);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524444184L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Package-private, so only code in this package can set the parser that turns the JSONObject
     * into T.
     */
    UserJsonRequest<T> setParser(JsonResponseParser<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();

        this.parser = parser;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();

        // Converts the error once so that both listeners receive the same object.
        final VolleyError f = NetworkErrors.toUserFacingError(error);
        HandlerUtils.postBackground(new Runnable() {
            @Override
            public void run() {
                long startTime2 = System.currentTimeMillis();

                // Both listeners run in one background task, JSON error listener first, and each
                // is skipped when null.
                if (jsonErrorListener != null) {
                    jsonErrorListener.onErrorResponse(f);
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(f);
                }
                long elapsed = System.currentTimeMillis() - startTime2;
                if (elapsed > 1699524444184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object uncast) {
        long startTime = System.currentTimeMillis();

        // The helper is a JSON request, so its reply is cast to JSONObject; null passes the cast
        // and reaches the listeners as null.
        deliverJsonResponse((JSONObject) uncast);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
