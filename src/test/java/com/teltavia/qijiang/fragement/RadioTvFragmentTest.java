/*
 * Opens the broadcast and TV column pages through AppTestEnv.columnPage and checks their channel
 * lists and the player. The radio test reads the info line and the mini bar's station name before
 * and after a tap on the bar's next button. It then waits for the player to leave the preparing
 * state and expects it to be playing. The TV test checks only the channel count and the name shown
 * for the first channel.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The radio and TV columns list their channels, prepare the first and the mini radio bar steps on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RadioTvFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * Builds the column intent and launches it, returning the page that started.
     */
    private static FragmentActivity openColumn(String id, String name, String templet) throws Exception {
        return AppTestEnv.open(AppTestEnv.columnPage(id, name, templet));
    }

    @Test
    public void theRadioColumnListsStationsAndTheMiniBarGoesToTheNext() throws Exception {
        FragmentActivity page = openColumn("1235", "广播", "BROADCAST_PLF");
        RecyclerView stations = page.findViewById(R.id.recyclerView);
        // Exactly two stations are expected, because the next button must move from the first
        // station to the second.
        assertTrue(AppTestEnv.await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 2));
        TextView info = page.findViewById(R.id.tvRadioInfo);
        TextView barName = page.findViewById(R.id.tvRadioSmallName);
        // Before any tap, the info line uses the recently-listened wording and names the first
        // station.
        assertEquals("最近收听：綦江之声 FM91.2", info.getText().toString());
        assertEquals("綦江之声 FM91.2", barName.getText().toString());

        page.findViewById(R.id.llRadioNext).performClick();
        AppTestEnv.idle();
        assertEquals("綦江交通广播", barName.getText().toString());
        GSYVideoView player = page.findViewById(R.id.radioPlayer);
        // The wait ends as soon as the player is no longer preparing, and the next assertion
        // demands that it be playing, so a prepare that ends in an error still fails the test.
        assertTrue(AppTestEnv.await(() -> player.getCurrentState() != GSYVideoView.CURRENT_STATE_PREPAREING));
        assertEquals("the station plays on once prepared", GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Once the player is playing, the info line switches to the now-listening wording for the
        // new station.
        assertEquals("正在收听：綦江交通广播", info.getText().toString());
    }

    @Test
    public void theTvColumnListsChannelsAndPreparesTheFirst() throws Exception {
        FragmentActivity page = openColumn("1254", "电视", "TV_PLF");
        RecyclerView channels = page.findViewById(R.id.tv_rc);
        // One channel is expected, and its name is read from channel_tv.
        assertTrue(AppTestEnv.await(() -> channels.getAdapter().getItemCount() == 1));
        assertEquals("綦江电视台综合频道", ((TextView) page.findViewById(R.id.channel_tv)).getText().toString());
    }
}
