/** Stand-in for JPTabBar 1.4 (com.jpeng.jptabbar): the listener JPTabBar calls when a tab is tapped. */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {

    /** Called after a tapped tab has been selected. */
    void onTabSelect(int index);

    /** Called first on a tap; returning true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
