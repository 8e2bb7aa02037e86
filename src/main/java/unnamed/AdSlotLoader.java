/*
 * Loads an ad for one slot ID. loadAd fetches the global AdConfig, asks AdSourceManager for that
 * slot's AdSource, and then either logs and stops, or marks the load as requested and initializes
 * the source unless it is already ready. setSourceTag and setMinPriority return the same instance
 * for chaining and only take effect if they are called before loadAd. isReady combines the
 * loadRequested flag set by loadAd with the source's own readiness, and reportFailure clears that
 * flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader2;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.DirectAdSource;
import com.telmeno.core.adcore.ad.source.FallbackAdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.contentsdk.base.Logger;

public final class AdSlotLoader {
    /**
     * Fixed at construction and used both as the lookup key in AdSourceManager and AdLoader2 and
     * in every log message.
     */
    private final String slotId;
    private String sourceTag;
    /**
     * Set to true only by loadAd after the priority check passes; cleared by reportFailure.
     */
    private boolean loadRequested;
    /**
     * No int is below Integer.MIN_VALUE, so the priority check in loadAd rejects nothing until
     * setMinPriority is called. For example, with setMinPriority(5), a stored result of priority 3
     * stops the load.
     */
    private int minPriority = Integer.MIN_VALUE;
    /**
     * Overwritten by every loadAd call that gets past the context and config checks, even with
     * null.
     */
    private AdSource adSource;
    /**
     * Package-private, so instances are created only from within this package.
     */
    AdSlotLoader(String adSlotId) {
        slotId = adSlotId;
        loadRequested = false;
    }

    /**
     * The tag is read only when loadAd rejects a load on priority, where it is appended to the log
     * message.
     */
    public AdSlotLoader setSourceTag(String source) {
        long l = System.currentTimeMillis();
        sourceTag = source;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524444190L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Acts only when s is null or empty (TextUtils.isEmpty). It then shows error through
     * Logger.toastAndLog and clears loadRequested, so isReady stays false until loadAd succeeds
     * again. A non-empty s does nothing.
     */
    public void reportFailure(String s, String error) {
        long l = System.currentTimeMillis();
        if(TextUtils.isEmpty(s)) {
            Logger.toastAndLog(error);
            loadRequested = false;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524444190L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Short-circuit order matters: adSource is null-checked before isReady is called on it.
     */
    public boolean isReady() {
        long l = System.currentTimeMillis();
        boolean res = loadRequested && adSource !=null && adSource.isReady();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524444190L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    /**
     * Checks run in a fixed order (context, config, source lookup, source kind, priority), and
     * each failure returns before loadRequested is set.
     */
    public void loadAd(Context context) {
        long l = System.currentTimeMillis();
        AdConfig config = AdConfigHolder.getConfig();
        // A null context returns silently and leaves every field as it was.
        if (context == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524444190L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A missing config is logged with the slot ID, and the previously stored adSource is kept.
        if (config == null) {
            Logger.toastAndLog(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + slotId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524444190L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Runs on every call that passes both null checks, before the source lookup.
        AdSourceConfigCache.init(context);
        AdSource adSource = AdSourceManager.getInstance(config).getSource(slotId);
        // Stored even when null, which makes isReady false from then on.
        this.adSource = adSource;
        if (adSource == null) {
            Logger.toastAndLog(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + slotId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524444190L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else if (adSource instanceof DirectAdSource || adSource instanceof FallbackAdSource) {
            // Direct and fallback sources are only logged here, and loadRequested keeps whatever
            // value it had before.
            Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524444190L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // A null result skips the priority check. Only a result whose priority is strictly
            // below minPriority stops the load, so equal priorities pass.
            AdLoader2.AdLoadResult result = AdLoader2.getLoadResult(slotId);
            if (result != null && result.getPriority() < minPriority) {
                Logger.toastAndLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + slotId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceTag);
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1699524444190L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Set before init so that isReady can turn true once the source reports ready.
            loadRequested = true;
            // An already-ready source is not initialized again.
            if (adSource.isReady()) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1699524444190L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else {
                adSource.init(context, config);
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1699524444190L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }
    }

    /**
     * Only affects loadAd calls made afterwards.
     */
    public AdSlotLoader setMinPriority(int minP) {
        long l = System.currentTimeMillis();
        minPriority = minP;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524444190L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }
}
