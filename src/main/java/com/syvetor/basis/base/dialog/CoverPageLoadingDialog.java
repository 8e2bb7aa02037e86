/*
 * Sets the description and the back-key and outside-touch cancel rules once at construction;
 * showDesc swaps the description and shows the same dialog again.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;

/** A loading dialog with a description, shown by {@link #showDesc(CharSequence)}. */
public class CoverPageLoadingDialog extends LoadingV2Dialog {
    public CoverPageLoadingDialog(Context context, CharSequence desc, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        setHint(desc);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void showDesc(CharSequence desc) {
        setHint(desc);
        show();
    }
}
