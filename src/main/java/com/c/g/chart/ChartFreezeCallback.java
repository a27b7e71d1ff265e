/*
 * Clears the chart view's mRefreshPending flag under mStateLock when refresh runs, which lets
 * touch, scroll and zoom handling proceed again, and logs that it finished.
 */
package com.c.g.chart;

import android.util.Log;

final class ChartFreezeCallback implements Refreshable {
    final EcgChartView view;

    ChartFreezeCallback(EcgChartView view) {
        this.view = view;
    }

    public final void refresh() {
        synchronized(this.view.mStateLock) {
            this.view.mRefreshPending = false;
            Log.e("ecgbrowser", "FreezeRollingFinishCallBack finish");
        }
    }
}
