/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the ad data of a response. */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
