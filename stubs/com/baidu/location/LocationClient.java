/** Stand-in for the Baidu location SDK (com.baidu.location): the location client, with this machine standing in for the
 * device. start() and requestLocation() hand one fix to the listeners on the main thread. The fix
 * is read from the Java system properties "jalretec.location.lat" and "jalretec.location.lng"
 * (degrees), by default a point in Nanchang, the city the farm map opens on. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    public static final String PROPERTY_LATITUDE = "jalretec.location.lat";
    public static final String PROPERTY_LONGITUDE = "jalretec.location.lng";
    private static final double DEFAULT_LATITUDE = 28.66;
    private static final double DEFAULT_LONGITUDE = 115.87;
    private static final float RADIUS = 30f;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** The fix comes from the setting whatever the options say. */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    /** Asks for a new fix; answers 0 when one is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(
                    property(PROPERTY_LATITUDE, DEFAULT_LATITUDE),
                    property(PROPERTY_LONGITUDE, DEFAULT_LONGITUDE),
                    RADIUS);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private static double property(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
