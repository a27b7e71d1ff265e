package com.calnenex.osdk.ecgbrowser;

/**
 * 帧率报时器 -- 主循环类
 *
 * 在独立线程中运行
 *
 */
final class FrameLoopTask implements Runnable {
    final FrameRateTicker ticker;

    FrameLoopTask(FrameRateTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public final void run() {
        FrameRateTicker.FrameListener _listener = ticker.listener;
        if (_listener != null)
            _listener.onStart();
        while (ticker.running.get() && ticker.thread == Thread.currentThread())
            ticker.runLoop();

        // The listener is cleared once the loop stops, so the ticker holds no reference to it
        // after the thread ends; a thread replaced by a newer start leaves that one's listener.
        if (ticker.thread == null)
            ticker.listener = null;
    }
}
