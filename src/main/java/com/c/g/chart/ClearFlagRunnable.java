/*
 * Runnable that, when run, sets the owning view's toast showing flag to false.
 */
package com.c.g.chart;

final class ClearFlagRunnable implements Runnable {
    final EcgBrowserView owner;

    ClearFlagRunnable(EcgBrowserView view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.toast.showing = false;
    }
}
