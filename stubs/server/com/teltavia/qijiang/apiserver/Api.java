// Stand-in for the app's API server: the route table and its handlers, working on the Store.
package com.teltavia.qijiang.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.teltavia.qijiang.apiserver.ApiServer.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.teltavia.qijiang.apiserver.Store.filter;
import static com.teltavia.qijiang.apiserver.Store.n;
import static com.teltavia.qijiang.apiserver.Store.s;

final class Api {

    /** The code both HTTP stacks read as "login expired": they open the forced-login dialog. */
    static final int EXPIRED = -101000134;

    interface H {
        Object run(Req r) throws Exception;
    }

    /** A refusal: the code and message go into the envelope. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store s;
    private final Map<String, H> routes = new HashMap<>();
    private final Random random = new Random();

    Api(Store s) {
        this.s = s;
        bootstrap();
        news();
        detail();
        comments();
        likes();
        account();
        points();
        forum();
        politics();
        famous();
        mall();
        local();
        media();
    }

    private void on(String paths, H h) {
        for (String p : paths.split(",")) routes.put(p.trim(), h);
    }

    // ---------------------------------------------------------------- dispatch and envelope

    static JsonObject envelope(int code, String msg, Object data, String sessionId) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", msg);
        e.addProperty("msg", msg);
        e.addProperty("status", code == 0 ? 0 : 1);
        e.addProperty("sessionId", sessionId);
        e.add("data", json(data));
        return e;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return ApiServer.GSON.toJsonTree(v);
    }

    JsonObject call(Req r) {
        String sid = r.p("sessionId");
        H h = routes.get(r.path);
        if (h == null && r.path.startsWith("wz/modify/")) h = this::wzModify;
        if (h == null) return envelope(-1, "接口不存在：" + r.path, null, sid);
        msg = "ok";
        extra = null;
        try {
            Object data = h.run(r);
            JsonObject e = envelope(0, msg, data, sid);
            if (extra != null) for (Map.Entry<String, JsonElement> x : extra.entrySet()) e.add(x.getKey(), x.getValue());
            return e;
        } catch (Err x) {
            return envelope(x.code, x.getMessage(), null, sid);
        } catch (Exception x) {
            return envelope(-1, "请求参数错误：" + x.getMessage(), null, sid);
        }
    }

    /** Message and top-level extras of the current answer (requests run one at a time). */
    private String msg;
    private JsonObject extra;

    private void say(String m) {
        msg = m;
    }

    private void top(String k, Object v) {
        if (extra == null) extra = new JsonObject();
        extra.add(k, json(v));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonObject P(List<JsonObject> rows) {
        return o("dataList", rows);
    }

    static String need(Req r, String k) {
        String v = r.p(k);
        if (v.isEmpty()) throw new Err(-1, "缺少参数：" + k);
        return v;
    }

    /** The logged-in user of the request, or null. A stale token counts as none. */
    JsonObject user(Req r) {
        Store.Session se = r.p("token").isEmpty() ? null : s.session(r.p("token"));
        return se == null ? null : s.userById(se.userId);
    }

    /** The logged-in user; a missing or expired login answers the "login expired" code. */
    JsonObject me(Req r) {
        JsonObject u = user(r);
        if (u == null) throw new Err(EXPIRED, r.p("token").isEmpty() ? "请先登录" : "登录已过期，请重新登录");
        return u;
    }

    String uid(Req r) {
        JsonObject u = user(r);
        return u == null ? "" : s(u, "id");
    }

    int size(Req r) {
        return Math.max(1, r.i("pageSize", r.i("size", r.i("rows", 10))));
    }

    /** The page after the row whose key equals the cursor; an unknown cursor ends the list. */
    static List<JsonObject> page(List<JsonObject> rows, String cursor, String key, int size) {
        int start = 0;
        if (!cursor.isEmpty() && !cursor.equals("0")) {
            start = rows.size();
            for (int i = 0; i < rows.size(); i++) if (s(rows.get(i), key).equals(cursor)) start = i + 1;
        }
        return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size())));
    }

    static boolean has(JsonObject o, String k, String word) {
        return word.isEmpty() || s(o, k).contains(word);
    }

    static String md5(String t) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a posted password (MD5 hex, or plain) matches the stored one. */
    static boolean pwdOk(JsonObject u, String pwd) {
        String stored = s(u, "password");
        return !pwd.isEmpty() && (pwd.equalsIgnoreCase(md5(stored)) || pwd.equals(stored));
    }

    String first(String csv) {
        return csv.split(",")[0];
    }

    /** Any content row (news, moment, question, article, joke …) by its id; ids are unique across tables. */
    JsonObject target(String id) {
        for (String t : new String[]{"news", "moments", "wz", "jokes", "shoots", "subjects", "acts", "shops", "goods", "channels"}) {
            JsonObject x = s.find(t, "id", id);
            if (x != null) return x;
        }
        return s.find("comments", "replyId", id);
    }

    /** The sourceType the request names, else the one the content row stands for. */
    String st(Req r, JsonObject x) {
        if (!r.p("sourceType").isEmpty()) return r.p("sourceType");
        if (s.t("moments").contains(x)) return "25";
        if (s.t("wz").contains(x)) return "2";
        return s(x, "sourceType").isEmpty() ? "1" : s(x, "sourceType");
    }

    String titleOf(JsonObject x) {
        if (x == null) return "";
        for (String k : new String[]{"title", "content", "name", "goodsName"}) if (!s(x, k).isEmpty()) return s(x, k);
        return "";
    }

    int praises(String id) {
        return s.count("praises", "sourceId", id);
    }

    boolean praised(String id, String uid) {
        return !uid.isEmpty() && s.find("praises", "sourceId", id, "userId", uid) != null;
    }

    boolean collected(String id, String uid) {
        return !uid.isEmpty() && s.find("favorites", "sourceId", id, "userId", uid) != null;
    }

    int replies(String id) {
        return s.count("comments", "sourceId", id);
    }

    String link(String kind, String id) {
        return s.base + "h5/" + kind + "/" + id + ".html";
    }

    void share(JsonObject v, String url, String title, String desc, String img) {
        v.addProperty("shareUrl", url);
        v.addProperty("shareTitle", title);
        v.addProperty("shareDescription", desc);
        v.addProperty("shareImgUrl", img);
        v.addProperty("shareImageUrl", img);
        for (String k : new String[]{"shareUrlWx", "shareUrlWxMoments", "shareUrlWeibo", "shareUrlQQ", "shareUrlQzone"}) v.addProperty(k, url);
    }

    /** A news item as the lists read it, with its live counters. */
    JsonObject item(JsonObject n, String uid) {
        JsonObject v = defaults(n.deepCopy(), "contextType", 1, "detailViewType", 0, "sourceType", 1, "commentType", 1, "listViewType", 0, "infoLabel", "");
        v.remove("body");
        v.remove("descriptions");
        String id = s(n, "id");
        String url = s(n, "url").isEmpty() ? link("news", id) : s(n, "url");
        String img = first(s(n, "images"));
        v.addProperty("informationId", id);
        v.addProperty("sourceId", id);
        v.addProperty("url", url);
        v.addProperty("contentUrl", s(n, "videoUrl").isEmpty() ? url : s(n, "videoUrl"));
        v.addProperty("imgUrl", img);
        v.addProperty("videoImg", s(n, "videoImg").isEmpty() ? img : s(n, "videoImg"));
        v.addProperty("replyCount", replies(id));
        v.addProperty("praiseCount", praises(id));
        v.addProperty("viewCount", n(n, "viewCount"));
        v.addProperty("showViewCount", n(n, "viewCount"));
        v.addProperty("isPraised", praised(id, uid) ? 1 : 0);
        v.addProperty("onlineDate", s(n, "onlineTime").length() >= 10 ? s(n, "onlineTime").substring(0, 10) : "");
        if (!v.has("detailTitle")) v.addProperty("detailTitle", s(n, "title"));
        JsonObject qj = s.find("qjColumns", "id", s(n, "columnsId"));
        if (qj != null) {
            v.addProperty("columnsName", s(qj, "name"));
            v.addProperty("columnsImageUrl", s(qj, "imageUrl"));
            v.addProperty("columnsFollowStatus", s.find("colFollows", "userId", uid, "columnId", s(qj, "id")) != null ? 1 : 0);
        }
        share(v, url, s(n, "title"), s(n, "synopsis"), img);
        return v;
    }

    /** Fills the fields a seed row leaves out with their usual values. */
    static JsonObject defaults(JsonObject v, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) if (!v.has((String) kv[i])) v.add((String) kv[i], json(kv[i + 1]));
        return v;
    }

    List<JsonObject> items(List<JsonObject> rows, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) out.add(item(n, uid));
        return out;
    }

    /** Public fields of a user, under the several names the response classes use. */
    JsonObject pub(JsonObject u) {
        if (u == null) return o("id", "", "nickName", "匿名用户");
        String nick = s(u, "nickName"), av = s(u, "avatar");
        return o("id", s(u, "id"), "userId", s(u, "id"), "nickName", nick, "nickname", nick, "userName", nick,
                "avatar", av, "img_url", av, "imgUrl", av, "headerImg", av, "userAvatar", av,
                "ipLocal", s(u, "ipLocal"), "authStatus", n(u, "authStatus"), "level", s(u, "level"),
                "levelImage", s(u, "levelImage"), "describe", s(u, "describe"));
    }

    /** The user as login, getui and achieveUser answer it. */
    JsonObject userView(JsonObject u) {
        JsonObject v = pub(u);
        for (String k : new String[]{"loginName", "email", "token", "sessionId"})
            v.add(k, u.has(k) ? u.get(k) : new JsonPrimitive(""));
        v.addProperty("sourceType", 1);
        v.addProperty("phone", s(u, "telephone"));
        v.addProperty("telephone", s(u, "telephone"));
        v.addProperty("gender", n(u, "gender"));
        v.addProperty("status", n(u, "status"));
        v.addProperty("loginType", n(u, "loginType"));
        v.addProperty("isAuthenticated", n(u, "authStatus") == 1);
        v.addProperty("points", n(u, "points"));
        return v;
    }

    /** A comment with its praise state and the comment it answers. */
    JsonObject cmt(JsonObject c, String uid) {
        JsonObject v = c.deepCopy();
        String rid = s(c, "replyId");
        JsonObject author = s.userById(s(c, "userId"));
        if (!"1".equals(s(c, "isAnonymous")) && author != null) {
            v.addProperty("userName", s(author, "nickName"));
            v.addProperty("headerImg", s(author, "avatar"));
            v.addProperty("level", s(author, "level"));
            v.addProperty("levelImage", s(author, "levelImage"));
        }
        v.addProperty("id", rid);
        v.addProperty("praiseCount", praises(rid));
        v.addProperty("praise", praises(rid));
        v.addProperty("isPraised", praised(rid, uid) ? 1 : 0);
        v.addProperty("replyCount", s.count("comments", "passiveReplyId", rid));
        v.addProperty("commentTime", s(c, "createTime"));
        JsonObject to = s.find("comments", "replyId", s(c, "passiveReplyId"));
        if (to != null) {
            v.addProperty("passiveReplyContent", s(to, "content"));
            v.addProperty("passiveReplyImageUrl", s(to, "imageUrl"));
            v.addProperty("passiveReplyUserId", s(to, "userId"));
            v.addProperty("passiveRelpsyStatus", 1);
        }
        JsonObject src = target(s(c, "sourceId"));
        v.addProperty("sourceTitle", titleOf(src));
        return v;
    }

    /** An "activity" answer: success, whether it awaits review, and the points it earned. */
    static JsonObject act(int point) {
        return o("isSuccess", true, "isCheck", "0", "status", "1", "point", String.valueOf(point));
    }

    JsonObject integral(JsonObject u, int point) {
        int pts = n(u, "points");
        JsonArray levels = s.seed.getAsJsonArray("levels");
        String level = "", icon = "";
        int next = 0;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            if (pts >= n(l, "min")) {
                level = s(l, "name");
                icon = s(l, "icon");
            } else {
                next = n(l, "min");
                break;
            }
        }
        boolean signed = s.find("signs", "userId", s(u, "id"), "date", Store.today()) != null;
        return o("isSuccess", true, "isSign", signed ? "1" : "0", "level", level, "iconSmall", icon,
                "nextLevelPoint", String.valueOf(next), "nextLevelStr", next == 0 ? "已是最高等级" : "距下一等级还差" + (next - pts) + "积分",
                "point", String.valueOf(point), "currentPoint", String.valueOf(pts), "status", "1");
    }

    // ---------------------------------------------------------------- bootstrap, config, uploads

    private void bootstrap() {
        on("initStart.html", r -> {
            JsonObject init = s.cfg("init").deepCopy();
            List<JsonObject> cols = new ArrayList<>(s.t("columns"));
            cols.sort(Comparator.comparingInt(c -> n(c, "sortNo")));
            JsonArray a = new JsonArray();
            for (int i = 0; i < cols.size(); i++) {
                JsonObject c = defaults(cols.get(i).deepCopy(), "columnsType", "1", "columnsUrl", "", "imageUrl", "", "viewCountType", "1");
                c.addProperty("sortid", i);
                a.add(c);
            }
            init.add("columns", a);
            init.addProperty("isTokenFail", user(r) == null);
            init.addProperty("isExpired", false);
            init.addProperty("sessionId", r.p("sessionId"));
            return init;
        });
        on("userVisit.html", r -> {
            String sid = r.p("sessionId").isEmpty() ? UUID.randomUUID().toString() : r.p("sessionId");
            s.visitors.put(sid, r.p("phoneCode"));
            JsonObject u = user(r);
            JsonObject v = u == null ? o("id", "", "status", 0) : userView(u);
            v.addProperty("sessionId", sid);
            return v;
        });
        on("getColumnsId.html", r -> {
            for (JsonObject c : s.t("columns"))
                for (String k : new String[]{"code", "templetCode", "name"})
                    if (!r.p(k).isEmpty() && r.p(k).equals(s(c, k))) return o("columnId", s(c, "id"));
            throw new Err(-1, "栏目不存在");
        });
        on("appThemeConfig.html", r -> s.cfg("themeConfig"));
        on("obtainNetWatermark.html", r -> s.cfg("watermark"));
        on("weather.html", r -> s.cfg("weather"));
        on("saveAndroidDevicesUniqueId.html", r -> {
            JsonObject d = o("phoneUniqueCode", r.p("phoneUniqueCode"), "androidId", r.p("androidId"), "phoneModel", r.p("phoneModel"));
            s.add("devices", d);
            return null;
        });
        on("push/status.html", r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.t("pushCategories")) {
                JsonObject v = c.deepCopy();
                v.addProperty("isOpen", s.find("pushOff", "userId", uid, "code", s(c, "code")) == null);
                if (!v.has("datalist")) v.add("datalist", new JsonArray());
                out.add(v);
            }
            return out;
        });
        on("getAliyunOSSConfigs.html", r -> {
            JsonObject oss = s.cfg("oss");
            // The security token here is a fresh random UUID, not a token issued by Aliyun OSS.
            // The endpoint is this server's base address without its last character, not an OSS
            // endpoint.
            return o("accessKeyId", s(oss, "accessKeyId"), "accessKeySecret", s(oss, "accessKeySecret"),
                    "securityToken", UUID.randomUUID().toString(), "expiration", "2099-12-31T00:00:00Z",
                    "endpoint", s.base.substring(0, s.base.length() - 1), "bucket", s(oss, "bucket"),
                    "dir", s(oss, "dir"), "fileCdnUrl", s.base + "files");
        });
        on("uploadImage.html,my/uploadImg.html,my/uploadImgBatch.html", r -> {
            List<String> urls = new ArrayList<>();
            for (Store.Blob b : r.files.values()) urls.add(s.save(b, ""));
            for (String k : new String[]{"pic", "pics", "head", "img"})
                for (String part : r.p(k).split(","))
                    if (part.length() > 64) urls.add(s.save(new Store.Blob(Base64.getMimeDecoder().decode(part), "image/jpeg", ""), ".jpg"));
            if (urls.isEmpty()) throw new Err(-1, "没有上传的文件");
            String all = String.join(",", urls);
            return o("url", urls.get(0), "urls", all, "fileUrl", urls.get(0), "maxUrls", all, "minUrls", all);
        });
        on("shareLog.html", r -> {
            JsonObject u = user(r);
            s.add("shareLogs", o("userId", uid(r), "sourceId", r.p("sourceId"), "sourceType", r.p("sourceType"), "platform", r.p("platform")));
            return o("isSuccess", true, "point", String.valueOf(s.award(u, "share", "分享")));
        });
        on("office/inspurUrl.html", r -> o("url", link("page", "office") + "?itemId=" + need(r, "itemId")));
        on("userOrAdmin/userBindAdmin.html", r -> {
            JsonObject u = me(r);
            if (s.find("users", "telephone", need(r, "adminPhone")) == null) throw new Err(-1, "管理员不存在");
            u.addProperty("adminPhone", r.p("adminPhone"));
            return null;
        });
    }

    // ---------------------------------------------------------------- news lists, columns

    /** Items of a column (or all) newest first, with the carousel/top flags split out. */
    List<JsonObject> columnNews(String columnId) {
        List<String> ids = new ArrayList<>(List.of(columnId));
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            for (JsonObject c : s.where("columns", "parentCode", codeOf(id))) if (!ids.contains(s(c, "id"))) ids.add(s(c, "id"));
            for (JsonObject c : s.where("qjColumns", "parentId", id)) if (!ids.contains(s(c, "id"))) ids.add(s(c, "id"));
        }
        List<JsonObject> rows = columnId.isEmpty() ? s.t("news") : filter(s.t("news"), x -> ids.contains(s(x, "columnsId")));
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((JsonObject x) -> -n(x, "sortNo")).thenComparing(x -> s(x, "onlineTime"), Comparator.reverseOrder()));
        return out;
    }

    /** A news page with the fields of every news answer: news, carousels, topNews, position, lastId and dataList. */
    JsonObject newsPage(Req r, List<JsonObject> rows, boolean carousel) {
        String uid = uid(r);
        List<JsonObject> list = filter(rows, x -> !"1".equals(s(x, "carousel")) && !"1".equals(s(x, "isTop")));
        List<JsonObject> pg = items(page(list, r.p("lastId"), "id", size(r)), uid);
        boolean firstPage = r.p("lastId").isEmpty() || r.p("lastId").equals("0");
        List<JsonObject> car = carousel && firstPage ? items(filter(rows, x -> "1".equals(s(x, "carousel"))), uid) : new ArrayList<>();
        List<JsonObject> top = firstPage ? items(filter(rows, x -> "1".equals(s(x, "isTop"))), uid) : new ArrayList<>();
        return o("news", pg, "dataList", pg, "carousels", car, "topNews", top, "position", new ArrayList<>(),
                "lastId", pg.isEmpty() ? "" : s(pg.get(pg.size() - 1), "id"));
    }

    static boolean yes(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    private void news() {
        on("info/news.html,newsV2.html,info/liveNews.html", r -> {
            List<JsonObject> rows = columnNews(r.p("columnId").isEmpty() ? r.p("columnsId") : r.p("columnId"));
            if (!r.p("statusLabel").isEmpty()) rows = filter(rows, x -> s(x, "statusLabel").equals(r.p("statusLabel")));
            if ("3".equals(r.p("isPC"))) {
                // the subscribed-columns feed: only the news of the columns the user follows and their sub-columns
                List<String> ids = new ArrayList<>();
                for (JsonObject f : s.where("colFollows", "userId", uid(r))) for (JsonObject x : columnNews(s(f, "columnId"))) ids.add(s(x, "id"));
                rows = filter(rows, x -> ids.contains(s(x, "id")));
            }
            return newsPage(r, rows, yes(r.p("isCarousel")));
        });
        on("getRecommended.html", r -> newsPage(r, filter(columnNews(""), x -> "1".equals(s(x, "recommend"))), false));
        on("info/search.html", r -> {
            // every matching item, the column's carousel and top items too
            List<JsonObject> pg = items(page(filter(columnNews(""), x -> has(x, "title", r.p("title"))), r.p("lastId"), "id", size(r)), uid(r));
            return o("news", pg, "dataList", pg, "lastId", pg.isEmpty() ? "" : s(pg.get(pg.size() - 1), "id"));
        });
        on("info/search2.html", r -> {
            List<JsonObject> rows = filter(columnNews(""), x -> has(x, "title", r.p("title")));
            if ("2".equals(r.p("sortord"))) rows.sort(Comparator.comparingInt(x -> -n(x, "viewCount")));
            return P(items(page(rows, r.p("lastId"), "id", size(r)), uid(r)));
        });
        on("getCorrelation.html", r -> {
            JsonObject it = s.find("news", "id", need(r, "id"));
            if (it == null) throw new Err(-1, "内容不存在");
            return newsPage(r, filter(columnNews(s(it, "columnsId")), x -> !s(x, "id").equals(s(it, "id"))), false);
        });
        on("info/newsWanJu.html,getRecommandList.html,info/recommandList.html", r -> {
            String cid = r.p("columnId");
            List<JsonObject> subs = s.where("columns", "parentCode", codeOf(cid));
            if (subs.isEmpty()) subs = s.where("columns", "id", cid);
            subs = page(subs, r.p("lastId"), "id", size(r));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : subs) {
                List<JsonObject> its = items(page(columnNews(s(c, "id")), "", "id", 4), uid(r));
                out.add(o("id", s(c, "id"), "columnId", s(c, "id"), "columnName", s(c, "name"), "columnImage", s(c, "imageUrl"),
                        "paginationId", s(c, "id"), "listViewType", 4, "object", its, "allData", its));
            }
            return out;
        });
        on("info/subColumnNews.html", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("columns", "parentCode", codeOf(r.p("columnId"))))
                out.add(o("columnsId", s(c, "id"), "columnType", "SIMPLE", "name", s(c, "name"),
                        "newList", items(page(columnNews(s(c, "id")), "", "id", 4), uid(r))));
            return out;
        });
        on("getAllMedia.html", r -> P(filter(s.t("media"), x -> has(x, "categoryCode", r.p("categoryCode")))));
        on("qj/columns/list.html", r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.t("qjColumns")) {
                if (!r.p("parentId").isEmpty() && !s(c, "parentId").equals(r.p("parentId"))) continue;
                if (!r.p("recommendType").isEmpty() && !s(c, "recommendType").equals(r.p("recommendType"))) continue;
                boolean f = s.find("colFollows", "userId", uid, "columnId", s(c, "id")) != null;
                if (yes(r.p("isFollow")) && !f) continue;
                JsonObject v = c.deepCopy();
                v.addProperty("followStatus", f ? 1 : 0);
                out.add(v);
            }
            return P(out);
        });
        on("qj/columns/follow.html", r -> {
            JsonObject u = me(r);
            String cid = r.p("columnsId").isEmpty() ? need(r, "columnId") : r.p("columnsId");
            if (s.find("qjColumns", "id", cid) == null) throw new Err(-1, "栏目不存在");
            boolean follow = yes(r.p("type")) || yes(r.p("followed"));
            s.t("colFollows").removeAll(s.where("colFollows", "userId", s(u, "id"), "columnId", cid));
            if (follow) s.add("colFollows", o("userId", s(u, "id"), "columnId", cid));
            say(follow ? "关注成功" : "已取消关注");
            return follow ? "1" : "0";
        });
        on("info/getSpecialDetail.html", r -> {
            JsonObject t = s.find("news", "id", need(r, "infoClassifyId"));
            if (t == null) throw new Err(-1, "专题不存在");
            JsonArray themes = t.has("themes") ? t.getAsJsonArray("themes") : new JsonArray();
            String first = themes.size() > 0 ? s(themes.get(0).getAsJsonObject(), "id") : "";
            JsonObject v = item(t, uid(r));
            v.addProperty("infoClassifyId", s(t, "id"));
            v.add("themes", themes);
            v.add("firstPageData", P(items(page(subList(s(t, "id"), first), "", "id", size(r)), uid(r))));
            return v;
        });
        on("info/getSpecialSubList.html", r -> newsPage(r, subList(need(r, "infoClassifyId"), r.p("themeId")), false));
        on("convenience.html", r -> P(filter(s.t("convenience"), x -> has(x, "name", r.p("keyword")))));
        on("convenience/recommend/list.html", r -> filter(s.t("convenience"), x -> "1".equals(s(x, "recommend"))));
        on("convenience/search.html", r -> filter(s.t("convenience"), x -> has(x, "name", r.p("keyword"))));
        on("wan/messageList.html", r -> {
            List<JsonObject> rows = filter(s.t("messageBox"), x -> has(x, "title", r.p("title")) && (r.p("type").isEmpty() || s(x, "type").equals(r.p("type"))));
            return items(page(rows, r.p("lastId"), "id", size(r)), uid(r));
        });
    }

    String codeOf(String columnId) {
        JsonObject c = s.find("columns", "id", columnId);
        return c == null ? columnId : s(c, "code");
    }

    List<JsonObject> subList(String topicId, String themeId) {
        return filter(columnNews(""), x -> s(x, "topicId").equals(topicId) && (themeId.isEmpty() || s(x, "themeId").equals(themeId)));
    }

    // ---------------------------------------------------------------- detail and counters

    private void detail() {
        on("getBusinessDetail.html,getNewBusinessDetail.html", r -> {
            String id = need(r, "sourceId"), uid = uid(r);
            JsonObject x = target(id);
            if (x == null) throw new Err(-1, "内容不存在或已删除");
            String url = s(x, "url").isEmpty() ? link(r.p("sourceType").equals("25") ? "moment" : "news", id) : s(x, "url");
            String title = titleOf(x);
            JsonObject v = o("replyCount", String.valueOf(replies(id)), "praiseCount", String.valueOf(praises(id)),
                    "viewCount", String.valueOf(n(x, "viewCount")), "isCollected", collected(id, uid), "isPraised", praised(id, uid),
                    "detailTitle", title, "onlineTime", s(x, "onlineTime").isEmpty() ? s(x, "createTime") : s(x, "onlineTime"),
                    "infoLabel", s(x, "infoLabel"), "commentType", s(x, "commentType").isEmpty() ? "1" : s(x, "commentType"),
                    "allowShare", "1", "videoFormat", s(x, "videoFormat"));
            share(v, url, title, s(x, "synopsis"), first(s(x, "images").isEmpty() ? s(x, "imgs") : s(x, "images")));
            return v;
        });
        on("info/getImageTexts.html", r -> {
            JsonObject x = s.find("news", "id", need(r, "informationId"));
            if (x == null) throw new Err(-1, "图集不存在");
            JsonArray imgs = new JsonArray();
            for (String i : s(x, "images").split(",")) if (!i.isEmpty()) imgs.add(i);
            return o("images", imgs, "descriptions", x.has("descriptions") ? x.get("descriptions") : new JsonArray(), "title", s(x, "title"));
        });
        on("increaseViewCount.html,user/visit/businessLog.html", r -> {
            JsonObject x = target(need(r, "sourceId"));
            if (x != null) x.addProperty("viewCount", n(x, "viewCount") + 1);
            return null;
        });
        on("isCollected.html", r -> collected(need(r, "sourceId"), uid(r)));
        on("getReplyCount.html", r -> replies(need(r, "sourceId")));
        on("m/news/saveContent.html", r -> {
            me(r);
            JsonObject x = s.find("news", "id", r.p("informationId").isEmpty() ? need(r, "id") : r.p("informationId"));
            if (x == null) throw new Err(-1, "内容不存在");
            x.addProperty("body", "<p>" + Store.esc(r.p("newsContent")) + "</p>");
            if (!r.p("appResList[0].fileUrl").isEmpty()) x.addProperty("videoUrl", r.p("appResList[0].fileUrl"));
            if (!r.p("appResList[0].shareVideoCover").isEmpty()) x.addProperty("videoImg", r.p("appResList[0].shareVideoCover"));
            return o("previewUrl", link("news", s(x, "id")));
        });
    }

    // ---------------------------------------------------------------- comments

    private void comments() {
        on("comments.html", r -> {
            String uid = uid(r);
            List<JsonObject> rows = s.where("comments", "sourceId", need(r, "sourceId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(rows, r.p("lastReplyId"), "replyId", size(r))) out.add(cmt(c, uid));
            return P(out);
        });
        on("commentSave.html", r -> {
            JsonObject u = me(r);
            String sid = need(r, "sourceId");
            if (r.p("content").isEmpty() && r.p("img").isEmpty()) throw new Err(-1, "评论内容不能为空");
            JsonObject src = target(sid);
            if (src == null) throw new Err(-1, "评论的内容不存在");
            String rid = s.newId();
            JsonObject to = s.find("comments", "replyId", r.p("replyId"));
            JsonObject c = o("id", rid, "replyId", rid, "sourceId", sid, "sourceType", st(r, src), "userId", s(u, "id"),
                    "userName", yes(r.p("isAnonymous")) ? "匿名用户" : s(u, "nickName"), "headerImg", yes(r.p("isAnonymous")) ? "" : s(u, "avatar"),
                    "content", r.p("content"), "imageUrl", r.p("img"), "place", r.p("place"), "ipLocal", s(u, "ipLocal"),
                    "isAnonymous", yes(r.p("isAnonymous")) ? "1" : "0", "passiveReplyId", to == null ? "" : s(to, "replyId"),
                    "passiveReplyName", to == null ? "" : s(to, "userName"), "passiveRelpsyStatus", 0);
            s.add("comments", c);
            if (to != null && !s(to, "userId").equals(s(u, "id")))
                s.add("messages", o("userId", s(to, "userId"), "type", "reply", "senderUserAvatar", s(u, "avatar"),
                        "senderUserNickname", s(u, "nickName"), "content", r.p("content"), "readStatus", "0"));
            say("评论成功");
            return act(s.award(u, "comment", "评论"));
        });
        on("commentReport.html", r -> {
            me(r);
            s.add("reports", o("sourceId", need(r, "sourceId"), "sourceType", r.p("sourceType"), "reportCodes", r.p("reportCodes"), "content", r.p("content"), "userId", uid(r)));
            say("举报成功");
            return true;
        });
        on("my/comments.html,wz/myComments.html", r -> {
            JsonObject u = me(r);
            String id = s(u, "id");
            List<JsonObject> rows = "2".equals(r.p("type"))
                    ? filter(s.t("comments"), c -> !s(c, "userId").equals(id) && (id.equals(authorOf(target(s(c, "sourceId"))))
                    || id.equals(s(s.find("comments", "replyId", s(c, "passiveReplyId")), "userId"))))
                    : s.where("comments", "userId", id);
            if (r.path.startsWith("wz/")) rows = filter(rows, c -> s.find("wz", "id", s(c, "sourceId")) != null);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(rows, r.p("lastReplyId"), "replyId", size(r))) out.add(cmt(c, id));
            return P(out);
        });
        on("my/removeComment.html", r -> {
            JsonObject u = me(r);
            JsonObject c = s.find("comments", "replyId", need(r, "replyId"), "userId", s(u, "id"));
            if (c == null) throw new Err(-1, "评论不存在");
            s.t("comments").remove(c);
            return null;
        });
        on("getUnreadReplyCount.html", r -> {
            String id = s(me(r), "id"), since = r.p("lastReadTime");
            return filter(s.t("comments"), c -> !s(c, "userId").equals(id) && s(c, "createTime").compareTo(since) > 0
                    && (id.equals(authorOf(target(s(c, "sourceId")))) || id.equals(s(s.find("comments", "replyId", s(c, "passiveReplyId")), "userId")))).size();
        });
    }

    static String authorOf(JsonObject x) {
        return x == null ? "" : s(x, "userId");
    }

    // ---------------------------------------------------------------- praise, collect, follow

    private void likes() {
        on("doPraise.html,doDespise.html", r -> {
            JsonObject u = me(r);
            String id = need(r, "sourceId");
            JsonObject x = target(id);
            if (x == null) throw new Err(-1, "内容不存在");
            String table = r.path.startsWith("doDespise") ? "despises" : "praises";
            if (s.find(table, "sourceId", id, "userId", s(u, "id")) != null) throw new Err(-1, table.equals("praises") ? "您已经点过赞了" : "您已经踩过了");
            s.add(table, o("sourceId", id, "sourceType", st(r, x), "userId", s(u, "id"), "title", titleOf(x), "type", r.p("type")));
            say(table.equals("praises") ? "点赞成功" : "操作成功");
            return act(table.equals("praises") ? s.award(u, "praise", "点赞") : 0);
        });
        on("cancelPraise.html", r -> {
            JsonObject u = me(r);
            s.t("praises").removeAll(s.where("praises", "sourceId", need(r, "sourceId"), "userId", s(u, "id")));
            say("已取消点赞");
            return null;
        });
        on("collect.html", r -> {
            JsonObject u = me(r);
            String id = need(r, "sourceId");
            JsonObject x = target(id);
            if (x == null) throw new Err(-1, "内容不存在");
            boolean add = !"0".equals(r.p("type"));
            s.t("favorites").removeAll(s.where("favorites", "sourceId", id, "userId", s(u, "id")));
            if (add) s.add("favorites", o("sourceId", id, "sourceType", st(r, x), "userId", s(u, "id"), "title", titleOf(x), "columnsId", r.p("columnsId")));
            top("point", "0");
            say(add ? "收藏成功" : "已取消收藏");
            return true;
        });
        on("favorites.html", r -> {
            JsonObject u = me(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : page(s.where("favorites", "userId", s(u, "id")), r.p("lastFavoriteId"), "id", size(r))) {
                JsonObject x = target(s(f, "sourceId"));
                JsonObject v = x != null && s.t("news").contains(x) ? item(x, s(u, "id"))
                        : o("id", s(f, "sourceId"), "title", s(f, "title"), "sourceType", s(f, "sourceType"), "listViewType", 0);
                v.addProperty("favoriteId", s(f, "id"));
                out.add(v);
            }
            return P(out);
        });
        on("my/removeFavorites.html", r -> {
            JsonObject u = me(r);
            for (String id : need(r, "ids").split(","))
                s.t("favorites").removeAll(s.where("favorites", "id", id.trim(), "userId", s(u, "id")));
            return null;
        });
        on("praises.html", r -> {
            JsonObject u = me(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(s.where("praises", "userId", s(u, "id")), r.p("lastId"), "id", size(r))) {
                JsonObject x = target(s(p, "sourceId"));
                JsonObject v = p.deepCopy();
                v.addProperty("praiseTime", s(p, "createTime"));
                v.addProperty("sourceTitle", titleOf(x));
                v.addProperty("url", x != null && s.t("news").contains(x) ? link("news", s(x, "id")) : "");
                out.add(v);
            }
            return P(out);
        });
        on("getUnreadPraiseCount.html", r -> {
            String id = s(me(r), "id"), since = r.p("lastReadTime");
            return filter(s.t("praises"), p -> id.equals(authorOf(target(s(p, "sourceId")))) && s(p, "createTime").compareTo(since) > 0).size();
        });
        on("doUndoFollow.html", r -> {
            JsonObject u = me(r);
            String other = need(r, "userId");
            if (s.userById(other) == null) throw new Err(-1, "用户不存在");
            if (other.equals(s(u, "id"))) throw new Err(-1, "不能关注自己");
            boolean follow = !"2".equals(r.p("type")) && !"0".equals(r.p("type"));
            s.t("follows").removeAll(s.where("follows", "userId", s(u, "id"), "followedUserId", other));
            if (follow) s.add("follows", o("userId", s(u, "id"), "followedUserId", other));
            say(follow ? "关注成功" : "取消关注");
            return o("followedCount", String.valueOf(s.count("follows", "followedUserId", other)));
        });
        on("isMyFollow.html", r -> s.find("follows", "userId", s(me(r), "id"), "followedUserId", need(r, "userId")) != null ? 1 : 0);
        on("getMyFollows.html", r -> {
            JsonObject u = me(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : page(s.where("follows", "userId", s(u, "id")), r.p("lastId"), "id", size(r))) out.add(card(s.userById(s(f, "followedUserId")), f, true));
            return o("pageResults", out, "dataList", out);
        });
        on("getRecommendFollow.html", r -> {
            String me = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.t("users"))
                if (!s(x, "id").equals(me) && s.find("follows", "userId", me, "followedUserId", s(x, "id")) == null) out.add(card(x, x, false));
            return P(out);
        });
    }

    JsonObject card(JsonObject u, JsonObject row, boolean followed) {
        JsonObject v = pub(u);
        v.addProperty("id", s(row, "id"));
        v.addProperty("followedUserId", s(u, "id"));
        v.addProperty("followerUserAvatar", s(u, "avatar"));
        v.addProperty("followedUserNickName", s(u, "nickName"));
        v.addProperty("isFollow", followed ? "1" : "0");
        return v;
    }

    // ---------------------------------------------------------------- login, account, profile, messages

    String captcha(String phone) {
        String c = String.format("%06d", random.nextInt(1_000_000));
        s.captchas.put(phone, c);
        // The code is only printed to the server's console; no SMS is sent to the phone.
        System.out.println("[api-server] SMS to " + phone + ": 验证码 " + c);
        return c;
    }

    void checkCaptcha(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.captchas.get(phone))) throw new Err(-1, "验证码错误");
        s.captchas.remove(phone);
    }

    private void account() {
        on("login.html", r -> {
            JsonObject u;
            if (!r.p("openId").isEmpty()) {
                u = s.find("users", "openId", r.p("openId"));
                if (u == null) {
                    u = s.add("users", o("loginName", "", "password", "", "nickName", r.p("nickName"), "avatar", r.p("imgUrl"),
                            "openId", r.p("openId"), "loginType", 1, "gender", 0, "points", 0, "status", 0, "authStatus", 0));
                }
            } else {
                String name = need(r, "loginName");
                u = s.find("users", "loginName", name);
                if (u == null) u = s.find("users", "telephone", name);
                if (u == null || !pwdOk(u, r.p("pwd"))) throw new Err(-1, "用户名或密码错误");
            }
            if (n(u, "status") == 1) throw new Err(-1, "账号已被禁用");
            s.login(u, r.p("sessionId"));
            u.addProperty("place", r.p("place"));
            say("登录成功");
            return userView(u);
        });
        on("logout.html", r -> {
            s.logout(r.p("token"));
            say("退出成功");
            return null;
        });
        on("getCaptcha.html", r -> {
            String phone = need(r, "phone");
            if (!phone.matches("1\\d{10}")) throw new Err(-1, "手机号格式不正确");
            String type = r.p("type");
            boolean known = s.find("users", "telephone", phone) != null;
            if ((type.equals("0") || type.equals("1") || type.equals("4")) && known) throw new Err(-1, "该手机号已注册");
            if (type.equals("2") && !known) throw new Err(-1, "该手机号未注册");
            captcha(phone);
            say("验证码已发送");
            return null;
        });
        on("register.html", r -> {
            String phone = need(r, "loginName");
            if (s.find("users", "telephone", phone) != null) throw new Err(-1, "该手机号已注册");
            checkCaptcha(phone, r.p("captcha"));
            JsonObject u = s.add("users", o("loginName", phone, "telephone", phone, "passwordMd5", need(r, "pwd"),
                    "nickName", "用户" + phone.substring(phone.length() - 4), "avatar", s.base + "img/avatar/" + phone + ".png",
                    "gender", 0, "points", 0, "status", 0, "authStatus", 0, "loginType", 0, "inviteCode", Long.toString(System.nanoTime() % 1_000_000, 36).toUpperCase()));
            u.addProperty("password", s(u, "passwordMd5"));
            u.remove("passwordMd5");
            if (!r.p("ic").isEmpty()) invite(u, r.p("ic"));
            say("注册成功");
            return null;
        });
        on("findPwd.html", r -> {
            JsonObject u = s.find("users", "telephone", need(r, "phone"));
            if (u == null) throw new Err(-1, "该手机号未注册");
            checkCaptcha(r.p("phone"), r.p("captcha"));
            u.addProperty("password", need(r, "pwd"));
            return null;
        });
        on("updatePwd.html", r -> {
            JsonObject u = me(r);
            if (!pwdOk(u, r.p("pwd"))) throw new Err(-1, "原密码错误");
            u.addProperty("password", need(r, "newPwd"));
            say("密码修改成功");
            return null;
        });
        on("changePhone1.html", r -> {
            JsonObject u = me(r);
            if (!pwdOk(u, r.p("pwd"))) throw new Err(-1, "密码错误");
            u.addProperty("phoneChangeOk", "1");
            return null;
        });
        on("changePhone2.html,bindmp.html", r -> {
            JsonObject u = me(r);
            String phone = r.p("loginName").isEmpty() ? need(r, "phone") : r.p("loginName");
            if (r.path.startsWith("changePhone") && !"1".equals(s(u, "phoneChangeOk"))) throw new Err(-1, "请先验证密码");
            JsonObject other = s.find("users", "telephone", phone);
            if (other != null && other != u) throw new Err(-1, "该手机号已被绑定");
            checkCaptcha(phone, r.p("captcha"));
            u.addProperty("telephone", phone);
            u.addProperty("loginName", phone);
            u.remove("phoneChangeOk");
            return r.path.startsWith("bindmp") ? true : null;
        });
        on("closeAccount.html", r -> {
            JsonObject u = me(r);
            checkCaptcha(need(r, "telephone"), r.p("captcha"));
            s.t("users").remove(u);
            s.tokens.values().removeIf(se -> se.userId.equals(s(u, "id")));
            return null;
        });
        on("bindoa.html", r -> {
            JsonObject u = me(r);
            JsonObject b = u.has("binds") ? u.getAsJsonObject("binds") : new JsonObject();
            b.addProperty(need(r, "accountType"), need(r, "openId"));
            u.add("binds", b);
            return true;
        });
        on("unboa.html", r -> {
            JsonObject u = me(r);
            if (u.has("binds")) u.getAsJsonObject("binds").remove(need(r, "accountType"));
            return true;
        });
        on("getabs.html", r -> {
            JsonObject u = me(r);
            JsonObject b = u.has("binds") ? u.getAsJsonObject("binds") : new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            rows.add(o("10", s(u, "telephone").isEmpty() ? "0" : "1"));
            for (String k : new String[]{"20", "21", "30"}) rows.add(o(k, b.has(k) ? "1" : "0"));
            return o("dataList", rows);
        });
        on("getui.html", r -> {
            JsonObject u = me(r);
            return o("id", s(u, "id"), "loginName", s(u, "loginName"), "nickName", s(u, "nickName"), "sourceType", "1",
                    "source", "app", "telephone", s(u, "telephone"), "sessionId", r.p("sessionId"), "avatar", s(u, "avatar"));
        });
        on("achieveUser.html", r -> {
            JsonObject u = s.userById(need(r, "userId"));
            if (u == null) throw new Err(-1, "用户不存在");
            return pub(u);
        });
        on("my/modifyNickname.html", r -> set(r, "nickName", "nickname"));
        on("my/modifyEmail.html", r -> set(r, "email", "email"));
        on("my/modifyGender.html", r -> set(r, "gender", "gender"));
        on("my/modifyDescribe.html", r -> set(r, "describe", "describe"));
        on("my/modifyHead.html", r -> {
            JsonObject u = me(r);
            String url = s.save(new Store.Blob(Base64.getMimeDecoder().decode(need(r, "head").replaceFirst("^data:[^,]*,", "")), "image/jpeg", ""), ".jpg");
            u.addProperty("avatar", url);
            return url;
        });
        on("my/ic.html", r -> {
            JsonObject u = me(r);
            String url = link("page", "invite") + "?ic=" + s(u, "inviteCode");
            return o("myCode", s(u, "inviteCode"), "invitedUserCount", s.count("users", "invitedBy", s(u, "id")),
                    "canSaveCode", s(u, "invitedBy").isEmpty(), "inviteFlowUrl", link("page", "inviteFlow"),
                    "shareUrl", url, "shareTitle", "邀请你一起来看新闻", "shareDescription", "我的邀请码：" + s(u, "inviteCode"));
        });
        on("my/sic.html", r -> {
            invite(me(r), need(r, "ic"));
            return true;
        });
        on("my/unreadCount.html,getUserMessageNumber.html", r -> s.count("messages", "userId", s(me(r), "id"), "readStatus", "0"));
        on("getUserMessage.html", r -> page(s.where("messages", "userId", s(me(r), "id")), r.p("lastId"), "id", size(r)));
        on("updateUserMessage.html", r -> {
            String me = s(me(r), "id");
            JsonObject m = s.find("messages", "id", need(r, "id"), "userId", me);
            if (m == null) throw new Err(-1, "消息不存在");
            m.addProperty("readStatus", r.p("readStatus").isEmpty() ? "1" : r.p("readStatus"));
            return null;
        });
        on("deleteUserMessage.html", r -> {
            String id = s(me(r), "id");
            // no id: the user clears all of their messages
            if (r.p("id").isEmpty()) s.t("messages").removeAll(s.where("messages", "userId", id));
            for (String m : r.p("id").split(",")) s.t("messages").removeAll(s.where("messages", "id", m.trim(), "userId", id));
            return null;
        });
        on("saveFeedBack.html", r -> {
            JsonObject u = me(r);
            if (r.p("content").isEmpty() && r.p("title").isEmpty()) throw new Err(-1, "留言内容不能为空");
            s.add("feedbacks", o("userId", s(u, "id"), "title", r.p("title").isEmpty() ? r.p("content") : r.p("title"),
                    "content", r.p("content"), "images", r.p("images"), "replyContent", ""));
            say("提交成功");
            return null;
        });
        on("listFeedBack.html", r -> P(page(s.where("feedbacks", "userId", s(me(r), "id")), r.p("lastId"), "id", size(r))));
        on("basic/getBasicDataByType.html", r -> P(s.where("basicData", "typeCode", need(r, "type"))));
        on("user/gov/save.html,certification/toAuth.html", r -> {
            JsonObject u = me(r);
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> e : r.p.entrySet())
                if (!e.getKey().matches("appId|sessionId|token|userId|hashSign|v")) form.addProperty(e.getKey(), e.getValue());
            u.add(r.path.startsWith("user/gov") ? "govCert" : "cert", form);
            if (r.path.startsWith("user/gov")) u.addProperty("govStatus", 1); // a certification request (toAuth) stays under review
            say("提交成功");
            return null;
        });
        on("user/gov/get.html", r -> {
            JsonObject u = me(r);
            JsonObject v = u.has("govCert") ? u.getAsJsonObject("govCert").deepCopy() : new JsonObject();
            v.addProperty("status", n(u, "govStatus"));
            JsonObject nation = s.find("basicData", "typeCode", "NATIVE", "code", s(v, "nation"));
            v.addProperty("nationId", s(v, "nation"));
            v.addProperty("nationName", nation == null ? "" : s(nation, "name"));
            return v;
        });
        on("user/isAuthenticated.html", r -> n(me(r), "authStatus") == 1);
        on("user/isAuthenticatedV2.html", r -> n(me(r), "authStatus") == 1 ? 1 : -1);
        on("certification/getAuthStatus.html", r -> {
            JsonObject u = me(r);
            return o("P", String.valueOf(n(u, "authStatus")), "C", String.valueOf(n(u, "govStatus")));
        });
    }

    /** Sets a profile field of the logged-in user from a request parameter. */
    Object set(Req r, String field, String param) {
        JsonObject u = me(r);
        u.addProperty(field, field.equals("describe") ? r.p(param) : need(r, param));
        say("修改成功");
        return null;
    }

    void invite(JsonObject u, String code) {
        JsonObject by = s.find("users", "inviteCode", code);
        if (by == null || by == u) throw new Err(-1, "邀请码不存在");
        if (!s(u, "invitedBy").isEmpty()) throw new Err(-1, "已填写过邀请码");
        u.addProperty("invitedBy", s(by, "id"));
        s.award(by, "invite", "邀请好友");
    }

    // ---------------------------------------------------------------- points and sign-in

    private void points() {
        on("point/myInfo.html", r -> integral(me(r), 0));
        on("point/read/addPoint.html", r -> {
            JsonObject u = me(r);
            String id = need(r, "informationId");
            int pts = 0;
            if (s.find("reads", "userId", s(u, "id"), "sourceId", id) == null) {
                s.add("reads", o("userId", s(u, "id"), "sourceId", id));
                pts = s.award(u, "read", "阅读");
            }
            return integral(u, pts);
        });
        on("point/isSign.html", r -> s.find("signs", "userId", s(me(r), "id"), "date", Store.today()) != null);
        on("point/doSign.html", r -> {
            JsonObject u = me(r);
            if (s.find("signs", "userId", s(u, "id"), "date", Store.today()) != null) throw new Err(-1, "今天已经签到过了");
            int days = 1;
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
            JsonObject last = s.find("signs", "userId", s(u, "id"), "date", yesterday);
            if (last != null) days = n(last, "days") + 1;
            s.add("signs", o("userId", s(u, "id"), "date", Store.today(), "days", days));
            int pts = s.award(u, "sign", "签到");
            int bonus = days % 7 == 0 ? s.award(u, "signWeek", "连续签到") : 0;
            JsonObject v = integral(u, pts + bonus);
            v.addProperty("signPoint", String.valueOf(pts));
            v.addProperty("signContinuousPoint", String.valueOf(bonus));
            v.addProperty("signContinuousDays", String.valueOf(days));
            v.addProperty("sign", true);
            say("签到成功");
            return v;
        });
        on("point/task/message.html", r -> s.cfg("taskMessage"));
    }

    // ---------------------------------------------------------------- moments, topics, snapshots, jokes, subjects

    /** A moment with author, counters and, for the detail, its comments and praises. */
    JsonObject mom(JsonObject m, String uid, boolean detail) {
        JsonObject v = m.deepCopy();
        String id = s(m, "id");
        JsonObject a = s.userById(s(m, "userId"));
        v.addProperty("sourceType", "25");
        v.addProperty("userNickname", s(a, "nickName"));
        v.addProperty("userAvatar", s(a, "avatar"));
        v.addProperty("userLoginName", s(a, "loginName"));
        v.addProperty("authStatus", n(a, "authStatus"));
        v.addProperty("ipLocal", s(a, "ipLocal"));
        v.addProperty("praiseCount", String.valueOf(praises(id)));
        v.addProperty("replyCount", String.valueOf(replies(id)));
        // the moment screens read isPraise "0" as praised by the user (and set it so after a praise)
        v.addProperty("isPraise", praised(id, uid) ? "0" : "1");
        v.addProperty("userPraise", praised(id, uid) ? "1" : "0");
        v.addProperty("isCollected", collected(id, uid));
        v.addProperty("isMine", s(m, "userId").equals(uid) ? "1" : "0");
        v.addProperty("followStatus", s.find("follows", "userId", uid, "followedUserId", s(m, "userId")) != null ? "1" : "0");
        v.addProperty("userFollowStatus", s(v, "followStatus"));
        v.addProperty("images", s(m, "imgs"));
        v.addProperty("informationId", id);
        v.addProperty("detailsUrl", link("moment", id));
        v.addProperty("viewCountStr", String.valueOf(n(m, "viewCount")));
        share(v, link("moment", id), s(m, "title").isEmpty() ? s(m, "content") : s(m, "title"), s(m, "content"), first(s(m, "imgs")));
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : page(s.where("comments", "sourceId", id), "", "replyId", detail ? 50 : 3)) cs.add(cmt(c, uid));
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject p : s.where("praises", "sourceId", id)) {
            JsonObject pu = s.userById(s(p, "userId"));
            ps.add(o("id", s(p, "id"), "userId", s(p, "userId"), "nickName", s(pu, "nickName"), "sourceUserImage", s(pu, "avatar"),
                    "sourceId", id, "sourceType", "25", "type", "0", "praiseTime", s(p, "createTime")));
        }
        v.add("commentsDatas", json(cs));
        v.add("praisesDatas", json(ps));
        return v;
    }

    List<JsonObject> moms(List<JsonObject> rows, Req r) {
        String uid = uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : page(rows, r.p("lastId"), "id", size(r))) out.add(mom(m, uid, false));
        return out;
    }

    JsonObject topic(JsonObject t) {
        JsonObject v = t.deepCopy();
        v.addProperty("momentsInfoCount", filter(s.t("moments"), m -> ("," + s(m, "momentsTopicIds") + ",").contains("," + s(t, "id") + ",")).size());
        share(v, link("page", "topic") + "?id=" + s(t, "id"), s(t, "name"), s(t, "description"), s(t, "icon"));
        return v;
    }

    List<JsonObject> hot(List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>(rows);
        l.sort(Comparator.comparingInt(m -> -(praises(s(m, "id")) + replies(s(m, "id")))));
        return l;
    }

    private void forum() {
        on("moments/getMoments.html", r -> {
            String uid = uid(r), cat = r.p("categoryCode");
            boolean any = cat.equals("0") || cat.equals("1") || cat.equals("attention");
            List<JsonObject> rows = filter(s.t("moments"), m ->
                    (!"u".equals(r.p("listType")) || s(m, "userId").equals(r.p("userId").isEmpty() ? uid : r.p("userId")))
                            && (r.p("userId").isEmpty() || !"a".equals(r.p("listType")) || s(m, "userId").equals(r.p("userId")))
                            && (r.p("topicId").isEmpty() || ("," + s(m, "momentsTopicIds") + ",").contains("," + r.p("topicId") + ","))
                            && (cat.isEmpty() || any || s(m, "categoryCode").equals(cat))
                            && (!cat.equals("attention") || s.find("follows", "userId", uid, "followedUserId", s(m, "userId")) != null)
                            && (has(m, "content", r.p("search")) || has(m, "title", r.p("search"))));
            if ("hot".equals(r.p("order")) || "2".equals(r.p("order")) || cat.equals("1")) rows = hot(rows);
            return P(moms(rows, r));
        });
        on("moments/getHotForum.html", r -> P(moms(hot(filter(s.t("moments"), m -> r.p("type").isEmpty() || s(m, "categoryCode").equals(r.p("type")))), r)));
        on("moments/getHotForumList.html", r -> P(moms(hot(s.t("moments")), r)));
        on("moments/myFollowMoments.html", r -> {
            String me = s(me(r), "id");
            return P(moms(filter(s.t("moments"), m -> s.find("follows", "userId", me, "followedUserId", s(m, "userId")) != null), r));
        });
        on("moments/getMomentsDetail.html", r -> {
            JsonObject m = s.find("moments", "id", need(r, "id"));
            if (m == null) throw new Err(-1, "帖子不存在或已删除");
            m.addProperty("viewCount", n(m, "viewCount") + 1);
            return mom(m, uid(r), true);
        });
        on("moments/sendMomentsInfo.html", r -> {
            JsonObject u = me(r);
            if (r.p("content").isEmpty() && r.p("imgs").isEmpty() && r.p("videoUrl").isEmpty()) throw new Err(-1, "发布内容不能为空");
            List<String> names = new ArrayList<>();
            for (String t : r.p("momentsTopicIds").split(",")) {
                JsonObject tp = s.find("topics", "id", t.trim());
                if (tp != null) names.add(s(tp, "name"));
            }
            s.add("moments", o("userId", s(u, "id"), "title", r.p("title"), "content", r.p("content"), "imgs", r.p("imgs"),
                    "descs", r.p("imgDescs"), "videoUrl", r.p("videoUrl"), "videoImg", r.p("videoImg"),
                    "videoImgDirection", r.i("videoImgDirection", 0), "momentsTopicIds", r.p("momentsTopicIds"),
                    "momentsTopicNames", String.join(",", names), "categoryCode", r.p("categoryCode"), "place", r.p("place"),
                    "lng", r.p("lng"), "lat", r.p("lat"), "viewCount", 0, "status", "1"));
            say("发布成功");
            return act(s.award(u, "post", "发帖"));
        });
        on("moments/delMomentsInfo.html,shootInfoRemove.html,topicInfoRemove.html", r -> {
            JsonObject u = me(r);
            String table = r.path.startsWith("moments") ? "moments" : r.path.startsWith("shoot") ? "shoots" : "subjects";
            JsonObject m = s.find(table, "id", need(r, "id"), "userId", s(u, "id"));
            if (m == null) throw new Err(-1, "内容不存在或无权删除");
            s.t(table).remove(m);
            say("删除成功");
            return null;
        });
        on("moments/getMomentsTopic.html", r -> {
            List<JsonObject> rows = filter(s.t("topics"), t -> has(t, "name", r.p("name"))
                    && (r.p("configCommonTypeId").isEmpty() || s(t, "configCommonTypeId").equals(r.p("configCommonTypeId")))
                    && (r.p("categoryCode").isEmpty() || s(t, "categoryCode").equals(r.p("categoryCode"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows) out.add(topic(t));
            if ("hot".equals(r.p("order")) || "2".equals(r.p("order"))) out.sort(Comparator.comparingInt(t -> -n(t, "momentsInfoCount")));
            return P(page(out, r.p("lastId"), "id", size(r)));
        });
        on("moments/getMomentsTopicDetail.html", r -> {
            JsonObject t = s.find("topics", "id", need(r, "id"));
            if (t == null) throw new Err(-1, "话题不存在");
            return topic(t);
        });
        on("moments/getMomentsTopicCount.html", r -> String.valueOf(s.t("topics").size()));
        // both callers read data.dataList: the forum's menu as one-key rows {"<id>":"<name>"}, the subjects' as {id, name}
        on("moments/topicInfoTypes.html,topicInfoTypes.html", r -> {
            if (!r.path.startsWith("moments")) return P(s.t("topicTypes"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.t("topicTypes")) rows.add(o(s(t, "id"), s(t, "name")));
            return P(rows);
        });
        on("moments/getAchieveCount.html", r -> {
            JsonObject u = r.p("userId").isEmpty() ? me(r) : s.userById(r.p("userId"));
            if (u == null) throw new Err(-1, "用户不存在");
            String id = s(u, "id");
            JsonObject v = pub(u);
            v.addProperty("forumCount", String.valueOf(s.count("moments", "userId", id)));
            v.addProperty("fansCount", String.valueOf(s.count("follows", "followedUserId", id)));
            v.addProperty("followedCount", String.valueOf(s.count("follows", "followedUserId", id)));
            v.addProperty("followCount", String.valueOf(s.count("follows", "userId", id)));
            v.addProperty("grade", s(integral(u, 0), "level"));
            v.addProperty("accumulativePoint", String.valueOf(n(u, "points")));
            v.addProperty("isFollow", s.find("follows", "userId", uid(r), "followedUserId", id) != null ? "1" : "2");
            return v;
        });
        on("moments/selectUserCover.html", r -> {
            JsonObject u = s.userById(r.p("userId").isEmpty() ? uid(r) : r.p("userId"));
            return u == null ? "" : s(u, "cover");
        });
        on("moments/addUserCover.html", r -> {
            set(r, "cover", "imgUrl");
            return r.p("imgUrl");
        });
        on("shootInfo.html", r -> {
            List<JsonObject> rows = filter(s.t("shoots"), x -> has(x, "title", r.p("content"))
                    && (r.p("labelId").isEmpty() || s(x, "labelId").equals(r.p("labelId")))
                    && (!"2".equals(r.p("type")) || s(x, "userId").equals(uid(r))));
            if ("1".equals(r.p("sort"))) rows = hot(rows);
            return newsPage(r, rows, false);
        });
        on("shootInfoSave.html", r -> {
            JsonObject u = me(r);
            if (r.p("content").isEmpty()) throw new Err(-1, "内容不能为空");
            JsonObject x = s.add("shoots", o("userId", s(u, "id"), "title", r.p("content"), "synopsis", r.p("content"),
                    "labelId", r.p("labelId"), "listViewType", 0, "sourceType", 4, "onlineTime", Store.now()));
            say("发布成功");
            return o("id", s(x, "id"), "point", String.valueOf(s.award(u, "post", "发布随手拍")));
        });
        on("jokeInfo.html", r -> {
            String uid = uid(r);
            List<JsonObject> rows = r.p("id").isEmpty() ? s.t("jokes") : s.where("jokes", "id", r.p("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : page(rows, r.p("lastId"), "id", size(r))) {
                JsonObject v = item(j, uid);
                v.addProperty("sourceType", 5);
                v.addProperty("despiseCount", s.count("despises", "sourceId", s(j, "id")));
                v.addProperty("isDespised", s.find("despises", "sourceId", s(j, "id"), "userId", uid) != null ? 1 : 0);
                // the jokes column reads isPraised as "0" praised, "1" despised
                v.addProperty("isPraised", praised(s(j, "id"), uid) ? "0" : s.find("despises", "sourceId", s(j, "id"), "userId", uid) != null ? "1" : "");
                if (!v.has("content")) v.addProperty("content", s(j, "synopsis"));
                out.add(v);
            }
            return P(out);
        });
        on("topicInfoSave.html", r -> {
            JsonObject u = me(r);
            if (r.p("content").isEmpty()) throw new Err(-1, "内容不能为空");
            JsonObject x = s.add("subjects", o("userId", s(u, "id"), "name", r.p("name"), "title", r.p("name"), "content", r.p("content"),
                    "imgs", r.p("imgs"), "typeIds", r.p("typeIds"), "sourceType", 7));
            say("发布成功");
            return o("id", s(x, "id"), "point", String.valueOf(s.award(u, "post", "发布话题")));
        });
        on("topicInfo.html,topicInfoTop.html,topicInfoMine.html", r -> {
            String uid = uid(r);
            List<JsonObject> rows = filter(s.t("subjects"), x -> has(x, "name", r.p("name"))
                    && (r.p("type").isEmpty() || ("," + s(x, "typeIds") + ",").contains("," + r.p("type") + ","))
                    && (!r.path.equals("topicInfoMine.html") || s(x, "userId").equals(uid))
                    && (!r.path.equals("topicInfoTop.html") || "1".equals(s(x, "isTop"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(rows, r.p("lastId"), "id", size(r))) out.add(subject(x, uid));
            return P(out);
        });
        on("topicInfoDetail.html", r -> {
            JsonObject x = s.find("subjects", "id", need(r, "id"));
            if (x == null) throw new Err(-1, "话题不存在");
            return subject(x, uid(r));
        });
    }

    JsonObject subject(JsonObject x, String uid) {
        JsonObject v = x.deepCopy();
        JsonObject a = s.userById(s(x, "userId"));
        String id = s(x, "id");
        v.addProperty("nickName", s(a, "nickName"));
        v.addProperty("avatar", s(a, "avatar"));
        v.addProperty("praiseCount", praises(id));
        v.addProperty("replyCount", replies(id));
        v.addProperty("isPraised", praised(id, uid) ? 1 : 0);
        v.addProperty("isCollected", collected(id, uid) ? 1 : 0);
        // the detail reads the pictures as imageUrls and the types by name; the lists read their first picture
        v.addProperty("imageUrls", s(x, "imgs"));
        List<String> types = new ArrayList<>();
        for (String t : s(x, "typeIds").split(",")) {
            JsonObject tp = s.find("topicTypes", "id", t.trim());
            if (tp != null) types.add(s(tp, "name"));
        }
        v.addProperty("types", String.join(",", types));
        v.addProperty("listImageUrl", first(s(x, "imgs")));
        v.addProperty("topImageUrl", first(s(x, "imgs")));
        share(v, link("page", "subject") + "?id=" + id, s(x, "name"), s(x, "content"), first(s(x, "imgs")));
        return v;
    }

    // ---------------------------------------------------------------- politics (wz)

    JsonObject wz(JsonObject q, String uid) {
        JsonObject v = q.deepCopy();
        String id = s(q, "id");
        JsonObject a = s.userById(s(q, "userId"));
        v.addProperty("informationId", id);
        v.addProperty("sourceType", 2);
        v.addProperty("nickname", s(a, "nickName"));
        v.addProperty("avatar", s(a, "avatar"));
        v.addProperty("images", s(q, "photos"));
        v.addProperty("replyCount", replies(id));
        v.addProperty("viewCount", n(q, "viewCount"));
        v.addProperty("url", link("wz", id));
        v.addProperty("detailViewType", 0);
        v.addProperty("isMine", s(q, "userId").equals(uid) ? "1" : "0");
        v.addProperty("statusName", s(s.find("wzStatus", "key", s(q, "status")), "value"));
        v.addProperty("status", s(v, "statusName"));
        share(v, link("wz", id), s(q, "title"), s(q, "synopsis"), first(s(q, "photos")));
        return v;
    }

    List<JsonObject> wzs(List<JsonObject> rows, Req r) {
        String uid = uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : page(rows, r.p("lastId"), "id", size(r))) out.add(wz(q, uid));
        return out;
    }

    Object wzModify(Req r) {
        JsonObject u = me(r);
        String id = r.path.replaceFirst("wz/modify/", "").replaceFirst("\\.html$", "");
        JsonObject q = s.find("wz", "id", id, "userId", s(u, "id"));
        if (q == null) throw new Err(-1, "问政不存在");
        return o("questionId", Long.parseLong(id), "title", s(q, "title"), "content", s(q, "content"), "images", s(q, "photos"),
                "videoUrl", s(q, "videoUrl"), "regionCode", s(q, "regionCode"), "regionName", s(q, "regionName"),
                "concatInfo", s(q, "concatInfo"), "place", s(q, "place"), "wzObjName", s(q, "objName"),
                "collectInfo", q.has("collectInfo") ? q.get("collectInfo") : new JsonArray());
    }

    private void politics() {
        on("wz/list.html", r -> {
            String q = r.p("query");
            List<JsonObject> rows = filter(s.t("wz"), x -> (has(x, "title", q) || has(x, "content", q))
                    && (r.p("status").isEmpty() || s(x, "status").equals(r.p("status")))
                    && (r.p("regionCode").isEmpty() || s(x, "regionCode").startsWith(r.p("regionCode")))
                    && (r.p("objId").isEmpty() || s(x, "objId").equals(r.p("objId")))
                    && (r.p("type").isEmpty() || s(x, "type").equals(r.p("type")) || s(x, "labelId").equals(r.p("type")))
                    && "1".equals(s(x, "published")));
            if ("viewCount".equals(r.p("sortColumn"))) rows.sort(Comparator.comparingInt(x -> -n(x, "viewCount")));
            if ("asc".equalsIgnoreCase(r.p("sortType"))) java.util.Collections.reverse(rows);
            List<JsonObject> car = yes(r.p("isCarousel")) ? wzs(filter(s.t("wz"), x -> "1".equals(s(x, "carousel"))), r) : new ArrayList<>();
            String today = Store.today();
            JsonObject others = o("newAddCnt", filter(s.t("wz"), x -> s(x, "createTime").startsWith(today)).size(),
                    "newReplyCnt", filter(s.t("wz"), x -> s(x, "replyTime").startsWith(today)).size());
            return o("dataList", wzs(rows, r), "carousels", car, "others", others);
        });
        on("wz/myList.html", r -> {
            String me = s(me(r), "id");
            return P(wzs(filter(s.t("wz"), x -> s(x, "userId").equals(me) && (has(x, "title", r.p("query")) || has(x, "content", r.p("query")))), r));
        });
        on("wz/add.html", r -> {
            me(r);
            return s.t("wzFields");
        });
        on("wz/save.html", r -> {
            JsonObject u = me(r);
            if (r.p("title").isEmpty() || r.p("content").isEmpty()) throw new Err(-1, "标题和内容不能为空");
            JsonObject region = s.find("wzRegions", "code", r.p("regionCode"));
            JsonObject obj = s.find("wzObjs", "code", r.p("wzObjId"));
            JsonArray collect = new JsonArray();
            String[] ids = r.p("collectIds").split(","), vals = r.p("collectValues").split(",", -1);
            for (int i = 0; i < ids.length; i++) if (!ids[i].isEmpty()) collect.add(o("id", ids[i], "value", i < vals.length ? vals[i] : ""));
            JsonObject q = r.p("id").isEmpty() ? null : s.find("wz", "id", r.p("id"), "userId", s(u, "id"));
            boolean fresh = q == null;
            if (fresh) q = s.add("wz", o("userId", s(u, "id"), "status", "2", "published", "1", "viewCount", 0));
            for (String k : new String[]{"title", "content", "photos", "videoUrl", "place", "lat", "lng", "concatInfo", "labelId", "type", "regionCode"})
                q.addProperty(k, r.p(k));
            q.addProperty("synopsis", r.p("content").length() > 40 ? r.p("content").substring(0, 40) : r.p("content"));
            q.addProperty("regionName", region == null ? r.p("regionName") : s(region, "name"));
            q.addProperty("objId", r.p("wzObjId"));
            q.addProperty("objName", s(obj, "value"));
            q.add("collectInfo", collect);
            say(fresh ? "提交成功" : "修改成功");
            return o("id", s(q, "id"), "point", String.valueOf(fresh ? s.award(u, "wz", "问政") : 0));
        });
        on("wz/ask.html", r -> {
            JsonObject u = me(r);
            JsonObject q = s.find("wz", "id", need(r, "id"));
            if (q == null) throw new Err(-1, "问政不存在");
            String rid = s.newId();
            s.add("comments", o("id", rid, "replyId", rid, "sourceId", s(q, "id"), "sourceType", "2", "userId", s(u, "id"),
                    "content", need(r, "content"), "imageUrl", r.p("imgs"), "kind", "ask"));
            say("追问成功");
            return o("point", "0");
        });
        on("wz/del.html", r -> {
            String me = s(me(r), "id");
            JsonObject q = s.find("wz", "id", need(r, "id"), "userId", me);
            if (q == null) throw new Err(-1, "问政不存在");
            s.t("wz").remove(q);
            return null;
        });
        on("wz/score.html", r -> {
            JsonObject u = me(r);
            JsonObject q = s.find("wz", "id", need(r, "id"), "userId", s(u, "id"));
            if (q == null) throw new Err(-1, "只能评价自己的问政");
            if (!s(q, "score").isEmpty()) throw new Err(-1, "已经评价过了");
            q.addProperty("score", need(r, "score"));
            return o("point", String.valueOf(s.award(u, "wzScore", "问政评价")));
        });
        on("wz/region.html", r -> filter(s.t("wzRegions"), x -> has(x, "name", r.p("query"))));
        on("wz/labels.html", r -> s.t("wzLabels"));
        on("wz/obj.html", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.t("wzObjTypes")) {
                if (!r.p("typeId").isEmpty() && !s(t, "id").equals(r.p("typeId"))) continue;
                JsonObject v = t.deepCopy();
                v.add("objList", json(filter(s.where("wzObjs", "typeId", s(t, "id")), x -> has(x, "value", r.p("query")))));
                out.add(v);
            }
            return out;
        });
        on("wz/objDetail.html", r -> {
            JsonObject x = s.find("wzObjs", "code", need(r, "objId"));
            if (x == null) throw new Err(-1, "对象不存在");
            JsonObject v = x.deepCopy();
            v.addProperty("questionCnt", s.count("wz", "objId", s(x, "code")));
            return v;
        });
        on("jbUpload/saveQuestion.html", r -> {
            JsonObject u = me(r);
            if (r.p("recDesc").isEmpty()) throw new Err(-1, "问题描述不能为空");
            JsonObject q = s.add("problems", o("userId", s(u, "id"), "reporterName", r.p("reporterName"), "reporterMobile", r.p("reporterMobile"),
                    "recDesc", r.p("recDesc"), "address", r.p("address"), "coordX", r.p("coordX"), "coordY", r.p("coordY"),
                    "eventId", r.p("eventId"), "imgs", r.p("imgs")));
            say("上报成功");
            return o("id", s(q, "id"));
        });
    }

    // ---------------------------------------------------------------- famous columnists (mj)

    JsonObject mj(JsonObject m, String uid, boolean detail) {
        JsonObject v = m.deepCopy();
        v.addProperty("recommendId", s(m, "id"));
        v.addProperty("isSubscribe", s.find("mjSubs", "userId", uid, "mjId", s(m, "id")) != null ? "1" : "0");
        JsonObject cat = s.find("mjCategories", "code", s(m, "categoryId"));
        v.addProperty("categoryName", s(cat, "value"));
        if (!detail) v.addProperty("extendedInfo", m.has("extendedInfo") ? m.get("extendedInfo").toString() : "");
        return v;
    }

    List<JsonObject> mjs(List<JsonObject> rows, Req r) {
        String uid = uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : page(rows, r.p("lastId"), "id", size(r))) out.add(mj(m, uid, false));
        return out;
    }

    private void famous() {
        on("mj/recommend.html", r -> P(mjs(filter(s.t("mj"), m -> "1".equals(s(m, "recommend"))), r)));
        on("mj/random.html", r -> {
            List<JsonObject> l = new ArrayList<>(s.t("mj"));
            java.util.Collections.shuffle(l, random);
            return P(mjs(l.subList(0, Math.min(4, l.size())), r));
        });
        on("mj/my.html", r -> {
            String me = s(me(r), "id");
            return P(mjs(filter(s.t("mj"), m -> s.find("mjSubs", "userId", me, "mjId", s(m, "id")) != null), r));
        });
        on("mj/list.html", r -> P(mjs(filter(s.t("mj"), m -> (r.p("categoryId").isEmpty() || s(m, "categoryId").equals(r.p("categoryId")))
                && has(m, "nickname", r.p("searchName"))), r)));
        on("mj/category.html", r -> P(s.t("mjCategories")));
        on("mj/subscribe.html,mj/unsubscribe.html", r -> {
            JsonObject u = me(r);
            String id = need(r, "mjid");
            if (s.find("mj", "id", id) == null) throw new Err(-1, "名家不存在");
            s.t("mjSubs").removeAll(s.where("mjSubs", "userId", s(u, "id"), "mjId", id));
            boolean sub = r.path.equals("mj/subscribe.html");
            if (sub) s.add("mjSubs", o("userId", s(u, "id"), "mjId", id));
            say(sub ? "关注成功" : "已取消关注");
            return true;
        });
        on("mj/detail.html", r -> {
            JsonObject m = s.find("mj", "id", need(r, "mjid"));
            if (m == null) throw new Err(-1, "名家不存在");
            return mj(m, uid(r), true);
        });
        on("mj/detailInfos.html", r -> P(items(page(filter(columnNews(""), x -> s(x, "mjId").equals(need(r, "mjid"))), r.p("lastId"), "id", size(r)), uid(r))));
        on("mj/columnInfos.html", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(filter(columnNews(""), x -> !s(x, "mjId").isEmpty()), r.p("lastId"), "id", size(r))) {
                JsonObject v = item(x, uid(r));
                JsonObject m = s.find("mj", "id", s(x, "mjId"));
                v.addProperty("avatar", s(m, "avatar"));
                v.addProperty("nickname", s(m, "nickname"));
                out.add(v);
            }
            return P(out);
        });
    }

    // ---------------------------------------------------------------- points mall

    JsonObject goods(JsonObject g) {
        JsonObject v = g.deepCopy();
        String id = s(g, "id");
        v.addProperty("goodsId", id);
        v.addProperty("imageUrl", s(g, "listImg"));
        v.addProperty("goodsImageUrl", s(g, "listImg"));
        v.addProperty("url", link("page", "goods") + "?id=" + id);
        v.addProperty("shareUrl", s(v, "url"));
        v.addProperty("shareTitle", s(g, "goodsName"));
        v.addProperty("shareImg", s(g, "listImg"));
        v.addProperty("shareContent", s(g, "description"));
        return v;
    }

    List<JsonObject> goodsList(List<JsonObject> rows, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : page(rows, r.p("lastId"), "id", size(r))) out.add(goods(g));
        return out;
    }

    JsonObject addr(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("addressId", s(a, "id"));
        String full = "";
        for (String lv : new String[]{"One", "Two", "Three"}) {
            JsonObject reg = area(s(a, "regionLevel" + lv + "Id"));
            v.addProperty("regionLevel" + lv + "Name", s(reg, "name"));
            full += s(reg, "name");
        }
        v.addProperty("fullAddress", full + s(a, "address"));
        return v;
    }

    JsonObject area(String code) {
        List<JsonElement> todo = new ArrayList<>();
        for (JsonObject p : s.t("areas")) todo.add(p);
        while (!todo.isEmpty()) {
            JsonObject x = todo.remove(0).getAsJsonObject();
            if (s(x, "code").equals(code) || s(x, "id").equals(code)) return x;
            if (x.has("regionList")) for (JsonElement c : x.getAsJsonArray("regionList")) todo.add(c);
        }
        return null;
    }

    private void mall() {
        on("point/shop/index.html", r -> {
            JsonObject u = user(r);
            List<JsonObject> shops = new ArrayList<>(), cats = s.t("goodsCategories");
            String from = r.p("categoryId");
            int at = 0;
            for (int i = 0; i < cats.size(); i++) if (s(cats.get(i), "id").equals(from)) at = i;
            for (int i = at; i < cats.size(); i++) {
                JsonObject c = cats.get(i);
                List<JsonObject> gl = new ArrayList<>();
                for (JsonObject g : page(s.where("goods", "categoryId", s(c, "id")), i == at ? r.p("shopId") : "", "id", 1000)) gl.add(goods(g));
                if (!gl.isEmpty()) shops.add(o("configCommonTypeId", s(c, "id"), "configCommonTypeName", s(c, "name"), "categorySortNo", s(c, "sortNo"), "goodsList", gl));
            }
            List<JsonObject> rec = new ArrayList<>();
            if (from.isEmpty()) for (JsonObject g : filter(s.t("goods"), g -> "1".equals(s(g, "recommend")))) rec.add(goods(g));
            return o("currentPoint", u == null ? "0" : String.valueOf(n(u, "points")), "categoryType", "1", "recommendImgList", rec, "shopList", shops);
        });
        on("point/shop/more.html", r -> o("shopList", goodsList(s.where("goods", "categoryId", need(r, "configCommonTypeId")), r)));
        on("point/shop/search.html", r -> P(goodsList(filter(s.t("goods"), g -> has(g, "goodsName", r.p("searchName"))), r)));
        on("point/shop/explain.html", r -> link("page", "mallRules"));
        on("point/shop/getUserPoint.html", r -> n(me(r), "points"));
        on("point/shop/promptlyConsume.html", r -> {
            JsonObject u = me(r);
            JsonObject g = s.find("goods", "id", need(r, "goodsId"));
            if (g == null) throw new Err(-1, "商品不存在");
            JsonObject v = goods(g);
            List<JsonObject> mine = s.where("addresses", "userId", s(u, "id"));
            JsonObject def = mine.isEmpty() ? null : filter(mine, a -> "1".equals(s(a, "isDefault"))).stream().findFirst().orElse(mine.get(0));
            if (def != null) for (Map.Entry<String, JsonElement> e : addr(def).entrySet()) if (!e.getKey().equals("id")) v.add(e.getKey(), e.getValue());
            v.addProperty("currentPoint", String.valueOf(n(u, "points")));
            return v;
        });
        on("point/shop/confirmConsume.html", r -> {
            JsonObject u = me(r);
            JsonObject g = s.find("goods", "id", need(r, "goodsId"));
            if (g == null) throw new Err(-1, "商品不存在");
            if (n(g, "stock") <= 0) throw new Err(-1, "商品已兑完");
            if (n(u, "points") < n(g, "consumePoint")) throw new Err(-1, "积分不足");
            JsonObject a = s.find("addresses", "id", r.p("addressId"), "userId", s(u, "id"));
            if ("2".equals(r.p("receiveWay")) && a == null) throw new Err(-1, "请选择收货地址");
            u.addProperty("points", n(u, "points") - n(g, "consumePoint"));
            g.addProperty("stock", n(g, "stock") - 1);
            s.add("exchanges", o("userId", s(u, "id"), "goodsId", s(g, "id"), "goodsName", s(g, "goodsName"), "goodsImageUrl", s(g, "listImg"),
                    "consumePoint", s(g, "consumePoint"), "receiveWay", r.p("receiveWay"), "receiveWaysStr", r.p("receiveWay"),
                    "receiveAddr", a == null ? s(g, "receiveAddr") : s(addr(a), "fullAddress"), "expressWay", s(g, "expressWay"), "status", "1",
                    "receiveWays", r.p("receiveWay"), "receiveStatus", "0", "surplusPoint", String.valueOf(n(u, "points")), "consumeTime", Store.now(),
                    "shopGoodsStatus", "1", "successUrl", link("page", "goods") + "?id=" + s(g, "id"), "detailsUrl", link("page", "goods") + "?id=" + s(g, "id")));
            say("兑换成功");
            return link("page", "goods") + "?id=" + s(g, "id");
        });
        on("point/shop/consumeLog.html", r -> page(s.where("exchanges", "userId", s(me(r), "id")), r.p("lastId"), "id", size(r)));
        on("point/shop/selectAddr.html", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.where("addresses", "userId", s(me(r), "id"))) out.add(addr(a));
            return out;
        });
        on("point/shop/saveAddr.html", r -> {
            JsonObject u = me(r);
            if (r.p("recivier").isEmpty() || r.p("cellphone").isEmpty() || r.p("address").isEmpty()) throw new Err(-1, "请填写完整的收货信息");
            JsonObject a = r.p("addressId").isEmpty() ? null : s.find("addresses", "id", r.p("addressId"), "userId", s(u, "id"));
            if (a == null) a = s.add("addresses", o("userId", s(u, "id"), "isDefault", s.where("addresses", "userId", s(u, "id")).isEmpty() ? "1" : "0"));
            for (String k : new String[]{"recivier", "cellphone", "postcode", "address", "regionLevelOneId", "regionLevelTwoId", "regionLevelThreeId"})
                a.addProperty(k, r.p(k));
            say("保存成功");
            return null;
        });
        on("point/shop/isDefaults.html", r -> {
            JsonObject u = me(r);
            JsonObject a = s.find("addresses", "id", need(r, "addressId"), "userId", s(u, "id"));
            if (a == null) throw new Err(-1, "地址不存在");
            for (JsonObject x : s.where("addresses", "userId", s(u, "id"))) x.addProperty("isDefault", x == a ? "1" : "0");
            return null;
        });
        on("point/shop/removeAddr.html", r -> {
            String me = s(me(r), "id");
            JsonObject a = s.find("addresses", "id", need(r, "addressId"), "userId", me);
            if (a == null) throw new Err(-1, "地址不存在");
            s.t("addresses").remove(a);
            return null;
        });
        on("point/shop/regin.html", r -> P(s.t("areas")));
    }

    // ---------------------------------------------------------------- local shops and events

    private void local() {
        on("shopRegion.html", r -> P(s.t("shopRegions")));
        on("shopCategory.html,shopCategoryNew.html", r -> P(s.t("shopCategories")));
        on("shopConfig.html", r -> {
            JsonObject v = s.cfg("shopConfig").deepCopy();
            v.addProperty("isLogin", user(r) != null ? "1" : "0");
            return v;
        });
        on("shopInfo.html", r -> {
            List<JsonObject> rows = filter(s.t("shops"), x -> has(x, "name", r.p("shopName"))
                    && (r.p("shopCategoryId").isEmpty() || s(x, "categoryId").equals(r.p("shopCategoryId")))
                    && (r.p("regionCode").isEmpty() || s(x, "regionCode").equals(r.p("regionCode"))));
            if ("r".equals(r.p("order"))) rows.sort(Comparator.comparingInt(x -> -replies(s(x, "id"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(rows, r.p("lastShopId"), "id", size(r))) {
                JsonObject v = x.deepCopy();
                v.addProperty("replyCount", replies(s(x, "id")));
                v.addProperty("url", link("page", "shop") + "?id=" + s(x, "id"));
                v.addProperty("shareUrl", s(v, "url"));
                out.add(v);
            }
            return P(out);
        });
        on("shopAdd.html", r -> {
            me(r);
            if (s.find("shopCategories", "id", need(r, "shopCategoryId")) == null) throw new Err(-1, "分类不存在");
            s.add("shops", o("id", s.newId(), "name", need(r, "shopName"), "title", r.p("shopName"), "categoryId", r.p("shopCategoryId"),
                    "address", r.p("address"), "telephone", r.p("phone"), "synopsis", r.p("content"), "description", r.p("content"), "coverImg", r.p("coverImg"),
                    "sourceType", "3", "detailViewType", "0", "commentType", "1", "topType", "0"));
            say("发布成功");
            return "";
        });
        on("hotline.html", r -> P(s.t("hotlines")));
        on("tourismList.html", r -> P(s.where("tourism", "columnId", r.p("appColumnsId"))));
        on("tourismImageList.html", r -> {
            JsonObject t = s.find("tourism", "id", need(r, "tourismId"));
            if (t == null) throw new Err(-1, "景点不存在");
            JsonArray imgs = new JsonArray();
            for (String u : s(t, "imageUrl").split(",")) if (!u.isEmpty()) imgs.add(u);
            return o("dataList", imgs);
        });
        on("actTypes.html", r -> {
            // each type as the one entry {code: name}, the shape the event lists read
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.t("actTypes")) out.add(o(s(t, "code"), s(t, "name")));
            return P(out);
        });
        on("actList.html", r -> {
            String now = Store.now();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = filter(s.t("acts"), a -> (r.p("showType").isEmpty() || s(a, "showType").equals(r.p("showType")))
                    && (!"1".equals(r.p("rangeType")) || s(a, "endTime").compareTo(now) >= 0)
                    && (!"0".equals(r.p("rangeType")) || s(a, "endTime").compareTo(now) < 0));
            for (JsonObject a : page(rows, r.p("lastId"), "id", size(r))) {
                JsonObject v = a.deepCopy();
                v.addProperty("overdue", s(a, "endTime").compareTo(now) < 0);
                v.addProperty("url", s(a, "linkUrl"));
                v.addProperty("shareUrl", s(a, "linkUrl"));
                out.add(v);
            }
            return P(out);
        });
    }

    // ---------------------------------------------------------------- radio, TV, video

    private void media() {
        on("info/getRadioOrTelevisionList.html", r -> P(s.where("channels", "type", r.p("type").isEmpty() ? "1" : r.p("type"))));
        on("info/getRadio.html", r -> {
            List<JsonObject> l = s.where("channels", "type", "1");
            if (l.isEmpty()) throw new Err(-1, "暂无电台");
            return l.get(0);
        });
        on("getRecommendFMNews.html", r -> items(filter(columnNews(""), x -> !s(x, "audioUrl").isEmpty()), uid(r)));
        on("information/audiovisual/getInformationAudioVisual.html", r -> {
            List<JsonObject> rows = filter(columnNews(""), x -> !s(x, "videoUrl").isEmpty() || !s(x, "audioUrl").isEmpty());
            if ("FORWARD".equals(r.p("direction"))) {
                int at = -1;
                for (int i = 0; i < rows.size(); i++) if (s(rows.get(i), "id").equals(r.p("lastId"))) at = i;
                return at <= 0 ? new ArrayList<>() : items(rows.subList(Math.max(0, at - size(r)), at), uid(r));
            }
            return items(page(rows, r.p("lastId"), "id", size(r)), uid(r));
        });
        on("video/type/list.html", r -> s.t("videoTabs"));
        on("video/type/detail.html", r -> {
            JsonObject t = s.find("videoTabs", "id", need(r, "id"));
            if (t == null) throw new Err(-1, "分类不存在");
            JsonObject v = t.deepCopy();
            List<JsonObject> vs = s.where("news", "videoTypeId", s(t, "id"));
            int praise = 0, reply = 0, play = 0;
            for (JsonObject x : vs) {
                praise += praises(s(x, "id"));
                reply += replies(s(x, "id"));
                play += n(x, "viewCount");
            }
            v.addProperty("updateCount", vs.size());
            v.addProperty("praiseCount", praise);
            v.addProperty("replyCount", reply);
            v.addProperty("playCount", play);
            return v;
        });
        on("video/getVideoInfoList.html", r -> {
            List<JsonObject> rows = filter(columnNews(""), x -> !s(x, "videoUrl").isEmpty() && has(x, "title", r.p("title"))
                    && (r.p("columnsId").isEmpty() || s(x, "columnsId").equals(r.p("columnsId")))
                    && (r.p("videoTypeId").isEmpty() || s(x, "videoTypeId").equals(r.p("videoTypeId")))
                    && (r.p("userId").isEmpty() || s(x, "userId").equals(r.p("userId"))));
            return P(items(page(rows, r.p("lastId"), "id", size(r)), uid(r)));
        });
        on("video/getVideoDetail.html,info/getVideoDetail.html", r -> {
            JsonObject x = s.find("news", "id", need(r, "id"));
            if (x == null) throw new Err(-1, "视频不存在");
            x.addProperty("viewCount", n(x, "viewCount") + 1);
            return item(x, uid(r));
        });
    }
}
