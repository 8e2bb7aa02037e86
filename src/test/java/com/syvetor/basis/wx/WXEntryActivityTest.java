/*
 * Robolectric test that WXPayEntryActivity, started with an intent laid out like a WeChat reply,
 * passes the payment result to the callback registered on WxPayManager. The test also checks that
 * the activity clears that callback and finishes itself.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.solnevia.mjsh.wxapi.WXPayEntryActivity;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat's answer as the WeChat app sends it to the app's answer activity. */
    private static Intent weChatAnswer(BaseResp resp, int command) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, which becomes the intent's extras for
        // the WeChat SDK to read back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        // Besides the bundle, the extras name the WeChat package as sender and give the command
        // type that selects how the reply is handled.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, sender))
                .putExtra("_wxapi_command_type", command);
    }

    @Test
    public void weChatsPaymentAnswerReachesTheWaitingPaymentAndThePageCloses() {
        Pair<?, ?>[] result = new Pair[1];
        WxPayManager.getInstance().setCallback(r -> result[0] = r);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        Activity page = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(resp, ConstantsAPI.COMMAND_PAY_BY_WX)).setup().get();

        // A user cancel is expected to arrive as the value 1 in the first slot of the Pair the
        // callback receives.
        assertEquals(1, result[0].first);
        // With the callback cleared, a later reply has nothing left to reach.
        assertNull(WxPayManager.getInstance().getCallback());
        assertTrue(page.isFinishing());
    }
}
