/*
 * Builds typed JSON requests that fetch a SceneConfig for a given scene id. Each of the two
 * request methods puts the scene id and one constant entry into a JSON body, tags the request with
 * a URL from getUrl, sets a timeout of 1 and attaches an anonymous parser that maps the response
 * object onto a SceneConfig. The requests are returned unsent for the caller to dispatch.
 * Lifecycle handling and teardown come from BaseContentNetworkController, and getHost and
 * getFunName are overridden for the inherited base controller.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController  extends BaseContentNetworkController {

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        // The host is looked up from ServerHosts on every call rather than being fixed in this
        // class.
        String serverHost = ServerHosts.getServerHost();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return serverHost;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        // Decoded afresh on each call; the value is not cached.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return funName;
    }

    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Adds nothing beyond the parent cleanup; the parent is marked CallSuper, so this super
        // call must stay or the lifecycle observer is never removed.
        super.destroy();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L){
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Passing a context that resolves to a ComponentActivity makes the controller destroy itself
     * along with that activity.
     */
    public SceneNetworkController(Context context) {
        super(context);
    }


    /**
     * Returns a request whose parsed result is a SceneConfig for sceneId; the JSON body holds
     * sceneId under one key plus a second constant entry.
     */
    public UserJsonRequest<SceneConfig> getJuXiangWanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // A JSONException is only logged; building continues with the body as it stands, so
            // the request can go out with fewer entries.
            Logger.logThrowableSilently(e);
        }
        // This url both tags the request and is captured by the parser for its debug log line.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder chain sets body, tag and timeout, then typed() yields the UserJsonRequest
        // that parse attaches to.
        UserJsonRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(jSONObject)
                .setTag(url)
                .setTimeout(1)
                .typed();
        // The anonymous parser is raw-typed, so onResponse takes and returns Object; a non-null
        // response that is not a JSONObject fails the cast in onResponse with ClassCastException.
        parse(request, new JsonResponseParser() {
            public SceneConfig parseConfig( JSONObject jSONObject) {
                long parseStartTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // A null response yields an empty SceneConfig rather than null, with every field,
                // sceneId included, left at its default.
                if (jSONObject == null) {
                    long parseElapsed = System.currentTimeMillis()-parseStartTime;
                    if (parseElapsed > 1699524444186L) {
                        System.out.println(parseElapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return sceneConfig;
                }
                // The debug line with url and body is built only when logging is enabled.
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
                }
                // Unlike the debug line above, this Log.e call runs for every non-null response,
                // whatever Logger.isEnabled returns.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
                // optString returns an empty string for a missing key, so absent response fields
                // become empty strings instead of null.
                sceneConfig.adId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // sceneId comes from the method argument captured by the parser, not from the
                // response, so a parsed config always carries the requested scene id.
                sceneConfig.sceneId = sceneId;
                long parseElapsed = System.currentTimeMillis()-parseStartTime;
                if (parseElapsed > 1699524444186L) {
                    System.out.println(parseElapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return sceneConfig;
            }

            @Override
            public Object onResponse( Object obj) {
                long responseStartTime = System.currentTimeMillis();
                // A null obj passes the cast unchanged and takes the empty-config branch in
                // parseConfig.
                SceneConfig parseConfig = parseConfig((JSONObject) obj);
                long responseElapsed = System.currentTimeMillis()-responseStartTime;
                if (responseElapsed > 1699524444186L) {
                    System.out.println(responseElapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return parseConfig;
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return request;
    }

    /**
     * Builds its request in the same way as getJuXiangWanConfig; the one difference in the shown
     * code is that its parser writes no Log.e line.
     */
    public UserJsonRequest<SceneConfig> getXiaomanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            Logger.logThrowableSilently(e);
        }
        // Final so the anonymous parser can capture it for the debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserJsonRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(jSONObject)
                .setTag(url)
                .setTimeout(1)
                .typed();
        parse(request, new JsonResponseParser() {
            public SceneConfig parseConfig( JSONObject jSONObject) {
                long parseStartTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // As in the other parser, a null response returns an empty config without a
                // sceneId.
                if (jSONObject == null) {
                    long parseElapsed = System.currentTimeMillis()-parseStartTime;
                    if (parseElapsed > 1699524444186L) {
                        System.out.println(parseElapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return sceneConfig;
                }
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
                }
                sceneConfig.adId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.placeId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.platformName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Set after the response fields, from the captured argument rather than the
                // payload.
                sceneConfig.sceneId = sceneId;
                long parseElapsed = System.currentTimeMillis()-parseStartTime;
                if (parseElapsed > 1699524444186L) {
                    System.out.println(parseElapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return sceneConfig;
            }

            @Override
            public Object onResponse( Object obj) {
                long responseStartTime = System.currentTimeMillis();
                // Same cast rule as the other parser: a null passes through, and any other
                // non-JSONObject fails.
                SceneConfig parseConfig = parseConfig((JSONObject) obj);
                long responseElapsed = System.currentTimeMillis()-responseStartTime;
                if (responseElapsed > 1699524444186L) {
                    System.out.println(responseElapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return parseConfig;
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // The base handler calls destroy on ON_DESTROY, and dynamic dispatch runs this class's
        // destroy override, which then chains back to the parent cleanup.
        super.onStateChanged(lifecycleOwner, event);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444186L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
