package com.monitor.device;

import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.protocol.stream.StatusListener;

/** The stream status listener a device session hands to its ControlCenter; ControlCenter reports nothing through it. */
final class StatusCallback implements StatusListener {
    final ChartSurfaceBase owner;

    StatusCallback(ChartSurfaceBase session) {
        owner = session;
    }
}
