/*
 * Tests startDataCollection, the consent path of AppInitializer, which is called twice here but
 * must do its work once. That work sets privacy agreement, raises the open count by one and sends
 * one install-source report. The source comes from the app.source system property, set for the
 * whole class. Reports are found by decoding every recorded body from Base64 and looking for that
 * value.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.basis.utils.DeviceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @BeforeClass
    public static void installSource() {
        // Set before any test, so the source is already there when the app under test reads it.
        System.setProperty("app.source", "promo7");
    }

    @AfterClass
    public static void removeSource() {
        System.clearProperty("app.source");
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // a new process: the full start has not run yet
        ReflectionHelpers.setStaticField(AppInitializer.class, "initialized", false);
    }

    @Test
    public void consentRunsTheFullStartOnceAndItReportsTheInstallSource() {
        // Waits until the channel service has a non-empty source id, so the report has a value to
        // send.
        BackendServer.await(() -> !ComponentManager.getInstance().getChannelService().getSourceId().isEmpty());
        DeviceUtils device = DeviceUtils.getInstance();
        // Open count read before consent, so the check can require exactly one more.
        long opened = DeviceUtils.getCount();

        AppInitializer.getInstance().startDataCollection();
        // The second call must add nothing: one report after settling proves it.
        AppInitializer.getInstance().startDataCollection();
        BackendServer.await(() -> sourceReports() == 1);
        BackendServer.settle();

        assertTrue(device.isPrivacyAgreed());
        assertEquals(opened + 1, DeviceUtils.getCount());
        assertEquals(1, sourceReports());
        // the answer's status sits under a hidden key: it never counts as success, so the next start reports again
        assertFalse(device.isSourceReported());
    }

    private static long sourceReports() {
        // Counts every recorded call whose decoded body mentions the source value, whatever its
        // path.
        return BackendServer.calls.stream().filter(c -> decoded(c).contains("promo7")).count();
    }

    private static String decoded(BackendServer.Call call) {
        try {
            return new String(Base64.decode(call.body, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return "";
        }
    }
}
