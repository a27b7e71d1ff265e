/*
 * Clears the wave view's rolling flag under freezeLock when refresh runs, which re-enables touch
 * and speed handling, and logs that it finished.
 */
package com.c.g.chart;

import android.util.Log;

final class WaveFreezeCallback implements Refreshable {
    final EcgWaveView view;

    WaveFreezeCallback(EcgWaveView view) {
        this.view = view;
    }

    public final void refresh() {
        synchronized(this.view.freezeLock) {
            this.view.rolling = false;
            Log.e("ecgbrowser", "FreezeRollingFinishCallBack finish");
        }
    }
}
