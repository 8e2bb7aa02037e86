package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** A device-activation ecpm task: run once at start and for each shown ad loader. */
public interface AdEcpmReporter {
    void init(EcpmCallback callback);

    void reportEcpm(AdLoader adLoader, EcpmCallback callback);

    /** The event type reported with the value. */
    int getPriority();

    interface EcpmCallback {
        void onEcpm(String value);
    }
}
