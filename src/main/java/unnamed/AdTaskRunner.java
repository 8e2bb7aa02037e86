package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Runs the ecpm tasks at start and when an ad loader is shown. */
public interface AdTaskRunner {
    void loadAds(AdLoader adLoader);

    void startAll();
}
