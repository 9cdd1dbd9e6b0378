package com.garrofen.numberlocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests and LaunchApp share: the config server on localhost:8089, waiting, granting. */
final class HostHelper {

    private HostHelper() {
    }

    /** Serves each path's bytes on localhost:8089, where server_url points; 404 for others. */
    static HttpServer serve(Map<String, byte[]> files) throws Exception {
        // The port is fixed, so only one server can run at a time; a server left running makes the
        // next serve fail to bind. Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body; 0 would mean a chunked body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A config page as the server holds it: the JSON between two #JSONTAG# markers. */
    static Map<String, byte[]> page(String json) {
        return Map.of("/config", ("<html><body>#JSONTAG#" + json + "#JSONTAG#</body></html>").getBytes());
    }

    /** Lets time pass on the main looper and Android's clock, until done holds or 10 s pass. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. Each round advances Robolectric's clock and
        // also sleeps in real time, so work on other threads, such as the HTTP fetch, can finish.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Runs whatever the last round posted before done is checked the final time.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Answers the activity's permission request with granted or denied, as Android's dialog would. */
    static void answerPermission(Activity activity, boolean granted) {
        // Only the first permission of the most recent request is answered.
        String permission = shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
        if (granted) {
            // Granted before the callback, so a permission check inside onRequestPermissionsResult
            // already sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
