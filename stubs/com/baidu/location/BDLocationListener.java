// Part of the Baidu location stand-in (see LocationClient): receives reported places.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
