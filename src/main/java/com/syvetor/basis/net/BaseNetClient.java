/*
 * A BaseNetController subclass that adds the app's PreferenceStore and two keys: by default, the
 * sign key and the auth path both resolve to getServiceName.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.syvetor.basis.utils.PreferenceStore;

/** A request helper that also reads the app preferences. */
public abstract class BaseNetClient extends BaseNetController {
    protected final PreferenceStore prefs;

    protected BaseNetClient(Context context) {
        // Must run first: it sets context to the application context when there is one, and prefs
        // reads that field.
        super(context);
        // Uses the application context, not the caller's, so holding the prefs does not keep an
        // activity alive.
        prefs = PreferenceStore.getAppPrefs(this.context);
    }

    protected String getSignKey() {
        return getServiceName();
    }

    protected String getAuthPath() {
        return getServiceName();
    }
}
