package com.syvetor.main;

import android.app.Activity;
import android.os.SystemClock;

import com.syvetor.basis.componentprovider.impl.MainService;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.drama.main.DramaMainFragment;
import com.telmeno.core.adcore.core.launch.LaunchHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainPageWithTheHome() throws Exception {
        BackendServer.start();
        // the device's clock shows today, so that this is a new user's first start
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity top = AppLauncher.launch();

        assertTrue(top instanceof MainActivity);
        assertTrue(((MainActivity) top).getSupportFragmentManager().getFragments().get(0) instanceof DramaMainFragment);

        // a launch payload whose open-app flag is set opens the main page (its keys are hidden: blank)
        LaunchHelper.handleLaunchPayload(top, "{\"\":{\"\":true}}");
        assertEquals(MainActivity.class.getName(), shadowOf(top.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the main page started the VIP gift check; no value comes for it, so its wait runs out and the home reloads
        int configRequests = BackendServer.calls("/").size();
        BackendServer.await(() -> EventBus.getDefault().getStickyEvent(MainService.GiftEvent.class) != null);
        assertTrue(EventBus.getDefault().getStickyEvent(MainService.GiftEvent.class).timeout);
        BackendServer.await(() -> BackendServer.calls("/").size() > configRequests);
    }
}
