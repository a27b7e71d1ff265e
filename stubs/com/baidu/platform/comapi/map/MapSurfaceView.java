// Stand-in for a Baidu map SDK internal view, as the in-tree trace controller
// (com.baidu.mapsdkplatform.comapi.map.a.c) uses it. There is no map engine here: it holds no
// base map and overlays added to it are not drawn.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.SurfaceView;

public class MapSurfaceView extends SurfaceView {
    public MapSurfaceView(Context context) {
        super(context);
    }

    public <T> T getBaseMap() { return null; }
    public void addOverlay(Object overlay) {}
    public void removeOverlay(Object overlay) {}
}
