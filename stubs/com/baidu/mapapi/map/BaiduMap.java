/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map held by a map view.
 * It keeps its status (centre and zoom), its overlays and the device's location, and calls its
 * listeners on the main thread: the loaded callback once the view is laid out, the status listener
 * on every status change, the marker click listeners when a tap on the view hits a marker. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private volatile LatLng target = new LatLng(39.915, 116.404);
    private volatile float zoom = 12;
    private volatile float maxZoom = 21;
    private volatile float minZoom = 4;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private volatile OnMapStatusChangeListener statusChangeListener;
    private volatile OnMapLoadedCallback loadedCallback;
    private volatile boolean loaded;
    private volatile boolean myLocationEnabled;
    private volatile MyLocationData myLocationData;
    private final UiSettings uiSettings = new UiSettings();

    BaiduMap(View view) {
        this.view = view;
    }

    /** The current status, with the rectangle the view shows. */
    public MapStatus getMapStatus() {
        return new MapStatus(zoom, target, getProjection().visibleBounds());
    }

    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new Projection(target, zoom, width, height, metrics.density);
    }

    /** Moves the map (the zoom kept within the min and max) and tells the status listener. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus before = getMapStatus();
        synchronized (this) {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
            }
        }
        MapStatus after = getMapStatus();
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            runOnMain(() -> {
                listener.onMapStatusChangeStart(before);
                listener.onMapStatusChange(after);
                listener.onMapStatusChangeFinish(after);
            });
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** The markers whose points lie in bounds. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Adds a listener; every added listener hears each marker tap. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The plain map draws no location layer, so there is no look to set. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** The device's location the map shows, or null while the location layer is off. */
    public MyLocationData getLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    /** The plain map draws no compass. */
    public void setCompassEnable(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The view has its size: the map counts as loaded. */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            OnMapLoadedCallback callback = loadedCallback;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
            }
        }
    }

    /** A tap at the view's pixel (x, y): the topmost visible marker under it is clicked. */
    boolean onTap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.isVisible()) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            int width = bitmap == null ? 0 : bitmap.getWidth();
            int height = bitmap == null ? 0 : bitmap.getHeight();
            double left = projection.screenX(marker.getPosition()) - width / 2.0;
            double bottom = projection.screenY(marker.getPosition());
            if (x >= left && x <= left + width && y >= bottom - height && y <= bottom
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit == null) {
            return false;
        }
        for (OnMarkerClickListener listener : markerClickListeners) {
            listener.onMarkerClick(hit);
        }
        return true;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
