/*
 * Relays a FastStartSession's device events. Rate changes and sample arrays go to the session's
 * current dataSource and are dropped when none is set. The serial and ready flag are stored on the
 * session, where isFilterEnabled reads ready back.
 */
package com.monitor.device;

import com.dalravik.device.DeviceListener;

final class FastStartListener implements DeviceListener {
    final FastStartSession owner;

    FastStartListener(FastStartSession fastStart) {
        owner = fastStart;
    }

    @Override
    public final void onRate(int rate) {
        if (owner.dataSource != null) {
            owner.dataSource.setRate(rate);
        }
    }

    @Override
    public final void onSerial(String serial) {
        owner.sn = serial;
    }

    @Override
    public final void onReady(boolean ready) {
        owner.ready = ready;
    }

    @Override
    public final void onData(short[] bytes) {
        if (owner.dataSource != null) {
            owner.dataSource.onShortArray(bytes);
        }
    }
}
