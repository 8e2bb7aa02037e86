/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: the concrete self-rendered ad. */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    boolean preloaded;

    XAdNativeResponse(String posId) { super(posId); }

    public void preloadVideoMaterial() { preloaded = true; }
}
