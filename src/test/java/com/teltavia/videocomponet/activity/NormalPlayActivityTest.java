/*
 * Checks how the plain player screen handles its playUrl extra. A bare local path becomes a file:
 * URL and the fullscreen button is hidden. With no extras at all, the activity finishes during
 * setup.
 */
package com.teltavia.videocomponet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.customview.XHLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalPlayActivityTest {

    @Test
    public void aLocalPathIsPlayedAsAFileUrl() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        Intent intent = new Intent(app, NormalPlayActivity.class)
                .putExtra("playUrl", "/sdcard/DCIM/clip.mp4")
                .putExtra("coverUrl", "");
        NormalPlayActivity activity = Robolectric.buildActivity(NormalPlayActivity.class, intent).setup().get();
        XHLVideoView player = activity.findViewById(R.id.player);
        assertEquals("file:///sdcard/DCIM/clip.mp4", player.getUrl());
        assertEquals(View.GONE, player.getFullscreenButton().getVisibility());
    }

    @Test
    public void withoutAUrlTheScreenCloses() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        // The intent carries neither playUrl nor coverUrl.
        NormalPlayActivity activity = Robolectric.buildActivity(NormalPlayActivity.class,
                new Intent(app, NormalPlayActivity.class)).setup().get();
        // Finishing inside setup means the screen closes before anything is shown.
        assertTrue(activity.isFinishing());
    }
}
