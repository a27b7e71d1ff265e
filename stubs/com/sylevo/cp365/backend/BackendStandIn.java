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
 * JSON file of the same path in its data folders ("getUserInfo.json", ...; the first folder that
 * holds it), and with a plain success envelope where no folder has it.
 * A path naming a file of a folder itself ("/files/sample.png") is answered with that file, and a
 * sample's "http://127.0.0.1/" links are answered as links to this server.
 */
public final class BackendStandIn {
    /** The sample data folder that ships with the sources. */
    public static final String SAMPLE_DATA = "stubs/backend-data";
    private static final String SUCCESS = "{\"code\":\"0000\",\"message\":\"success\"}";

    private static BackendStandIn running;
    private final HttpServer server;
    private final File[] dataDirs;
    private String setting;

    private BackendStandIn(File[] dataDirs, int port) throws IOException {
        this.dataDirs = dataDirs;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts on the data folders the setting "cp365.backend.data" names (separated by the path
     * separator; default the sample folder) and a free port, once per setting, and points AppClient at it.
     */
    public static synchronized BackendStandIn start() throws IOException {
        String setting = System.getProperty("cp365.backend.data", SAMPLE_DATA);
        if (running == null || !setting.equals(running.setting)) {
            String[] names = setting.split(File.pathSeparator);
            File[] dataDirs = new File[names.length];
            for (int i = 0; i < names.length; i++) {
                dataDirs[i] = new File(names[i]);
            }
            start(dataDirs, 0).setting = setting;
        }
        return running;
    }

    private static BackendStandIn start(File[] dataDirs, int port) throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new BackendStandIn(dataDirs, port);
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
        byte[] body = SUCCESS.getBytes("UTF-8");
        String type = "application/json; charset=utf-8";
        for (File dataDir : dataDirs) {
            File file = new File(dataDir, path + ".json");
            File asked = new File(dataDir, path);
            if (!path.contains("..") && file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("http://127.0.0.1/", url() + "/").getBytes("UTF-8");
                break;
            }
            if (!path.contains("..") && !path.isEmpty() && asked.isFile()) {
                body = Files.readAllBytes(asked.toPath());
                type = java.net.URLConnection.guessContentTypeFromName(asked.getName());
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
