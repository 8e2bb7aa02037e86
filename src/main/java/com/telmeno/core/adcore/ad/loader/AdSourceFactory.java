package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

// Creates the ad source of a network by its source type; null when no module serves it.
public final class AdSourceFactory {
    private AdSourceFactory() {
    }

    public static AdSource create(String key) {
        if (key == null) return null;
        AdSource[] known = {new GDTSource(), new SigmobSource()};
        for (AdSource source : known) {
            if (key.equalsIgnoreCase(source.getSourceType())) return source;
        }
        return null;
    }
}
