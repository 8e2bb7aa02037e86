/*
 * Custom notification layout that fills itself with one drama's title, subtitle and cover.
 * updateContent picks the drama from DataCenter and falls back to an asynchronous history request
 * when none is cached. bindDrama then writes the texts, records title, subTitle and source for
 * tracking, reports success, and loads the cover with Glide. It reports success again once the
 * bitmap is set. The close button sends a broadcast PendingIntent that the constructor sets up.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.EventTracker;
import unnamed.StateListener;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    static final String closeAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;
    private final int cornerRadius;
    private final int imageWidth;
    private final int imageHeight;
    /**
     * Filled on the first bindDrama call and cached after that.
     */
    private Boolean isXiaomi;

    /**
     * The close button's click sends a broadcast. Cover size and corner radius are converted from
     * dp once, here.
     */
    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(sender, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, sender);
        cornerRadius = DimenUtils.dpToPx(R.dimen.gz_dp_5);
        imageWidth = DimenUtils.dpToPx(R.dimen.gz_dp_55);
        imageHeight = DimenUtils.dpToPx(R.dimen.gz_dp_72);
    }

    /**
     * Uses only the first item. A null or empty list, or a null first item, reports failure, so no
     * notification is posted.
     */
    private Unit handleDramaList(StateListener listener, List list) {
        if (list != null && !list.isEmpty()) {
            DramaItem drama = (DramaItem) list.get(0);
            if (drama != null) {
                bindDrama(drama, false, listener);
                return null;
            }
        }
        listener.onResult(false);

        return null;
    }

    /**
     * The listener hears true once after the texts are set and again when the cover bitmap
     * arrives. A failed image load leaves only the first call.
     */
    private void bindDrama(DramaItem drama, boolean isSH, StateListener<Boolean> runnable) {
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        if (isXiaomi) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        title = drama.getLastViewId();
        String displayTitle = title;
        // Example: a 12-character title shows its first 8 characters plus the suffix. Titles of 8
        // or fewer characters are shown unchanged.
        if (title.length() > 8) {
            displayTitle = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, displayTitle);
        // isSH selects a fixed subtitle. Otherwise the subtitle embeds getReceiveFinishAwardNo.
        if (isSH) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + drama.getReceiveFinishAwardNo() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        source = drama.localCache;
        // Reported before the cover loads, so the text-only notification can be posted right away.
        runnable.onResult(true);
        String cover = "";
        // Source type 1 reads the cover from gzdpDrama; any other type reads it from ksDrama. If
        // those objects are missing, cover stays the empty string.
        if (drama.dramaSourceType == 1) {
            if (drama.gzdpDrama != null) {
                cover = drama.gzdpDrama.coverImage;
            }
        } else {
            if (drama.ksDrama != null && drama.ksDrama.cover != null) {
                cover = drama.ksDrama.cover.imageUrl;
            }
        }

        try {
            // Clears the previous cover, so reused views do not show an old image while the new
            // one loads.
            this.setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception e) {
        }

        Glide.with(AppContext.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            DramaNotificationRemoteViews.this.setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception e) {
                        }
                        runnable.onResult(true);
                        return false;
                    }
                })
                .optionalTransform(new RoundedCenterCropTransformation(cornerRadius))
                .load(cover)
                .submit(imageWidth, imageHeight);
        // Runs right after the request is submitted, not after the image arrives.
        EventTracker.trackPushEvent(title, subTitle, source);
    }

    @Override
    public void updateContent(StateListener<Boolean> runnable) {
        DataCenter.Companion companion = DataCenter.COMPANION;
        DramaItem drama = companion.getInstance().getListener();
        if (drama == null) {
            drama = companion.getInstance().getCallback();
            if (drama != null) {
                bindDrama(drama, false, runnable);
            } else {
                companion.getInstance().requestDramaListHistory(new HistoryCallback(this, runnable));
            }
        } else {
            bindDrama(drama, true, runnable);
        }
    }

    /**
     * Public entry for the history result; it delegates to handleDramaList and returns null as its
     * Unit value.
     */
    public Unit onHistoryLoaded(StateListener listener, List list) {
        handleDramaList(listener, list);
        return null;
    }
}
