/*
 * Manages named feed ad components for a script-driven layer. Each load request creates or reuses
 * a component keyed by its name. It wires event callbacks that report numeric status codes as JSON
 * strings, and once loaded it places the component's container inside a FeedAdContainerView. Three
 * maps keyed by that name share state: the components, whether each has finished loading, and the
 * last visibility sent through updatePosition. loadComponent must run for a name before position,
 * show, hide or refresh calls act on it, and destroy makes later position, refresh, load and
 * failure handling return early.
 */
package com.syvetor.web.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.config.AdEventListener;
import com.syvetor.basis.componentprovider.config.RewardRequest;
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.utils.DisplayUtils;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdDisplayHelper {

    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only by destroy and never cleared; checked by updatePosition, refreshComponent,
     * onAdLoaded and onAdFailed.
     */
    private boolean destroyed;
    private FeedAdContainerView adContainer;
    /**
     * Filled by loadComponent, one entry per name, and emptied by destroy; a repeated load for the
     * same name reuses its entry.
     */
    private HashMap<String, RewardRequest> components;
    /**
     * Window x and y of adContainer, read once in the constructor and added to every position sent
     * to the container.
     */
    private final int[] windowLocation;
    /**
     * False while a load for the name is pending and true after onAdLoaded; updatePosition moves a
     * component only when this is true.
     */
    private HashMap<String, Boolean> readyStates = new HashMap<>();
    private Activity activity;
    /**
     * Last visible flag received per name; close and refresh read it when detaching, with a
     * missing entry treated as false.
     */
    private HashMap<String, Boolean> visibilities;

    public FeedAdDisplayHelper(FeedAdContainerView adContainer, Activity activity) {
        components = new HashMap<>();
        visibilities = new HashMap<>();
        this.adContainer = adContainer;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        adContainer.getLocationInWindow(windowLocation);
    }

    public void updatePosition(JSONObject args) {
        if (args == null) {
            return;
        }
        // Offsets arrive in dp and become pixels before the window offset is added.
        int left = DisplayUtils.dp2px((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int bottom = DisplayUtils.dp2px((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        //组件名称
        String name = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 组件可见性
        boolean visible = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean containerVisible = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recorded before the readiness checks, so a later close or refresh detaches with the
        // newest value even if this call did nothing else.
        visibilities.put(name, visible);
        RewardRequest component = components.get(name);
        Boolean state = readyStates.get(name);
        // Before onAdLoaded, or for an unknown name, the call only records visibility.
        if (component == null || !Boolean.TRUE.equals(state)) {
            return;
        }
        if (destroyed) {
            return;
        }

        CacheConfig config = component.getConfig();
        if (config != null) {
            ViewGroup viewGroup = config.getContainer();
            if (viewGroup != null) {
                // Positions are relative to the window, e.g. a left of 10 px with the container at
                // window x 20 gives 30.
                adContainer.updateAdViewPosition(viewGroup, left + windowLocation[0], bottom + windowLocation[1], visible, containerVisible);
            }
        }
    }

    /**
     * Returns true only when a non-empty name maps to a known component; optString yields an empty
     * string for a missing key, which returns false.
     */
    public boolean hideComponent(JSONObject data) {
        if (data == null) {
            return false;
        }
        String name = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(name)) {
            RewardRequest component = components.get(name);
            if (component != null) {
                component.hide();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors hideComponent but calls show.
     */
    public boolean showComponent(JSONObject data) {
        if (data == null) {
            return false;
        }
        String name = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(name)) {
            RewardRequest component = components.get(name);
            if (component != null) {
                component.show();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when args or activity is null; otherwise returns the new or reused component
     * after starting its load.
     */
    public RewardRequest loadComponent(JSONObject args, ResultCallback callback) throws JSONException {
        if (args == null || activity == null) {
            return null;
        }

        String componentName = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int width = DisplayUtils.dp2px((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One payload per call, shared by every event of this listener; each event overwrites the
        // status code and sends the whole object, so width and height added earlier stay in later
        // messages.
        final JSONObject payload = new JSONObject();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentName);

        RewardRequest component = components.get(componentName);
        // Reset before loading, so a reused component is ignored by updatePosition until this new
        // load finishes.
        readyStates.put(componentName, false);
        if (component == null) {
            FrameLayout contentView = new FrameLayout(activity);
            // A width of zero or less leaves the frame unsized here and later means match-parent.
            if (width > 0) {
                contentView.setLeft(0);
                contentView.setRight(width);
            }
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.setActivity(activity);
            cacheConfig.setComponentName(componentName);
            cacheConfig.setContainer(contentView);
            // The worker keeps this container in its config, and later calls for the name reuse
            // both.
            component = ComponentManager.Companion.getInstance().getAdService().createAdWorker(cacheConfig);
            components.put(componentName, component);
            String createMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentName;
        }

        // Each call installs a listener bound to this call's payload, callback and width.
        component.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                // From here on updatePosition may move this component.
                readyStates.put(componentName, true);
                try {
                    // Loaded sends 1; failure, show, click and close send 2, 3, 4 and 6, and the
                    // size report sends 9.
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.call(payload.toString());
                }
                // Looked up again because destroy may have emptied the map before this event
                // arrived.
                RewardRequest component = components.get(componentName);
                if (component == null) {
                    return;
                }
                CacheConfig config = component.getConfig();
                // adContainer is null after destroy.
                if (adContainer == null) {
                    return;
                }
                if (config != null) {
                    ViewGroup viewGroup = config.getContainer();
                    if (viewGroup != null) {
                        // The container is added first, then emptied so that render starts from no
                        // child views.
                        adContainer.addAdView(width, viewGroup);
                        viewGroup.removeAllViews();
                        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                        // A width of 0 gives MATCH_PARENT, and 300 px stays 300.
                        layoutParams.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                        viewGroup.setLayoutParams(layoutParams);
                        component.render(activity);
                        // Posted so the height is read after the pending layout pass instead of
                        // during this callback.
                        viewGroup.post(() -> {
                            try {
                                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                // width is in pixels and is reported back in dp.
                                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(width));
                                int h = viewGroup.getHeight();
                                // A height of zero or less means layout has not sized the view
                                // yet, so the report waits for a global layout.
                                if (h <= 0) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // 高度未确定时，等布局完成后再回传高度
                                    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
                                        int h2 = viewGroup.getHeight();
                                        try {
                                            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(h2));
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            String layoutMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentName + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h2;
                                            if (callback != null) {
                                                callback.call(payload.toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The tag holds the listener so it can be found and
                                        // removed; the tag is cleared afterwards.
                                        Object tag = viewGroup.getTag();
                                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            ViewTreeObserver vto = viewGroup.getViewTreeObserver();
                                            vto.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                            viewGroup.setTag(null);
                                        }
                                    };

                                    // 移除上一个
                                    Object tag = viewGroup.getTag();
                                    // At most one pending listener per container: a listener left
                                    // by an earlier load is removed before the new one is stored.
                                    if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        ViewTreeObserver vto = viewGroup.getViewTreeObserver();
                                        vto.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                    }
                                    viewGroup.setTag(onGlobalLayoutListener);
                                    viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                                } else {
                                    // Height already known, so it is reported at once without a
                                    // layout listener.
                                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(h));
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String heightMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentName + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;

                                    if (callback != null) {
                                        callback.call(payload.toString());
                                    }
                                }
                            } catch (JSONException e) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onAdFailed(String adid) {
                // Failures arriving after destroy are not reported.
                if (destroyed) {
                    return;
                }
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(payload.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String failMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adid;
            }

            @Override
            public void onAdClicked() {
                // Click, show and close do not check destroyed, so they are still reported through
                // the callback after destroy.
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(payload.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdShown() {
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(payload.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdClosed() {
                boolean containerVisible;
                try {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(payload.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // After close, the container is detached using the last recorded visibility, which
                // defaults to false.
                RewardRequest component = components.get(componentName);
                if (component != null) {
                    CacheConfig config = component.getConfig();
                    ViewGroup viewGroup = config.getContainer();
                    Boolean visible = visibilities.get(componentName);
                    containerVisible = visible != null ? visible : false;
                    adContainer.detachAdView(viewGroup, containerVisible);
                }
            }
        });
        // Load starts only after the listener is set, so its events reach this call's callback.
        component.load();
        return component;
    }

    /**
     * Detaches the current container with the stored visibility, then asks the component to
     * refresh; the entry and its ready state stay in place.
     */
    public void refreshComponent(JSONObject data) {
        if (destroyed) {
            return;
        }

        if (components == null) {
            return;
        }

        String name = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RewardRequest component = components.get(name);
        if (component != null) {
            CacheConfig info = component.getConfig();
            ViewGroup viewGroup = info.getContainer();
            Boolean visible = visibilities.get(name);

            boolean containerVisible = visible != null ? visible : false;
            adContainer.detachAdView(viewGroup, containerVisible);
            component.refresh();
        }
    }

    /**
     * The flag is set first so callbacks already queued see it; readyStates and visibilities are
     * left as they are.
     */
    public void destroy() {
        destroyed = true;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer = null;
        if (components != null) {
            components.clear();
        }
    }
}
