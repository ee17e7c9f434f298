/** Stand-in for the Baidu map SDK (com.baidu.mapapi.map): which gestures the map answers.
 * The plain map answers taps only; it has no tilting or rotating to switch off. */
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
