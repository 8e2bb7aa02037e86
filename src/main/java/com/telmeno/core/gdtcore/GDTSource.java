/*
 * Names the ad source "GDT" for AdSource and exposes its inherited appId.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

// Tencent GDT ad network.
public class GDTSource extends AdSource {
    public GDTSource() {
        super("GDT");
    }

    public String getAppId() {
        return appId;
    }
}
