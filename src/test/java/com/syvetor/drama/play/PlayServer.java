package com.syvetor.drama.play;

import android.app.NotificationManager;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.BackendServer;
import com.syvetor.drama.datacenter.DataCenter;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * The play page's tests on {@link BackendServer}: answers each posted JSON body with what the given answer makes of it.
 * The app reads its answers under the JSON key its hidden strings give (""), so answers carry their data there.
 * As a rule of a test class it leaves no server setting and no loaded data behind for the next class.
 */
public final class PlayServer extends ExternalResource {
    /** Starts the server with this answer, points the app at it and starts the app's data as after the start screens. */
    public static void start(Function<JSONObject, String> answer) throws Exception {
        BackendServer.start();
        BackendServer.answer = call -> {
            try {
                return answer.apply(new JSONObject(call.body));
            } catch (Exception e) {
                return "{}";
            }
        };
        freshDataCenter();
        ComponentManager.Companion.getInstance().getStartupService().start();
        // the notification service's name is hidden: a shown notification would stop there
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
    }

    /** The user config answer ({@code UserInfo} fields). */
    public static String config(String userInfo) {
        return "{\"\":" + userInfo + "}";
    }

    /** Whether the body is the user-config request (its only hidden field is the front-play flag 0/1). */
    public static boolean isConfig(JSONObject body) {
        return body.has("") && body.optInt("") <= 1 && !body.has("dramaId") && !body.has("award");
    }

    /** The posted JSON bodies so far. */
    public static List<JSONObject> bodies() {
        List<JSONObject> bodies = new ArrayList<>();
        for (BackendServer.Call call : BackendServer.calls) {
            try {
                bodies.add(new JSONObject(call.body));
            } catch (Exception ignored) {
            }
        }
        return bodies;
    }

    public static long count(Function<JSONObject, Boolean> which) {
        return bodies().stream().filter(which::apply).count();
    }

    /** Runs the main looper (10 ms of its clock a turn) until the condition holds. */
    public static void await(BooleanSupplier done) {
        BackendServer.await(Duration.ofMillis(10), done);
    }

    @Override
    protected void after() {
        BackendServer.restoreHost();
        try {
            freshDataCenter();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data centre (a singleton) outlives a test, with answers still on their way: a new start gets a new one. */
    private static void freshDataCenter() throws Exception {
        Field delegate = DataCenter.class.getDeclaredField("dataCenter$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        Constructor<DataCenter> create = DataCenter.class.getDeclaredConstructor();
        create.setAccessible(true);
        value.set(lazy, create.newInstance());
    }
}
