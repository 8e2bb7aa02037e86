/*
 * Checks that DramaMainPresenter.checkNewUserTip turns firstUnlockAwardStatus from the config into
 * the new-user tip: status 1 shows it and status 2 hides it. The Page fake stands in for the main
 * page through FloatWindowManager. It records only the showNewUserTip argument and does nothing
 * for the other calls.
 */
package com.syvetor.drama.main;

import com.syvetor.drama.model.ReceiveAwardBean;
import com.syvetor.drama.play.PlayServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DramaMainPresenterTest {
    @Rule
    public final PlayServer server = new PlayServer();

    /** The main page as the presenter sees it; only the new-user tip is of interest here. */
    private static final class Page implements FloatWindowManager {
        /**
         * The reference stays null until the presenter decides, and it holds the last value shown.
         */
        final AtomicReference<Boolean> tip = new AtomicReference<>();

        public void showNewUserTip(boolean show) {
            tip.set(show);
        }

        public void showTabPage(List<MainTabItem> tabs) {}
        public void showNewUserUnLockSuccessTip() {}
        public void showNewUserRedPocketDialog() {}
        public void showNewUserRedPocketLoadingView() {}
        public void dismissNewUserRedPocketLoadingView() {}
        public void showNewUserRedPocketLoadingView2() {}
        public void dismissNewUserRedPocketLoadingView2() {}
        public void goToInnerBuyPage(boolean isNewUser) {}
        public void receiveAward(boolean isNewUser, ReceiveAwardBean awardBean) {}
        public void showFloatWindow() {}
    }

    /**
     * Each call restarts the server with its own status and uses a new page and presenter, so a
     * result from an earlier call cannot satisfy the wait.
     */
    private static boolean newUserTip(int firstUnlockAwardStatus) throws Exception {
        PlayServer.start(body -> PlayServer.config("{\"firstUnlockAwardStatus\":" + firstUnlockAwardStatus + "}"));
        Page page = new Page();
        DramaMainPresenter presenter = new DramaMainPresenter();
        presenter.setView(page);
        presenter.checkNewUserTip();
        PlayServer.await(() -> page.tip.get() != null);
        return page.tip.get();
    }

    @Test
    public void theNewUserTipShowsWhileTheFirstUnlockAwardWaits() throws Exception {
        // A status of 1 shows the tip, and a status of 2 hides it.
        assertTrue(newUserTip(1));
        assertFalse(newUserTip(2));
    }
}
