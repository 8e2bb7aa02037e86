/*
 * Opens CSJDramaPlayFragment in a host activity against PlayServer's backend, whose user config
 * makes episodes 1 to 3 free and marks episode 5 of drama 5 as unlocked, and checks the page's
 * title, its play report, which episodes it lets play, that it closes without a config, its
 * episode list dialog and the watched time kept in PrefsCache. open puts the drama id in the
 * arguments, adds the page and runs the main looper until the host finishes or a child fragment
 * appears. Tests then read the page's views, the drama the data centre holds through getCallback,
 * and the bodies the page posted.
 */
package com.syvetor.drama.play.csj;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.dp.IDPWidget;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.PlayServer;
import com.syvetor.drama.play.SelectEpisodeDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.PrefsCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {
    /**
     * After each test the rule restores the backend host and gives the data centre a new instance.
     */
    @Rule
    public final PlayServer server = new PlayServer();

    /** First 3 episodes free, episode 5 unlocked earlier. */
    static final String CONFIG = "{\"configInfo\":{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3}},"
            + "\"viewDramaDetails\":[{\"id\":\"5\",\"unLockEpisodes\":[\"5\"]}]}";

    /**
     * Replaced per test, and by one test that needs the controller to pause and resume.
     */
    AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // Only the config request gets an answer; every other body gets an empty object.
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config(CONFIG) : "{}");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The player page as the play page opens it: ARouter hands the drama id over in the arguments. */
    CSJDramaPlayFragment open(String dramaId) {
        CSJDramaPlayFragment page = new CSJDramaPlayFragment();
        Bundle args = new Bundle();
        args.putString("", dramaId);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waiting for either outcome lets the same helper serve the test where the page closes
        // instead of adding a player.
        PlayServer.await(() -> host.isFinishing() || !page.getChildFragmentManager().getFragments().isEmpty());
        return page;
    }

    @Test
    public void aDramaOpensAndItsEpisodePlays() throws Exception {
        CSJDramaPlayFragment page = open("7");
        // Waits for exactly one play report (status 1) for drama 7.
        PlayServer.await(() -> PlayServer.count(body -> body.optInt("status") == 1 && body.optLong("dramaId") == 7) == 1);

        assertEquals("7", page.dramaId);
        assertEquals("Drama 7", ((TextView) page.requireView().findViewById(R.id.drama_title)).getText().toString());
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
        JSONObject report = PlayServer.bodies().stream().filter(b -> b.optLong("dramaId") == 7).findFirst().get();
        // The report names episode 1, where the player starts.
        assertEquals("the episode the player starts at", 1, report.getInt("episodeNo"));
    }

    @Test
    public void lockedEpisodesAreHeldAndUnlockedOnesPlay() {
        CSJDramaPlayFragment page = open("5");
        // The drama the page opened, as the data centre holds it.
        DramaItem drama = DataCenter.getInstance().getCallback();

        // Cleared so that a value set afterwards shows the episode was let through.
        drama.cacheIndex = null;
        // Episode 4 is past the three free ones and not in the unlocked list.
        page.dramaRewardArrived(drama.getEpisode(4), null);
        assertNull("episode 4 is locked: the player holds it", drama.cacheIndex);

        // Episode 5 is listed in the config's unLockEpisodes for drama 5.
        page.dramaRewardArrived(drama.getEpisode(5), null);
        assertNotNull("episode 5 was unlocked: it plays", drama.cacheIndex);

        drama.cacheIndex = null;
        // Episode 2 lies within globalUnlockEpisode 3.
        page.dramaRewardArrived(drama.getEpisode(2), null);
        assertNotNull("episode 2 is free", drama.cacheIndex);
    }

    @Test
    public void withoutTheUserConfigThePageCloses() throws Exception {
        // Every request, the config included, gets an empty object, so no user config loads.
        PlayServer.start(body -> "{}");
        CSJDramaPlayFragment page = open("5");
        assertTrue(host.isFinishing());
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theEpisodeListOpensUpToItsHiddenTabColours() {
        CSJDramaPlayFragment page = open("5");
        // The click listener sits on one of two views; the test uses whichever has it.
        View select = page.requireView().findViewById(R.id.select_episode);
        if (!select.hasOnClickListeners()) select = page.requireView().findViewById(R.id.select_episode2);

        // The click is expected to throw, yet the dialog it opened is already shown with the
        // drama's title.
        assertThrows(StringIndexOutOfBoundsException.class, select::performClick);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof SelectEpisodeDialog);
        assertEquals("Drama 5", ((TextView) list.findViewById(R.id.drama_title)).getText().toString());
    }

    @Test
    public void aPauseKeepsTheWatchedTimeOfTheEpisode() throws Exception {
        // The controller is kept so the activity, and the player with it, can be paused and
        // resumed.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = screen.get();
        CSJDramaPlayFragment page = open("7");
        DramaItem drama = DataCenter.getInstance().getCallback();
        // Five seconds of playing counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.pause(); // the player pauses with the page
        // Sixty paused seconds must not count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.resume();
        Field widget = IDPWidget.Page.class.getDeclaredField("widget");
        widget.setAccessible(true);
        ((IDPWidget) widget.get(page.getChildFragmentManager().getFragments().get(0))).seekTo(0); // and plays on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field appStatus = CSJDramaPlayFragment.class.getDeclaredField("onAppStatusChangedListener");
        appStatus.setAccessible(true);
        ((Utils.OnAppStatusChangedListener) appStatus.get(page)).onBackground(host); // the app goes to the background
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        long watched = PrefsCache.INSTANCE.getItemTimestamp(drama);
        // Five seconds before the pause plus one after gives 6000 ms; the window up to 7000 allows
        // looper steps.
        assertTrue("watched " + watched + " ms", watched >= 6000 && watched < 7000);
    }

    @Test
    public void aDramaLeftBeforeItsFirstEpisodePlaysKeepsNoWatchedTime() throws Exception {
        // With globalUnlockEpisode 0 no episode is free, so the first episode does not play.
        PlayServer.start(body -> PlayServer.isConfig(body)
                ? PlayServer.config("{\"configInfo\":{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":0}}}") : "{}");
        CSJDramaPlayFragment page = open("7");
        DramaItem drama = DataCenter.getInstance().getCallback();
        long kept = PrefsCache.INSTANCE.getItemTimestamp(drama);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        // No play report was posted, and the kept timestamp is left as it was before the minute
        // passed.
        assertEquals(0, PlayServer.count(body -> body.optInt("status") == 1));
        assertEquals(kept, PrefsCache.INSTANCE.getItemTimestamp(drama));
    }
}
