package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

// Shows the tips text of a reward video while it plays (lIii1i) and takes it away (illIIl).
public final class IlI1I1 {
    private static IlI1I1 instance;
    private final Context context;
    private Toast toast;

    private IlI1I1(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IlI1I1 li1llI1ll(Context context) {
        if (instance == null) instance = new IlI1I1(context);
        return instance;
    }

    public void lIii1i(String tips) {
        illIIl();
        if (TextUtils.isEmpty(tips)) return;
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void illIIl() {
        if (toast != null) toast.cancel();
        toast = null;
    }
}
