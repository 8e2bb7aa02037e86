package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.LoadListener;

import java.util.List;

// Receives the info provider and its channels once the info content is ready.
public interface InfoIcon extends LoadListener {
    void onLoaded(FragmentProvider provider, List<String> channels);
}
