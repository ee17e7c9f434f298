/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): something laid on the map. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    volatile BaiduMap map;
    private volatile boolean visible = true;
    private volatile int zIndex;
    private volatile Bundle extraInfo;

    /** Takes the overlay off its map. */
    public void remove() {
        BaiduMap owner = map;
        if (owner != null) {
            owner.removeOverlay(this);
            map = null;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
