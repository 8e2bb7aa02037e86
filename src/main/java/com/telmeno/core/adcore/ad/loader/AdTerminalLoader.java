package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.AdWorker;

// Last group of a chain: nothing is left to try, the worker fails.
public class AdTerminalLoader extends AdChainNode {
    public AdTerminalLoader(AdWorker worker) {
        super(worker, null);
    }

    @Override
    public void load() {
        setLoadFailed(true);
        onLoadFailed();
    }
}
