package com.sylevo.cp365.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylevo.cp365.network.NetContract;
import com.sylevo.cp365.util.AES;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend server and the chat server ("/api/getFriendInfo"), which this
 * machine can't reach. A small HTTP server on
 * 127.0.0.1 answers each endpoint path ("/getUserInfo", "/v2/njuserdata/uploadimg", ...) with the
 * JSON file of the same path in its data folders ("getUserInfo.json", ...; the first folder that
 * holds it), and with a plain success envelope where no folder has it.
 * Where one endpoint answers requests of different shapes, a folder may hold
 * "<method>.<param>-<value>.json" ("getDistributeRouteGate.code-001.json"): it answers, ahead of
 * "<method>.json", a request whose parameters (AppClient's form field "data": the parameters as
 * JSON, AES-encrypted with NetContract.ALLPARA_SECRET_KEY when "encryption" is true) carry that value.
 * A path naming a file of a folder itself ("/files/sample.png") is answered with that file, and a
 * sample's "http://127.0.0.1/" links are answered as links to this server.
 * A multipart upload ("/nurseUpload") that no file answers is answered with the URL ("url") under
 * which this server then hands out the file it carried ("/uploads/...", kept in a temporary folder).
 */
public final class BackendStandIn {
    /** The sample data folder that ships with the sources. */
    public static final String SAMPLE_DATA = "stubs/backend-data";
    private static final String SUCCESS = "{\"code\":\"0000\",\"message\":\"success\"}";

    private static BackendStandIn running;
    private final HttpServer server;
    private final File[] dataDirs;
    private final File uploads;
    private String setting;

    private BackendStandIn(File[] dataDirs, int port) throws IOException {
        uploads = Files.createTempDirectory("backend").toFile();
        uploads.deleteOnExit();
        this.dataDirs = Arrays.copyOf(dataDirs, dataDirs.length + 1);
        this.dataDirs[dataDirs.length] = uploads;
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
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            request.write(buffer, 0, n);
        }
        String form = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = form != null && form.startsWith("application/x-www-form-urlencoded")
                ? params(request.toString("UTF-8")) : new HashMap<String, String>();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = SUCCESS.getBytes("UTF-8");
        String type = "application/json; charset=utf-8";
        String stored = form != null && form.startsWith("multipart/form-data") ? store(form, request.toByteArray()) : null;
        if (stored != null) {
            body = ("{\"code\":\"0000\",\"message\":\"success\",\"url\":\"" + stored + "\"}").getBytes("UTF-8");
        }
        for (File dataDir : dataDirs) {
            File file = new File(dataDir, path + ".json");
            for (Map.Entry<String, String> param : params.entrySet()) {
                File chosen = new File(dataDir, path + "." + param.getKey() + "-" + param.getValue() + ".json");
                if (!(param.getKey() + param.getValue()).contains("/") && chosen.isFile()) {
                    file = chosen;
                }
            }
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

    /** Keeps the file of a multipart request and gives its URL here; null where it carries none. */
    private String store(String form, byte[] request) throws IOException {
        String boundary = form.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(request, "ISO-8859-1").split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                File dir = new File(uploads, "uploads");
                dir.mkdirs();
                dir.deleteOnExit();
                File file = File.createTempFile("upload", name.group(1) != null ? name.group(1) : "", dir);
                file.deleteOnExit();
                Files.write(file.toPath(), part.substring(head + 4, part.lastIndexOf("\r\n")).getBytes("ISO-8859-1"));
                return url() + "/uploads/" + file.getName();
            }
        }
        return null;
    }

    /** The parameters of an AppClient request's form; none where its "data" is not of that shape. */
    private static Map<String, String> params(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, String> params = new HashMap<>();
        try {
            String data = fields.get("data");
            if ("true".equals(fields.get("encryption"))) {
                data = new String(AES.decrypt(NetContract.ALLPARA_SECRET_KEY.getBytes("UTF-8"), Base64.getDecoder().decode(data)), "UTF-8");
            }
            for (Map.Entry<String, JsonElement> param : new JsonParser().parse(data).getAsJsonObject().entrySet()) {
                if (param.getValue().isJsonPrimitive()) {
                    params.put(param.getKey(), param.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // not AppClient's shape: answered by path alone
        }
        return params;
    }
}
