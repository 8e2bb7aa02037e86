package com.telmeno.core.contentsdk;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/** The backend for the content tests: answers each request path with what {@link #answer} gives; net.host points here. */
public final class ContentServer {
    public static volatile Function<String, String> answer = path -> "{\"code\":0,\"data\":{\"userId\":\"u1\"}}";
    public static final List<String> paths = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static String previousHost;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                paths.add(path);
                byte[] out = answer.apply(path).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        previousHost = System.setProperty("net.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Points net.host back where it was (the property outlives the test class). */
    public static void restoreHost() {
        if (previousHost == null) System.clearProperty("net.host");
        else System.setProperty("net.host", previousHost);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
