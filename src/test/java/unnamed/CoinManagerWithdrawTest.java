/*
 * Tests CoinManager.withdraw and bindWechat against BackendServer. withdraw calls the login path
 * first. When the login answer has no openId, no withdraw path is called and the error callback
 * fires. When it does have one, a request goes to the typed withdraw path with operateType,
 * accountId and customerCert. The withdraw helper runs one request with fixed arguments and
 * returns the word stored by whichever callback fires.
 */
package unnamed;

import com.syvetor.basis.net.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerWithdrawTest {

    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    private static String withdraw() {
        String[] outcome = new String[1];
        // The arguments 1, "7" and "cert" are the values the second test finds as operateType,
        // accountId and customerCert.
        CoinManager.getInstance().withdraw(1, "7", "cert", r -> outcome[0] = "done", e -> outcome[0] = "error");
        BackendServer.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void withoutABoundWeChatTheWithdrawStopsAtTheMissingAuthorisation() {
        // With the default answer the login reply has no openId, and the withdraw ends in error.
        assertEquals("error", withdraw());

        assertFalse(BackendServer.calls("/user-service/api/user/login").isEmpty());
        // No path containing withdraw is called when the withdraw ends at the login step.
        assertTrue(BackendServer.calls.stream().noneMatch(call -> call.path.contains("withdraw")));
    }

    @Test
    public void aUserWithBoundWeChatWithdrawsThroughTheCoinService() throws Exception {
        // Login returns a user and an openId; every other path gets an empty object, which the
        // withdraw reports as done.
        BackendServer.answer = call -> call.path.endsWith("/user/login") ? "{\"data\":{\"userId\":\"u7\",\"openId\":\"wx-7\"}}" : "{}";

        assertEquals("done", withdraw());

        assertEquals(1, BackendServer.calls("/coin-service/api/withdraw/typed").size());
        JSONObject typed = new JSONObject(BackendServer.calls("/coin-service/api/withdraw/typed").get(0).body);
        assertEquals(1, typed.getInt("operateType"));
        assertEquals("7", typed.getString("accountId"));
        assertEquals("cert", typed.getString("customerCert"));

        String[] bound = new String[1];
        CoinManager.getInstance().bindWechat("7", "token", r -> bound[0] = "done", e -> bound[0] = "error");
        BackendServer.await(() -> bound[0] != null);
        // bindWechat sends the token as accessToken to the plain withdraw path.
        assertEquals("token", new JSONObject(BackendServer.calls("/coin-service/api/withdraw").get(0).body).getString("accessToken"));
    }
}
