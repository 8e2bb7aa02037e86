/*
 * Intercepts each OkHttp call to log its request and response and, before sending, to remove one
 * key from a JSON-valued request header. intercept reads that header and parses it as a JSON
 * object, using a decoded default text when the header is absent or empty. If the key is present,
 * it rebuilds the request without that key and sends the rebuilt request, but the unmodified
 * original is what gets logged. logRequest runs before chain.proceed and logResponse after it, and
 * each returns at once unless Logger.isDebug() is true. Both render bodies through readRequestBody
 * and readResponseBody, which turn a null body into an empty string.
 */
package com.telmeno.core.contentsdk.base.network;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在这里实现请求和返回的日志打印
 *
 */
final class LoggingInterceptor implements Interceptor {

    /**
     *
     * @param body response的body
     * @return 切实可行有的非null的String
     */
    private String readResponseBody(@Nullable ResponseBody body){

        // Every method here times itself and prints the elapsed milliseconds only when they exceed
        // a fixed threshold; the body logic sits between those checks.
        long startTime= System.currentTimeMillis();
        if (body == null) {
            long endTime= System.currentTimeMillis();
            if (endTime - startTime>1699524444183L){
                System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";

        }
        BufferedSource source = body.source();
        long contentLength = body.contentLength();
        try {
            // Asking for Long.MAX_VALUE bytes makes the source read until it is exhausted, so the
            // whole body lands in its buffer; an IOException is swallowed so logging cannot fail
            // the call.
            source.request(Long.MAX_VALUE);
        } catch (IOException ignored) {
        }
        // This buffer belongs to the response body itself, so it is read below only through a
        // clone, leaving the bytes in place for whoever consumes the response.
        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType mediaType = body.contentType();
        if (mediaType != null) {
            // charset(UTF_8) yields the declared charset of the media type, or UTF-8 when none is
            // declared.
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }

        // contentLength is -1 when the length is unknown, so only a body declared empty is
        // skipped; for example, a chunked response reporting -1 is still read.
        if (contentLength != 0) {

            String s = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
            long endTime= System.currentTimeMillis();
            if (endTime - startTime>1699524444183L){
                System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444183L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private void logResponse(Request request, Response response) {
        long startTime= System.currentTimeMillis();
        // When Logger.isDebug() is false, nothing is read or copied, so the call pays only for the
        // timing check.
        if (!Logger.isDebug()) {
            long endTime= System.currentTimeMillis();
            if (endTime - startTime>1699524444182L){
                System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final HttpUrl url = request.url();
        final String header = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String method = request.method();
        // The request body is re-serialized from the original request, not from the one actually
        // sent.
        String requestBody = readRequestBody(request.body());
        String responseBody = readResponseBody(response.body());
        // A missing header prints as "null" through string concatenation.
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + header + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444182L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequest(Request instance){
        long startTime= System.currentTimeMillis();
        if (!Logger.isDebug()) {
            long endTime= System.currentTimeMillis();
            if (endTime - startTime>1699524444182L){
                System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final HttpUrl url = instance.url();
        // header() returns null when the header is absent, which then appears in the message as
        // "null".
        final String header = instance.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String method = instance.method();
        String requestBody = readRequestBody(instance.body());
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + header + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444182L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *
     * @param body request的body
     * @return 切实可行有的非null的String
     */
    private String readRequestBody(@Nullable RequestBody body){

        long startTime= System.currentTimeMillis();
        if (body == null) {
            long endTime= System.currentTimeMillis();
            if (endTime - startTime>1699524444183L){
                System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // The body is serialized into a private buffer, so consuming that buffer with readString
        // does not touch the request.
        Buffer buffer = new Buffer();
        Charset charset = null;
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            // If writeTo fails, the error is logged and whatever bytes were already written are
            // still decoded and returned.
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType mediaType = body.contentType();
        if (mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        String s = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444183L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime= System.currentTimeMillis();

        Request instance = chain.request();
        Headers headers = instance.headers();
        // headers.get returns null when the header is missing; both that case and an empty value
        // fall back to the decoded default JSON text.
        final String flag = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request modifiedRequest = null;
        try {
            // A value that is not a JSON object throws JSONException, which is logged, leaving
            // modifiedRequest null so the request goes out unchanged.
            JSONObject config = new JSONObject(flag == null || flag.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : flag);
            if (config.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                config.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // set replaces every existing value of this header with the re-serialized object;
                // for example, {"a":1,"b":2} with key b removed becomes {"a":1}.
                Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), config.toString()).build();
                modifiedRequest = instance.newBuilder().headers(newHeaders).build();
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // The rebuilt request is used only when the key was found and removed; otherwise the
        // original is sent as is.
        Request actualRequest = modifiedRequest == null ? instance : modifiedRequest;
        // Logging uses the original request, so the logged header still contains the removed key.
        logRequest(instance);
        Response response = chain.proceed(actualRequest);
        // The response is logged before being returned; readResponseBody reads a clone, so the
        // caller can still consume the body.
        logResponse(instance, response);
        long endTime= System.currentTimeMillis();
        if (endTime - startTime>1699524444182L){
            System.out.println(endTime - startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
