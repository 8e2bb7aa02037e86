/*
 * Drives DramaSearchPresenter against a PlayServer whose replies come from answer(), and checks
 * what the presenter hands back through its SearchCallback. Each callback stores its list under
 * its own key in shown, as a string of drama ids. Each step calls a presenter method, waits with
 * PlayServer.await until that key appears, then compares strings. JUnit makes a new instance for
 * every test, so presenter and shown start fresh per test, and a test clears shown itself between
 * its own steps.
 */
package com.syvetor.drama.search;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.PlayServer;
import com.syvetor.drama.view.SearchFlowLayout;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PrefsCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchTest {
    @Rule
    public final PlayServer server = new PlayServer();

    /** What the presenter handed the page, by callback. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    /**
     * The keys are result, tip, records, allSee and guestLike. The DramaItem callbacks store id
     * strings built by ids(), while records stores the list itself, which is why shown holds
     * Object.
     */
    private final DramaSearchPresenter presenter = new DramaSearchPresenter(new SearchCallback() {
        public void searchDramaResultCallback(List<? extends DramaItem> list) {
            shown.put("result", ids(list));
        }

        public void searchDramaTipCallback(List<? extends DramaItem> list) {
            shown.put("tip", ids(list));
        }

        public void searchRecordListCallback(List<String> records) {
            shown.put("records", records);
        }

        public void allSeeDramaListCallback(List<? extends DramaItem> list) {
            shown.put("allSee", ids(list));
        }

        public void guestYouLikeDramaListCallback(List<? extends DramaItem> list) {
            shown.put("guestLike", ids(list));
        }
    });

    /**
     * Turns items into the printed list of their gzdpDrama.dramaId values, so ids 1 and 10 become
     * "[1, 10]" and an empty list becomes "[]", matching the expected strings.
     */
    private static String ids(List<? extends DramaItem> list) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem item : list) ids.add(item.gzdpDrama.dramaId);
        return ids.toString();
    }

    /** The recommendation request is the one that asks for it; any other is the user config. */
    private static String answer(JSONObject body) {
        // The recommendation reply lists "4", "x" and "9" as primary and "2" as backup. The first
        // recommendation test expects only 4 and 9 in allSee, so the entry that is not a number
        // must not reach the page.
        return body.has("recommend") ? "{\"\":{\"primaryUrls\":[\"4\",\"x\",\"9\"],\"backupUrls\":[\"2\"]}}"
                : PlayServer.config("{}");
    }

    @Test
    public void searchFindsTheDramasWhoseTitleHasTheWord() throws Exception {
        PlayServer.start(DramaSearchTest::answer);
        presenter.searchDrama("Drama 1", "input");
        PlayServer.await(() -> shown.containsKey("result"));
        assertEquals("[1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19]", shown.get("result"));

        presenter.searchDramaTip("Drama 3");
        PlayServer.await(() -> shown.containsKey("tip"));
        assertEquals("[3, 30]", shown.get("tip"));

        // Clearing first means a tip from the previous step can't satisfy the check below. The tip
        // is asked just before the search so the two requests overlap.
        shown.clear();
        presenter.searchDramaTip("Drama 3");
        presenter.searchDrama("Drama 31", "input");
        PlayServer.await(() -> shown.containsKey("result"));
        assertEquals("[]", shown.get("result"));
        // The sleep lets a late tip reply arrive, and the idle runs whatever it posted to the main
        // thread, so a missing key means the tip was dropped, not merely still pending.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a tip asked before the search is dropped", shown.containsKey("tip"));

        shown.clear();
        // There is no await here: blank or empty input is expected to be answered at once with
        // empty lists, before the assertions run.
        presenter.searchDrama("  ", "input");
        presenter.searchDramaTip("");
        assertEquals("[]", shown.get("result"));
        assertEquals("[]", shown.get("tip"));
    }

    @Test
    public void searchRecordsAreKept() throws Exception {
        PlayServer.start(DramaSearchTest::answer);
        // The test waits for PrefsCache to hold the saved records before loading, since an earlier
        // load could read the old list.
        presenter.saveSearchRecords(Arrays.asList("love", "city"));
        PlayServer.await(() -> !PrefsCache.INSTANCE.getStringList().isEmpty());
        presenter.loadSearchRecords();
        PlayServer.await(() -> shown.containsKey("records"));
        assertEquals(Arrays.asList("love", "city"), shown.get("records"));

        shown.clear();
        // The same wait, this time on an empty PrefsCache list, keeps the following load from
        // seeing the records that were just cleared.
        presenter.clearSearchRecordsInBackground();
        PlayServer.await(() -> PrefsCache.INSTANCE.getStringList().isEmpty());
        presenter.loadSearchRecords();
        PlayServer.await(() -> shown.containsKey("records"));
        assertEquals(Arrays.asList(), shown.get("records"));

        SearchFlowLayout recordsView = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        // With ten tags already set, adding one is expected to succeed, put "new" first and drop
        // the last tag, "10", so the view still holds ten.
        recordsView.setTags(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        assertTrue(recordsView.addTag("new"));
        assertEquals(Arrays.asList("new", "1", "2", "3", "4", "5", "6", "7", "8", "9"), recordsView.getTags());
    }

    @Test
    public void recommendedDramasComeFromTheServersIds() throws Exception {
        PlayServer.start(DramaSearchTest::answer);
        presenter.loadRecommendDramas();
        // Both lists come from one recommendation request, so the wait covers both keys.
        PlayServer.await(() -> shown.containsKey("allSee") && shown.containsKey("guestLike"));
        assertEquals("[4, 9]", shown.get("allSee"));
        assertEquals("[2]", shown.get("guestLike"));

        // an answer without the second list still ends both
        shown.clear();
        PlayServer.start(body -> body.has("recommend") ? "{\"\":{\"primaryUrls\":[\"4\"]}}" : PlayServer.config("{}"));
        presenter.loadRecommendDramas();
        PlayServer.await(() -> shown.containsKey("allSee") && shown.containsKey("guestLike"));
        assertEquals("[]", shown.get("guestLike"));
    }
}
