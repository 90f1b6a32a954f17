/*
 * Checks request signing: parameters go into the body, appId also goes into a header, and a t
 * header plus a sign header carry the signature. The expected sign is rebuilt here from whatever t
 * the request carries, so the test does not depend on its value. The map-based builder and the
 * path that signs a hand-built RequestParams must produce the same scheme.
 */
package com.teltavia.qijiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.teltavia.qijiang.http.HttpsUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.common.util.KeyValue;
import org.xutils.http.BaseParams;
import org.xutils.http.RequestParams;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptUtilsTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x pads leading zeros so the hex is always 32
        // characters.
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Returns the first header with the name as a string, or null when absent; body() below does
     * the same for body pairs.
     */
    private static String header(RequestParams params, String name) {
        for (BaseParams.Header h : params.getHeaders()) {
            if (name.equals(h.key)) {
                return h.getValueStrOrNull();
            }
        }
        return null;
    }

    private static String body(RequestParams params, String name) {
        List<KeyValue> body = params.getBodyParams();
        for (KeyValue kv : body) {
            if (name.equals(kv.key)) {
                return kv.getValueStrOrNull();
            }
        }
        return null;
    }

    @Before
    public void initHttp() {
        // xUtils must be initialised before RequestParams can be built.
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSignedRequestCarriesItsParametersAndTheSignatureOfThem() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("token", "tk");
        map.put("appId", "17");
        // An empty value is still sent in the body but is left out of the signed string below.
        map.put("place", "");
        map.put("sessionId", "sid");

        RequestParams params = EncryptUtils.getInstance().getMD5(map, "http://127.0.0.1:1/login.html");

        assertEquals("tk", body(params, "token"));
        assertEquals("", body(params, "place"));
        assertEquals("17", header(params, "appId"));
        String t = header(params, "t");
        assertNotNull(t);
        // sorted, non-empty pairs, then t, then the MD5 of the first pair and t
        String expected = md5("appId=17&sessionId=sid&token=tk&t=" + t + "&ciphertext=" + md5("appId=17&t=" + t));
        assertEquals(expected, header(params, "sign"));
    }

    @Test
    public void httpsUtilsSignsARequestBuiltByHand() throws Exception {
        RequestParams params = new RequestParams("http://127.0.0.1:1/logout.html");
        params.addBodyParameter("sessionId", "s1");
        params.addBodyParameter("appId", "17");

        // Signs the request from the body pairs already added, with no map. The same sign scheme
        // must result, and an SSL socket factory is attached.
        params = HttpsUtils.setXtuilsHttps(params);

        String t = header(params, "t");
        assertEquals(md5("appId=17&sessionId=s1&t=" + t + "&ciphertext=" + md5("appId=17&t=" + t)),
                header(params, "sign"));
        assertNotNull(params.getSslSocketFactory());
    }
}
