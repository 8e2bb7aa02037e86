package com.telmeno.core.contentsdk.base.network;

import com.telmeno.core.base.net.UrlUtils;

// Host of the content scene server (the host NetConfig gives).
public final class ServerHosts {
    public static String getServerHost() {
        return UrlUtils.getHost();
    }
}
