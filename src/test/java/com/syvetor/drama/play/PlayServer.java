package com.syvetor.drama.play;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend of the play page's tests: answers each posted JSON body with what {@link #answer} makes of it and keeps
 * the bodies. The app reads its answers under the JSON key its hidden strings give (""), so answers carry their data there.
 * As a rule of a test class it leaves no server setting and no loaded data behind for the next class.
 */
public final class PlayServer extends ExternalResource {
    private static volatile Function<JSONObject, String> answer = body -> "{}";
    private static final List<JSONObject> bodies = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server (once) with this answer, points the app at it and starts the app's data as after the start screens. */
    public static void start(Function<JSONObject, String> answer) throws Exception {
        PlayServer.answer = answer;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String out = "{}";
                try {
                    JSONObject body = new JSONObject(text);
                    bodies.add(body);
                    out = PlayServer.answer.apply(body);
                } catch (Exception ignored) {
                }
                byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(bytes);
                }
            });
            server.start();
        }
        System.setProperty("net.host", "http://127.0.0.1:" + server.getAddress().getPort());
        bodies.clear();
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

    public static List<JSONObject> bodies() {
        return bodies;
    }

    public static long count(Function<JSONObject, Boolean> which) {
        return bodies.stream().filter(which::apply).count();
    }

    /** Runs the main looper (10 ms of its clock a turn) until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; requests: " + bodies);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    protected void after() {
        System.clearProperty("net.host");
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
