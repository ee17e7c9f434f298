/** Stand-in for the Baidu location SDK (com.baidu.location): hears location fixes, on the main thread. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
