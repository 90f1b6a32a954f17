/*
 * Taps a home-tab tile the way a user finds it, by its visible caption, and returns the intent
 * Robolectric recorded as the next started activity. There are two layouts. Column-row tiles
 * contain their caption, so walking up the parents to the RecyclerView yields the tile.
 * HomeLocationView's captions stand outside its tiles, so the tile whose horizontal span holds the
 * caption's centre is clicked. The method returns null when neither way finds a tile.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

/** The home tab's header tiles (听广播, 看电视, 直播, 益点课堂 …), tapped as a user finds them: by the word shown under the tile. */
final class HomeTiles {

    private HomeTiles() {
    }

    /** From the start, the home tab opens on its NEWS_NORMAL_TOP_ONE_PLF column; answers the screen the tile opens. */
    static Intent tap(String word) throws Exception {
        // Each call goes through the welcome screen again and taps on a fresh main screen.
        return tap(AppTestEnv.open(AppTestEnv.throughWelcome()), word);
    }

    static Intent tap(FragmentActivity main, String word) throws Exception {
        // Only a drawn caption counts, so a hidden view with the same text is not chosen.
        View caption = DetailTestViews.shown(main.getWindow().getDecorView(), word);
        assertNotNull("the word " + word + " on the home tab", caption);
        // a tile of the column row (HomeThirdColumnsView) holds its own word
        for (View v = caption; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (((View) v.getParent()).getId() == R.id.thirdColumnRecyclerView) {
                return click(main, v);
            }
        }
        // the words of HomeLocationView's row stand under its tiles
        RecyclerView tiles = main.findViewById(R.id.homeLocationView).findViewById(R.id.thirdColumnRecyclerView);
        int[] at = new int[2];
        caption.getLocationOnScreen(at);
        // The caption's horizontal centre. For example, a caption at x 300 and 80 wide gives 340,
        // which matches a tile spanning 300 up to 400.
        int x = at[0] + caption.getWidth() / 2;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            tile.getLocationOnScreen(at);
            if (x >= at[0] && x < at[0] + tile.getWidth()) {
                return click(main, tile);
            }
        }
        return null;
    }

    private static Intent click(FragmentActivity main, View tile) throws InterruptedException {
        tile.performClick();
        // Lets work posted by the click run before the started intent is read.
        AppTestEnv.idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
