package com.telmeno.core.base.services;

// Same registry under a renamed name.
public final class li1llI1ll extends ServiceLocator {
    public static <T> T li1llI1ll(Class<T> type) {
        return getService(type);
    }
}
