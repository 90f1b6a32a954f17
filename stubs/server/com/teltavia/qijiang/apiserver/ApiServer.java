// Stand-in for the app's own API server (both base URLs: Net.URL and the basecomponet Configs URL),
// with the H5 article pages, the uploaded files and the OSS-style PUT that the uploads use.
package com.teltavia.qijiang.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Serves a local HTTP API from an in-memory Store seeded by api-store.json, with every "@/" in
 * that data replaced by the server's own base URL. A raw socket front on the public port collapses
 * repeated slashes in each request line and relays the connection, with Connection: close, to a
 * JDK HttpServer on a free loopback port. Each request is parsed into a Req and handled while
 * holding the Store's monitor. PUT stores an object, img/ answers a single-colour PNG, files/ and
 * h5/ serve stored bytes and pages, and any other path goes to Api.call. Api.call's result is sent
 * back as JSON, and a failure is answered with status 200 and an envelope carrying -1.
 */
public final class ApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store;
    private final Api api;

    private ApiServer(HttpServer http, ServerSocket front, String data) {
        this.http = http;
        this.front = front;
        this.baseUrl = "http://127.0.0.1:" + front.getLocalPort() + "/";
        this.store = new Store(JsonParser.parseString(data.replace("@/", baseUrl)).getAsJsonObject(), baseUrl);
        this.api = new Api(store);
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        String data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-store.json")) {
            if (in == null) throw new IOException("api-store.json is not on the class path");
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ApiServer server = new ApiServer(http, front, data);
        http.start();
        Thread accept = new Thread(server::accept, "api-server-front");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /**
     * The app joins paths loosely ("…//x.html"), a request target that the JDK server refuses.
     * A small front on the public port rewrites each request line with the slashes collapsed and
     * relays the connection (one request per connection) to the server behind it.
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                Thread t = new Thread(() -> relay(c), "api-server-relay");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket c) {
        try (Socket client = c; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int state = 0;
            while (state < 4) {
                int x = in.read();
                if (x < 0) return;
                head.write(x);
                state = x == (state % 2 == 0 ? '\r' : '\n') ? state + 1 : x == '\r' ? 1 : 0;
            }
            String h = head.toString(StandardCharsets.ISO_8859_1);
            int eol = h.indexOf("\r\n");
            String[] line = h.substring(0, eol).split(" ", 3);
            if (line.length < 3) return;
            int q = line[1].indexOf('?');
            String target = (q < 0 ? line[1] : line[1].substring(0, q)).replaceAll("/{2,}", "/") + (q < 0 ? "" : line[1].substring(q));
            String rest = h.substring(eol + 2).replaceAll("(?im)^connection:[^\r\n]*\r\n", "");
            OutputStream up = back.getOutputStream();
            up.write((line[0] + " " + target + " " + line[2] + "\r\nConnection: close\r\n" + rest).getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            Thread pump = new Thread(() -> {
                try {
                    in.transferTo(up);
                } catch (IOException ignored) {
                    // the client side closed once the answer went out
                }
            }, "api-server-pump");
            pump.setDaemon(true);
            pump.start();
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // a dropped connection ends only this relay
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to a phone (the SMS the user would read). */
    public String lastCaptcha(String phone) {
        synchronized (store) {
            return store.captchas.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
            ex.getResponseHeaders().set("Connection", "close");
            path = URLDecoder.decode(path, "UTF-8");
            Req r = Req.parse(ex, path);
            synchronized (store) {
                if ("PUT".equals(ex.getRequestMethod())) {
                    String key = store.putObject(path, r.body, ex.getRequestHeaders().getFirst("Content-Type"));
                    // Real OSS answers a simple PUT with the MD5 of the content as its ETag; this
                    // stub hashes the key string instead, so every upload to the same key gets the
                    // same ETag whatever its bytes.
                    ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(key.hashCode()) + "\"");
                    ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                    ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(r.body)));
                    send(ex, 200, "text/plain", new byte[0]);
                    return;
                }
                if (path.startsWith("img/")) {
                    send(ex, 200, "image/png", png(path));
                    return;
                }
                if (path.startsWith("files/")) {
                    Store.Blob b = store.files.get(path.substring(6));
                    if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, b.type, b.bytes);
                    return;
                }
                if (path.startsWith("h5/")) {
                    String html = store.page(path);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject page = "GET".equals(r.method) ? store.find("pages", "path", path) : null;
                if (page != null) {
                    send(ex, 200, "text/html; charset=utf-8", store.page("h5/page/" + Store.s(page, "name")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject out = api.call(r);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject out = Api.envelope(-1, "服务器错误：" + e, null, "");
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
        ex.close();
    }

    /** A placeholder picture: one solid colour, taken from the path, so different images tell apart. */
    private static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        Color c = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 100; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** CRC-64/ECMA-182 (reflected), the checksum that OSS clients compare after a PUT. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= (b & 0xff);
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    /** One request: path, method, the query/form/multipart/JSON parameters and the uploaded parts. */
    static final class Req {
        String path;
        String method;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Store.Blob> files = new HashMap<>();
        byte[] body = new byte[0];

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        static Req parse(HttpExchange ex, String path) throws IOException {
            Req r = new Req();
            r.path = path;
            r.method = ex.getRequestMethod();
            form(r.p, ex.getRequestURI().getRawQuery());
            r.body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("PUT".equals(r.method)) return r;
            if (type.startsWith("multipart/")) {
                multipart(r, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                String text = new String(r.body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                    }
                } else {
                    form(r.p, text);
                }
            }
            for (String h : new String[]{"token", "sessionId", "appId"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null && !r.p.containsKey(h)) r.p.put(h, v);
            }
            return r;
        }

        private static void form(Map<String, String> into, String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.merge(k, v, (a, b) -> b.isEmpty() ? a : b);
            }
        }

        private static void multipart(Req r, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(r.body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break;
                start += 2;
                int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(r.body, sep, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(r.body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    String fn = head.replaceFirst("(?s).*?filename=\"([^\"]*)\".*", "$1");
                    String ct = head.matches("(?is).*content-type:\\s*([^\r\n]+).*")
                            ? head.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim() : "application/octet-stream";
                    r.files.put(name, new Store.Blob(content, ct, fn));
                } else {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
