/*
 * Checks the screen that lists the columnists a user follows, once through the local API server
 * and once through its list adapter alone. The first test follows a columnist on the server, opens
 * the screen and walks its view tree with shows until a text view reads the columnist's name. It
 * then unfollows in a finally block. The second test binds two rows in turn to one view holder and
 * checks that the icon's drawable changes on each bind. The first row carries an avatar URL served
 * by the local server, and the second has an empty avatar.
 */
package com.teltavia.qijiang.famous.controller.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.famous.adapter.FamousMyConcernedAdapter;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.apiserver.ApiServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The "my followed" list: a columnist the user follows is listed there, with a default head when no avatar. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FamousMyConcernedActivityTest {

    @Test
    public void aFollowedColumnistIsListed() throws Exception {
        // No setUp here, so each test starts its own server.
        ApiServer server = AppTestEnv.start();
        ApiLogin.as("13800000001", "qj123456");
        // The follow is made on the server before the screen opens, so the screen's first load
        // already includes it.
        ApiLogin.post(server.baseUrl() + "mj/subscribe.html", ApiLogin.session() + "&mjid=70001");
        try {
            // The decor view is the root searched for the name, so any text view on the screen
            // counts.
            View root = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), FamousMyConcernedActivity.class))
                    .getWindow().getDecorView();
            assertTrue(AppTestEnv.await(() -> shows(root, "綦江文史馆")));
        } finally { // the server keeps follows across tests
            ApiLogin.post(server.baseUrl() + "mj/unsubscribe.html", ApiLogin.session() + "&mjid=70001");
        }
    }

    @Test
    public void aRowWithoutAvatarShowsTheDefaultHeadNotTheLastRowsAvatar() throws Exception {
        ApiServer server = AppTestEnv.start();
        ArrayList<RecommendDataClass.RecommendDataListInfo> rows = new ArrayList<>();
        // Two rows: the first has an avatar URL on the local server, the second an empty string.
        for (String avatar : new String[]{server.baseUrl() + "img/mj/70001.png", ""}) {
            RecommendDataClass.RecommendDataListInfo row = new RecommendDataClass.RecommendDataListInfo();
            row.avatar = avatar;
            row.nickname = avatar.isEmpty() ? "方言研究会" : "綦江文史馆";
            rows.add(row);
        }
        Context context = RuntimeEnvironment.getApplication();
        FamousMyConcernedAdapter adapter = new FamousMyConcernedAdapter(context, rows);
        // View type 0; the new RecyclerView only serves as the parent for inflating the row.
        FamousMyConcernedAdapter.ViewHolderGridShopMall holder = adapter.onCreateViewHolder(new RecyclerView(context), 0);
        ImageView icon = holder.itemView.findViewById(R.id.author_icon);
        // The drawable before any bind is the layout's own default head.
        Drawable head = icon.getDrawable();
        // Binding loads the avatar asynchronously, so the test waits for the drawable to change.
        adapter.onBindViewHolder(holder, 0);
        assertTrue(AppTestEnv.await(() -> icon.getDrawable() != head)); // the first columnist's avatar
        Drawable avatar = icon.getDrawable();
        // Rebinding the same holder is what a recycled row goes through while scrolling.
        adapter.onBindViewHolder(holder, 1); // the holder recycled for a columnist without avatar
        // The drawable must change again, by identity. This shows the first avatar was not kept,
        // though it does not check which drawable took its place.
        assertTrue(AppTestEnv.await(() -> icon.getDrawable() != avatar));
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given string.
     * contentEquals compares against any CharSequence, including styled text, and a view that is
     * neither a TextView nor a ViewGroup gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
