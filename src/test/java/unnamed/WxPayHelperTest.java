/*
 * Checks that startPay, run with nothing installed, answers its callback with the first value 3
 * and leaves no callback registered with WxPayManager.
 */
package unnamed;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.pay.wxpay.WxPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    @Test
    public void withoutWeChatThePaymentAnswersUnpaid() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Pair<?, ?>[] result = new Pair[1];

        // The result is read right after the call with no looper idle, so the callback must run
        // before startPay returns.
        WxPayHelper.startPay(activity, new WxPayRequest(), r -> result[0] = r);

        assertEquals(3, result[0].first);
        assertNull(WxPayManager.getInstance().getCallback());
    }
}
