package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place (com.baidu.mapapi.search.core.PoiInfo): name, address
 * and coordinate. The geocoder and place search stand-ins answer from the places set through
 * GeoCoder.setPoints.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public LatLng location;
    public String postCode;

    public PoiInfo() {
    }

    public PoiInfo(String name, String address, LatLng location) {
        this.name = name;
        this.address = address;
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeString(postCode);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            String name = source.readString();
            String address = source.readString();
            LatLng location = source.readParcelable(LatLng.class.getClassLoader());
            PoiInfo info = new PoiInfo(name, address, location);
            info.postCode = source.readString();
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
