package com.syvetor.basis.componentprovider.config;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.cache.bean.ChannelParam;

import java.util.List;

import kotlin.Unit;
import unnamed.BiCallback;
import unnamed.Callback2;

/** The news content pages (review tabs). */
public interface IContentService {
    /** The channels named in the param's value (comma separated). */
    void loadChannels(Context context, ChannelParam param, Callback2<List<String>, Unit> callback);

    /** A news fragment of one channel, and a runnable that loads it again. */
    void loadContentFragment(Context context, String positionId, String channel, boolean needRefresh, int type,
                             BiCallback<Fragment, Runnable, Unit> callback);
}
