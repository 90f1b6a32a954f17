/*
 * Builds the assistant's news page and question page from one-row lists, shows each in a bare
 * FragmentActivity, then rebuilds the screen from its saved state as after process death. The
 * check is that the restored page's ListView adapter still counts that one row. These tests run
 * under a plain Application and do not start AppTestEnv.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.governance.model.Back_WzList;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The voice assistant's pages of news and of questions keep their rows when the system restores them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssistantPagesTest {

    @Test
    public void aRestoredNewsPageKeepsItsRows() {
        ArrayList<NewListItemDataClass.NewListInfo> news = new ArrayList<>();
        news.add(new NewListItemDataClass.NewListInfo());
        news.get(0).title = "綦江新闻";
        assertEquals(1, restored(new AssistantNewsFragment(news)).getAdapter().getCount());
    }

    @Test
    public void aRestoredQuestionPageKeepsItsRows() {
        ArrayList<Back_WzList.WzListItem> questions = new ArrayList<>();
        questions.add(new Back_WzList.WzListItem());
        questions.get(0).title = "路灯不亮";
        assertEquals(1, restored(new AssistantWzFragment(questions)).getAdapter().getCount());
    }

    /** Shows the page, then restores the screen from its saved state as after the process was ended. */
    private static ListView restored(Fragment page) {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Bundle state = new Bundle();
        // State is saved before the screen is torn down, in the order the system uses when it may
        // end the process.
        screen.saveInstanceState(state).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back sends every saved value through real
        // parcelling, so anything that survives only as an in-memory object reference is lost, as
        // it would be after process death.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(parcel.readBundle(AssistantPagesTest.class.getClassLoader())).get();
        // Both page kinds are looked up under fragment_assistant_wz_lv, so the news page's list is
        // found by that same id.
        return again.findViewById(R.id.fragment_assistant_wz_lv);
    }
}
