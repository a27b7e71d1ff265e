// Stand-in for the Baidu map track animation callbacks (nothing animates here).
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
    void onTraceAnimationUpdate(int percent);
    void onTraceAnimationFinish();
    void onTraceUpdatePosition(LatLng position);
}
