/*
 * Checks that MainCallBack sends a request that cannot connect to onError and never to
 * onMySuccess. It reserves a free loopback port and then closes it, so nothing listens there. The
 * test builds signed, HTTPS-prepared params for that port and posts them through xUtils. It then
 * pumps the main looper until onFinished runs or twenty seconds pass.
 */
package com.teltavia.qijiang.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.teltavia.qijiang.util.EncryptUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.http.RequestParams;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainCallBackTest {

    @Test
    public void aRequestThatCannotReachTheServerEndsInOnErrorNotOnMySuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // xUtils must be initialised with the application before x.http() is used.
        x.Ext.init(app);
        int port;
        // Port 0 lets the system choose a free port; the socket closes at the end of the block, so
        // connecting to that port is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Map<String, String> map = new HashMap<>();
        map.put("appId", "17");
        map.put("type", "1");
        RequestParams params = HttpsUtils.setXtuilsHttps(
                EncryptUtils.getInstance().getMD5(map, "http://127.0.0.1:" + port + "/initStart.html"));
        // No retries, so a single failure goes straight to the callbacks.
        params.setMaxRetryCount(0);

        // One-element arrays let the anonymous callback record results while the locals stay
        // effectively final.
        final Throwable[] error = new Throwable[1];
        final boolean[] success = new boolean[1];
        final boolean[] finished = new boolean[1];
        x.http().post(params, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                success[0] = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base handling still runs before the error is recorded.
                super.onError(ex, isOnCallback);
                error[0] = ex;
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });

        long deadline = System.currentTimeMillis() + 20_000;
        // Callbacks posted to the main looper run only when the shadow looper is idled; the short
        // sleep gives the background request time to fail.
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted just as the loop ended.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the request finishes", finished[0]);
        assertNotNull("the failure reaches onError", error[0]);
        assertFalse("onMySuccess is not called", success[0]);
    }
}
