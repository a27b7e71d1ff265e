// Stand-in for a Baidu map SDK internal (obfuscated name): the trace overlay layer the in-tree trace
// controller (c) adds to a map view. It keeps the last track line; nothing draws it here.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.af;

public class a {
    private boolean show;
    private af trail;

    public void SetOverlayShow(boolean show) {
        this.show = show;
    }

    /** Animation settings of the next track: animate, time, duration, type. Nothing animates here. */
    public void a(boolean animate, int time, int duration, int type) {
    }

    public void a(af trail) {
        this.trail = trail;
    }

    public void clear() {
        trail = null;
    }

    /** Redraw request; nothing draws here. */
    public void a() {
    }
}
