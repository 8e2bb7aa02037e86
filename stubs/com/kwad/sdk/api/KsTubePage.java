/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the short drama (tube) page. Its catalogue holds CATALOGUE tubes
   (ids 1..CATALOGUE); requests answer on the main looper. Its fragment shows an empty view. */
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.List;

public class KsTubePage {
    public static int CATALOGUE = 30;
    final KsScene scene;
    final KSTubeParam param;
    PageInteractListener interactListener;
    private final KsContentPage.Page fragment = new KsContentPage.Page();

    KsTubePage(KsScene scene, KSTubeParam param) { this.scene = scene; this.param = param; }

    /** Page `page` (from 1) of `size` tubes; empty past the end of the catalogue. */
    public void requestTube(int page, int size, KSTubeLoadListener l) {
        KSTubeResult r = new KSTubeResult();
        long from = (long) Math.max(0, page - 1) * Math.max(0, size);
        for (long id = from + 1; id <= Math.min(CATALOGUE, from + size); id++) r.tubeList.add(KSTubeChannelData.of(id, param));
        KsAdBase.MAIN.post(() -> l.onSuccess(r));
    }

    public void requestTube(List<Long> ids, KSTubeLoadListener l) {
        KSTubeResult r = new KSTubeResult();
        if (ids != null) for (Long id : ids) if (id != null) r.tubeList.add(KSTubeChannelData.of(id, param));
        KsAdBase.MAIN.post(() -> l.onSuccess(r));
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData tube) {
        return new KsContentPage(this, tube == null ? KSTubeChannelData.of(1, param) : tube);
    }

    public void setPageInteractListener(PageInteractListener l) { interactListener = l; }
    public Fragment getFragment() { return fragment; }

    /** Asked before an episode plays: a locked one plays once the callback reports the reward. */
    public interface PageInteractListener {
        boolean isEpisodeLocked(KsContentPage.ContentItem item);
        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    public interface RewardCallback { void onRewardArrived(); }
}
