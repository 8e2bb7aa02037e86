/*
 * Ties a network controller to the lifecycle of the activity behind its context, so the controller
 * tears itself down when that activity is destroyed. The constructor resolves the activity and, if
 * it is a ComponentActivity, registers as a lifecycle observer. An ON_DESTROY event then calls
 * destroy, which unregisters the observer and then runs the base controller's cleanup. Subclasses
 * create requests through newContentRequest and attach response parsers through parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

import unnamed.ContextActivityUtils;

abstract class BaseContentNetworkController extends BaseNetworkController implements LifecycleEventObserver {
    /**
     * Non-null only while registered as an observer; cleared in destroy, so a second destroy call
     * skips the removal.
     */
    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(Context context) {
        super(context);
        // If the context does not resolve to a ComponentActivity, mLifecycle stays null, nothing
        // destroys the controller automatically, and its owner must call destroy.
        Activity _instance = ContextActivityUtils.getActivity(context);
        if (_instance instanceof ComponentActivity) {
            Lifecycle lifecycle = ((ComponentActivity) _instance).getLifecycle();
            this.mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }
    }

    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.mLifecycle != null) {
            this.mLifecycle.removeObserver(this);
            this.mLifecycle = null;
        }
        // Observer removal runs before the base cleanup, and the null check above makes repeated
        // calls skip it.
        super.destroy();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444181L){
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    protected RequestBuilder2 newContentRequest() {
        long startTime = System.currentTimeMillis();
        // Builds on the mContext inherited from BaseNetworkController, the same context passed to
        // the constructor.
        RequestBuilder2 request = RequestBuilder2.create(this.mContext);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444181L){
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only ON_DESTROY triggers teardown; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444181L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    protected <T> void parse(UserJsonRequest<T> userJsonRequest, JsonResponseParser<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        // Only attaches the parser to the request; nothing is sent here.
        userJsonRequest.setParser(parser);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1699524444181L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
