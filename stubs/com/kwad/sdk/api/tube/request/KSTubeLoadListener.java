/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: answer of a tube request. */
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);
    void onError(int code, String msg);
}
