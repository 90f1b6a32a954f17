package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's screen/coordinate conversion (com.baidu.mapapi.map.Projection),
 * on a Web Mercator plane of 256 * 2^zoom pixels, centred on the map status target.
 */
public class Projection {
    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double rad = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * worldSize();
    }

    /**
     * This stub converts from the map status alone on a plain Web Mercator plane and ignores
     * rotation and tilt, while Baidu's Projection asks its map engine.
     */
    public LatLng fromScreenLocation(Point point) {
        double x = worldX(status.target.longitude) + point.x - status.targetScreen.x;
        double y = worldY(status.target.latitude) + point.y - status.targetScreen.y;
        double longitude = x / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng.longitude) - worldX(status.target.longitude) + status.targetScreen.x;
        double y = worldY(latLng.latitude) - worldY(status.target.latitude) + status.targetScreen.y;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
