/*
 * Gives single shared access to MMKV: init must run before any store is opened, and every getter
 * resolves an id to a named store or the default store.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** Hands out MMKV stores by id. */
public final class KvStoreProvider {
    private static final KvStoreProvider INSTANCE = new KvStoreProvider();

    private KvStoreProvider() {
    }

    public static KvStoreProvider getInstance() {
        return INSTANCE;
    }

    /** Initialises MMKV with the app's files directory. */
    public void init() {
        MMKV.initialize(AppContext.getContext());
    }

    public MMKV getMmkv(String id) {
        // A null or empty id falls back to the default store.
        return id == null || id.isEmpty() ? MMKV.defaultMMKV() : MMKV.mmkvWithID(id);
    }

    public MMKV getStore(String id) {
        return getMmkv(id);
    }

    public MMKV openStore(String id) {
        return getMmkv(id);
    }
}
