// Stand-in for a Baidu map SDK internal view (see MapSurfaceView): no base map, overlays not drawn.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.TextureView;

public class MapTextureView extends TextureView {
    public MapTextureView(Context context) {
        super(context);
    }

    public <T> T getBaseMap() { return null; }
    public void addOverlay(Object overlay) {}
    public void removeOverlay(Object overlay) {}
}
