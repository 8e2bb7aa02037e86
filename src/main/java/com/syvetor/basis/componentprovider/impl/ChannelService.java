/*
 * Reads the channel through ChannelResolver and keeps the install source in the app preferences
 * under one key. saveSource writes only while that key is still empty, so the first non-empty
 * setting value is kept for good.
 */
package com.syvetor.basis.componentprovider.impl;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.config.IChannelService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;

import unnamed.ChannelResolver;

/** Channel from {@link ChannelResolver}; install source from setting {@code app.source} / {@code APP_SOURCE}, kept at first start. */
public class ChannelService implements IChannelService {
    private static final String KEY_SOURCE = "channel_source_id";

    @Override
    public String getChannel() {
        return ChannelResolver.getChannel(AppContext.getContext());
    }

    @Override
    public String getSourceId() {
        return PreferenceStore.getAppPrefs(AppContext.getContext()).getString(KEY_SOURCE, "");
    }

    @Override
    public void saveSource() {
        if (!TextUtils.isEmpty(getSourceId())) {
            return;
        }
        String source = NetConfig.setting("app.source", "APP_SOURCE");
        if (!TextUtils.isEmpty(source)) {
            // An empty setting value writes nothing, so a later call to saveSource reads the
            // setting again.
            PreferenceStore.getAppPrefs(AppContext.getContext()).putString(KEY_SOURCE, source).commit2();
        }
    }
}
