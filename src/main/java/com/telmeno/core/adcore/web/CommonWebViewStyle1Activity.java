/*
 * Same web screen, shown full screen with the support action bar hidden.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.WindowManager;

// Full-screen variant of CommonWebViewActivity (web open type 1).
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which sets the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }
}
