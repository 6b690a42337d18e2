/*
 * Runs a local HTTP server for the tests on a free loopback port, started on the first url() call
 * and kept for the rest of the process. Each request is answered with the stubs/site file named by
 * the last segment of its path. Paths under /held/ first wait on the held latch, so a test can
 * hold a page back until it counts down.
 */
package com.belbemex.app;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

/** Serves stubs/site on 127.0.0.1; a page asked for under /held/ is answered only after release(). */
class Site {
    private static HttpServer server;
    /**
     * Tests replace this with a new latch before each held page, because a latch that has reached
     * zero never blocks again.
     */
    static CountDownLatch held = new CountDownLatch(1);

    static synchronized String url(String path) throws IOException {
        if (server == null) {
            // Port 0 lets the system pick any free port, and a backlog of 0 uses the system
            // default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String name = exchange.getRequestURI().getPath();
                try {
                    if (name.startsWith("/held/"))
                        held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Only the last segment is kept, so "held/movie.html" serves the same file as
                // "movie.html".
                Path file = Path.of("stubs/site", name.substring(name.lastIndexOf('/') + 1));
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                // A missing or empty file gets a 404 with no body (length -1). Otherwise the reply
                // is 200 with the exact length.
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            // A cached pool lets other requests be served while a held one blocks its thread.
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** view._url for a page: "photo,,url-encoded title,,page link". */
    static String entry(String title, String page) throws IOException {
        // URLEncoder turns "Harbour Lights & Co" into "Harbour+Lights+%26+Co", so the ",,"
        // separators stay unambiguous.
        return url("poster.jpg") + ",," + URLEncoder.encode(title, StandardCharsets.UTF_8) + ",," + url(page);
    }
}
