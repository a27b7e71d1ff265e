// Part of the Baidu location stand-in (see LocationClient): receives reported places.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
