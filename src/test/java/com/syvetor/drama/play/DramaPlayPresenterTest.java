/*
 * Drives DramaPlayPresenter against a local backend started by PlayServer, whose answer function
 * maps each posted JSON body to a reply, and a recording View whose callbacks append short strings
 * to told and keep the last bean in result. Each test calls start to restart that backend with a
 * ticket count, extra user-config fields and an answer for every other request, waits until the
 * data centre has loaded the config, then builds a new presenter on a new activity and a
 * ten-episode drama. Assertions read told, result, the posted bodies and the data centre's state,
 * always after PlayServer.await has run the main looper until the awaited callback arrived.
 */
package com.syvetor.drama.play;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.BalanceInfo;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.ProgressRedpackBean;
import com.syvetor.drama.model.ReceiveAwardBean;
import com.syvetor.drama.util.UserUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import kotlin.Unit;
import unnamed.DramaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The play page's presenter against the backend, with a view that records what the page is told. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayPresenterTest {
    /**
     * After each test the rule restores the backend host and gives the data centre a new instance.
     */
    @Rule
    public final PlayServer server = new PlayServer();

    /**
     * The first placeholder is the user's current ticket count. The second is pasted inside the
     * outer object after configInfo, so extra fields must begin with a comma: start(2, "") yields
     * currMovieTicket 2, balance 12 and globalUnlockEpisode 3.
     */
    static final String USER = "{\"currMovieTicket\":%d,\"balanceInfo\":{\"balance\":12}"
            + ",\"configInfo\":{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3}}%s}";

    /**
     * One line per view callback, such as "canUse 5"; tests read only the first entry, after
     * awaiting a non-empty list.
     */
    final List<String> told = new CopyOnWriteArrayList<>();
    /**
     * Holds the last bean or callback value; some tests seed it with "none" and then wait for
     * null, which shows the callback ran and handed null.
     */
    final AtomicReference<Object> result = new AtomicReference<>();
    DramaPlayPresenter presenter;
    DramaItem drama;

    /**
     * Config requests get USER filled with tickets and more, every other body goes to other; told
     * is cleared after the restart, so only callbacks of this run are recorded.
     */
    void start(int tickets, String more, Function<JSONObject, String> other) throws Exception {
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config(String.format(USER, tickets, more)) : other.apply(body));
        told.clear();
        // the home has loaded the user's config before a drama is opened
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        // Loading the config first matches the order the app needs, and awaiting the callback with
        // any result keeps the presenter from reading an empty data centre.
        DataCenter.getInstance().queryUnlockStatus(ok -> { loaded.set(ok); return Unit.INSTANCE; });
        PlayServer.await(() -> loaded.get() != null);
        // A new activity and presenter per start, so nothing is tied to the data centre the
        // restart replaced.
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        presenter = new DramaPlayPresenter(new View(page));
        drama = new DramaItem();
        drama.gzdpDrama = new DramaInfo();
        drama.gzdpDrama.dramaId = 5;
        drama.gzdpDrama.totalEpisodes = 10;
        // Three free episodes, matching globalUnlockEpisode 3 in USER.
        drama.indexUnlock = 3;
        drama.episodes = new ArrayList<>();
        // The flag is true for episodes 4 to 10, which the tests treat as locked; 1 to 3 play
        // free.
        for (int i = 1; i <= 10; i++) drama.episodes.add(DramaItem.Episode.create(i, i > 3));
    }

    @Before
    public void setUp() throws Exception {
        // Default run: two tickets, no extra config fields, and an empty JSON object for every
        // non-config request.
        start(2, "", body -> "{}");
    }

    @Test
    public void aLockedEpisodeTakesAMovieTicketWhileTheUserHasOne() throws Exception {
        // Episode 5 is locked and the user has 2 tickets, so the view is told it can use one.
        presenter.requestUserMovieTicket(drama.getEpisode(5), null);
        PlayServer.await(() -> !told.isEmpty());
        assertEquals("canUse 5", told.get(0));

        // With 0 tickets the same episode gets canNotUserMovieTicket; start cleared told, so entry
        // 0 is the new answer.
        start(0, "", body -> "{}");
        presenter.requestUserMovieTicket(drama.getEpisode(5), null);
        PlayServer.await(() -> !told.isEmpty());
        assertEquals("canNot 5", told.get(0));
    }

    @Test
    public void aMovieTicketUnlocksTheEpisodeAndTheBalanceComesBack() throws Exception {
        // The unlock request is the body with "count" but no "status"; its reply gives balance 15,
        // one ticket left and episode 6 unlocked for drama 5.
        start(2, "", body -> body.has("count") && !body.has("status")
                ? "{\"\":{\"balance\":15,\"currMovieTicket\":1,\"totalMovieTicket\":3,"
                + "\"viewDramaDetails\":[{\"id\":\"5\",\"unLockEpisodes\":[\"6\"]}]}}" : "{}");
        presenter.addMovieTicket(drama, 6, 6);
        PlayServer.await(() -> !told.isEmpty());

        // Episode index 6, and 15 from the reply's balance shown on the bean.
        assertEquals("success 6 15", told.get(0));
        assertSame(drama, ((MovieTicketBalanceBean) result.get()).dramaItem);
        // The posted unlock body must name the requested episode.
        JSONObject unlock = PlayServer.bodies().stream().filter(b -> b.has("count") && !b.has("status")).findFirst().get();
        assertEquals(6, unlock.getInt("episodeNo"));
        // Only the episode listed in the reply opens; episode 7 stays locked.
        assertFalse(drama.isEpisodeLocked(6));
        assertTrue(drama.isEpisodeLocked(7));
        AtomicReference<Integer> left = new AtomicReference<>();
        // The data centre's ticket count now follows the reply's currMovieTicket of 1.
        DataCenter.getInstance().requestUserMovieTicket(count -> { left.set(count); return Unit.INSTANCE; });
        PlayServer.await(() -> left.get() != null);
        assertEquals(1, (int) left.get());
    }

    @Test
    public void anUnlockTheServerRefusesIsReportedAsAnError() {
        // The default answer carries no data, so the unlock fails: the error callback fires and
        // episode 6 stays locked.
        presenter.addMovieTicket(drama, 6, 6);
        PlayServer.await(() -> !told.isEmpty());
        assertEquals("error 6", told.get(0));
        assertTrue(drama.isEpisodeLocked(6));
    }

    @Test
    public void rewardAdsThatCannotLoadUnlockNothing() {
        // The reward ad does not load here, so the callback gets false and the episode error is
        // reported.
        presenter.unlockWithVipAd(drama, 6, drama.getEpisode(6), loaded -> { result.set(loaded); return Unit.INSTANCE; });
        PlayServer.await(() -> !told.isEmpty());
        assertEquals(false, result.get());
        assertEquals("error 6", told.get(0));

        result.set("none");
        presenter.watchRedEnvelopeAd(5, 2, () -> Unit.INSTANCE, award -> { result.set(award); return Unit.INSTANCE; });
        PlayServer.await(() -> result.get() == null);
        // No body with "index" was posted, so no award was requested for the red envelope.
        assertEquals(0, PlayServer.count(body -> body.has("index")));

        result.set("none");
        // runWithAd likewise hands null to its callback.
        presenter.runWithAd(loader -> { result.set(loader); return Unit.INSTANCE; });
        PlayServer.await(() -> result.get() == null);
    }

    @Test
    public void theRedPacketOfThePageFollowsTheUserMode() throws Exception {
        // Only the red-packet request, whose field value is 7, gets an answer: packet 8 for drama
        // 5, at 2 of 5.
        Function<JSONObject, String> home = body -> body.optInt("") == 7
                ? "{\"\":{\"progressRedpackBean\":{\"redpackId\":8,\"dramaId\":5,\"progress\":{\"current\":2,\"total\":5}}}}" : "{}";
        start(2, ",\"userMode\":\"x\"", home);
        presenter.queryEarnProgressRedEnvelope();
        AtomicReference<Boolean> reloaded = new AtomicReference<>();
        // Reloading the config and awaiting it gives the presenter's query time to run before
        // checking that nothing was told.
        DataCenter.getInstance().queryUnlockStatus(ok -> { reloaded.set(ok); return Unit.INSTANCE; });
        PlayServer.await(() -> reloaded.get() != null);
        assertTrue("a user mode (lottery / level withdraw) has no red packet on the page", told.isEmpty());
        // With a user mode set, not even the request is posted.
        assertEquals(0, PlayServer.count(body -> body.optInt("") == 7));

        // Without a user mode, exactly one request goes out and its progress packet reaches the
        // page.
        start(2, "", home);
        presenter.queryEarnProgressRedEnvelope();
        PlayServer.await(() -> !told.isEmpty());
        assertEquals("progress 8", told.get(0));
        assertEquals(1, PlayServer.count(body -> body.optInt("") == 7));

        // A reply carrying balanceInfo instead goes to applyRadarRedpackBean, here with packet 9.
        start(2, "", body -> body.optInt("") == 7 ? "{\"\":{\"balanceInfo\":{\"redpackId\":9}}}" : "{}");
        presenter.queryEarnProgressRedEnvelope();
        PlayServer.await(() -> !told.isEmpty());
        assertEquals("radar 9", told.get(0));
    }

    @Test
    public void aStoppedRadarScansNoMore() {
        // The radar centre is a singleton, so its listener is cleared at the end.
        RadarRedPacketsCenter radar = RadarRedPacketsCenter.Companion.getInstance();
        List<Object> scans = new ArrayList<>();
        // ArrayList.add returns true, so the listener always returns Unit and records each scan.
        radar.setValidSetListener(found -> scans.add(found) ? Unit.INSTANCE : null);
        // Scanning is scheduled, stopped before the looper runs, then 15 seconds of looper clock
        // pass with no scan expected.
        radar.resumeLater();
        radar.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        radar.setValidSetListener(null);

        assertTrue(scans.isEmpty());
    }

    @Test
    public void aWatchAwardReachesThePageWithItsText() throws Exception {
        // The award request is the body with award 1; its reply gives balance 20, award cash 3 and
        // user level 2.
        start(2, ",\"withdrawGuide\":2", body -> body.optInt("award") == 1 ? "{\"\":{\"balance\":20,\"awardCash\":3,\"userLevel\":2}}" : "{}");
        presenter.receiveAward(drama, 4);
        PlayServer.await(() -> !told.isEmpty());

        // Watch duration 4 and award text "3" from awardCash.
        assertEquals("award 4 3", told.get(0));
        // the config's withdrawGuide 2 puts the user in the withdraw-guide test group (the award's price gets reported)
        UserUtil.INSTANCE.checkWithdrawGuideTestGroup(inGroup -> { result.set(inGroup); return Unit.INSTANCE; });
        // Checked without awaiting, so the group answer must arrive synchronously from the loaded
        // config.
        assertEquals(true, result.get());
        AtomicReference<String> balance = new AtomicReference<>();
        // The award reply's balance of 20 is what the data centre now shows.
        DataCenter.getInstance().fetchBalanceInfo(info -> { balance.set(info.showBalance); return Unit.INSTANCE; });
        PlayServer.await(() -> balance.get() != null);
        assertEquals("20", balance.get());
    }

    @Test
    public void finishingTheDramaBringsItsAward() throws Exception {
        // The finishing request is the body with status 3; its reply adds 2 tickets.
        start(2, "", body -> body.optInt("status") == 3 ? "{\"\":{\"ticketAdd\":2}}" : "{}");
        presenter.addMovieTicketByOver(drama, 5, 10, "", "", 10);
        PlayServer.await(() -> !told.isEmpty());

        // The last argument, 10, comes back as the watch duration.
        assertEquals("over 10", told.get(0));
        assertEquals(2, ((MovieTicketBalanceBean) result.get()).ticketAdd);
        assertSame(drama, ((MovieTicketBalanceBean) result.get()).dramaItem);
    }

    /**
     * Each callback turns its arguments into one line of told, keeping the bean in result where
     * the page gets one.
     */
    class View implements DramaPlayView {
        final Activity activity;

        View(Activity activity) {
            this.activity = activity;
        }

        @Override public Activity getActivity() { return activity; }

        @Override public void addMovieTicketSuccess(MovieTicketBalanceBean bean, int watchDuration, DramaItem.Episode episode) {
            result.set(bean);
            told.add("success " + episode.episodeIndex + " " + bean.showBalance);
        }

        @Override public void addMovieTicketError(String msg, int code, DramaItem.Episode episode) {
            told.add("error " + episode.episodeIndex);
        }

        @Override public void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int watchDuration) {
            result.set(bean);
            told.add("over " + watchDuration);
        }

        @Override public void receiveAward1Success(int watchDuration, ReceiveAwardBean bean) {
            told.add("award " + watchDuration + " " + bean.awardText);
        }

        @Override public void canUserMovieTicket(DramaItem.Episode episode, MovieTicketBalanceBean bean) {
            told.add("canUse " + episode.episodeIndex);
        }

        @Override public void canNotUserMovieTicket(DramaItem.Episode episode) {
            told.add("canNot " + episode.episodeIndex);
        }

        @Override public void applyProgressRedpackBean(ProgressRedpackBean bean) {
            told.add("progress " + bean.redpackId);
        }

        @Override public void applyRadarRedpackBean(BalanceInfo bean) {
            told.add("radar " + bean.redpackId);
        }
    }
}
