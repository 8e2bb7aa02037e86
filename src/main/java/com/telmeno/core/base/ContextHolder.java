/*
 * Gives base-package code the context that AppContextHolder returns.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.AppContextHolder;

// The application context.
public final class ContextHolder {
    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
