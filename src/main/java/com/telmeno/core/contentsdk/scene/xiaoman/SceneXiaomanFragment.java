/*
 * Hosts a scene whose config is either fetched over the network by scene id or passed in
 * ready-made through the fragment arguments, then asks the registered IXiaomanSceneModule to build
 * an inner fragment that is placed in the content container as a child. A config that arrives
 * before the fragment has a host is kept in mSceneConfig and applied in onAttach. Loading and
 * error display is done on this fragment's own views unless an outside LoadingState is given
 * through setLoading. The ExtraFunction listener and the loading target are held here and passed
 * on to the inner proxy whenever one exists, so they can be set before or after it is built.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.LoadingState;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import unnamed.ViewUtils;
import unnamed.SensorsDataHelper;

/**
 * Implements XiaomanFragment so it can stand in wherever an inner scene fragment is expected, and
 * LoadingState so it can be the fallback loading target handed to its own inner proxy.
 */
public final class SceneXiaomanFragment extends BaseFragment
        implements Response.Listener, Response.ErrorListener,
        LoadingState, XiaomanFragment, ExtraFunction {
    /**
     * Created on the first loadData call that has a non-empty scene id, then reused by every
     * retry.
     */
    private SceneNetworkController mController;
    /**
     * Set only while getHost() is null; cleared once the inner fragment has been placed, so
     * onAttach does not add it a second time.
     */
    private SceneConfig mSceneConfig;
    /**
     * Filled only from the arguments in initData; the retry button reuses whatever value is stored
     * here.
     */
    private String mSceneId;
    /**
     * Kept so that a proxy built later in addNativeFragment still receives it.
     */
    private ExtraFunction mListener;

    /**
     * When non-null, changeLoading and changeError forward here and leave this fragment's own
     * views untouched.
     */
    private LoadingState mStateView;
    /**
     * Replaced each time a config is applied and set to null by destroy.
     */
    private XiaomanFragment mFragmentProxy;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Shows loading and starts the config request with this fragment as both the response and
     * error listener; the result comes back through onResponse(Object) or onErrorResponse.
     */
    private void loadData() {
        long startTime = System.currentTimeMillis();
        // With a null or empty id no request is sent; the error state is shown so the user can use
        // retry.
        if (TextUtils.isEmpty(mSceneId)) {
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437876L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // State 0 means show in changeLoading, which also hides the error view left by a failed
        // attempt.
        changeLoading(0);
        if (mController == null) {
            mController = new SceneNetworkController(requireContext());
        }
        mController.getXiaomanConfig(mSceneId)
                .setResponseListener(this)
                .setErrorListener(this)
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    protected void initData() {
        long startTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle == null) {
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            if (diffTime > 1699524437876L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Either a scene id to fetch the config for, or a ready config
        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The id key is checked first, so when both keys are present the network fetch wins
            // over the ready config.
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A value under this key that is not a SceneConfig is ignored, and nothing is shown.
            Serializable value = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value instanceof SceneConfig) {
                // Uses the same path as a network result, so the attach check in onResponse still
                // applies.
                onResponse((SceneConfig) value);
            }
        }
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1699524437876L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initView() {
        long startTime = System.currentTimeMillis();
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry reruns loadData with the stored scene id, which shows loading again and hides the
        // error view.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadData();
                // Click tracking runs after loadData has started the new request.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437876L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // super runs first so the host is set and requireActivity in addNativeFragment can
        // succeed.
        super.onAttach(context);
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Places the inner fragment at once when attached; otherwise it keeps the config, because
     * requireActivity and getChildFragmentManager need a host.
     */
    public void onResponse(SceneConfig response) {
        long startTime = System.currentTimeMillis();
        // Not attached yet: keep the config until onAttach
        if (getHost() == null) {
            mSceneConfig = response;
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            if (diffTime > 1699524437876L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Drops any config kept earlier so a later onAttach cannot place an older one over this
        // one.
        mSceneConfig = null;
        addNativeFragment(response);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1699524437876L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs an attached fragment. The module builds the proxy from placeId, adId and adInsertId,
     * and the result replaces whatever sits in the content container, so repeated configs swap the
     * child instead of stacking it.
     */
    private void addNativeFragment(SceneConfig response) {
        long time = System.currentTimeMillis();
        mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadFragment(
                requireActivity(), response.placeId, response.adId, response.adInsertId);

        if (mListener != null) {
            mFragmentProxy.setExtraFunction(mListener);
        }

        // The inner fragment reports loading to the outside state view when one is set, otherwise
        // to this fragment, so both end up on the same display.
        mFragmentProxy.setLoading(mStateView != null ? mStateView : this);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of losing it if that state is restored.
        getChildFragmentManager()
                .beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content,
                mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();
        // Reported only after the child transaction has been committed, with the config attached
        // to the event.
        SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withConfig(response)
                .report();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The proxy is released before the base class tears the fragment down.
        destroy();
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int state) {
        long startTime = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeLoading(state);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437876L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (state == 0) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        ViewUtils.hide(mLayoutError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeError(state);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437876L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (state == 0) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        ViewUtils.hide(mLayoutLoading);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();
        onResponse((SceneConfig) response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean backPressed() {
        long startTime = System.currentTimeMillis();
        boolean handled = mFragmentProxy != null && mFragmentProxy.backPressed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    @Override
    public Fragment getNativeFragment() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public void setExtraFunction(ExtraFunction listener) {
        long startTime = System.currentTimeMillis();
        mListener = listener;
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(listener);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(LoadingState stateView) {
        long startTime = System.currentTimeMillis();
        mStateView = stateView;
        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(stateView);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onFinishActivity();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
