package com.telmeno.core.adcore.ad.source;

// A source whose ads come straight from the server's config rather than from an SDK.
public class DirectAdSource extends AdSource {
    public DirectAdSource(String sourceType) {
        super(sourceType);
    }
}
