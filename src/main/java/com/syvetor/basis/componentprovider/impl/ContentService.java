/*
 * Splits the comma separated channel list of a ChannelParam, and builds one content fragment per
 * channel, handing it a ContentConfig through the fragment's arguments. Both methods answer
 * synchronously through the callback.
 */
package com.syvetor.basis.componentprovider.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.cache.bean.ChannelParam;
import com.syvetor.basis.componentprovider.config.IContentService;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.BiCallback;
import unnamed.Callback2;

/** News channels from the config value; one news fragment of the content SDK per channel. */
public class ContentService implements IContentService {
    @Override
    public void loadChannels(Context context, ChannelParam param, Callback2<List<String>, Unit> callback) {
        List<String> channels = new ArrayList<>();
        if (param != null && !TextUtils.isEmpty(param.value)) {
            // Each piece is trimmed and blank pieces are dropped, so " a, ,b " gives [a, b]. A
            // null param or empty value gives an empty list, which still goes to the callback.
            for (String c : param.value.split(",")) {
                if (!TextUtils.isEmpty(c.trim())) {
                    channels.add(c.trim());
                }
            }
        }
        callback.invoke(channels);
    }

    @Override
    public void loadContentFragment(Context context, String positionId, String channel, boolean needRefresh, int type,
                                    BiCallback<Fragment, Runnable, Unit> callback) {
        ContentConfig config = new ContentConfig();
        config.contentPosId = positionId;
        config.channelIds = Collections.singletonList(channel);
        ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config);
        fragment.setArguments(args);
        // The runnable calls this method again with needRefresh true. That builds a new fragment
        // and hands it, with a new runnable, to the same callback.
        callback.invoke(fragment, () -> loadContentFragment(context, positionId, channel, true, type, callback));
    }
}
