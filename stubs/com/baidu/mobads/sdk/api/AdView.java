/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: a banner view (plain FrameLayout). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
}
