/*
 * Runs the periodic cache sweep. While ReaderManager.cleanerRunning stays set, it sweeps both
 * caches through checkAll and then sleeps cleanIntervalMillis. When both maps are found empty, it
 * clears the running flag itself. On leaving the loop it empties both caches and marks itself idle
 * again.
 */
package com.c.e.cache;

final class CleanerTask
        implements Runnable {

    @Override
    public final void run() {
        ReaderManager.cleanerIdle.set(false);

        while (ReaderManager.cleanerRunning.get())
            if (ReaderManager.fileMap.isEmpty() && ReaderManager.byteArrayMap.isEmpty()) {
                // Clearing the flag ends the loop at its next test, so both empty maps go straight
                // on to clearCache below.
                ReaderManager.stopCleaner();
            } else {

                ReaderManager.checkAll();

                try {
                    // The interval is read on every pass, so a new value from setCleanInterval
                    // takes effect at the next sleep.
                    Thread.sleep(ReaderManager.cleanIntervalMillis);
                } catch (InterruptedException interruptedexception) {

                    // An interrupt only cuts the sleep short; the loop keeps going while
                    // cleanerRunning is set.
                    interruptedexception.printStackTrace();
                }
            }

        ReaderManager.clearCache();
        ReaderManager.cleanerIdle.set(true);
    }
}
