// Stand-in for the app's API server: its in-memory store, seeded from api-store.json.
package com.teltavia.qijiang.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps each array of the seed JSON as a list of rows, with tokens, captchas and uploaded files
 * held in maps, and finds rows by exact string match on their fields. It has no locking of its
 * own, so callers must hold its monitor, as ApiServer does.
 */
final class Store {

    /** Uploaded bytes with their type and original name. */
    static final class Blob {
        final byte[] bytes;
        final String type;
        final String name;

        Blob(byte[] bytes, String type, String name) {
            this.bytes = bytes;
            this.type = type == null ? "application/octet-stream" : type;
            this.name = name == null ? "" : name;
        }
    }

    /** A login: the user it belongs to and when it was handed out. */
    static final class Session {
        final String userId;
        final String sessionId;
        final long issued;

        Session(String userId, String sessionId, long issued) {
            this.userId = userId;
            this.sessionId = sessionId;
            this.issued = issued;
        }
    }

    final JsonObject seed;
    final String base;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, String> visitors = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    final long ttlMillis;
    private long nextId = 900000;

    Store(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        this.ttlMillis = (seed.has("tokenTtlMinutes") ? seed.get("tokenTtlMinutes").getAsLong() : 10080) * 60_000L;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) rows.add(x.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    // ---- tables ----

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject cfg(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rows whose fields equal the given key/value pairs. */
    List<JsonObject> where(String table, String... kv) {
        return filter(t(table), o -> {
            for (int i = 0; i + 1 < kv.length; i += 2) if (!s(o, kv[i]).equals(kv[i + 1])) return false;
            return true;
        });
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String table, String... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** Adds a row at the front (lists are newest first), giving it an id and a creation time. */
    JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        if (!o.has("createTime")) o.addProperty("createTime", now());
        t(table).add(0, o);
        return o;
    }

    int count(String table, String... kv) {
        return where(table, kv).size();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- users and sessions ----

    JsonObject userById(String id) {
        return id == null || id.isEmpty() ? null : find("users", "id", id);
    }

    /** Hands out a token for the user and binds the caller's session id to it. */
    Session login(JsonObject user, String sessionId) {
        String sid = sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId;
        String token = UUID.randomUUID().toString().replace("-", "");
        Session se = new Session(s(user, "id"), sid, System.currentTimeMillis());
        tokens.put(token, se);
        user.addProperty("token", token);
        user.addProperty("sessionId", sid);
        return se;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    /** The session of a token, or null when the token is unknown or past its lifetime. */
    Session session(String token) {
        Session se = tokens.get(token);
        if (se != null && System.currentTimeMillis() - se.issued > ttlMillis) {
            tokens.remove(token);
            return null;
        }
        return se;
    }

    /** Adds points to a user's balance and returns the points given. */
    int award(JsonObject user, String rule, String what) {
        int pts = n(cfg("pointRules"), rule);
        if (user == null || pts == 0) return 0;
        user.addProperty("points", n(user, "points") + pts);
        JsonObject log = new JsonObject();
        log.addProperty("userId", s(user, "id"));
        log.addProperty("point", pts);
        log.addProperty("rule", rule);
        log.addProperty("title", what);
        add("pointLog", log);
        return pts;
    }

    // ---- files ----

    /** Stores the body of an OSS-style PUT; the key is the path less the bucket. */
    String putObject(String path, byte[] bytes, String type) {
        String bucket = s(cfg("oss"), "bucket");
        String key = path.startsWith(bucket + "/") ? path.substring(bucket.length() + 1) : path;
        if (key.startsWith("files/")) key = key.substring(6);
        files.put(key, new Blob(bytes, type == null ? guess(key) : type, key));
        return key;
    }

    /** Stores an upload under a new key and answers its public URL. */
    String save(Blob b, String suffix) {
        String sfx = suffix;
        if (sfx.isEmpty() && b.name.contains(".")) sfx = b.name.substring(b.name.lastIndexOf('.'));
        if (sfx.isEmpty()) sfx = b.type.startsWith("video") ? ".mp4" : ".jpg";
        String key = "upload/" + System.currentTimeMillis() + "-" + newId() + sfx;
        files.put(key, new Blob(b.bytes, b.type.startsWith("application/octet") ? guess(key) : b.type, key));
        return base + "files/" + key;
    }

    static String guess(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    // ---- H5 pages ----

    /** h5/news/ID.html, h5/moment/ID.html, h5/wz/ID.html and h5/page/NAME.html. */
    String page(String path) {
        String[] parts = path.replaceFirst("\\.html$", "").split("/");
        if (parts.length < 3) return null;
        String kind = parts[1], id = parts[2];
        JsonObject o;
        switch (kind) {
            case "news":
                o = find("news", "id", id);
                if (o == null) return null;
                return html(s(o, "title"), s(o, "infoSource") + " " + s(o, "onlineTime"), s(o, "body"), s(o, "images"));
            case "moment":
                o = find("moments", "id", id);
                if (o == null) return null;
                return html(s(o, "title").isEmpty() ? s(o, "userNickname") : s(o, "title"), s(o, "createTime"),
                        "<p>" + esc(s(o, "content")) + "</p>", s(o, "imgs"));
            case "wz":
                o = find("wz", "id", id);
                if (o == null) return null;
                return html(s(o, "title"), s(o, "objName") + " " + s(o, "createTime"),
                        "<p>" + esc(s(o, "content")) + "</p>" + (s(o, "replyContent").isEmpty() ? ""
                                : "<h3>回复</h3><p>" + esc(s(o, "replyContent")) + "</p>"), s(o, "photos"));
            case "page":
                o = find("pages", "name", id);
                return o == null ? null : html(s(o, "title"), "", s(o, "body"), "");
            default:
                return null;
        }
    }

    private static String html(String title, String sub, String body, String images) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        if (!sub.trim().isEmpty()) sb.append("<div class=\"meta\">").append(esc(sub.trim())).append("</div>");
        for (String img : images.split(",")) if (!img.isEmpty()) sb.append("<p><img src=\"").append(img).append("\" width=\"100%\"></p>");
        return sb.append("<div class=\"content\">").append(body).append("</div></body></html>").toString();
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
