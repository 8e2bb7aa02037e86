/*
 * Tests stat batching. Events built through SensorsDataHelper are stored and sent to the upload
 * path, at once when twenty are queued or after fifteen seconds of main-looper time when fewer
 * are. setUp empties the stat database, clears the reporter singleton and calls uploadCachedData.
 * Each test therefore begins with no cached events and a reporter created anew.
 */
package com.telmeno.core.statistics;

import android.os.Looper;

import com.syvetor.basis.net.BackendServer;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.SensorsDataHelper;
import unnamed.StatisticsReporter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private static final String UPLOAD = "/stat-service/api/stat/upload";

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Clearing all tables first keeps events left by earlier tests out of the counts.
        StatRepository.getDatabase().clearAllTables();
        // a new process: the reporter is made again and bound at the start
        ReflectionHelpers.setStaticField(StatisticsReporter.class, "instance", null);
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication()).uploadCachedData();
    }

    private static void track(int count) {
        for (int i = 0; i < count; i++) {
            // Each event gets its loop index as episode, so twenty distinct events are tracked.
            SensorsDataHelper.createEvent("drama_play").put("episode", i).report();
        }
    }

    /**
     * Sums the array length of every recorded upload body, so events split over several uploads
     * are all counted; bodies with 12 and 8 entries give 20.
     */
    private static int uploaded() throws Exception {
        int events = 0;
        for (BackendServer.Call upload : BackendServer.calls(UPLOAD)) {
            events += new JSONObject(upload.body).getJSONArray("").length();
        }
        return events;
    }

    @Test
    public void twentyTrackedEventsAreStoredAndUploadedInOneBatch() throws Exception {
        track(20);
        // Waits for the first upload; settle then lets any further calls land, so the check for
        // exactly one call also rules out a second batch.
        BackendServer.await(() -> BackendServer.calls(UPLOAD).size() == 1);
        BackendServer.settle();

        assertEquals(1, BackendServer.calls(UPLOAD).size());
        assertEquals(20, uploaded());
    }

    @Test
    public void fewerEventsWaitAndGoUpAfterFifteenSeconds() throws Exception {
        track(3);
        // After settling no upload has happened: three events alone do not trigger one.
        BackendServer.settle();
        assertEquals(0, BackendServer.calls(UPLOAD).size());

        // Fifteen seconds of looper time fires the delayed upload; await then waits for its
        // request to be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        BackendServer.await(() -> BackendServer.calls(UPLOAD).size() > 0);
        BackendServer.settle();

        assertEquals(3, uploaded());
    }
}
