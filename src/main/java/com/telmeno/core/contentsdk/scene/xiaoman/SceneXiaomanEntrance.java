/*
 * Supplies a content scene entrance for one config id, loading its scene config over the network
 * and then opening the scene as a fragment or an activity. loadEntrance2 asks
 * SceneNetworkController for the config. On success it caches the config in sceneConfig and has
 * the registered IXiaomanSceneModule build an entrance from the config's placeId for the listener.
 * Failures go to the listener's onError. getFragment and startActivity both pass the cached config
 * when one is present and only the bare configId otherwise, so what they hand over depends on
 * whether a load has already succeeded.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.PackageUtils;
import unnamed.XiaomanProvider;

public final class SceneXiaomanEntrance implements XiaomanProvider {

    /**
     * Identifier sent with the config request, and the fallback payload for the fragment and
     * activity while no config is cached.
     */
    private final String configId;

    /**
     * Stays null until a config response arrives; after that, getFragment and startActivity send
     * this object instead of configId.
     */
    private SceneConfig sceneConfig;

    public SceneXiaomanEntrance(String configId) {
        this.configId = configId;
    }

    /**
     * Returns the given context, or the application from AdConfigHolder when the caller passes
     * null, so callers can always build requests and intents.
     */
    @NonNull
    private Context getContext(@Nullable Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            Application application = AdConfigHolder.getApplication();
            long delta = System.currentTimeMillis() - startTime;
            if (delta > 1699524437877L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524437877L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @NonNull
    @Override
    public XiaomanFragment getFragment() {
        long startTime = System.currentTimeMillis();
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // Exactly one of the two arguments is set: the id before any successful load, the full
        // serializable config after one.
        if (sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), configId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }
        fragment.setArguments(bundle);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524437877L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void loadEntrance2(Context context, final XiaomanEntranceListener listener) {
        long startTime = System.currentTimeMillis();
        // Only builds and sends the request; the result arrives later through the success or fail
        // callback, so this method returns before the listener is called.
        new SceneNetworkController(getContext(context))
                .getXiaomanConfig(configId)
                .success(new Response.Listener<SceneConfig>() {
                    @Override
                    public void onResponse(SceneConfig config) {
                        long startTime = System.currentTimeMillis();
                        onConfigLoaded(config);
                        long delta = System.currentTimeMillis() - startTime;
                        if (delta > 1699524437877L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void onConfigLoaded(SceneConfig config) {
                        long startTime = System.currentTimeMillis();
                        // Cached before the listener check, so a later fragment or activity uses
                        // the loaded config even when no listener was given.
                        sceneConfig = config;
                        if (listener != null) {
                            // The entrance comes from the module registered for
                            // IXiaomanSceneModule, keyed by the placeId of the config just
                            // received.
                            IXiaomanSceneModule sceneModule = ModuleRegistry.getModule(IXiaomanSceneModule.class);
                            XiaomanEntrance entrance = sceneModule.loadEntrance(config.placeId);
                            listener.onSuccess(entrance);
                        }
                        long delta = System.currentTimeMillis() - startTime;
                        if (delta > 1699524437877L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // A null listener is allowed; the error is then dropped.
                        if (listener != null) {
                            listener.onError(error);
                        }
                        long delta = System.currentTimeMillis() - startTime;
                        if (delta > 1699524437876L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).request();
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524437877L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Context context) {
        long startTime = System.currentTimeMillis();
        // Reassigned so that the intent, the flag check and the launch below all use the same
        // context, including the application fallback for null.
        context = getContext(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        // Same choice as in getFragment: the id if nothing is cached yet, otherwise the cached
        // config as the extra.
        if (sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), configId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application fallback.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PackageUtils.startActivitySafely(context, intent);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524437877L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
