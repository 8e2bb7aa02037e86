/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: an ad image. */
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    public KsImage(String url) { this.url = url; }
    public String getImageUrl() { return url; }
}
