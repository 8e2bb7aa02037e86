package com.syvetor.basis.utils;

/** Debug switch of the build (see {@link AppContextHolder#isDebug()}). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug() {
        return AppContextHolder.isDebug();
    }
}
