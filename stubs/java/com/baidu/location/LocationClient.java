package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). A fix is the
 * newest last-known location of Android's LocationManager (GPS when the option opens it, and the
 * network provider), which the start and the tests set; its address, description and nearby
 * places come from Android's Geocoder. Coordinates are passed on as they are, whatever coordinate
 * type is asked for. With no known location the fix has type TypeCriteriaException. Fixes reach
 * the listeners on the main thread: one after start(), then one every scan span (when at least
 * 1000 ms) until stop().
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Location fix = lastKnownLocation();
        if (fix == null) {
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        result.speed = fix.getSpeed() * 3.6f;
        result.altitude = fix.getAltitude();
        result.direction = fix.getBearing();
        Bundle extras = fix.getExtras();
        result.satelliteNumber = extras != null ? extras.getInt("satellites") : 0;

        List<android.location.Address> addresses = option.needPoiList ? geocode(fix, 10)
                : (option.needAddress || option.needLocationDescribe) ? geocode(fix, 1)
                : Collections.<android.location.Address>emptyList();
        if (!addresses.isEmpty()) {
            android.location.Address first = addresses.get(0);
            if (option.needAddress) {
                String line = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : null;
                result.address = new Address(text(line), text(first.getLocality()));
            }
            if (option.needLocationDescribe && first.getFeatureName() != null) {
                result.locationDescribe = "在" + first.getFeatureName() + "附近";
            }
        }
        if (option.needPoiList) {
            List<Poi> pois = new ArrayList<>();
            for (int i = 0; i < addresses.size(); i++) {
                String name = addresses.get(i).getFeatureName();
                if (name != null && !name.isEmpty()) {
                    // Places are simply the geocoder's results, with the list index as id and a
                    // rank of 1/(i+1), giving 1, 0.5, 0.33 and so on. The library's places come
                    // from its own service with its own ids and ranks.
                    pois.add(new Poi(String.valueOf(i), name, 1.0 / (i + 1)));
                }
            }
            result.poiList = pois;
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider missing or not allowed: no fix from it
            }
        }
        return best;
    }

    private List<android.location.Address> geocode(Location fix, int max) {
        if (!Geocoder.isPresent()) {
            return Collections.emptyList();
        }
        try {
            List<android.location.Address> list = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), max);
            return list != null ? list : Collections.<android.location.Address>emptyList();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    private static String text(String s) {
        return s != null ? s : "";
    }
}
