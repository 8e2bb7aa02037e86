package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;

// The app's own (self-served) ads: no SDK to set up.
public class CustomAdSource extends AdSource {
    public CustomAdSource() {
        super("Custom");
    }

    @Override
    protected boolean onInit(Context context, AdConfig config) {
        return true;
    }
}
