/*
 * Covers the live-radio screen twice. The first test reaches it through the home tile and checks
 * the station name and the chat room's comments. The second builds it directly with Robolectric's
 * ActivityController and checks that a recreate leaves a single fragment in the content container.
 * The station name and comments load after the screen opens, so both are polled through
 * AppTestEnv.await.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home tab's 听广播 tile opens live radio, which names its station and its chat room lists the listeners' comments. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RadioWithChatroomActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theStationIsNamedAndItsChatRoomListsComments() throws Exception {
        Intent next = HomeTiles.tap("听广播");
        // The tile hands back the intent it would start, so the target class is checked before the
        // intent is opened.
        assertEquals(RadioWithChatroomActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity radio = AppTestEnv.open(next);
        TextView station = radio.findViewById(R.id.tv_fragment_radio_with_chatroom_channel_name);
        assertTrue(AppTestEnv.await(() -> "綦江之声 FM91.2".equals(station.getText().toString())));

        RecyclerView comments = radio.findViewById(R.id.rv_fragment_radio_chatroom_list);
        assertTrue(AppTestEnv.await(() -> comments.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() >= 1));
        // Each item is cast to ChatroomCommentEntity, so the adapter is expected to hold only that
        // type.
        assertTrue(((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().stream()
                .anyMatch(c -> "早上好，听着广播上班".equals(((ChatroomCommentEntity) c).getContent())));
    }

    @Test
    public void afterARotationTheRadioPageIsShownOnce() throws Exception {
        ActivityController<RadioWithChatroomActivity> controller = Robolectric.buildActivity(RadioWithChatroomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioWithChatroomActivity.class)).setup();
        AppTestEnv.idle();
        // recreate() destroys and rebuilds the activity as a configuration change does; idle()
        // before and after lets queued work settle.
        controller.recreate();
        AppTestEnv.idle();

        // Counts fragments whose container id is the content frame; a count above one means the
        // page was added again on rebuild.
        long pages = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_activity_radio_with_chatroom_content).count();
        assertEquals(1, pages);
    }
}
