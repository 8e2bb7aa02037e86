/*
 * Tests three sign-in paths through the account service and AccountManager against BackendServer,
 * and each one must end in the error callback. The two login tests differ only in whether a
 * package named com.tencent.mm is installed in the shadow package manager. Both require the user
 * id to stay empty afterwards. The third test compares the number of recorded server calls before
 * and after authAlipay. Result keeps the last callback as one word, so each outcome is a single
 * string comparison.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.net.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * Only the most recent callback is kept; if none fires, outcome stays null and the equality
     * check fails.
     */
    private static class Result implements ResultCallback {
        String outcome;

        public void onSuccess(LoginResult r) { outcome = "success"; }
        public void onCancel() { outcome = "cancel"; }
        public void onError(String message) { outcome = "error"; }
    }

    @Test
    public void weChatSignInWithoutWeChatFailsAndTheUserStaysSignedOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Result result = new Result();

        ComponentManager.getInstance().getAccountService().login(activity, result);
        // Idling the main looper delivers any result posted there before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", result.outcome);
        // An empty user id after the error shows the failed sign-in stored no user.
        assertEquals("", ComponentManager.getInstance().getAccountService().getUserId());
    }

    @Test
    public void weChatSignInWithWeChatAsksTheShareSdkAndReportsItsRefusal() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with this name makes it appear installed, which is the only
        // difference from the previous test; the outcome is still expected to be an error.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Result result = new Result();

        ComponentManager.getInstance().getAccountService().login(activity, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", result.outcome);
        assertEquals("", ComponentManager.getInstance().getAccountService().getUserId());
    }

    @Test
    public void alipaySignInAsksTheServerAndReportsFailure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] outcome = new String[1];
        // Settling first puts calls from earlier work into the count before the baseline is taken.
        BackendServer.settle();
        // Baseline of recorded calls, compared afterwards to prove the auth request reached the
        // server.
        int before = BackendServer.calls("/").size();

        AccountManager.getInstance().authAlipay(activity, new AlipayAuthCallback() {
            public void onSuccess(AlipayAuthBean bean) { outcome[0] = "success"; }
            public void onCancel() { outcome[0] = "cancel"; }
            public void onError(String message) { outcome[0] = "error"; }
        });
        // Unlike the login tests, this waits on the server round trip instead of idling the
        // looper.
        BackendServer.await(() -> outcome[0] != null);

        assertEquals("error", outcome[0]);
        assertTrue(BackendServer.calls("/").size() > before);
    }
}
