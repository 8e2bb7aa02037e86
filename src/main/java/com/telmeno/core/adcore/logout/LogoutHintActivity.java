/*
 * Shows a plain notice that the account was logged out. Both the OK text and the back key call
 * finishAffinity, so the user cannot go back into the app's screens behind it.
 */
package com.telmeno.core.adcore.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.base.views.base.BaseActivity;

// Tells the user the account is logged out (cancelled); confirming closes the app's screens.
public class LogoutHintActivity extends BaseActivity {
    public static void start(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code, with a centred vertical column holding the notice and the
        // OK text.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText("This account has been logged out.");
        root.addView(hint);
        TextView ok = new TextView(this);
        ok.setText(android.R.string.ok);
        ok.setPadding(40, 30, 40, 30);
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        ok.setOnClickListener(v -> finishAffinity());
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // The back key ends the same way as OK, instead of only closing this screen.
        finishAffinity();
    }
}
