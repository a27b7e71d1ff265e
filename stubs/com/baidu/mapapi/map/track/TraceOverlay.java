// Stand-in for the Baidu map track overlay, as the in-tree trace controller
// (com.baidu.mapsdkplatform.comapi.map.a.c) reads it. Nothing draws it (see MapView).
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TraceOverlay {
    public Object mListener;

    public List<LatLng> getPoints() { return null; }
    public int getColor() { return 0xFF3A7CFF; }
    public int getWidth() { return 14; }
    public boolean isAnimate() { return false; }
    public boolean isTrackMove() { return false; }
    public int getAnimationType() { return 0; }
    public int getAnimationTime() { return 0; }
    public int getAnimationDuration() { return 0; }
}
