/** Stand-in for the marker-cluster demo code that Baidu map apps copy (com.baidu.mapapi.clusterutil, not part of the SDK):
 * items drawn as one marker, at their mean point. */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
