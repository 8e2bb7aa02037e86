/*
 * Tests how SignedRequestClient.sendRequestWithTimeout wraps its params. The outer body is Base64
 * JSON holding phead and a payload field. That field is encrypted with CryptoUtils when the
 * crypto.key property is set and is plain JSON text otherwise. send makes one request with ecpm
 * 12, waits for the call and the error callback, and returns the first matching call's outer JSON.
 * tearDown clears the property so a key set by one test cannot reach the next.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.basis.utils.CryptoUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestClientTest {
    /**
     * Copy-on-write, since the error callback may add entries while the test thread is reading.
     */
    private final List<VolleyError> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("crypto.key");
    }

    /** The request's outer JSON (the body is encoded), or null for other requests. */
    private static JSONObject outer(BackendServer.Call call) {
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(call.body, Base64.DEFAULT), StandardCharsets.UTF_8));
            // Only bodies decoding to JSON with both fields count; any other body, including one
            // that fails to decode, gives null.
            return json.has("phead") && json.has("") ? json : null;
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject send() throws Exception {
        SignedRequestClient.getInstance().sendRequestWithTimeout(new JSONObject().put("ecpm", 12),
                response -> fail("answered " + response), errors::add);
        // Waits for both the request and the error, so the error count is settled before the
        // assertions read it.
        BackendServer.await(() -> BackendServer.calls.stream().anyMatch(c -> outer(c) != null) && !errors.isEmpty());
        for (BackendServer.Call c : BackendServer.calls) {
            if (outer(c) != null) return outer(c);
        }
        // Thrown only if no call matched, which the await above rules out.
        throw new AssertionError();
    }

    @Test
    public void theParamsGoToTheHostEncryptedWithTheSharedKey() throws Exception {
        System.setProperty("crypto.key", "shared-key");

        JSONObject outer = send();

        // The payload is Base64-decoded with NO_WRAP, decrypted and parsed; ecpm 12 must come back
        // intact.
        byte[] sealed = Base64.decode(outer.getString(""), Base64.NO_WRAP);
        JSONObject params = new JSONObject(new String(CryptoUtils.decrypt(sealed), StandardCharsets.UTF_8));
        assertEquals(12, params.getInt("ecpm"));
        // The timestamp is a field of the outer body, next to the payload.
        assertTrue(outer.has("timestamp"));
        // the answer's status sits under a hidden key: every answer reaches the error callback
        assertEquals(1, errors.size());
    }

    @Test
    public void withoutAKeyTheParamsGoAsPlainJson() throws Exception {
        JSONObject outer = send();

        // Without the property the payload is the params JSON as plain text.
        assertEquals(12, new JSONObject(outer.getString("")).getInt("ecpm"));
    }
}
