/*
 * Drives ChannelActivity with three shown columns and one hidden column. It moves one column each
 * way, presses back, and reads the result intent. The expected lists show that a moved column is
 * appended at the end of the other list, and that both lists come back under the same extra keys
 * they arrived with.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's "+" column manager: hides and adds columns and hands both lists back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ChannelActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void hidingAndAddingColumnsComesBackAsTheNewOrder() throws Exception {
        // the intent the home tab builds for its "+" button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        // The order here is the order of the shown grid. The second extra fills the hidden grid.
        intent.putStringArrayListExtra("iteminformation", new ArrayList<>(Arrays.asList("推荐", "视频", "本地")));
        intent.putStringArrayListExtra("iteminformationother", new ArrayList<>(Arrays.asList("问政")));
        FragmentActivity channels = AppTestEnv.open(intent);

        GridView shown = channels.findViewById(R.id.channel_user_grid);
        GridView hidden = channels.findViewById(R.id.channel_other_grid);
        // Position 1 of the shown grid is 视频. Moving it out leaves 推荐 and 本地, and it ends up as
        // the only hidden column.
        shown.performItemClick(null, 1, 1);
        // Position 0 of the hidden grid is 问政, which joins the end of the shown list: 推荐, 本地, 问政.
        hidden.performItemClick(null, 0, 0);
        // Flushes any work posted by the two clicks before back is pressed.
        AppTestEnv.idle();
        // Back, not a finish button, is what sets RESULT_OK and the two lists as the result.
        channels.onBackPressed();

        ShadowActivity shadow = shadowOf(channels);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("推荐", "本地", "问政"),
                shadow.getResultIntent().getStringArrayListExtra("iteminformation"));
        assertEquals(Arrays.asList("视频"),
                shadow.getResultIntent().getStringArrayListExtra("iteminformationother"));
    }
}
