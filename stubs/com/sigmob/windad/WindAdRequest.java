/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: what every ad request holds. Loads answer on the main looper; a request
   without placement id answers with WindAdError.NO_PLACEMENT. */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class WindAdRequest {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String placementId, userId;
    protected final Map<String, Object> options;

    protected WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId; this.userId = userId; this.options = options;
    }

    public String getPlacementId() { return placementId; }

    /** Posts loaded(placementId), or failed(error, placementId) when there is no placement id. */
    public void answer(java.util.function.Consumer<String> loaded, java.util.function.BiConsumer<WindAdError, String> failed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(placementId)) failed.accept(WindAdError.NO_PLACEMENT, placementId);
            else loaded.accept(placementId);
        });
    }
}
