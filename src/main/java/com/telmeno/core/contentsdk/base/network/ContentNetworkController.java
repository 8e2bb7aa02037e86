/*
 * Builds and parses two content requests on top of the base controller. The first posts a
 * pass-through extra value and turns the JSON reply into a ContentConfig stamped with this
 * instance's session id. The second fetches an encrypted list of platform keys, decrypts it and
 * maps it by platform plus type. Each request comes from newContentRequest with a URL from getUrl,
 * and a JsonResponseParser registered through parse turns the raw JSONObject into the typed
 * result. The static update path builds a controller on the main thread, requests the keys and
 * hands any non-null map to PlatformKeyStore.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConstants;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.syvetor.vipgift.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HandlerUtils;
import unnamed.RsaDecrypter;
import unnamed.SensorsDataHelper;
import unnamed.StatsReporter;

public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * URL of the latest config request. The config parser reads this field, not a local, when it
     * logs a reply, so a later getContentConfig call on the same instance changes what an earlier
     * reply logs.
     */
    private String mUrl;
    /**
     * Created once per instance in the constructor and replaceable through setSessionId. It is
     * attached to the parsed config and to every config analytics event.
     */
    private String mSessionId;

    public ContentNetworkController(Context context) {
        super(context);
        mSessionId = StatsReporter.createUniqueId();
    }

    public static void update(final Context context) {
        // Posted to the main thread, so building the controller and dispatching the key request
        // happen there whatever thread calls update.
        HandlerUtils.postMain(new Runnable() {
            @Override
            public void run() {
                ContentNetworkController httpClient = new ContentNetworkController(context);
                UserJsonRequest<Map<String, ContentPlatformKey>> request = httpClient.getContentKeyConfig();
                request.setListener(new Response.Listener<Map<String, ContentPlatformKey>>() {

                    public void storeKeys(Map<String, ContentPlatformKey> keys) {
                        // A null map means the reply was null or had no encrypted field, and the
                        // store is left as it was. An empty map, from undecodable data, still
                        // reaches PlatformKeyStore.update.
                        if (keys == null) {
                            return;
                        }
                        PlatformKeyStore.getInstance().update(keys);
                    }

                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> response) {
                        storeKeys(response);
                    }
                }).dispatchRequest();
            }
        });
    }

    @Override
    @CallSuper
    public void destroy() {
        super.destroy();
    }

    /**
     * @param extra 透传参数
     */
    public UserJsonRequest<ContentConfig> getContentConfig(@Nullable String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null extra sends an empty
            // object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException e) {
            Logger.logThrowableSilently(e);
        }
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserJsonRequest<ContentConfig> httpRequest = newContentRequest().setUrl(mUrl)
                .setBody(jsonObject)
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are reported as an analytics event tagged with the
                        // session id and never reach the parser.
                        SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    }
                })
                .build();
        parse(httpRequest, new JsonResponseParser() {
            public ContentConfig parseConfig(JSONObject response) {
                // Each failure path tracks its own event with the session id and returns null as
                // the parsed result.
                if (response == null) {
                    SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    return null;
                }
                String jsonStr = response.toString();
                // fastjson maps reply fields onto ContentConfig by name. It works from the string
                // form because the reply arrives as an org.json object.
                ContentConfig config = JSON.parseObject(jsonStr, ContentConfig.class);
                if (config == null) {
                    SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    return null;
                }
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
                }
                // The session id is set before the success event, so the tracked config data
                // carries it.
                config.setSessionId(mSessionId);
                SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).setData(config).track();
                return config;
            }

            @Override
            public Object onResponse(Object o) {
                // The parser assumes the base class delivers a JSONObject; any other type would
                // throw ClassCastException here.
                return parseConfig((JSONObject) o);
            }
        });
        return httpRequest;
    }

    public UserJsonRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserJsonRequest<Map<String, ContentPlatformKey>> httpRequest = newContentRequest().setUrl(url)
                .setMethod(1)
                .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentConstants.maxIntText)
                .build();
        parse(httpRequest, new JsonResponseParser() {
            public Map<String, ContentPlatformKey> parseKeys(JSONObject response) {
                if (response == null) {
                    return null;
                }

                // optString returns an empty string for a missing field, so a reply without the
                // encrypted field yields null rather than an empty map.
                String encryptData = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(encryptData)) {
                    return null;
                }

                String decryptData = RsaDecrypter.decrypt(encryptData,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (Logger.isEnabled()) {
                    // the decrypted data holds platform keys, so only the url is logged
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                }
                // LinkedHashMap keeps the entries in the order the server listed them.
                Map<String, ContentPlatformKey> keys = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(decryptData);
                } catch (JSONException e1) {
                    Logger.logThrowableSilently(e1);
                }

                // Decrypted text that is not a JSON array yields an empty map, not null, so the
                // caller still replaces the stored keys.
                if (jsonArray == null) {
                    return keys;
                }

                // One try wraps the whole loop, so a malformed appParams string in one entry stops
                // the loop. Entries added before it are kept and returned.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String appParams = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(appParams)) {
                            JSONObject jsonObj = new JSONObject(appParams);
                            key.appPartner = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field is empty, a second field in the same
                            // params object is used as a fallback.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform, the appId comes from the nested params
                            // instead of the top-level field read above.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The map key is the plain concatenation of platform and type. For
                        // example, platform "a" with type "1" gives "a1", which collides with
                        // platform "a1" with an empty type. A later duplicate overwrites the
                        // earlier entry.
                        keys.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    Logger.logThrowableSilently(e);
                }
                return keys;
            }

            @Override
            public Object onResponse(Object o) {
                return parseKeys((JSONObject) o);
            }
        });
        return httpRequest;
    }

    public Context getContext() {
        // This returns the application context rather than the context passed to the constructor,
        // so callers do not keep that original context alive.
        return mContext.getApplicationContext();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getHost() {
        return NetworkErrors.getNetworkStatusDetail();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

    /**
     * The anonymous parsers and listeners read the field when they run, so a new id also applies
     * to requests that are already built but not yet answered.
     */
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }
}
