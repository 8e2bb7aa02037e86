/*
 * Sends a protobuf message over Volley and turns the reply bytes back into a message of the
 * caller's prototype type. A Builder, obtained only through newBuilder, collects the response
 * prototype, an optional request message and a raw-bytes flag; build2 checks the URL and makes a
 * ProtoRequest. createRequest, the hook overridden from BaseApiRequest, wraps that state into a
 * ByteRequest whose listeners route back through deliverResponse and deliverError, carrying the
 * token for logging. ByteRequest serializes the body, sends the token as a header and keeps the
 * reply as raw bytes. On delivery it either parses them directly or first unwraps a
 * NetProtobuf.Response envelope, turning a nonzero code into a StarbabaServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseApiRequest;
import com.telmeno.core.base.net.BaseRequestBuilder;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Typed request whose result T is built from responsePrototype; debug logging in every path runs
 * only when LogUtils.isEnabled() is true.
 */
public class ProtoRequest<T extends Message> extends BaseApiRequest<ProtoRequest<T>, T> {

    /**
     * Only the type of this instance matters: parseProto starts from newBuilderForType(), a fresh
     * empty builder, so none of the prototype's field values reach the parsed result.
     */
    private final T responsePrototype;
    /**
     * Serialized as the HTTP body by ByteRequest.getBody; when null no body is sent and the logs
     * print an empty string in its place.
     */
    private final Message requestMessage;
    /**
     * False means the reply is a NetProtobuf.Response envelope; true means the reply bytes are the
     * message itself.
     */
    private boolean rawBytes = false;

    /**
     * Copies the builder's values into final fields, so setter calls on the builder after build2
     * do not change this request.
     */
    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.responsePrototype = builder.responsePrototype;
        this.rawBytes = builder.rawBytes;
        this.requestType = 0;
    }

    /**
     * Success path reached through the lambda built in createRequest, after ByteRequest has parsed
     * the bytes; it logs the method, URL, request message and token, then hands the message to the
     * inherited responseListener.
     */
    private void deliverResponse(String token, Message response) {
        long methodStart = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            // The response is printed as JSON only when it is non-null and its simple class name
            // differs from both names produced by StringDecoder; otherwise a fixed line is logged
            // instead.
            if (response != null
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no listener registered the parsed message is dropped; the cast to T is unchecked
        // and relies on ByteRequest building from the same prototype.
        if (responseListener != null) {
            responseListener.onResponse((T) response);
        }
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1699524438445L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only way to get a Builder, since its constructor and setResponsePrototype are private; the
     * queue comes from RequestQueueFactory for the given context.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T reponsePrototype) {
        long methodStart = System.currentTimeMillis();
        Builder<T> builder = new Builder<T>(context, RequestQueueFactory.getRequestQueue(context)).setResponsePrototype(reponsePrototype);
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1699524438445L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Failure path for both network errors from Volley and the ParseError or StarbabaServerError
     * raised in ByteRequest.parseBytes; a null error logs an empty message.
     */
    private void deliverError(String token, VolleyError error) {
        long methodStart = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without an errorListener the failure is only logged, and only when logging is enabled.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1699524438445L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call makes a new ByteRequest; the two lambdas capture token so the success and error
     * logs can both show it.
     */
    @Override
    protected Request<?> createRequest(String token, JSONObject params) {
        long methodStart = System.currentTimeMillis();
        Response.Listener<Message> listener = msg -> deliverResponse(token, msg);
        Response.ErrorListener errorListener = error -> deliverError(token, error);
        Request<?> request = new ByteRequest<>(method, url, token, requestMessage, responsePrototype, rawBytes, listener, errorListener);
        // A retry policy set on the base builder wins; the fallback DefaultRetryPolicy(10000, 1,
        // 1f) allows one retry, and since Volley adds timeout times multiplier after each attempt
        // the retry waits 10000 + 10000 = 20000 ms.
        if (retryPolicy != null)
            request.setRetryPolicy(retryPolicy);
        else
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        if (LogUtils.isEnabled()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // requestData is what was passed to Builder.requestData; when it is absent the request
            // message is logged as JSON instead.
            if (requestData != null) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEnd = System.currentTimeMillis();
        if ((methodEnd - methodStart) > 1699524438445L) {
            System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Keeps the reply as raw bytes in parseNetworkResponse and does the protobuf parsing later in
     * deliverResponse, on Volley's delivery thread, so parse and server errors can be sent through
     * deliverError from there.
     */
    public static class ByteRequest<T extends Message> extends Request<byte[]> {
        /**
         * Same value as Volley's Request.Method.GET.
         */
        public static final int METHOD_GET = 0;
        private final Response.Listener<T> listener;
        private final MessageLite requestBody;
        private final String authToken;
        /**
         * Used only to guard the read of listener in parseProto.
         */
        private final Object lock = new Object();
        private final T responsePrototype;
        // When set, the body is the message itself rather than a NetProtobuf.Response wrapper
        private final boolean rawBytes;

        /**
         * Volley keeps errorListener itself and calls it from Request.deliverError; the success
         * listener is held here because Volley's Request has no slot for it.
         */
        public ByteRequest(int method, String url, String token, MessageLite requestBody, T responsePrototype, boolean rawBytes, Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = responsePrototype;
            this.rawBytes = rawBytes;
        }

        /**
         * Serializes the message again on every call; returning null when there is no message
         * makes Volley send no body.
         */
        @Override
        public byte[] getBody() {
            long methodStart = System.currentTimeMillis();
            if (requestBody != null) {
                byte[] body = requestBody.toByteArray();
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            }
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Content type is the string returned by StringDecoder, not one derived from the message.
         */
        @Override
        public String getBodyContentType() {
            long methodStart = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * Runs on the network thread; the bytes pass through unparsed with cache headers from
         * HttpHeaderParser, and any exception while building the result becomes a ParseError.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long methodStart = System.currentTimeMillis();
            try {
                Response<byte[]> result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
                return result;
            } catch (Exception e) {
                Response<byte[]> result = Response.error(new ParseError(e));
                return result;
            } finally {
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * A non-empty token yields a map holding that single header, replacing rather than adding
         * to the base headers; a null or empty token falls back to super.getHeaders().
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long methodStart = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return map;
            }
            Map<String, String> map = super.getHeaders();
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }

        /**
         * Parsing is deferred to here so a bad payload or a server error code still ends in the
         * error listener instead of the success listener.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long methodStart = System.currentTimeMillis();
            parseBytes(response);
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Example with rawBytes false: an envelope with code 0 has its data field parsed as T and
         * passed to the listener; an envelope with code 5 produces a StarbabaServerError with code
         * 5 and the envelope's msg, and the listener is never called.
         */
        protected void parseBytes(byte[] data) {
            long methodStart = System.currentTimeMillis();
            try {
                if (rawBytes) {
                    // In raw mode the whole reply is copied into a ByteString and parsed as T with
                    // no envelope and no code check.
                    parseProto(ByteString.copyFrom(data));
                    return;
                }
                NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(data);
                if (LogUtils.isEnabled()) {
                    // Size in whole kilobytes by integer division: 7999 bytes gives 7, so the full
                    // envelope is logged as JSON; 8000 bytes gives 8, so only the size is logged.
                    int length = resp.getData().size() / 1000;
                    if (length <= 7) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    } else {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + length + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // Code 0 is the only value treated as success.
                if (resp.getCode() == 0) {
                    parseProto(resp.getData());
                } else {
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(resp.getCode());
                    serverError.setMessage(resp.getMsg());
                    // Volley's Request.deliverError calls the errorListener passed to the
                    // constructor, which is the lambda leading to ProtoRequest.deliverError.
                    deliverError(serverError);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            } finally {
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Builds a new message of the prototype's type from the bytes; with no listener nothing is
         * parsed at all, so malformed bytes then go unreported.
         */
        private void parseProto(ByteString byteString) throws InvalidProtocolBufferException {
            long methodStart = System.currentTimeMillis();
            try {
                if (this.listener != null) {
                    Response.Listener<T> listener;
                    synchronized (lock) {
                        listener = this.listener;
                    }
                    // mergeFrom throws InvalidProtocolBufferException on malformed bytes, which
                    // parseBytes turns into a ParseError; build() throws
                    // UninitializedMessageException when required fields are missing, and that
                    // exception is not caught in parseBytes.
                    listener.onResponse((T) responsePrototype.newBuilderForType().mergeFrom(byteString).build());
                }
            } finally {
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Extends the common builder with the protobuf-specific values that ProtoRequest's constructor
     * copies.
     */
    public static class Builder<T extends Message> extends BaseRequestBuilder<ProtoRequest<T>, T> {
        private T responsePrototype;
        private Message requestMessage;
        /**
         * Stays false unless setRawBytes is called.
         */
        private boolean rawBytes = false;

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /** The request message given through the common builder setters. */
        @Override
        public BaseRequestBuilder<ProtoRequest<T>, T> requestData(Object data) {
            // A Message is stored as the body before the base builder records the data; any other
            // type leaves requestMessage unchanged and only reaches the base builder.
            if (data instanceof Message) {
                setRequestMessage((Message) data);
            }
            return super.requestData(data);
        }

        /**
         * One-way switch with no setter to turn it back off; use it only when the server replies
         * without the NetProtobuf.Response envelope.
         */
        public Builder<T> setRawBytes() {
            long methodStart = System.currentTimeMillis();
            this.rawBytes = true;
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Set once from newBuilder; this prototype decides the type every reply is parsed into.
         */
        private Builder<T> setResponsePrototype(T responsePrototype) {
            long methodStart = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces any message set through requestData but does not touch the base requestData,
         * which createRequest's logging prefers when present.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long methodStart = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Typed build step: a null params becomes an empty JSONObject before construction, and a
         * null url throws IllegalArgumentException, while an empty url string passes this check.
         */
        public ProtoRequest<T> build2() {
            long methodStart = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodEnd = System.currentTimeMillis();
                if ((methodEnd - methodStart) > 1699524438445L) {
                    System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ProtoRequest<T> request = new ProtoRequest<T>(this);
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Overrides the base build with the raw BaseApiRequest return type and delegates to
         * build2, which callers can use to keep the generic ProtoRequest<T> type.
         */
        @Override
        public BaseApiRequest build() {
            long methodStart = System.currentTimeMillis();
            ProtoRequest<T> request = build2();
            long methodEnd = System.currentTimeMillis();
            if ((methodEnd - methodStart) > 1699524438445L) {
                System.out.println((methodEnd - methodStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
