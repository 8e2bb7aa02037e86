/*
 * Holds one ad view at a time for an ad entry (ValueHolder) and keeps a BaiduBannerAdHelper per
 * entry in a map, so showing the same entry again reuses its helper. showAdView creates or reuses
 * the helper, hides every other child and refreshes the ad. release destroys all helpers and drops
 * the map and the listener. A helper gets the remove listener only when it is created, so
 * setRemoveListener must come before showAdView for that listener to reach it.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ValueHolder;
import unnamed.TrackableContent;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {
    /**
     * Helpers keyed by the entry they display; lookups depend on the equality of TrackableContent.
     */
    private Map<TrackableContent,BaiduBannerAdHelper> itemViews = new HashMap<>();
    private ItemRemoveListener removeListener;

    /**
     * Chains to the three-argument constructor with no attributes and style 0.
     */
    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    /**
     * Shows the ad of the given entry; a null entry does nothing.
     */
    public void showAdView(ValueHolder holder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (holder == null) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1699524437869L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BaiduBannerAdHelper itemView = itemViews.get(holder);
        if (itemView == null) {
            itemView = new BaiduBannerAdHelper(this, holder);
            // The listener is captured now; a later setRemoveListener does not reach helpers that
            // already exist.
            itemView.setListener(removeListener);
            itemViews.put(holder, itemView);
        }

        // Hide every child except the ad view of this holder
        View adView = itemView.getAdView();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = getChildAt(i);
            // Children that are already invisible are left alone, and the ad view of this entry is
            // never hidden.
            if (adView != childAt && childAt != null && childAt.getVisibility() != View.INVISIBLE) {
                childAt.setVisibility(View.INVISIBLE);
            }
        }
        
        // Runs on every call, whether the helper is new or reused.
        itemView.refresh();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437869L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRemoveListener(ItemRemoveListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.removeListener = listener;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437869L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Destroys every helper and clears the map. The map is then null, so a second call skips the
     * loop.
     */
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (itemViews != null) {
            for (TrackableContent holder : itemViews.keySet()) {
                BaiduBannerAdHelper helper = itemViews.get(holder);
                if (helper != null) {
                    helper.destroy();
                }
            }
            itemViews.clear();
            itemViews = null;
        }
        removeListener = null;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437869L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called with the entry to remove; onItemRemove forwards to onRemove, so implementers only
     * need to write onRemove.
     */
    public interface ItemRemoveListener {
        void onRemove(TrackableContent holder);

        default void onItemRemove(TrackableContent holder) {
            onRemove(holder);
        }
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
