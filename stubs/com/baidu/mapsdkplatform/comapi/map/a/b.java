// Stand-in for a Baidu map SDK internal (obfuscated name): the listener a trace overlay holds
// (TraceOverlay.mListener) to tell the in-tree trace controller (c) that it was removed or changed.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public interface b {
    boolean a(TraceOverlay overlay);

    void b(TraceOverlay overlay);
}
