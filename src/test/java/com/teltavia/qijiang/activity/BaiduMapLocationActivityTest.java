/*
 * Robolectric tests of the map place picker that the problem report fragment opens from its
 * location row. A shadow Geocoder answers every reverse lookup with one address in 重庆市. setUp
 * starts the app environment and seeds GeoCoder with one place beside the phone's planted fix, and
 * the After method clears it again. The helpers grant location permission, plant a last known
 * network fix, open the picker by clicking the report row and opening the intent it started, and
 * run a search through the editor's search action. The tests cover three cases: picking a search
 * result without permission, a fix that arrives after the picker opened, and a search that goes to
 * the located city.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.UpdateProblemFrageMent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The map place picker of the problem report. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = BaiduMapLocationActivityTest.CityGeocoder.class)
public class BaiduMapLocationActivityTest {

    /** The phone's geocoder, which places every fix in 重庆市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Reports a geocoder as available, so reverse lookups are not skipped for lack of one.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The coordinates and maxResults are ignored: every fix yields a one-element list whose
         * locality, 重庆市, is the city the last test expects.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "重庆市綦江区文龙街道");
            address.setLocality("重庆市");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // The library at 29.0300, 106.6520 is the only seeded place, which is why each nearby list
        // below is expected to hold exactly one row.
        GeoCoder.setPoints(Collections.singletonList(new PoiInfo("綦江区图书馆", "文龙街道", new LatLng(29.0300, 106.6520))));
    }

    @After
    public void noPlaces() {
        // The places are set statically on the class, so they are reset after each test rather
        // than left for the next one.
        GeoCoder.setPoints(null);
    }

    private static void allowLocation() {
        // Both coarse and fine location are granted; a test that skips this runs with neither.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The phone finds itself beside the library. */
    private static void locate() {
        // About 0.0015° of latitude and 0.001° of longitude from the seeded library (29.0285
        // against 29.0300, 106.6510 against 106.6520).
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(29.0285);
        here.setLongitude(106.6510);
        // Stamped with the current time, so the fix is not dated to the epoch.
        here.setTime(System.currentTimeMillis());
        // Stored as the network provider's last known location, which is what a later query of the
        // LocationManager returns.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Opens the picker as the problem report's location row does. */
    private Activity openPicker() throws Exception {
        // A bare FragmentActivity hosts the report fragment, and commitNow attaches it at once so
        // tvLocation exists before the click.
        FragmentActivity report = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        report.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpdateProblemFrageMent()).commitNow();
        report.findViewById(R.id.tvLocation).performClick();
        // The row's click only records the started intent, so the picker is opened from that
        // intent here.
        return AppTestEnv.open(shadowOf(report).getNextStartedActivity());
    }

    private static void search(Activity picker, String text) throws Exception {
        EditText query = picker.findViewById(R.id.etContent);
        query.setText(text);
        // Sends the keyboard's search action, then idles so the results are delivered before the
        // caller reads the list.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestEnv.idle();
    }

    /** Without the location permission a found place can still be picked, and its nearby places are listed. */
    @Test
    public void aFoundPlaceIsPickedWithoutTheLocationPermission() throws Exception {
        // allowLocation is not called, so the picker runs without location permission.
        Activity picker = openPicker();
        search(picker, "图书馆");
        ListView found = picker.findViewById(R.id.lvSearchLocation);
        // Builds the first result row through the adapter and clicks it, as a tap on the first
        // found place.
        found.getAdapter().getView(0, null, found).performClick();
        ListView nearby = picker.findViewById(R.id.lvLocationShow);
        // Polls until the nearby list holds the single seeded place.
        assertTrue(AppTestEnv.await(() -> nearby.getAdapter().getCount() == 1));
    }

    /** A phone that finds itself only after the picker opened still gets the map centred on it. */
    @Test
    public void aFixAfterAFailedOneCentresTheMapOnThePhone() throws Exception {
        allowLocation();
        Activity picker = openPicker();
        // The fix is planted only after the picker opened, so its first lookup finds no location.
        locate();
        // Moves the main looper's clock on by one second, running work posted with a delay up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView nearby = picker.findViewById(R.id.lvLocationShow);
        assertTrue(AppTestEnv.await(() -> nearby.getAdapter().getCount() == 1));
    }

    /** A place name is looked for in the city the phone is in. */
    @Test
    public void aPlaceIsSearchedForInTheLocatedCity() throws Exception {
        allowLocation();
        // The fix is planted before opening, so the picker can resolve its city from the start.
        locate();
        Activity picker = openPicker();
        // the place search answers without its city, so the city asked for is read off the request
        List<String> cities = new ArrayList<>();
        // Both fields are private, so reflection reads the option's city and swaps the activity's
        // poiSearch.
        Field city = PoiCitySearchOption.class.getDeclaredField("city");
        city.setAccessible(true);
        Field search = BaiduMapLocationActivity.class.getDeclaredField("poiSearch");
        search.setAccessible(true);
        ((PoiSearch) search.get(picker)).destroy();
        // The replacement records the requested city and returns true without searching, so no
        // results ever arrive.
        search.set(picker, new PoiSearch() {
            @Override
            public boolean searchInCity(PoiCitySearchOption option) {
                try {
                    cities.add((String) city.get(option));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                return true;
            }
        });
        search(picker, "图书馆");
        // Exactly one search was made, and it named the locality the shadow geocoder returned.
        assertEquals(Collections.singletonList("重庆市"), cities);
    }
}
