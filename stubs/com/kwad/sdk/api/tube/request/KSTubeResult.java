/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the answer of a tube request. */
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.ArrayList;
import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList = new ArrayList<>();

    @Override
    public String toString() { return "KSTubeResult{" + tubeList.size() + "}"; }
}
