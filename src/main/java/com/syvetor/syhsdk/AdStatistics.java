/*
 * Filters statistics events that the ad SDK reports through IThirdPartyStatistics, forwarding only
 * names in a fixed list to the app's statistics service.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {
    private static final List<String> EVENTS = Arrays.asList(new String[]{});
    @Override
    public void execUpload(Context ctx, String ev, JSONObject js) {
        // Events not listed are dropped; the context argument is not used.
        if (EVENTS.contains(ev)) {
            ComponentManager.Companion.getInstance().getStatisticsService().track(ev, js);
        }
    }
}
