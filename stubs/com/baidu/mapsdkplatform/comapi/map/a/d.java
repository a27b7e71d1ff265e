// Stand-in for a Baidu map SDK internal (obfuscated name): the trace controller's overlay listener
// (b): a removed overlay tears the controller down, a changed one is rebuilt.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class d implements b {
    private final c controller;

    d(c controller) {
        this.controller = controller;
    }

    @Override
    public boolean a(TraceOverlay overlay) {
        return c.access$14500(controller, overlay);
    }

    @Override
    public void b(TraceOverlay overlay) {
        controller.b(overlay);
    }
}
