/*
 * Exercises the global radio controller in a Robolectric activity. It loads a three-item list and
 * starts index 0, then finds the floating controller view added to the activity. It checks that
 * the play icon draws in both states and that the next button moves the index and title forward.
 * It also checks that play refuses an empty audio URL or an index past the end without changing
 * the current index. The controller comes from Companion.get(), and the test relies on that one
 * instance keeping the list and index across all the calls.
 */
package com.teltavia.videocomponet.globalradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.customview.GlobalRadioControllerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XHLGlobalRadioControllerTest {

    /**
     * Only id, title and audio URL are set, which is all the controller reads here; an empty audio
     * URL marks an item that play must refuse.
     */
    private static NewsEntity radio(String id, String title, String audioUrl) {
        NewsEntity entity = new NewsEntity();
        entity.setId(id);
        entity.setTitle(title);
        entity.setAudioUrl(audioUrl);
        return entity;
    }

    @Test
    public void playingAListShowsTheFloatingControllerAndGoesOnToTheNextItem() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network through the shadow ConnectivityManager before
        // any play call, so any connectivity check on the play path sees a connected network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The activity must exist before play is called, because the floating controller is looked
        // up afterwards in this activity's content frame.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XHLGlobalRadioController controller = XHLGlobalRadioController.Companion.get();
        List<NewsEntity> list = new ArrayList<>();
        list.add(radio("20018", "綦江早新闻", "http://127.0.0.1:9/files/audio/20018.mp3"));
        list.add(radio("20019", "綦江晚新闻", "http://127.0.0.1:9/files/audio/20019.mp3"));
        // Index 2 has an empty audio URL; it is the item that play(2, true) is expected to reject.
        list.add(radio("20020", "无音频", ""));
        controller.setRadioData(list);

        // play returns true when it starts the item; idle then runs the main-looper work that
        // attaches the floating view and sets the current index.
        assertTrue(controller.play(0, true));
        VideoShareTestSupport.idle();
        assertEquals(0, controller.getCurrentIndex());
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The controller view is expected as the last child of android.R.id.content, meaning it
        // was added on top of the activity's own layout.
        View floating = content.getChildAt(content.getChildCount() - 1);
        assertTrue(floating instanceof GlobalRadioControllerView);
        View icon = floating.findViewById(R.id.playIconImg);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the icon takes its drawable's
        // natural size; layout then gives it a non-zero area for draw to paint into.
        icon.measure(0, 0);
        icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        for (int state = 0; state < 2; state++) { // the pause icon while playing, then the play icon
            Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(drawn));
            // Samples the centre pixel, e.g. (24, 24) for a 48x48 icon, and requires non-zero
            // alpha, so a missing or fully transparent drawable fails; the click after it toggles
            // to the other state for the second pass.
            assertTrue(Color.alpha(drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)) > 0);
            icon.performClick();
        }

        // Next moves from index 0 to 1; index 1 has audio, so it plays and the title view shows
        // that item's title.
        floating.findViewById(R.id.nextLayer).performClick();
        VideoShareTestSupport.idle();
        assertEquals(1, controller.getCurrentIndex());
        assertEquals("綦江晚新闻", ((TextView) floating.findViewById(R.id.titleTv)).getText().toString());

        // play(2) fails on the empty audio URL and leaves the index at 1; play(3) is outside a
        // three-item list (valid indexes 0 to 2).
        assertFalse("an item without audio is not played", controller.play(2, true));
        assertEquals(1, controller.getCurrentIndex());
        assertFalse("past the end nothing plays", controller.play(3, true));
    }
}
