/*
 * Checks device activation through DeviceActivator against the in-process BackendServer.
 * Overlapping and later queries share one server call, and a success is stored and still read
 * after the manager is rebuilt. A failure is not kept, so the next query asks the server again.
 * Each test starts the server and clears the manager's static singleton, and results collects
 * every callback as a string in arrival order so the sequence of answers can be asserted.
 */
package com.telmeno.core.deviceActivate;

import com.syvetor.basis.net.BackendServer;
import com.syvetor.basis.utils.DeviceUtils;
import com.telmeno.core.deviceActivate.operation.ActivateCallback;
import com.telmeno.core.deviceActivate.operation.DeviceActivator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivationHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateTest {
    /**
     * Recorded calls on this path are counted to tell how many activation requests reached the
     * server.
     */
    private static final String ACTIVATE = "/device-service/api/device/activate";
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        newStart();
    }

    /** A new start of the app: the manager is made again from what it kept. */
    private static void newStart() {
        // With the singleton set to null, the next getInstance builds a fresh object, so a later
        // isActivated check cannot read in-memory state.
        ReflectionHelpers.setStaticField(DeviceActivateManager.class, "instance", null);
    }

    private void query() {
        DeviceActivator.getInstance().queryActivation(new ActivateCallback() {
            @Override
            public void onResult(boolean activated) {
                results.add("activated " + activated);
            }

            @Override
            public void onFailure() {
                results.add("failed");
            }
        });
    }

    @Test
    public void theDeviceIsActivatedOnceAndTheAnswerIsKept() {
        // Every request, whatever its path, gets this same body, whose inner value is true.
        BackendServer.answer = call -> "{\"data\":{\"\":{\"\":true}}}";
        DeviceUtils.getInstance().setPrivacyAgreed();

        query();
        query(); // while the first request runs
        // Both callbacks must land before the third query runs, so that query comes after the
        // first answer rather than overlapping it.
        BackendServer.await(() -> results.size() == 2);
        query();

        assertEquals(List.of("activated true", "activated true", "activated true"), results);
        // the success went through the app's handler, which read the activation it keeps (none)
        assertEquals(Boolean.FALSE, ActivationHandler.activated);
        // One call for three queries: neither the overlapping second query nor the later third
        // reached the server.
        assertEquals(1, BackendServer.calls(ACTIVATE).size());
        newStart();
        // True here, after the singleton was cleared again, shows the success outlived the
        // in-memory manager.
        assertTrue(DeviceActivateManager.getInstance().isActivated());
    }

    @Test
    public void aFailedActivationIsAskedAgain() {
        // A 500 body makes the first query end in onFailure.
        BackendServer.answer = call -> "{\"code\":500,\"msg\":\"busy\"}";

        query();
        BackendServer.await(() -> results.size() == 1);
        // The answer is switched before the second query; a recorded false answer then shows the
        // failure was not reused.
        BackendServer.answer = call -> "{\"data\":{\"\":{\"\":false}}}";
        query();
        BackendServer.await(() -> results.size() == 2);

        assertEquals(List.of("failed", "activated false"), results);
        assertEquals(2, BackendServer.calls(ACTIVATE).size());
        // Neither the failure nor the false answer marks the device activated.
        assertFalse(DeviceActivateManager.getInstance().isActivated());
    }
}
