package com.sylevo.cp365.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the app's backend server and the chat server ("/api/getFriendInfo"), which this
 * machine can't reach. A small HTTP server on
 * 127.0.0.1 answers each endpoint path ("/getUserInfo", "/v2/njuserdata/uploadimg", ...) with the
 * JSON file of the same path in its data folder ("getUserInfo.json", ...), and with a plain
 * success envelope where the folder has no file. A path naming a file of the folder itself
 * ("/files/sample.png") is answered with that file, and a sample's "http://127.0.0.1/" links
 * are answered as links to this server.
 */
public final class BackendStandIn {
    /** The sample data folder that ships with the sources. */
    public static final String SAMPLE_DATA = "stubs/backend-data";
    private static final String SUCCESS = "{\"code\":\"0000\",\"message\":\"success\"}";

    private static BackendStandIn running;
    private final HttpServer server;
    private final File dataDir;

    private BackendStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts on the sample data folder and a free port (once per process), and points AppClient at it. */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            start(new File(System.getProperty("cp365.backend.data", SAMPLE_DATA)), 0);
        }
        return running;
    }

    /** Starts on the given data folder and port (0: a free one) and points AppClient at it. */
    public static synchronized BackendStandIn start(File dataDir, int port) throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new BackendStandIn(dataDir, port);
        System.setProperty("cp365.backend.url", running.url()); // AppClient.HOST_PROPERTY
        System.setProperty("cp365.chat.url", running.url()); // chat server: ServerAddressManager.HOST_PROPERTY
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (running == this) {
            running = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        while (in.read(buffer) != -1) {
            // the request is read and not kept
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        File file = new File(dataDir, path + ".json");
        File asked = new File(dataDir, path);
        byte[] body = !path.contains("..") && file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8")
                .replace("http://127.0.0.1/", url() + "/").getBytes("UTF-8") : SUCCESS.getBytes("UTF-8");
        String type = "application/json; charset=utf-8";
        if (!path.contains("..") && !path.isEmpty() && asked.isFile()) {
            body = Files.readAllBytes(asked.toPath());
            type = java.net.URLConnection.guessContentTypeFromName(asked.getName());
        }
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
