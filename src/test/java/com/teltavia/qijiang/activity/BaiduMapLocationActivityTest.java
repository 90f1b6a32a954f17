package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.UpdateProblemFrageMent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Collections;

/** The map place picker of the problem report. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BaiduMapLocationActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        GeoCoder.setPoints(Collections.singletonList(new PoiInfo("綦江区图书馆", "文龙街道", new LatLng(29.0300, 106.6520))));
    }

    @After
    public void noPlaces() {
        GeoCoder.setPoints(null);
    }

    /** Opens the picker as the problem report's location row does. */
    private Activity openPicker() throws Exception {
        FragmentActivity report = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        report.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpdateProblemFrageMent()).commitNow();
        report.findViewById(R.id.tvLocation).performClick();
        return AppTestEnv.open(shadowOf(report).getNextStartedActivity());
    }

    private static void search(Activity picker, String text) throws Exception {
        EditText query = picker.findViewById(R.id.etContent);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestEnv.idle();
    }

    /** Without the location permission a found place can still be picked, and its nearby places are listed. */
    @Test
    public void aFoundPlaceIsPickedWithoutTheLocationPermission() throws Exception {
        Activity picker = openPicker();
        search(picker, "图书馆");
        ListView found = picker.findViewById(R.id.lvSearchLocation);
        found.getAdapter().getView(0, null, found).performClick();
        ListView nearby = picker.findViewById(R.id.lvLocationShow);
        assertTrue(AppTestEnv.await(() -> nearby.getAdapter().getCount() == 1));
    }
}
