/*
 * Links the frame ticker to the surface view: before each frame it calls the view's drawing check,
 * and after each frame it draws one frame.
 */
package com.calnenex.osdk.ecgbrowser;

/**
 * 报时线程的帧事件监听器：每到帧时间点绘制一帧
 */
final class EcgSurfaceCallback implements FrameRateTicker.FrameListener {
    final EcgSurfaceView view;

    EcgSurfaceCallback(EcgSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBeforeFrame() {
        view.checkOnDrawing();
    }

    @Override
    public void onAfterFrame() {
        view.doDrawFrame();
    }
}
