package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Frame for an ad's media; getMediaContainer() is the inner container the SDK binds its media view to.
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        this(context, null);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
