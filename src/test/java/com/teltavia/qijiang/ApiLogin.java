/*
 * Posts a login form to the test server and copies the returned token, session, user id, phone and
 * nickname into the app's user row with id 1, marking it logged in. It then rebuilds the form
 * fields from that row, so the app and the test's own requests share one session.
 */
package com.teltavia.qijiang;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed user in on the API stand-in and keeps the login as the app keeps it (user row 1). */
public final class ApiLogin {

    private ApiLogin() {
    }

    /** Logs in and answers the form fields of the login for requests of the test itself. */
    public static String as(String loginName, String pwd) throws Exception {
        // AppTestEnv.start() also supplies the server address, so this works even as the first
        // setup step. Each field read below throws if the answer's data object lacks that field.
        JsonObject data = post(AppTestEnv.start().baseUrl() + "login.html", "appId=17&loginName=" + loginName + "&pwd=" + pwd)
                .getAsJsonObject("data");
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        UserClass user = dao.queryForId(1);
        // No row yet means the first login in this sandbox, so a new row with id 1 is created;
        // otherwise the existing row is updated in place.
        boolean isNew = user == null;
        if (isNew) {
            user = new UserClass();
            user.setId(1);
        }
        user.setToken(data.get("token").getAsString());
        user.setSessionId(data.get("sessionId").getAsString());
        user.setUserId(data.get("id").getAsString());
        user.setTelephone(data.get("telephone").getAsString());
        user.setNickname(data.get("nickName").getAsString());
        user.setIs_login(1);
        if (isNew) {
            dao.create(user);
        } else {
            dao.update(user);
        }
        return session();
    }

    /** The stored login as form fields of a request. */
    public static String session() {
        UserClass user = new UserDao(RuntimeEnvironment.getApplication()).queryForId(1);
        return "appId=17&v=1&sessionId=" + user.getSessionId() + "&token=" + user.getToken();
    }

    public static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token; an empty body throws
        // instead.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }
}
