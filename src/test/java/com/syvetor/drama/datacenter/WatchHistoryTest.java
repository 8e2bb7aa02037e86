/*
 * Robolectric tests of DataCenter's watch history and membership checks, run against the
 * PlayServer rule. Each test picks the server's answer from the request body, calls DataCenter
 * with a callback, and waits until that callback has stored its result.
 */
package com.syvetor.drama.datacenter;

import android.os.Looper;

import com.syvetor.drama.play.PlayServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DramaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {
    @Rule
    public final PlayServer server = new PlayServer();

    /**
     * Ten records; the first has last episode 4, unlocked episode 5 and finished episode 2,
     * alongside a global unlock count of 3.
     */
    private static final String RECORDS = "\"configInfo\":{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3}},"
            + "\"viewDramaDetails\":[{\"id\":\"3\",\"lastViewNo\":4,\"unLockEpisodes\":[\"5\"],\"finishEpisodes\":[\"2\"]},"
            + "{\"id\":\"99\"},{\"id\":\"12\"},{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"4\"},{\"id\":\"5\"},{\"id\":\"6\"},{\"id\":\"7\"},{\"id\":\"8\"}]";

    private static List<DramaItem> history() {
        AtomicReference<List<DramaItem>> list = new AtomicReference<>();
        // Copies the items, so later changes to the delivered list cannot alter the result.
        DataCenter.getInstance().requestDramaListHistory(items -> {
            list.set(new ArrayList<>(items));
            return kotlin.Unit.INSTANCE;
        });
        PlayServer.await(() -> list.get() != null);
        return list.get();
    }

    private static String ids(List<DramaItem> list) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem item : list) ids.add(item.gzdpDrama.dramaId);
        return ids.toString();
    }

    @Test
    public void historyListsTheLastEightWatchedDramasWithTheirEpisodes() throws Exception {
        PlayServer.start(body -> PlayServer.config("{" + RECORDS + "}"));
        List<DramaItem> history = history();

        // records of dramas the content SDK does not know are skipped
        assertEquals("[3, 12, 1, 2, 4, 5, 6, 7]", ids(history));
        // The first record, drama 3, comes first in the history.
        DramaItem last = history.get(0);
        assertEquals(4, last.lastViewNo);
        // The record's lastViewNo also sets the drama's current episode to 4.
        assertEquals(4, last.gzdpDrama.currentEpisode);
        // the free episodes and the unlocked one are open, the finished one is marked
        assertFalse(last.getEpisode(3).locked);
        assertTrue(last.getEpisode(4).locked);
        assertFalse(last.getEpisode(5).locked);
        assertTrue(last.getEpisode(2).finished);
        assertEquals(1, last.getFinishedCount());
    }

    @Test
    public void aReportedWatchBecomesTheHistory() throws Exception {
        // the report's answer carries the user's watch records (under the hidden key, as all its fields)
        PlayServer.start(body -> body.has("dramaId") ? "{\"\":{\"\":[{\"id\":\"7\",\"lastViewNo\":2}]}}"
                : PlayServer.config("{" + RECORDS + "}"));
        assertEquals(8, history().size());

        DramaItem watched = new DramaItem();
        watched.gzdpDrama = new DramaInfo();
        watched.gzdpDrama.dramaId = 7;
        // The report's body has dramaId, so the server answers with the single watch record for
        // drama 7 at episode 2.
        DataCenter.getInstance().requestDramaStatus(watched, 7, 2, 1, "Drama 7", "", 1, null, null);
        // The report's answer also sets lastViewNo on the item passed in, which is what the wait
        // watches.
        PlayServer.await(() -> watched.lastViewNo == 2);

        // The history now holds only drama 7, because the records from the report's answer replace
        // the earlier eight.
        assertEquals("[7]", ids(history()));
        assertEquals(2, history().get(0).lastViewNo);
    }

    private static boolean isMember(String memberInfo) throws Exception {
        // currTime is the server clock that expiry times are compared with, here 5000000000000.
        PlayServer.start(body -> PlayServer.config("{\"currTime\":5000000000000,\"memberInfo\":" + memberInfo + "}"));
        AtomicReference<Boolean> member = new AtomicReference<>();
        DataCenter.getInstance().isMemberUser(is -> {
            member.set(is);
            return kotlin.Unit.INSTANCE;
        });
        PlayServer.await(() -> member.get() != null);
        return member.get();
    }

    @Test
    public void membershipFollowsTheMemberTypeAndTheServersClock() throws Exception {
        // At server time 5000000000000: type 20 counts as a member with no expiry, type 0 does not
        // even with a later expiry, type 1 counts only when expiry is 1000 ms after the server
        // time, and no member info means no membership.
        assertTrue(isMember("{\"userMemberInfo\":{\"memberType\":20}}"));
        assertFalse(isMember("{\"userMemberInfo\":{\"memberType\":0,\"expireTime\":6000000000000}}"));
        assertTrue(isMember("{\"userMemberInfo\":{\"memberType\":1,\"expireTime\":5000000001000}}"));
        assertFalse(isMember("{\"userMemberInfo\":{\"memberType\":1,\"expireTime\":4999999999000}}"));
        assertFalse(isMember("{}"));
    }

    @Test
    public void anAskThatComesWhileAFailedFetchIsHandedOutIsAnswered() throws Exception {
        PlayServer.start(body -> "no json"); // every user config fetch fails
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        DataCenter.getInstance().isMemberUser(is -> answers.add(is) ? kotlin.Unit.INSTANCE : null);
        PlayServer.await(() -> answers.size() == 1);

        DataCenter.getInstance().isMemberUser(is -> answers.add(is) ? kotlin.Unit.INSTANCE : null);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits up to about five seconds for the failed answer to be posted to the main looper,
        // without running it.
        for (int i = 0; i < 1000 && main.isIdle(); i++) Thread.sleep(5);
        main.runOneTask(); // the failed answer arrives: its result is handed out next
        // Asked right after the failure is handed out; this ask must still be answered, which
        // makes three false answers in all.
        DataCenter.getInstance().isMemberUser(is -> answers.add(is) ? kotlin.Unit.INSTANCE : null);
        PlayServer.await(() -> answers.size() == 3);

        assertEquals(List.of(false, false, false), answers);
    }
}
