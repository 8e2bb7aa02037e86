package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;

// Stands for a source type no module serves: never ready, so nothing loads from it.
public class FallbackAdSource extends AdSource {
    public FallbackAdSource(String sourceType) {
        super(sourceType);
    }

    @Override
    protected boolean onInit(Context context, AdConfig config) {
        return false;
    }
}
