package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/** Result of an ad position config request. */
public interface AdListener2 {
    void onConfigLoaded(PositionConfigBean config);

    void onConfigFailed(int code, String msg);
}
