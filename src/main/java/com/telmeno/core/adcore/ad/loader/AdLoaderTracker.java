/*
 * Shares one position id and one random sequence number across ad loaders whose source type
 * matches a fixed decoded value. randomSeq is drawn once per tracker. positionId is taken from the
 * first matching loader passed to attachLoader and then written to every later match. applyToChain
 * pushes the same pair onto each matching loader in a chain. Calling applyToChain before any match
 * has been attached writes a null position id.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdGenerator;

import unnamed.LogUtils;

class AdLoaderTracker {
    private String positionId = null;
    private int randomSeq = IdGenerator.randomId();
    public AdLoaderTracker(String source) {
        LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomSeq);
    }

    /**
     * A null loader is ignored. Otherwise loader.getSource() is used without a null check, so
     * attached loaders need a source.
     */
    protected void attachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438095L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loader.getSource().getSourceType())) {
            // the first matching loader's position id is shared by the later ones
            if (positionId == null) {
                positionId = loader.getPositionId();
                LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + randomSeq + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }
            // Example: if loaders A and then B match, A's position id is kept, and both A and B
            // end up with A's id and the same randomSeq.
            loader.targetCSJPrimeId = positionId;
            loader.randomCsjSeqId = randomSeq;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438095L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Walks the chain from its header through getNextLoader until it reaches null. A null chain,
     * or a loader without a source, leaves that step with nothing set.
     */
    protected void applyToChain(AdChainNode chain, String source) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomSeq
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

        AdLoader loader = null;
        if (chain != null) {
            loader = chain.header;
        }
        while (loader != null) {
            String platform = null;
            if (loader.getSource() != null) {
                platform = loader.getSource().getSourceType();
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                loader.targetCSJPrimeId = positionId;
                loader.randomCsjSeqId = randomSeq;
            }
            loader = loader.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438095L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
