/*
 * Wraps an existing INativeAdRender and puts a NativeAdContainer between that render's container
 * view and the container's parent. The constructor does this view swap once. From then on,
 * getAdContainer hands out the new wrapper container, and every other method forwards to the
 * wrapped render unchanged. The wrapper and the wrapped render share one view tree, so the wrapper
 * should be built before anything else captures the original container through the wrapper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdRenderWrapper implements INativeAdRender {

    /**
     * The target of every forwarded call. getAdContainer is the only method that does not use it.
     */
    protected final INativeAdRender wrappedRender;

    /**
     * Created once in the constructor with the original container's Context. After construction,
     * the original container sits inside it.
     */
    protected final NativeAdContainer adContainerView;

    // Moves the original container into a NativeAdContainer, which takes its place in the parent.
    public NativeAdRenderWrapper(INativeAdRender originRender) {
        this.wrappedRender = originRender;
        // The wrapped render must already have a container view, because the next line reads its
        // Context and would fail on null.
        ViewGroup realContainer = originRender.getAdContainer();

        adContainerView = new NativeAdContainer(realContainer.getContext());
        // If the original container is not attached yet, no swap happens in the parent. The caller
        // then has to attach the view returned by getAdContainer itself.
        if (realContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) realContainer.getParent();
            // The index is read before removal so the wrapper takes the same slot. For example, if
            // the container was child 2 of its parent, the wrapper becomes child 2. The removal
            // must come before the later addView, because Android throws if a view that still has
            // a parent is added to another one.
            int index = parent.indexOfChild(realContainer);
            parent.removeView(realContainer);
            // Reuses the original container's LayoutParams, so size, weight and margins set for it
            // in the parent now apply to the wrapper.
            parent.addView(adContainerView, index, realContainer.getLayoutParams());
        }
        // Runs whether or not a swap happened. MATCH_PARENT makes the original container fill the
        // wrapper, so the visible layout keeps its size.
        adContainerView.addView(realContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the wrapper rather than the original container.
        NativeAdContainer container = this.adContainerView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The cast is unchecked. If a caller assigns the result to a type that NativeAdContainer
        // does not extend, the ClassCastException occurs at the caller's assignment.
        return (T) container;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The layout resource comes from the wrapped render and describes the inner original
        // container, not the wrapper.
        int adContainerLayout = wrappedRender.getAdContainerLayout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adContainerLayout;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // All child views are looked up through the wrapped render. They still live inside the
        // original container, which is now nested in the wrapper.
        ImageView adTagIV = wrappedRender.getAdTagIV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitleTV = wrappedRender.getAdTitleTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the wrapped render's banner container unchanged; it is not wrapped in a
        // NativeAdContainer.
        ViewGroup bannerContainer = wrappedRender.getBannerContainer();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView bannerIV = wrappedRender.getBannerIV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerIV;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView btnTV = wrappedRender.getBtnTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return btnTV;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The @NonNull promise here depends on the wrapped render never returning null.
        View clickView = wrappedRender.getClickView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return clickView;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // May return whatever the wrapped render returns for the close button, including null.
        View closeBtn = wrappedRender.getCloseBtn();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Comes from the wrapped render, which may differ from the Context the wrapper view was
        // created with.
        Context context = wrappedRender.getContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return context;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desTV = wrappedRender.getDesTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconIV = wrappedRender.getIconIV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public void setDisplayMarquee(boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        // Display settings go only to the wrapped render; the wrapper keeps no copy of them.
        wrappedRender.setDisplayMarquee(b);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        wrappedRender.setEnableDownloadGuide(b);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> baseNativeAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // The data is passed to the wrapped render as is. Any binding it does targets views inside
        // the original container.
        wrappedRender.setNativeDate(baseNativeAdRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        // The height setting applies to the wrapped render's views. The wrapper's own height stays
        // MATCH_PARENT around them or follows the reused LayoutParams.
        wrappedRender.setWrapHeight(b);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437796L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
