/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): turns points into the map view's pixels and back, for the
 * map's status at the time it was made (Web Mercator, 256 dp tiles, one tile for the world at zoom 0). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = 256 * Math.pow(2, zoom) * density;
        this.centerX = worldX(target.longitude);
        this.centerY = worldY(target.latitude);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(screenX(latLng)), (int) Math.round(screenY(latLng)));
    }

    double screenX(LatLng latLng) {
        return worldX(latLng.longitude) - centerX + width / 2.0;
    }

    double screenY(LatLng latLng) {
        return worldY(latLng.latitude) - centerY + height / 2.0;
    }

    /** The rectangle the view shows. */
    LatLngBounds visibleBounds() {
        return new LatLngBounds.Builder().include(fromScreen(0, height)).include(fromScreen(width, 0)).build();
    }

    private LatLng fromScreen(double x, double y) {
        double wx = x - width / 2.0 + centerX;
        double wy = y - height / 2.0 + centerY;
        double longitude = wx / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double phi = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize;
    }
}
