/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): where the map looks: its centre (target), zoom level and,
 * for the status the map reports, the rectangle it shows (bound). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(float zoom, LatLng target, LatLngBounds bound) {
        this.zoom = zoom;
        this.target = target;
        this.bound = bound;
    }

    /** Builds a status to move to; what it leaves unset stays as the map has it. */
    public static final class Builder {
        private float zoom = Float.NaN;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, null);
        }
    }
}
