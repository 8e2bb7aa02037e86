/*
 * Keeps a list of at most ten search tags, newest first, and shows each one as a styled, clickable
 * text view. addTag and setTags change the tags list at once, but the matching view changes are
 * queued with post() to run later on the UI thread. Because of that, tagViews can briefly fall
 * behind tags. Each tag view captures the click listener that is set when it is created and passes
 * its own text back to that listener.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFlowLayout extends FlowLayout {

    /**
     * Ordered newest first, with no duplicates. addTag keeps it at ten entries or fewer, but
     * setTags copies whatever list it is given.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();

    private OnTagClickListener tagClickListener;

    /**
     * Mirrors the order of tags, and index 0 is the newest view. It is only filled by the posted
     * view runnables, so it can be empty while tags is not.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    /**
     * Puts the new view at index 0 in both tagViews and the layout, so the newest tag shows first.
     */
    private void insertTagView(String flowLayoutTag) {
        TagTextView tagTextView = new TagTextView(getContext(), flowLayoutTag, getTagClickListener());
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    /**
     * Reads tags when the runnable runs, not when setTags was called, then replaces every child
     * view with a fresh view in list order.
     */
    private void rebuildTagViews() {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), tags.get(i), getTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    private void removeTagView(TagTextView tagTextView) {
        removeView(tagTextView);
    }

    /**
     * Each view shows one tag and sends clicks on it to the listener it was given.
     */
    static class TagTextView extends AppCompatTextView {

        /**
         * The constructors used by the framework only apply the style, so the view gets no text
         * and no click handler.
         */
        public TagTextView(@NonNull Context context) {
            super(context);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, String flowLayoutTag, OnTagClickListener tagClickListener) {
            super(context);
            bindTag(flowLayoutTag, tagClickListener);
        }

        private void applyTagStyle() {
            // The text color comes from a decoded string. Color.parseColor throws if that string
            // is not a valid color.
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenUtils.dpToPx(R.dimen.gz_dp_8), DimenUtils.dpToPx(R.dimen.gz_dp_4), DimenUtils.dpToPx(R.dimen.gz_dp_8), DimenUtils.dpToPx(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        /**
         * The style is always applied. The click handler and the text are only set when their
         * arguments are non-null.
         */
        private void bindTag(String flowLayoutTag, OnTagClickListener tagClickListener) {
            applyTagStyle();
            if (tagClickListener != null) {
                setOnClickListener(view -> {
                    tagClickListener.onTagClick(flowLayoutTag);
                    // After the callback, the click is also reported to the Sensors Data
                    // auto-tracking helper.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (flowLayoutTag != null) {
                setText(flowLayoutTag);
            }
        }

    }

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 得到flowlayout中对应的tag集合
     */
    public List<String> getTags() {
        // Returns the live list, so a caller that edits it changes tags without updating any view.
        return tags;
    }

    /**
     * 设置tag集合
     */
    public void setTags(List<String> flowLayoutTagList) {
        if (flowLayoutTagList == null) {
            return;
        }
        this.tags.clear();
        this.tags.addAll(flowLayoutTagList);
        // Rebuilding is posted, so the views change after this call returns, and they reflect tags
        // as it is at that later moment.
        post(() -> rebuildTagViews());
    }

    public OnTagClickListener getTagClickListener() {
        return tagClickListener;
    }

    /**
     * Views that already exist keep the listener they captured. Only views created after this call
     * use the new one.
     */
    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public boolean addTag(String flowLayoutTag) {
        // Null, empty, and whitespace-only input is rejected. An exact duplicate is rejected by
        // the loop below.
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        boolean contain = false;
        for (String tag : tags) {
            if (flowLayoutTag.equals(tag)) {
                contain = true;
                break;
            }
        }
        if (contain) {
            return false;
        }
        int tagCount = tags.size();
        // For example, with ten tags [a..j], adding k removes j and its view, and the list becomes
        // [k, a..i].
        if (tagCount >= 10) {
            tags.remove(tagCount - 1);
            // The view list may still be empty if a posted rebuild has not run yet, so only a view
            // that exists is removed.
            TagTextView tagView = tagViews.isEmpty() ? null : tagViews.remove(tagViews.size() - 1);
            if (tagView != null) {
                post(() -> removeTagView(tagView));
            }
        }
        tags.add(0, flowLayoutTag);
        // Returns true as soon as the list changes. The view is inserted later on the UI thread.
        post(() -> insertTagView(flowLayoutTag));
        return true;
    }

    public interface OnTagClickListener {
        /**
         * 点击回调
         */
        void onTagClick(String flowLayoutTag);
    }


}
