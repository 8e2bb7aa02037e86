/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: the video area of a self-rendered ad (plain FrameLayout). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
}
