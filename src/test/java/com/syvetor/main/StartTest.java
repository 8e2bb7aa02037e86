package com.syvetor.main;

import android.app.Activity;

import com.syvetor.drama.main.DramaMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainPageWithTheHome() {
        Activity top = AppLauncher.launch();

        assertTrue(top instanceof MainActivity);
        assertTrue(((MainActivity) top).getSupportFragmentManager().getFragments().get(0) instanceof DramaMainFragment);
    }
}
