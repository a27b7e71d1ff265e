/*
 * Two notifications: one when a surface becomes ready, one when it is released.
 */
package com.dallatec.collector;

public interface SurfaceListener
{
    void onReady();

    void onRelease();
}
