package com.telmeno.core.contentsdk.base.info;

import java.util.List;

// Receives the content items of a channel.
public interface FragmentCallback {
    void onLoadedContent(String channel, List<ContentInfo> list);

    void onLoadedContentError(String message);
}
