/*
 * Builds province, city and county lists by hand, opens the region picker on a bare activity,
 * presses its confirm button and checks what the listener receives. The builders leave a child
 * list null when no children are given, so filler regions have no lower level. Chongqing is
 * inserted at a chosen index among thirty filler provinces, showing the picker opens on it
 * wherever it is listed. A static field of the helper keeps the built lists across the process, so
 * the second test clears it through reflection before opening.
 */
package com.teltavia.qijiang.mall.widget.area;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.mall.vo.addr.City;
import com.teltavia.qijiang.mall.vo.addr.County;
import com.teltavia.qijiang.mall.vo.addr.Province;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The region picker of the address form: it opens on Chongqing and hands back names and codes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OptionsWindowHelperTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    private static Province province(String code, String name, City... cities) {
        Province p = new Province();
        p.setCode(code);
        p.setName(name);
        ArrayList<City> list = new ArrayList<>();
        for (City c : cities) {
            list.add(c);
        }
        // An empty varargs gives null rather than an empty list, so filler provinces have no
        // cities at all.
        p.setRegionList(cities.length == 0 ? null : list);
        return p;
    }

    private static City city(String code, String name, County... counties) {
        ArrayList<County> list = new ArrayList<>();
        for (County c : counties) {
            list.add(c);
        }
        // City takes its county list through the constructor, which again gets null when no
        // counties are passed.
        City c = new City(counties.length == 0 ? null : list);
        c.setCode(code);
        c.setName(name);
        return c;
    }

    private static County county(String code, String name) {
        County c = new County();
        c.setCode(code);
        c.setName(name);
        return c;
    }

    /** 30 provinces with Chongqing, its district and Qijiang, at that index. */
    private static List<Province> provincesWithChongqingAt(int at) {
        List<Province> data = new ArrayList<>();
        // Filler codes step by 10000 from 110000; for example, i = 2 gives 130000. The largest, at
        // i = 29, is 400000, so no filler code equals 500000.
        for (int i = 0; i < 30; i++) {
            data.add(province(String.valueOf(110000 + i * 10000), "省" + i));
        }
        // List.add at an index shifts later entries right, giving 31 provinces with Chongqing
        // exactly at the given index.
        data.add(at, province("500000", "重庆市", city("500100", "市辖区",
                county("500110", "綦江区"), county("500112", "渝北区"))));
        return data;
    }

    private static CharacterPickerWindow open(OptionsWindowHelper.OnOptionsSelectListener listener, List<Province> data) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CharacterPickerWindow window = OptionsWindowHelper.builder(activity, listener, data);
        // The window must be showing for its content to lay out and for isShowing to be asserted;
        // idle then runs the queued layout.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        AppTestEnv.idle();
        return window;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, used to find the
     * confirm button without its id; returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnChongqingAndConfirmsItsNamesAndCodes() throws Exception {
        // The anonymous listener copies its six arguments here so the test can assert on them
        // after the click returns.
        final String[] picked = new String[6];

        CharacterPickerWindow window = open(new OptionsWindowHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String province, String city, String area, String provinceID, String cityID, String areaID) {
                String[] values = {province, city, area, provinceID, cityID, areaID};
                System.arraycopy(values, 0, picked, 0, 6);
            }
        }, provincesWithChongqingAt(28));
        assertTrue(window.isShowing());
        findText(window.getContentView(), "确定").performClick();
        AppTestEnv.idle();

        // Names come first, then codes, in the listener's argument order. Chongqing's first city
        // and first county are what the picker opens on, since nothing was scrolled.
        assertArrayEquals(new String[]{"重庆市", "市辖区", "綦江区", "500000", "500100", "500110"}, picked);
        // Confirming also dismisses the window.
        assertTrue(!window.isShowing());
    }

    @Test
    public void opensOnChongqingListedBeforeItsSlot() throws Exception {
        // If the lists cached by the other test were left in place, this data would never be read.
        // So the static field is cleared before the picker is built with Chongqing at index 21.
        Field built = OptionsWindowHelper.class.getDeclaredField("options1Items");
        built.setAccessible(true);
        built.set(null, null); // the picker lists are built once per process
        final String[] picked = new String[1];
        CharacterPickerWindow window = open((province, city, area, provinceID, cityID, areaID) -> picked[0] = province,
                provincesWithChongqingAt(21));
        findText(window.getContentView(), "确定").performClick();
        assertEquals("重庆市", picked[0]);
    }
}
