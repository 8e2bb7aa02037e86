package com.syvetor.main;

import android.app.Activity;

import com.syvetor.drama.main.DramaMainFragment;
import com.telmeno.core.adcore.core.launch.LaunchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainPageWithTheHome() {
        Activity top = AppLauncher.launch();

        assertTrue(top instanceof MainActivity);
        assertTrue(((MainActivity) top).getSupportFragmentManager().getFragments().get(0) instanceof DramaMainFragment);

        // a launch payload whose open-app flag is set opens the main page (its keys are hidden: blank)
        LaunchHelper.handleLaunchPayload(top, "{\"\":{\"\":true}}");
        assertEquals(MainActivity.class.getName(), shadowOf(top.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
