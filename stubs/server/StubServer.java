// Stand-in for the app's servers (ad and promo config, feedback, auto-cut model download, sticker categories and
// packs): a small HTTP server on 127.0.0.1 serving the files in stubs/server/files. The app reaches it when the
// system property "server.url" holds url() (MyApplication.serverUrl keeps each call's path).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers, by the last part of the path:
 * getads, getbtnad: files/getads.json, files/getbtnad.json (ads and promo banner off);
 * feedback (POST title, description): kept in feedback, answer {"status":true,"message":...};
 * getcategory: {"status":true,"data":[{"name":"autocut","url":<the model file>}]};
 * category: {"status":true,"data":[{"id","name","thumbnail","zip","count"}]}, one per folder of files/stickers;
 * stickers/NAME.zip: that folder zipped as NAME/FILE entries; files/PATH: the file.
 */
public class StubServer {
    // Folder of the served files (relative to the project root, where Maven and the start run)
    public File dir = new File("stubs/server/files");
    public HttpServer http;
    // Each feedback received: its form fields
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());

    // Starts a server on a free port of 127.0.0.1 and prints its URL.
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        System.out.println("stub server on " + server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(dir, path.startsWith("/files/") ? path.substring(7) : "");
        if (name.equals("getads") || name.equals("getbtnad")) {
            send(exchange, 200, "application/json", Files.readAllBytes(new File(dir, name + ".json").toPath()));
        } else if (name.equals("feedback")) {
            feedback.add(form(exchange.getRequestBody()));
            send(exchange, 200, "application/json",
                    "{\"status\":true,\"message\":\"Thank you for your feedback\"}".getBytes(StandardCharsets.UTF_8));
        } else if (name.equals("getcategory")) {
            send(exchange, 200, "application/json", ("{\"status\":true,\"data\":[{\"name\":\"autocut\",\"url\":\""
                    + url() + "/files/data_autocut_example_vendor.pb\"}]}").getBytes(StandardCharsets.UTF_8));
        } else if (name.equals("category")) {
            send(exchange, 200, "application/json", categories().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/stickers/") && name.endsWith(".zip")
                && new File(dir, "stickers/" + name.substring(0, name.length() - 4)).isDirectory()) {
            send(exchange, 200, "application/zip", zip(name.substring(0, name.length() - 4)));
        } else if (path.startsWith("/files/") && file.isFile()) {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                    Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public String categories() {
        StringBuilder json = new StringBuilder("{\"status\":true,\"data\":[");
        String[] packs = packs();
        for (int i = 0; i < packs.length; i++) {
            String[] files = new File(dir, "stickers/" + packs[i]).list();
            Arrays.sort(files);
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1)
                    .append(",\"name\":\"").append(packs[i])
                    .append("\",\"thumbnail\":\"").append(url()).append("/files/stickers/").append(packs[i]).append('/').append(files[0])
                    .append("\",\"zip\":\"").append(url()).append("/stickers/").append(packs[i]).append(".zip")
                    .append("\",\"count\":").append(files.length).append('}');
        }
        return json.append("]}").toString();
    }

    // Names of the sticker packs (the folders of files/stickers), sorted
    public String[] packs() {
        String[] packs = new File(dir, "stickers").list((folder, name) -> new File(folder, name).isDirectory());
        Arrays.sort(packs);
        return packs;
    }

    public byte[] zip(String pack) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = new File(dir, "stickers/" + pack).listFiles();
            Arrays.sort(files);
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(pack + "/" + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // The fields of an application/x-www-form-urlencoded body
    public static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
