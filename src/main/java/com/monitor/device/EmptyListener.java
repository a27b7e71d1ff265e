/*
 * Ignores every data callback. ConnectController gives it to each session as dataSource, so
 * samples, rate changes and loss notices from the session are discarded.
 */
package com.monitor.device;

import com.c.c.recording.Callbacks;

final class EmptyListener implements Callbacks.CombinedListener {
    final ConnectController owner;

    EmptyListener(ConnectController connectController) {
        owner = connectController;
    }

    @Override
    public final void onShort(short value) {
    }

    @Override
    public final void onShorts(short value1, short value2, short value3) {
    }

    @Override
    public final void setLost(boolean flag) {
    }

    @Override
    public final void onShortArray(short[] values) {
    }

    @Override
    public final void setRate(int rate) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void getStartPackage() {
    }
}
