/*
 * Tests CoinManager.fetchUserCoin against BackendServer. A user-service answer supplies a user id
 * and every other path answers with coin amounts. The first test checks the parsed amounts, a JSON
 * request carrying the account, and the app's package name in that request's header. The second
 * checks that a 500 body reaches the error callback with its code and message.
 */
package unnamed;

import com.syvetor.basis.net.BackendServer;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @Test
    public void theCoinsAreQueriedFromTheHostAndTheAnswerReachesTheCallback() throws Exception {
        // Requests under /user-service get a user id; every other request gets the coin body,
        // whichever path the coin query uses.
        BackendServer.answer = call -> call.path.startsWith("/user-service")
                ? "{\"data\":{\"userId\":\"u1\"}}" : "{\"\":{\"coin\":5,\"todayCoin\":2}}";
        UserCoinInfo[] coins = new UserCoinInfo[1];

        // The error callback fails the test with the code it received, naming the wrong branch.
        CoinManager.getInstance().fetchUserCoin("acc1", r -> coins[0] = r, e -> fail("error " + e.getCode()));
        BackendServer.await(() -> coins[0] != null);

        // Amounts are compared as doubles with zero tolerance: 5 and 2 in the body must arrive as
        // 5.0 and 2.0.
        assertEquals(5.0, coins[0].getCoin(), 0);
        assertEquals(2.0, coins[0].getTodayCoin(), 0);
        BackendServer.Call query = null;
        for (BackendServer.Call c : BackendServer.calls("/")) {
            // Only bodies starting with a brace are parsed as JSON; the last call whose field
            // equals acc1 is kept.
            if (c.body.startsWith("{") && "acc1".equals(new JSONObject(c.body).optString(""))) query = c;
        }
        // The message lists all recorded calls, so a failure shows what was sent.
        assertTrue(BackendServer.calls.toString(), query != null);
        // The header itself is the message, and it must contain the app's package name.
        assertTrue(query.header, query.header.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void aServerErrorReachesTheErrorCallbackWithItsCodeAndMessage() {
        BackendServer.answer = call -> "{\"code\":500,\"msg\":\"busy\"}";
        CommonResp[] error = new CommonResp[1];

        CoinManager.getInstance().fetchUserCoin("acc1", r -> fail("answered " + r), e -> error[0] = e);
        BackendServer.await(() -> error[0] != null);

        // Code and message must match the error body unchanged.
        assertEquals(500, error[0].getCode());
        assertEquals("busy", error[0].getMsg());
    }
}
