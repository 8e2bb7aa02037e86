/*
 * Reports auction outcomes to single ad loaders: a win goes to the loader together with a rival
 * taken from the preferred or second loader, and a loss goes with the winner. Loaders not in
 * bidding mode are only logged. Both methods return early when the loader is null.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.LogUtils;

public class BiddingReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String auctionLogTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The rival passed to biddingECPMWin is preferredLoader when it is non-null, otherwise
     * secondLoader, which may itself be null. Example: (a, b, null) passes b, and (a, b, c) passes
     * c.
     */
    static void reportBiddingWin(AdLoader loader, AdLoader secondLoader, AdLoader preferredLoader) {
        long l = System.currentTimeMillis();
        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            l = System.currentTimeMillis() - l;
            if (l > 1699524438093L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader adLoader = secondLoader;
        if (preferredLoader != null)
            adLoader = preferredLoader;
        if (loader.isBiddingMode()) {
            loader.biddingECPMWin(adLoader);
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null winner falls back to the loader itself, so biddingECPMLoss never receives null from
     * this method. Only bidding-mode loaders are notified; others are just logged.
     */
    public static void reportBiddingLoss(AdLoader loader, AdLoader winner) {
        long l = System.currentTimeMillis();
        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            l = System.currentTimeMillis() - l;
            if (l > 1699524438093L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // When the loader is its own fallback, the loss is reported against its own price.
        AdLoader adLoader = winner;
        if (winner == null)
            adLoader = loader;
        if (loader.isBiddingMode()) {
            loader.biddingECPMLoss(adLoader);
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
