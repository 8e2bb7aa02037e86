/*
 * Tests the timing of PermissionStatementLauncher. scheduleLaunch leads to a delayed start of
 * PermissionStatementActivity carrying the given text. cancelScheduled either drops a start that
 * has not run yet or finishes a statement already shown. The main looper is advanced by hand so
 * each test chooses whether the delay is crossed before cancelling.
 */
package com.telmeno.core.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionStatementLauncherTest {

    @Test
    public void theStatementShowsWhileThePermissionIsAskedAndClosesAfterwards() {
        PermissionStatementLauncher launcher = new PermissionStatementLauncher();

        launcher.scheduleLaunch("Storage: to keep the episodes you download.");
        // Advancing 500 ms of looper time lets the delayed launch run, so its start intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The shadow application only records the started intent, so the activity is built and set
        // up here from that intent to inspect what it shows.
        Activity statement = Robolectric.buildActivity(PermissionStatementActivity.class, intent).setup().get();
        // The statement text is read as the first child of the content view.
        TextView text = (TextView) ((ViewGroup) statement.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Storage: to keep the episodes you download.", text.getText().toString());
        assertFalse(statement.isFinishing());

        launcher.cancelScheduled();
        // Idling runs whatever cancelScheduled posted, after which the shown statement is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(statement.isFinishing());
    }

    @Test
    public void aStatementCancelledInTimeIsNeverShown() {
        PermissionStatementLauncher launcher = new PermissionStatementLauncher();

        launcher.scheduleLaunch("Phone state");
        // Cancelling before any looper time passes removes the pending launch, so even 600 ms of
        // idling starts nothing.
        launcher.cancelScheduled();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
