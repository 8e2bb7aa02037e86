/*
 * Tests of the main screen, started through AppLauncher so the whole app runs, and of the "mine"
 * tab on its own. Events posted on the default EventBus drive the main page: a
 * DramaMainStateHandler shows or hides the mask over the tab bar, and a DramaMainRefreshHandler
 * brings up the guide. The looper is then idled so the page can react. The award part calls
 * receiveAward directly and checks each dialog it shows, and the mine test reads the URL its web
 * view loaded.
 */
package com.syvetor.drama.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.net.BackendServer;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.guide.GuideViewFragment;
import com.syvetor.drama.mine.DramaMineFragment;
import com.syvetor.drama.model.ReceiveAwardBean;
import com.syvetor.main.AppLauncher;
import com.syvetor.web.CommonWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.DramaMainRefreshHandler;
import unnamed.DramaMainStateHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's launch comes first: its singletons follow only the first Application of the JVM (a phone has one). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DramaMainFragmentTest {

    @Test
    public void aWebPageMasksTheTabBarAndBackClosesAPageOverTheHome() {
        // launch() returns the main activity, which the rest of the test drives.
        Activity main = AppLauncher.launch();
        View mask = main.findViewById(R.id.tab_container_mask);
        assertEquals(View.GONE, mask.getVisibility());

        // Idling for 500 ms runs the main looper past the state change, including any work delayed
        // by up to that long.
        EventBus.getDefault().post(new DramaMainStateHandler(true, null, 200, "page"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(1f, mask.getAlpha(), 0f);

        EventBus.getDefault().post(new DramaMainStateHandler(false, null, 200, "page"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, mask.getVisibility());

        // the back key closes a page over the home (here the guide), not the main page
        EventBus.getDefault().post(new DramaMainRefreshHandler(main.findViewById(R.id.view_pager), 0));
        // The refresh event posted above puts the guide over the home page once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasGuide(main));
        // Back removes only the guide; the main activity stays open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hasGuide(main));
        assertFalse(main.isFinishing());

        // each award's dialog shows that award's amount
        DramaMainFragment home = (DramaMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DramaMainFragment).findFirst().get();
        // Two different amounts show that each dialog takes its number from its own award, not
        // from an earlier one.
        for (double amount : new double[]{1.5, 2.5}) {
            ReceiveAwardBean award = new ReceiveAwardBean();
            award.rewardAmount = amount;
            home.receiveAward(false, award);
            // The dialog may appear only after asynchronous work, so the test waits until the
            // newest dialog is showing.
            BackendServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // String.valueOf gives "1.5" and "2.5", the form the balance text must match.
            assertEquals(String.valueOf(amount), ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());
            // Without the dismiss, the first dialog would still be showing, and the next loop's
            // wait could pass before the second dialog appears.
            dialog.dismiss();
        }
    }

    private static boolean hasGuide(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GuideViewFragment);
    }

    @Test
    public void theMineTabShowsTheUserCentrePage() {
        // A plain FragmentActivity is used here, so the mine page is tested outside the launched
        // app.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaMineFragment mine = new DramaMineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The mine page hosts a CommonWebViewFragment in its own child container.
        CommonWebViewFragment page = (CommonWebViewFragment) mine.getChildFragmentManager().findFragmentById(R.id.container);
        // The shadow WebView records the last URL it was asked to load, which must be the
        // user-centre path.
        assertEquals(DramaRouterPath.INSTANCE.getUserCenterPath(), shadowOf((WebView) page.mQuanWebView).getLastLoadedUrl());
    }
}
