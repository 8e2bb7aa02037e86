package com.syvetor.drama.main;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.mine.DramaMineFragment;
import com.syvetor.main.AppLauncher;
import com.syvetor.web.CommonWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.DramaMainStateHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaMainFragmentTest {

    @Test
    public void aWebPageMasksTheTabBarAndTakesTheMaskAway() {
        View mask = AppLauncher.launch().findViewById(R.id.tab_container_mask);
        assertEquals(View.GONE, mask.getVisibility());

        EventBus.getDefault().post(new DramaMainStateHandler(true, null, 200, "page"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(1f, mask.getAlpha(), 0f);

        EventBus.getDefault().post(new DramaMainStateHandler(false, null, 200, "page"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void theMineTabShowsTheUserCentrePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaMineFragment mine = new DramaMineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        CommonWebViewFragment page = (CommonWebViewFragment) mine.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals(DramaRouterPath.INSTANCE.getUserCenterPath(), shadowOf((WebView) page.mQuanWebView).getLastLoadedUrl());
    }
}
