/*
 * Runs on the capture thread. It reads blocks from the owner's recorder into the owner's shared
 * buffer and hands each non-empty block, with its length, to the listener. When the owner's
 * stopped flag is set, it releases the recorder.
 */
package com.dalravik.buffer;

/**
 * Continuous input loop that keeps reading PCM from the microphone.
 */
final class CaptureLoop implements Runnable {

	final AudioCapture owner;

	CaptureLoop(AudioCapture arg2) {
		owner = arg2;
	}

	@Override
	public final void run() {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        owner.startTimeMs = System.currentTimeMillis();
        owner.lastReadTimeMs = owner.startTimeMs;
        while(!owner.stopped) {
        	long now = System.currentTimeMillis();
            int readLen = owner.recorder.read(owner.buffer, 0, owner.buffer.length);
            // A read that returns zero or a negative error code is skipped, so the listener only
            // ever gets a positive count of valid samples.
            if(readLen > 0) {
            	if(owner.listener != null)
            		owner.listener.onPcm(owner.buffer, readLen);
            }
            now = System.currentTimeMillis();
            owner.lastReadTimeMs = now;
        }
        owner.releaseRecorder();
        owner.threadStopped = false;
	}
}
