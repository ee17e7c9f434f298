/** Stand-in for the marker-cluster demo code that Baidu map apps copy (com.baidu.mapapi.clusterutil, not part of the SDK):
 * groups the items on a grid of 100 dp cells at the map's zoom. A cell holding one item shows that
 * item's marker (getMarkerCollection), a cell holding more shows one cluster marker with the count
 * (getClusterMarkerCollection). It re-clusters when the zoom changes, calls the zoom listener after
 * each status change, and passes taps on its markers to the click listeners. */
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Hears the map's zoom after each status change. */
    public interface ZoomListener {
        void onZoom(float zoom);
    }

    private static final double GRID_DP = 100;

    private final Context context;
    private final BaiduMap map;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> itemOfMarker = new ConcurrentHashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new ConcurrentHashMap<>();
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private ZoomListener zoomListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
        MarkerManager markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
    }

    public synchronized void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /** Groups the items for the map's current zoom and puts their markers on the map afresh. */
    public synchronized void cluster() {
        float zoom = map.getMapStatus().zoom;
        double worldSize = 256 * Math.pow(2, zoom);
        Map<Long, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double x = (position.longitude + 180) / 360 * worldSize;
            double phi = Math.toRadians(Math.max(-85, Math.min(85, position.latitude)));
            double y = (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize;
            long key = ((long) Math.floor(x / GRID_DP) << 32) | ((long) Math.floor(y / GRID_DP) & 0xffffffffL);
            List<T> cell = cells.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        markers.clear();
        clusterMarkers.clear();
        itemOfMarker.clear();
        clusterOfMarker.clear();
        for (List<T> cell : cells.values()) {
            if (cell.size() == 1) {
                T item = cell.get(0);
                Marker marker = markers.addMarker(new MarkerOptions()
                        .position(item.getPosition()).icon(item.getBitmapDescriptor()));
                itemOfMarker.put(marker, item);
            } else {
                // The cluster stands at the mean of its items' points in this stub, whereas the
                // demo's distance-based algorithm places a cluster at the point of the item it
                // grew from.
                GridCluster<T> cluster = new GridCluster<>(cell);
                Marker marker = clusterMarkers.addMarker(new MarkerOptions()
                        .position(cluster.getPosition()).icon(countIcon(cell.size())));
                clusterOfMarker.put(marker, cluster);
            }
        }
        clusteredZoom = zoom;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void setZoomListener(ZoomListener listener) {
        zoomListener = listener;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
        if (zoomListener != null) {
            zoomListener.onZoom(status.zoom);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = clusterOfMarker.get(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = itemOfMarker.get(marker);
        if (item != null) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    /** A round badge with the number of items in a cluster. */
    private BitmapDescriptor countIcon(int count) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(count));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        view.setMinWidth(size);
        view.setMinHeight(size);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.argb(220, 51, 133, 255));
        view.setBackground(circle);
        return BitmapDescriptorFactory.fromView(view);
    }

    /** The items of one grid cell. */
    private static class GridCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        GridCluster(List<T> items) {
            this.items = items;
            double latitude = 0;
            double longitude = 0;
            for (T item : items) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            position = new LatLng(latitude / items.size(), longitude / items.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(items);
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
