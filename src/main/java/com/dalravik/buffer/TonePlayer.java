/*
 * Builds a stereo 16-bit 44100 Hz output. The left channel carries 100 pattern bits drawn from
 * four 34-sample tables at 613 Hz, and the right channel can carry a sine tone at toneFrequency,
 * which defaults to 21000 Hz. start4 builds the tables once, sets up the output buffer and the
 * AudioTrack, starts playback and launches a PlaybackLoop, which reads and writes these
 * package-visible fields directly. stop only sets a flag, which the loop checks between blocks.
 * attachTrack, renderBuffer and releaseTrack repeat the steps that start4 and the loop perform.
 */
package com.dalravik.buffer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dalravik.modem.signal.LogFile;

/**
 * Audio-focused render pipeline that generates modulated PCM output.
 */
public final class TonePlayer {

	static final int SAMPLE_RATE = 44100;

	/**
	 * isIdle reports true once at least 1000 ms have passed since lastActiveMs.
	 */
	static final long STALE_MS = 1000L;
	PatternSource pattern;
	AudioTrack track;
	PcmListener primaryListener;
	PcmListener secondaryListener;
	LogFile sourceStream;
	short[] outputBuffer;
	short[] toneA;
	short[] toneB;
	short[] toneC;
	short[] toneD;
	private final int sampleRate;
	private final int tableFrequency;
	int toneFrequency;
	private final int blockCount;
	private boolean tablesReady;
	boolean[] patternA;
	/**
	 * Holds 100 entries, refilled by the pattern source for every block.
	 */
	boolean[] patternBits;
	int readIndex;
	int phaseSamples;
	Thread playbackThread;
	Runnable playbackTask;
	boolean ready;
	boolean stopped;
	boolean toneEnabled;
	boolean invertPolarity;
    boolean threadRunning;
    long lastActiveMs;
    boolean pendingRelease;
	public TonePlayer() {
		sampleRate = SAMPLE_RATE;
		toneFrequency = 21000;
		tableFrequency = 613;
		readIndex = 0;
		phaseSamples = 0;
		blockCount = 100;
		tablesReady = false;
		threadRunning = false;
		stopped = true;
		toneEnabled = false;
		invertPolarity = false;
        lastActiveMs = 0;
        playbackTask = new PlaybackLoop(this);
        pendingRelease = false;
        ready = true;

		patternA = new boolean[]{false, false, true};

		patternBits = new boolean[blockCount];
	}

	private static int bufferSize() {
		// Math.round(17.0f) is 17, so each table holds 34 samples and the output buffer holds
		// 34·100 shorts.
		return Math.round(17.0f) * 2;
	}

	private void buildTables() {
		int samplesPerHalf = bufferSize();
		toneA = new short[samplesPerHalf];
		toneC = new short[samplesPerHalf];
		toneD = new short[samplesPerHalf];
		toneB = new short[samplesPerHalf];
		for(int offset = 0; offset < samplesPerHalf; offset++) {
			// toneA is a 613 Hz sine starting at phase 0, about 0.47 of a cycle over 34 samples.
			// toneB continues the same sine from sample 34, so it picks up where toneA ends. toneC
			// is double the frequency, and toneD is toneC shifted by 17 samples; in single mode
			// only the first 17 samples of each are read.
			toneA[offset] = (short)clamp(Math.sin(offset * 2.0 * Math.PI * tableFrequency / sampleRate) * 32767.0);
			toneC[offset] = (short)clamp(Math.sin(offset * 4.0 * Math.PI * tableFrequency / sampleRate) * 32767.0);
			toneB[offset] = (short)clamp(Math.sin((offset + samplesPerHalf) * 2.0 * Math.PI * tableFrequency / sampleRate) * 32767.0);
			toneD[offset] = (short)clamp(Math.sin((samplesPerHalf / 2 + offset) * 4.0 * Math.PI * tableFrequency / sampleRate) * 32767.0);
		}
		tablesReady = true;
	}

	public final synchronized void start4() {
        lastActiveMs = System.currentTimeMillis();
		// The tables are built once and kept across stop and start.
		if (!tablesReady)
			buildTables();

		// lastActiveMs is updated before this check, so a call made during playback still
		// refreshes it.
		if(!stopped)
			return;
		new StringBuilder("----------_high=").append(invertPolarity);

        stopped = false;

        // -----------------------------------------
        // 开始播放
        // -----------------------------------------
        outputBuffer = new short[bufferSize() * blockCount];
        // The 44100 passed last is the track's buffer size in bytes.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, SAMPLE_RATE, AudioTrack.MODE_STREAM);

		float maxvolume = AudioTrack.getMaxVolume();
		float minvolume = AudioTrack.getMinVolume();
		float aa = 0.93333334f;
		// AudioTrack.getMaxVolume returns 1.0, so both channels play at about 0.933.
		float volume = maxvolume * aa;
		new StringBuilder("attachAudioResources  ---  maxvolume=").append(maxvolume).append(",minvolume=").append(minvolume).append(",volume=").append(volume).append(",aa=").append(aa);
		track.setStereoVolume(volume, volume);

        track.play();
        // A new thread is started only when threadRunning is false.
        if(!threadRunning) {
            playbackThread = new Thread(playbackTask, "YK-IOoutput");
            playbackThread.start();
        }

	}

	private boolean isIdle() {
		return System.currentTimeMillis() - lastActiveMs >= STALE_MS;
	}

	private void enableTone() {
		toneEnabled = true;
	}

	private void fillSegments(boolean[] model, short[] out) {
		// Copies 34-sample tables for runs of two equal bits and 17-sample halves at each change
		// of value; a change at the last index also writes a half for the final bit. For example,
		// {false,false,true} copies 34 samples of toneB, skips index 2, and writes nothing for the
		// last bit.
		boolean phase = model[0];
		int offset = 0;
		for(int index = 1; index < model.length; index++) {
			if(phase != model[index]) {
				int duplicatedHalf = 0;
				if(phase) {
					duplicatedHalf = toneA.length / 2;
					System.arraycopy(toneC, 0, out, offset, duplicatedHalf);
				}
				else {
					duplicatedHalf = toneA.length / 2;
					System.arraycopy(toneD, 0, out, offset, duplicatedHalf);
				}

				offset += duplicatedHalf;
				phase = model[index];
				if(index == model.length - 1)
					 {
						duplicatedHalf = 0;
						if(phase)
						{
							duplicatedHalf = toneA.length / 2;
							System.arraycopy(toneC, 0, out, offset, duplicatedHalf);
						}
						else
						{
							duplicatedHalf = toneA.length / 2;
							System.arraycopy(toneD, 0, out, offset, duplicatedHalf);
						}
						offset += duplicatedHalf;
					 }
			}
			else {
				int size = 0;
				if(phase) {
					size = toneA.length;
					System.arraycopy(toneA, 0, out, offset, size);
				}
				else {
					size = toneA.length;
					System.arraycopy(toneB, 0, out, offset, size);
				}

				offset += size;
				// This extra step skips the bit that was just paired.
				index++;
			}

		}

	}

	private void attachTrack() {
		// Sets up the same buffer and track as start4 but does not start playback.
		outputBuffer = new short[bufferSize() * blockCount];
		track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, SAMPLE_RATE, AudioTrack.MODE_STREAM);

		float maxvolume = AudioTrack.getMaxVolume();
		float minvolume = AudioTrack.getMinVolume();
		float aa = 0.93333334F;
		float volume = maxvolume * aa;
		new StringBuilder("attachAudioResources  ---  maxvolume=").append(maxvolume).append(",minvolume=").append(minvolume).append(",volume=").append(volume).append(",aa=").append(aa);
		track.setStereoVolume(volume, volume);
	}

	private void releaseTrack() {
		threadRunning = false;

		// After this the track and buffer are null, so start4 must allocate them again before any
		// further render.
		track.release();
		track = null;
		outputBuffer = null;

		readIndex = 0;
		lastActiveMs = 0;
	}

	private void renderBuffer() {
		readIndex = 0;

		final boolean singleFrequency = pattern.fillPattern(patternBits);
		// Uses the same formula as the playback loop: 2π·toneFrequency/sampleRate radians per
		// sample.
		final double phaseStep = toneFrequency * Math.PI / sampleRate * 2.0;

		final int alength = toneA.length;
		final int clength = alength / 2;

		ToneMode toneMode = ToneMode.SINGLE;

		int i = 0;
		// index of the pattern bit being rendered
		int bit = 0;
		long startInMs = System.currentTimeMillis();
		while(i < outputBuffer.length / 2) {
			if(!singleFrequency) {
				outputBuffer[i * 2] = Short.MIN_VALUE;
			}
			else {
				// Uses the same pairing rule as the playback loop; at bit 99 the mode is always
				// SINGLE, so patternBits[100] is never read.
				toneMode = (bit != 99 && patternBits[bit] == patternBits[bit + 1]) ? ToneMode.DOUBLE : ToneMode.SINGLE; //two signal is the same
				if(toneMode == ToneMode.DOUBLE) {
					if(patternBits[bit]) {
						outputBuffer[i * 2] = toneA[readIndex];
					}
					else {
						outputBuffer[i * 2] = toneB[readIndex];
					}

					readIndex++;
					if(readIndex > alength - 1)
					{
						if(bit < 98)
							bit += 2;
						readIndex = 0;
					}
				}
				else if(toneMode == ToneMode.SINGLE) {
					if(patternBits[bit]) {
						outputBuffer[i * 2] = toneC[readIndex];
					}
					else {
						outputBuffer[i * 2] = toneD[readIndex];
					}
					readIndex++;

					if(readIndex > clength - 1) {
						readIndex = 0;
						if(bit < 99) {
							bit++;

						}
					}
				}
			}
			if(toneEnabled) {
                int value = (int)clamp(32760.0 * Math.sin(phaseSamples++ * phaseStep));
                outputBuffer[(i * 2) + 1] = (short) (value);
			}
			else {
				outputBuffer[(i * 2) + 1] = Short.MIN_VALUE;
			}

            if(!invertPolarity) {
                if(outputBuffer[i * 2] > 0)
                    outputBuffer[i * 2] = (short) -Math.abs(outputBuffer[i * 2]);
                else if(outputBuffer[i * 2] < 0)
                    outputBuffer[i * 2] = (short) Math.abs(outputBuffer[i * 2]);
            }
			i++;
		}
		long endInMs = System.currentTimeMillis();
		// used re-compute phase
        phaseSamples = phaseSamples % (sampleRate * toneFrequency);
	}

	public final synchronized void stop() {
		stopped = true;
	}

	static enum ToneMode {
        SINGLE,
        DOUBLE
	}

	static double clamp(double value) {
		// Limits values to ±32786. A sine scaled by 32767 or 32760 never reaches that limit, so
		// such values come back unchanged.
		if (value >= 32786.0)
			return 32786;
		if (value <= -32786)
			return -32786;
		return value;
	}


	private void setPattern(PatternSource pattern) {
		this.pattern = pattern;
	}

	private void setPrimaryListener(PcmListener listener) {
		this.primaryListener = listener;
	}

	private void setSecondaryListener(PcmListener listener) {
		this.secondaryListener = listener;
	}

	private void setSource(String entryPath) {
		// Opens a new LogFile for each call. releaseSource closes it and clears the field, so a
		// second release returns early.
		this.sourceStream = new LogFile(entryPath);
	}

	private PcmListener getPrimaryListener() {
		return this.primaryListener;
	}

	private PcmListener getSecondaryListener() {
		return this.secondaryListener;
	}

	private void setInvertPolarity(boolean enabled) {
		this.invertPolarity = enabled;
	}

	private void releaseSource() {
		if(this.sourceStream == null)
			return;
		this.sourceStream.close();
		this.sourceStream = null;
	}
}
