/*
 * Opens the joke detail screen with a serialized SatinInfo whose content is empty, so the screen's
 * own load fills in the text. Jokes are then praised and despised against the ApiServer. One test
 * praises joke 50001 and sees the count go from 0 to 1 with the button selected. A second praise
 * is refused with no change to the count. The test then despises joke 50002 and checks that only
 * the despise button is selected. The other test checks that without a login the praise is refused
 * and neither the count nor the selection changes.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.SatinDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** A joke opened from the jokes column, praised and despised against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SatinDetailActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The intent SatinListViewAdapter builds for a tapped joke. */
    private FragmentActivity openJoke(String id) throws Exception {
        SatinDataClass.SatinInfo info = new SatinDataClass.SatinInfo();
        info.id = id;
        info.sourceType = "5";
        // Left empty so that the await below passes only once the detail request has filled the
        // text.
        info.content = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SatinDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SatinInfo", info);
        intent.putExtras(bundle);
        FragmentActivity activity = AppTestEnv.open(intent);
        TextView content = activity.findViewById(R.id.item_satin_content);
        // Every caller of openJoke therefore gets a screen whose content has already loaded.
        assertTrue("the joke's text is loaded", AppTestEnv.await(() -> content.getText().length() > 0));
        return activity;
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedInUserPraisesAJokeOnceAndDespisesAnother() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity joke = openJoke("50001");
        assertEquals("一碗豆花饭，神仙都不换。", text(joke, R.id.item_satin_content));
        assertEquals("0", text(joke, R.id.item_satin_zan_count));

        joke.findViewById(R.id.item_satin_zan).performClick();
        // Polled because the count changes only after the server answers.
        assertTrue(AppTestEnv.await(() -> "1".equals(text(joke, R.id.item_satin_zan_count))));
        assertTrue(joke.findViewById(R.id.item_satin_zan).isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // the server keeps the praise: a second one is refused and the count stays
        joke.findViewById(R.id.item_satin_zan).performClick();
        // Polled because the refusal toast replaces 点赞成功 only after the server replies.
        assertTrue(AppTestEnv.await(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", text(joke, R.id.item_satin_zan_count));

        // A second joke, so despising starts from a joke this test has not touched.
        FragmentActivity other = openJoke("50002");
        other.findViewById(R.id.item_satin_cai).performClick();
        assertTrue(AppTestEnv.await(() -> "1".equals(text(other, R.id.item_satin_cai_count))));
        assertTrue(other.findViewById(R.id.item_satin_cai).isSelected());
        assertFalse(other.findViewById(R.id.item_satin_zan).isSelected());
    }

    @Test
    public void withoutLoginThePraiseIsRefusedAndNothingChanges() throws Exception {
        FragmentActivity joke = openJoke("50002");
        // Compared with the count shown before the click rather than a fixed number, so whatever
        // the server already stores for 50002 does not matter.
        String before = text(joke, R.id.item_satin_zan_count);
        joke.findViewById(R.id.item_satin_zan).performClick();
        assertTrue(AppTestEnv.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, text(joke, R.id.item_satin_zan_count));
        assertFalse(joke.findViewById(R.id.item_satin_zan).isSelected());
    }
}
