// Stand-in for the Baidu map track options (see TraceOverlay).
package com.baidu.mapapi.map.track;

public class TraceOptions {
    public TraceOverlay getOverlay() {
        return new TraceOverlay();
    }
}
