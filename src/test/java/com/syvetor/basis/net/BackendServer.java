package com.syvetor.basis.net;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/** The app's backend for the tests: records each request, answers it (path, header, body) with {@link #answer}. */
public final class BackendServer {
    /** A request as the server saw it. */
    public static final class Call {
        public final String path;
        public final String header;
        public final String body;

        Call(String path, String header, String body) {
            this.path = path;
            this.header = header;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    public static volatile Function<Call, String> answer = call -> "{}";
    public static final List<Call> calls = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static String previousHost;

    /** Starts the server once, points net.host at it and forgets earlier calls and answers. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Call call = new Call(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("phead"), body);
                calls.add(call);
                byte[] out = answer.apply(call).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        String was = System.setProperty("net.host", host);
        if (!host.equals(was)) previousHost = was;
        answer = call -> "{}";
        calls.clear();
    }

    /** Points net.host back where it was before {@link #start} (the property outlives a test). */
    public static synchronized void restoreHost() {
        if (previousHost == null) System.clearProperty("net.host");
        else System.setProperty("net.host", previousHost);
    }

    public static List<Call> calls(String path) {
        List<Call> out = new CopyOnWriteArrayList<>();
        for (Call c : calls) {
            if (c.path.equals(path)) out.add(c);
        }
        return out;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        await(Duration.ZERO, done);
    }

    /** As {@link #await(BooleanSupplier)}, moving the main looper's clock on by the tick (if not zero) a turn. */
    public static void await(Duration tick, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; calls: " + calls);
            if (tick.isZero()) shadowOf(Looper.getMainLooper()).idle();
            else shadowOf(Looper.getMainLooper()).idleFor(tick);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives requests that should not come time to arrive, then runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
