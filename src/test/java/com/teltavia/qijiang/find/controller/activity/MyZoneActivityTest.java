/*
 * Runs the zone screen against the local API server and, in one test, against a throwaway HTTP
 * server. The first test opens another user's zone from a moment passed as "zoneparams". It checks
 * the header name and that every listed moment belongs to that user. The second test answers every
 * request with a reply whose data is an empty string, counts calls to getui.html, and checks that
 * the own zone stays open. The cover test uses picture and pickCover to upload a cover while
 * Net.URL points nowhere, then again after restoring it. It finally puts the user's earlier cover
 * back.
 */
package com.teltavia.qijiang.find.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.ImageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Another user's zone shows that user and only that user's moments. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyZoneActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void anotherUsersZoneShowsThemAndTheirMoments() throws Exception {
        // Logs in as a different user from the one whose zone is opened.
        ApiLogin.as("13800000001", "qj123456");
        // The intent of a feed row's avatar (BaseDelegate.goToZone): the row's moment
        MomentsParamsDataLisInfo moment = new MomentsParamsDataLisInfo();
        moment.id = "30001";
        moment.userId = "10003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyZoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zoneparams", moment);
        intent.putExtras(bundle);
        FragmentActivity zone = AppTestEnv.open(intent);

        ListView list = zone.findViewById(R.id.xlvFind);
        // The list wraps its adapter in a HeaderViewListAdapter because of its headers and
        // footers; getWrappedAdapter gives only the moments.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // the zone's header, after the list's own pull header
        TextView name = (TextView) adapter.getView(adapter.getHeadersCount() - 1, null, list).findViewById(R.id.tvUserName);
        assertTrue(AppTestEnv.await(() -> "东溪老街".contentEquals(name.getText())));
        // Waits for at least one moment, so the loop below has something to check.
        assertTrue(AppTestEnv.await(() -> adapter.getWrappedAdapter().getCount() > 0));
        // Every moment must belong to user 10003, not just the first one.
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            assertEquals("10003", ((MomentsParamsDataLisInfo) adapter.getWrappedAdapter().getItem(i)).userId);
        }
    }

    @Test
    public void aUserReplyWithoutDataLeavesTheOwnZoneOpen() throws Exception {
        // The login is done against the local server, before requests move to the bare one.
        ApiLogin.as("13800000001", "qj123456");
        // a server that knows the session but sends the user reply without its data object
        AtomicInteger getui = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; it is read back from
        // getAddress() below.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // getui.html gets a reply with no data field. Every other path gets a data field that
            // is an empty string instead of an object.
            byte[] body = (path.endsWith("getui.html") ? "{\"code\":\"0\",\"msg\":\"\"}"
                    : "{\"code\":\"0\",\"msg\":\"\",\"data\":\"\"}").getBytes(StandardCharsets.UTF_8);
            // Counted so the test can tell that the screen's requests reached this server.
            if (path.endsWith("getui.html")) getui.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        String api = Net.URL;
        // All of the app's requests go to the bare server until the finally block restores the
        // address.
        Net.URL = "http://127.0.0.1:" + bare.getAddress().getPort() + "/";
        try {
            // the own moment's avatar opens the zone with that moment
            MomentsParamsDataLisInfo moment = new MomentsParamsDataLisInfo();
            // No moment id is set; only the user id, which is the logged-in user's own.
            moment.userId = "10001";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyZoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("zoneparams", moment);
            intent.putExtras(bundle);
            FragmentActivity zone = AppTestEnv.open(intent);
            // A getui call shows the zone has made its requests. The idle round after it lets
            // their replies be handled before the screen is checked.
            assertTrue(AppTestEnv.await(() -> getui.get() > 0));
            AppTestEnv.idle();
            assertFalse(zone.isFinishing());
        } finally {
            Net.URL = api;
            // stop(0) stops the server without waiting for open exchanges.
            bare.stop(0);
        }
    }

    /** A picture of the given size written where the gallery keeps it. */
    private static String picture(String name, int size) throws Exception {
        // Written in the cache directory, the same place the other picture files go.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A size-by-size PNG of fully transparent pixels. Different sizes give different file
            // contents, so two covers can be told apart.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the own cover, then 更换封面, and answers the gallery with one picture. */
    private static void pickCover(FragmentActivity zone, String path) {
        // The cover is tapped first and the change button second, the order a user follows.
        zone.findViewById(R.id.ivChangePicTransparent).performClick();
        zone.findViewById(R.id.tvChangeZonePic).performClick();
        // Answers the gallery request with a single path.
        shadowOf(zone).receiveResult(shadowOf(zone).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(path))));
    }

    @Test
    public void aCoverPickedAfterAFailedUploadIsSentAlone() throws Exception {
        String session = ApiLogin.as("13800000001", "qj123456");
        // The current cover is read first, so the finally block can put it back.
        String cover = ApiLogin.post(server.baseUrl() + "moments/selectUserCover.html", session).get("data").getAsString();
        // Camera and storage are granted before opening, so picking a cover can start the gallery
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity zone = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), MyZoneActivity.class));
        try {
            String api = Net.URL;
            Net.URL = "http://127.0.0.1:9/"; // nothing answers: the first upload fails
            try {
                // The toast count is taken before the pick, so any new toast shows the failed
                // upload was reported.
                int toasts = ShadowToast.shownToastCount();
                pickCover(zone, picture("first.png", 40));
                assertTrue(AppTestEnv.await(() -> ShadowToast.shownToastCount() > toasts));
            } finally {
                Net.URL = api;
            }
            String second = picture("second.png", 60);
            pickCover(zone, second);
            // The change button going away is taken as the sign that the second upload finished.
            assertTrue(AppTestEnv.await(() -> zone.findViewById(R.id.tvChangeZonePic).getVisibility() == View.GONE));
            // The server's cover must equal the second picture's own encoding from
            // ImageFactory.bitmapToString, so the first, failed pick left nothing attached to it.
            assertEquals(ImageFactory.bitmapToString(second),
                    ApiLogin.post(server.baseUrl() + "moments/selectUserCover.html", session).get("data").getAsString());
        } finally {
            // Restores the earlier cover, URL-encoded as a form value, even when a check above
            // fails.
            ApiLogin.post(server.baseUrl() + "moments/addUserCover.html", session + "&imgUrl=" + URLEncoder.encode(cover, "UTF-8"));
        }
    }
}
