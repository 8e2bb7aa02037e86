package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Loaders running on one ad source channel, limited to the channel's concurrency. */
public interface AdCache {
    String getChannelName();

    /** Starts the loader when the channel has room; false when it is full. */
    boolean addLoader(AdLoader loader);

    void removeLoader(AdLoader loader, boolean notifyListener);

    void setMaxSize(int size);

    int getSize();
}
