/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: the SDK's draw play screen. */
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
