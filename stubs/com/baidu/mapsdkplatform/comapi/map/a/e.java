// Stand-in for a Baidu map SDK internal (obfuscated name): the background task the in-tree trace
// controller (c) queues to build a trace overlay's track on its layer.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class e implements Runnable {
    private final c controller;
    private final TraceOverlay overlay;

    e(c controller, TraceOverlay overlay) {
        this.controller = controller;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        controller.c(overlay);
    }
}
