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
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity;
import com.teltavia.qijiang.CivicLogin;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * J17: live radio names its station and its chat room lists the listeners' comments. (Sending from
 * the room's comment box is not tested: that box's binding reads views its layout does not hold.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RadioWithChatroomActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void theStationIsNamedAndItsChatRoomListsComments() throws Exception {
        CivicLogin.as("13800000002", "abc12345");
        CivicLogin.post(server.baseUrl() + "commentSave.html", CivicLogin.session()
                + "&sourceId=3801&sourceType=122&isAnonymous=1&content=" + URLEncoder.encode("早间新闻很实用", "UTF-8"));
        CivicLogin.as("13800000001", "qj123456");
        FragmentActivity radio = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), RadioWithChatroomActivity.class));
        TextView station = radio.findViewById(R.id.tv_fragment_radio_with_chatroom_channel_name);
        assertTrue(AppTestEnv.await(() -> "綦江之声 FM91.2".equals(station.getText().toString())));

        RecyclerView comments = radio.findViewById(R.id.rv_fragment_radio_chatroom_list);
        assertTrue(AppTestEnv.await(() -> comments.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() >= 1));
        ChatroomCommentEntity first = (ChatroomCommentEntity) ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().get(0);
        assertEquals("早间新闻很实用", first.getContent());
        assertEquals("匿名用户", first.getUserName());
    }
}
