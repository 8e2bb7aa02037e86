package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** Ad listener that also receives extra ad events. */
public interface AdListener extends IAdListener {
    void onEvent(Object eventData);
}
