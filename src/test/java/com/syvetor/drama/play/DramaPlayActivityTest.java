/*
 * Tests of DramaPlayActivity and its two players. With source type 1, create throws ARouter's
 * HandlerException; those tests go on with the partly created activity, whose fields and play
 * container are already set. With source type 2 and no Kuaishou key, the page closes. The
 * remaining tests drive a CSJ player's callbacks, the unlock dialog, and a KSDramaPlayFragment
 * opened by openKuaishouTube27. The Kuaishou tests reach into KsContentPage by reflection to pause
 * and resume playback, and they count watch-reward requests (status 2) on PlayServer.
 */
package com.syvetor.drama.play;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import unnamed.DramaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {
    @Rule
    public final PlayServer server = new PlayServer();

    @Before
    public void setUp() throws Exception {
        // By default every request gets empty JSON; tests that need a config restart the server
        // with their own responder.
        PlayServer.start(body -> "{}");
    }

    /** The intent ARouter builds from launchDrama / launchKsDrama: every extra's key is hidden (""), the last one stands. */
    static Intent launch(int lastExtra) {
        // launch(1) therefore yields 1 for both from and dramaSourceType, as the first test
        // asserts.
        return new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("", lastExtra);
    }

    @Test
    public void aDramaOpensThePageUpToTheHiddenRouteOfItsPlayer() {
        ActivityController<DramaPlayActivity> page = Robolectric.buildActivity(DramaPlayActivity.class, launch(1));

        // create fails with HandlerException, yet the page has already read its launch values and
        // set up its play container.
        assertThrows(HandlerException.class, page::create);
        assertEquals(1, page.get().from);
        assertEquals(1, page.get().dramaSourceType);
        assertNotNull(page.get().findViewById(R.id.fl_play_container));
    }

    @Test
    public void aKuaishouDramaWithoutItsKeyClosesThePage() {
        // Clearing the key makes a type-2 launch finish during setup, before it adds any player
        // fragment.
        DataCenter.getInstance().setKsDramaKey(null);
        DramaPlayActivity page = Robolectric.buildActivity(DramaPlayActivity.class, launch(2)).setup().get();

        assertEquals(2, page.dramaSourceType);
        assertTrue(page.isFinishing());
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theChosenPlayerReportsToThePagesListener() throws Exception {
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config("{}") : "{}");
        ActivityController<DramaPlayActivity> page = Robolectric.buildActivity(DramaPlayActivity.class, launch(1));
        // create fails before a player is chosen, so the test sets the private player field by
        // reflection.
        assertThrows(HandlerException.class, page::create);
        // the player the hidden route would hand over
        CSJDramaPlayFragment player = new CSJDramaPlayFragment();
        Field chosen = DramaPlayActivity.class.getDeclaredField("csjDramaPlayFragment");
        chosen.setAccessible(true);
        chosen.set(page.get(), player);
        // The new intent arrives after the field is set, so the page handles this launch with the
        // injected player present.
        page.newIntent(launch(1));

        DramaItem drama = new DramaItem();
        drama.gzdpDrama = new DramaInfo();
        drama.gzdpDrama.dramaId = 5;
        drama.gzdpDrama.totalEpisodes = 10;
        // Drama 5 of 10 episodes changes, reaches progress 4 and loads. The page must then send
        // exactly one request with award 1 and one with status 3.
        player.getDramaPlayCallBack().onDramaChanged(drama);
        player.getDramaPlayCallBack().onProgressChanged(4);
        player.getDramaPlayCallBack().onDramaLoaded(drama);
        PlayServer.await(() -> PlayServer.count(body -> body.optInt("award") == 1) == 1
                && PlayServer.count(body -> body.optInt("status") == 3) == 1);
    }

    @Test
    public void theUnlockDialogsVipButtonOpensTheVipPage() {
        ActivityController<DramaPlayActivity> page = Robolectric.buildActivity(DramaPlayActivity.class, launch(1));
        assertThrows(HandlerException.class, page::create);
        // The unlock dialog may appear after asynchronous work, so the test waits for it to become
        // the latest dialog.
        page.get().canNotUserMovieTicket(DramaItem.Episode.create(6, true));
        PlayServer.await(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_member).performClick();
        // The member button starts an activity whose data is the VIP route path.
        assertEquals(DramaRouterPath.INSTANCE.getVipPath(), shadowOf(page.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWatchRewardThatAnswersAfterThePlayerIsGoneIsDropped() throws Exception {
        // The status-2 answer, the watch reward, is held back 300 ms, long enough to remove the
        // player before it arrives.
        PlayServer.start(body -> {
            if (PlayServer.isConfig(body)) return PlayServer.config("{\"configInfo\":{\"viewFinishEpisodeRatio\":0.1}}");
            if (body.optInt("status") != 2) return "{}";
            LockSupport.parkNanos(300_000_000L); // the user leaves meanwhile
            return "{\"\":{\"gold\":5}}";
        });
        KSDramaPlayFragment player = openKuaishouTube27();
        // The test waits until the player has its finish runnable, so that the looper time below
        // counts toward the reward.
        PlayServer.await(() -> player.getViewDramaFinishRunnable() != null);
        // Seven seconds on the looper passes a tenth of the episode, 6 s, which sends the reward
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        player.getParentFragmentManager().beginTransaction().remove(player).commitNow();

        // Exactly one reward request is sent before the player is gone.
        BackendServer.await(() -> PlayServer.count(body -> body.optInt("status") == 2) == 1);
        // The 600 ms sleep outlasts the 300 ms delay, so the answer is in by the time the looper
        // runs. The test fails only if handling that answer throws.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle(); // the answer comes: no reward dialog on a player that is gone
    }

    /** The Kuaishou player page of tube 27, once it plays its episode. */
    static KSDramaPlayFragment openKuaishouTube27() {
        // The key is put into DataCenter before the player is added, so the player finds tube 27
        // when it starts.
        KsDramaKey key = new KsDramaKey();
        key.tubeId = 27;
        key.channelData = KSTubeChannelData.of(27, null);
        DataCenter.getInstance().setKsDramaKey(key);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KSDramaPlayFragment player = new KSDramaPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        // The drama item is set only once the episode plays, so the helper waits for it.
        PlayServer.await(() -> player.getDramaItem() != null);
        return player;
    }

    @Test
    public void aKuaishouEpisodeStartReportsItsDrama() throws Exception {
        KSDramaPlayFragment player = openKuaishouTube27();

        assertEquals(27, player.getDramaItem().getDramaId());
        assertEquals("Tube 27", player.getDramaItem().title());
        // The first episode of the tube is the one that starts.
        assertEquals(1, player.getDramaItem().ksDrama.getEpisodeInfo().getEpisodeNumber());
    }

    @Test
    public void aKuaishouWatchRewardIsAskedOnceAnEpisode() throws Exception {
        // the reward comes after a tenth of the episode (60 s in the content SDK stand-in)
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config("{\"configInfo\":{\"viewFinishEpisodeRatio\":0.1}}") : "{}");
        // A ratio of 0.1 of a 60 s episode puts the reward at 6 s of watching.
        KSDramaPlayFragment player = openKuaishouTube27();
        // Reflection reaches the KsContentPage behind the child fragment, its video listener and
        // its current item, so the test can fire pause and resume events on the player.
        Field pageField = KsContentPage.Page.class.getDeclaredField("page");
        pageField.setAccessible(true);
        KsContentPage page = (KsContentPage) pageField.get(player.getChildFragmentManager().findFragmentById(R.id.fl_container));
        Field listenerField = KsContentPage.class.getDeclaredField("videoListener");
        listenerField.setAccessible(true);
        KsContentPage.VideoListener video = (KsContentPage.VideoListener) listenerField.get(page);
        Method item = KsContentPage.class.getDeclaredMethod("item");
        item.setAccessible(true);
        KsContentPage.ContentItem episode = (KsContentPage.ContentItem) item.invoke(page);
        // The reward timer exists once the episode has started; the looper time counted toward the
        // reward starts only after this.
        PlayServer.await(() -> player.getViewDramaFinishRunnable() != null);

        // 2 s watched, a long pause, 1 s more and a short pause: 3 s of the 6 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The 10 s pause does not count, and a pause followed at once by a resume adds nothing, so
        // 3 s of the 6 s are watched and no reward is asked for yet.
        video.onVideoPlayPaused(episode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        video.onVideoPlayResume(episode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        video.onVideoPlayPaused(episode);
        video.onVideoPlayResume(episode);
        BackendServer.settle();
        assertEquals(0, PlayServer.count(body -> body.optInt("status") == 2));

        // The wait is limited to 1 s, within which exactly one reward request must appear.
        BackendServer.await(Duration.ofSeconds(1), () -> PlayServer.count(body -> body.optInt("status") == 2) == 1);
        // Another pause and resume after the reward must not send a second request, so the count
        // stays at one for this episode.
        video.onVideoPlayPaused(episode);
        video.onVideoPlayResume(episode);
        BackendServer.settle();

        assertEquals(1, PlayServer.count(body -> body.optInt("status") == 2));
    }
}
