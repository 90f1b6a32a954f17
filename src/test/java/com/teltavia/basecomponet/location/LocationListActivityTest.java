/*
 * Grants location permissions, sets a last known network location and a fixed list of places on
 * GeoCoder, then opens LocationListActivity. The test checks that two of the three places are
 * listed, and that picking row 1 and confirming returns the library's PoiInfo with RESULT_OK. The
 * @After hook resets GeoCoder's points to null because they are set through a static call and
 * would otherwise feed the next test.
 */
package com.teltavia.basecomponet.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.teltavia.basecomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationListActivityTest {

    @After
    public void noPlaces() {
        GeoCoder.setPoints(null);
    }

    /** The place picker lists the places near the device, nearest first, and hands the picked one back. */
    @Test
    public void nearbyPlacesAreListedAndThePickedOneIsHandedBack() throws Exception {
        Application app = VideoShareTestSupport.start("base");
        // Both coarse and fine location permissions are granted before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(29.0285);
        here.setLongitude(106.6510);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Two places lie within about 200 m of the device. The third, in Yubei, is about 0.58
        // degrees of latitude (roughly 64 km) north, so an expected count of 2 means the far place
        // is left out.
        GeoCoder.setPoints(Arrays.asList(
                new PoiInfo("綦江区图书馆", "文龙街道", new LatLng(29.0300, 106.6520)),
                new PoiInfo("綦江区人民政府", "文龙街道", new LatLng(29.0286, 106.6511)),
                new PoiInfo("重庆北站", "渝北区", new LatLng(29.6080, 106.5500))));

        // as the comment dialog's location button routes to it
        Activity picker = Robolectric.buildActivity(LocationListActivity.class,
                new Intent(app, LocationListActivity.class)).setup().get();
        RecyclerView list = picker.findViewById(R.id.mainRc);
        assertTrue(VideoShareTestSupport.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Nearest first puts the government building (about 14 m away) at position 0 and the
        // library (about 190 m away) at position 1. That is why clicking row 1 must yield the
        // library.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // more_rl confirms the choice. The result code and intent are then read from the
        // activity's shadow.
        picker.findViewById(R.id.more_rl).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked place comes back as a parcelable PoiInfo under the key "locationJsonString".
        PoiInfo picked = shadowOf(picker).getResultIntent().getParcelableExtra("locationJsonString");
        assertEquals("綦江区图书馆", picked.name);
    }
}
