/*
 * Logs a user in through ApiLogin, writes the first-start settings, and posts a snapshot with
 * fixed content and a label. It then opens the snapshot screen. The latest list must hold both a
 * seeded post and the new one, while the mine tab holds the new post but not the seeded one.
 * titles reads the post titles off a list's adapter and is polled through AppTestEnv.await.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DBInitDatas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The snapshot posts' latest list holds everyone's posts, the "mine" tab only the user's own. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomePagerReadilyShootFragementSearchActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /**
     * Gives an empty list while the list view is absent, so a polling await keeps trying instead
     * of failing on null.
     */
    private static List<String> titles(FragmentActivity screen, int list) {
        List<String> out = new ArrayList<>();
        ListView view = screen.findViewById(list);
        if (view != null) {
            // These lists wrap their data in a HeaderViewListAdapter for header and footer rows.
            // The wrapped adapter holds only data rows, each a NewListInfo. A list without header
            // wrapping would fail this cast.
            ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                out.add(((NewListItemDataClass.NewListInfo) rows.getItem(i)).title);
            }
        }
        return out;
    }

    @Test
    public void latestHoldsEveryonesPostsAndMineTheUsersOwn() throws Exception {
        // Returns the session part of a request body, which is prepended to the post's parameters.
        String session = ApiLogin.as("13800000001", "qj123456");
        // the settings the welcome screen writes on the first start
        new DBInitDatas(RuntimeEnvironment.getApplication()).initSetting();
        // The posted content is what the lists later show as the post's title.
        ApiLogin.post(server.baseUrl() + "shootInfoSave.html", session + "&content=东部新城的红绿灯坏了&labelId=358");
        // The intent of the home page's snapshot entry
        FragmentActivity screen = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(),
                HomePagerReadilyShootFragementSearchActivity.class));

        // This title belongs to a seeded post that is not the user's own, which is why the mine
        // tab must leave it out.
        assertTrue(AppTestEnv.await(() -> titles(screen, R.id.xlvreadilyShoot).contains("路口的井盖松动了")));
        assertTrue(titles(screen, R.id.xlvreadilyShoot).contains("东部新城的红绿灯坏了"));

        screen.findViewById(R.id.tvmyshoot).performClick();
        // Waits until the mine tab has loaded any rows before checking which ones it holds.
        assertTrue(AppTestEnv.await(() -> !titles(screen, R.id.xlvmyreadilyShoot).isEmpty()));
        assertTrue(titles(screen, R.id.xlvmyreadilyShoot).contains("东部新城的红绿灯坏了"));
        assertFalse(titles(screen, R.id.xlvmyreadilyShoot).contains("路口的井盖松动了"));
    }
}
