/*
 * Opens the video tab detail screen for tab id "1" against the shared test server. It checks that
 * the header title, the two videos, the last id and the update-count line fill from the server's
 * replies. The result of await is not asserted; if loading runs late, the assertEquals calls that
 * follow report which value differs.
 */
package com.teltavia.videocomponet.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTabDetailActivityTest {

    @Test
    public void aTabShowsItsHeaderAndItsVideos() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        Intent intent = new Intent(app, VideoTabDetailActivity.class).putExtra("id", "1");
        VideoTabDetailActivity activity = Robolectric.buildActivity(VideoTabDetailActivity.class, intent).setup().get();
        TextView title = activity.getHeaderView().findViewById(R.id.tvHeaderTitle);
        VideoShareTestSupport.await(() -> "新闻".contentEquals(title.getText())
                && activity.getMListData().size() == 2);
        assertEquals("新闻", title.getText().toString());
        assertEquals(2, activity.getMListData().size());
        // Checked after the two-item load, showing the screen records this id from the loaded
        // data.
        assertEquals("20016", activity.getMLastId());
        TextView updates = activity.getHeaderView().findViewById(R.id.tvUpdateCount);
        assertEquals("更新至2集", updates.getText().toString());
    }
}
