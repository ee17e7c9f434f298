/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change of the map's status; a null target or NaN zoom keeps the current one. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
