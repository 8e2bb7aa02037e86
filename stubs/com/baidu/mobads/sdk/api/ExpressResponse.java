/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: a loaded template ad; render() reports success with its plain
   FrameLayout, being on screen reports exposure. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ExpressResponse extends BaiduAd {
    private final FrameLayout view;
    private ExpressInteractionListener listener;
    Activity activity;

    ExpressResponse(Context context, String posId) { super(posId); view = new FrameLayout(context); }

    public View getExpressAdView() { return view; }
    public boolean isAdAvailable() { return true; }
    public int getStyleType() { return 1; }
    public void bindInteractionActivity(Activity a) { activity = a; }
    public void setInteractionListener(ExpressInteractionListener l) { listener = l; }

    public void render() {
        ExpressInteractionListener l = listener;
        if (l == null) return;
        view.setOnClickListener(v -> l.onAdClick());
        l.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
        onShown(view, l::onAdExposed);
    }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String msg, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }
}
