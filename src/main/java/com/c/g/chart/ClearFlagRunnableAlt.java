/*
 * Does exactly what ClearFlagRunnable does: sets the owning view's toast showing flag to false.
 */
package com.c.g.chart;

final class ClearFlagRunnableAlt implements Runnable {
    final EcgBrowserView owner;

    ClearFlagRunnableAlt(EcgBrowserView view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.toast.showing = false;
    }
}
