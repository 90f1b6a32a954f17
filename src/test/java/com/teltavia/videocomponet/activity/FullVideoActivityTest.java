/*
 * Opens the full-screen player with the extras the inline player would pass and checks what it
 * hands back on back press. It also checks the orientation it requests when the video is not
 * landscape. open() starts the shared environment with the videobase router host, then builds the
 * activity through create, start and resume.
 */
package com.teltavia.videocomponet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullVideoActivityTest {

    private FullVideoActivity open(boolean isLand) throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        // Position 15000 and state 2 are the player time and state the screen starts from; isLand
        // picks the orientation.
        Intent intent = new Intent(app, FullVideoActivity.class)
                .putExtra("videoUrl", "http://127.0.0.1:9/video/20015.mp4")
                .putExtra("currentPosition", 15000)
                .putExtra("currentState", 2)
                .putExtra("title", "航拍綦江城")
                .putExtra("isLand", isLand);
        return Robolectric.buildActivity(FullVideoActivity.class, intent).setup().get();
    }

    @Test
    public void backReturnsThePlayersStateAndTime() throws Exception {
        FullVideoActivity activity = open(true);
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Back must finish with the dedicated result code and return the state and play time; only
        // the extras' presence is checked, not their values.
        assertEquals(FullVideoActivity.BACK_FROM_FULL_SCREEN_ACTIVITY, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.hasExtra(FullVideoActivity.VIDEO_CURRENT_STATE));
        assertTrue(result.hasExtra(FullVideoActivity.VIDEO_PLAY_DURING_TIME));
    }

    @Test
    public void aPortraitVideoIsLockedToPortrait() throws Exception {
        FullVideoActivity activity = open(false);
        // With isLand false, the activity must request portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
