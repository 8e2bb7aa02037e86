/*
 * Tests of DramaNotificationRemoteViews. updateContent fills the notification from the last
 * watched drama, or from the one playing now, and reports through its callback whether there is
 * anything to show. fill() waits for that callback. apply() then inflates the remote views into a
 * real view, so the test can check the title text that was set.
 */
package com.syvetor.drama.notification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.PlayServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.DramaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DramaNotificationTest {
    @Rule
    public final PlayServer server = new PlayServer();

    /**
     * The method reference passes the callback's Boolean into the reference; the wait ends at the
     * first call, and that value is returned.
     */
    private static Boolean fill(DramaNotificationRemoteViews views) {
        AtomicReference<Boolean> shown = new AtomicReference<>();
        views.updateContent(shown::set);
        PlayServer.await(() -> shown.get() != null);
        return shown.get();
    }

    @Test
    public void theNotificationShowsTheLastWatchedDrama() throws Exception {
        // Drama 12 comes first in the watched list, and it is the one the notification picks over
        // drama 3.
        PlayServer.start(body -> PlayServer.config("{\"viewDramaDetails\":[{\"id\":\"12\",\"lastViewNo\":2},{\"id\":\"3\"}]}"));
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(RuntimeEnvironment.getApplication());

        assertTrue(fill(views));
        assertEquals("Drama 12", views.title);
        // Inflating the RemoteViews into a real view checks that the title was actually put into
        // the layout, not only kept in the title field.
        View shown = views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Drama 12", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // the drama playing now comes first
        DramaItem playing = new DramaItem();
        // The drama registered with DataCenter's setListener wins over the watched list on the
        // next fill.
        playing.gzdpDrama = new DramaInfo();
        playing.gzdpDrama.title = "Drama 5";
        DataCenter.getInstance().setListener(playing);
        assertTrue(fill(views));
        assertEquals("Drama 5", views.title);
    }

    @Test
    public void withNothingWatchedThereIsNothingToShow() throws Exception {
        // An empty config gives no drama, so the callback reports false.
        PlayServer.start(body -> PlayServer.config("{}"));
        assertFalse(fill(new DramaNotificationRemoteViews(RuntimeEnvironment.getApplication())));
    }
}
