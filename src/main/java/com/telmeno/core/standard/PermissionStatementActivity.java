/*
 * Shows a permission statement at the top of the screen while the system permission dialog is
 * open. It finishes when it receives a StatementEvent through EventBus, for example one posted by
 * ActivityResumeHandler once another page resumes.
 */
package com.telmeno.core.standard;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Shows why a permission is asked while the system asks it; closes on a (sticky) StatementEvent. */
public class PermissionStatementActivity extends Activity {
    /** Closes the statement. */
    public static class StatementEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Pins the window to the top of the screen instead of centering it.
        window.setGravity(Gravity.TOP);
        TextView text = new TextView(this);
        // Converts 16dp to pixels; at density 2.75 this is 44 pixels on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.DKGRAY);
        text.setText(statement());
        setContentView(text);
        // Sticky subscribers get the last sticky event as soon as they register, so clearing a
        // leftover StatementEvent first keeps a new statement from finishing immediately.
        EventBus.getDefault().removeStickyEvent(StatementEvent.class);
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the first String extra found; Bundle key order is not defined, so with several String
     * extras the choice is unspecified. Returns an empty string when there are none.
     */
    private String statement() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) return (String) value;
            }
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStatementEvent(StatementEvent event) {
        // Consumes the sticky event so that a statement opened later does not close on it.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so EventBus keeps no reference to a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
