/** Stand-in for the marker-cluster demo code that Baidu map apps copy (com.baidu.mapapi.clusterutil, not part of the SDK):
 * a point to cluster, with the image its marker shows when it stands alone. */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
