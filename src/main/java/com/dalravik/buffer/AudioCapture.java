/*
 * Records 16-bit mono PCM at 44100 Hz from the default audio source on a separate thread. start3
 * creates and starts the AudioRecord on first use and then launches a CaptureLoop. That loop reads
 * the recorder, buffer, listener and timing fields directly. stop only sets a flag; the loop sees
 * it, leaves its read loop and calls releaseRecorder, which clears started so the next start3
 * builds a new recorder.
 */
package com.dalravik.buffer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Microphone input coordinator that starts and stops PCM capture.
 */
public final class AudioCapture {
	public static final int SAMPLE_RATE = 44100;

	private boolean started;
		
	AudioRecord recorder;
	short[] buffer;
    boolean threadStopped = false;
    private Thread thread;
    /**
     * Starts true so the first start3 goes ahead; while capture runs, start3 returns at once.
     */
    boolean stopped = true;
	private Runnable captureTask;
	PcmListener listener;
	private long createdAtMs = 0;
	private long lastTickMs = 0;
	long startTimeMs = 0;
	long lastReadTimeMs = 0;

	public AudioCapture() {
		started = false;
		captureTask = new CaptureLoop(this);
	}

	private void setListener(PcmListener listener) {
		this.listener = listener;
	}
	
	public final synchronized void stop() {
        stopped=true;
	}
	
	public final synchronized void start3() {
		if(!stopped)
			return;
		stopped = false;
		if (!started)
			initRecorder();
		if(!threadStopped){
			thread = new Thread(captureTask,"YK-IOinput");
			thread.start();
		}
	}

    final synchronized void releaseRecorder() {
        // Called from the capture thread after its loop ends; it is synchronized, so it cannot run
        // in the middle of a start3 or stop call.
        recorder.release();
    	recorder = null;
    	buffer = null;
		started = false;
	}

	private void markStarted() {
		started = true;
	}

	private void initRecorder() {
		if (started)
			return;
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize);
		// getMinBufferSize returns a size in bytes, so a short array of that length holds twice as
		// many bytes as the minimum.
		buffer = new short[minSize];
		recorder.startRecording();
        started = true;
	}

	private PcmListener getListener() {
		return listener;
	}
}
