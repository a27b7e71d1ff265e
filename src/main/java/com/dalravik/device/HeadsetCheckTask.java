package com.dalravik.device;

/**
 * The detector's check thread: once plug broadcasts have settled for pollIntervalMs, it reports
 * the headset state to the listener.
 */
final class HeadsetCheckTask implements Runnable {
    final HeadsetDetector detector;

    HeadsetCheckTask(HeadsetDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        while (detector.registered && detector.enabled) {
            if (detector.changeCount > 0 && System.currentTimeMillis() - detector.lastChangeTime >= detector.pollIntervalMs) {
                detector.changeCount = 0;
                if (detector.listener != null) {
                    detector.listener.onHeadsetChanged(detector.micPresent, detector.headsetPlugged);
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
