/*
 * Runs on the output thread and repeats until the player's stopped flag is set. Each pass asks the
 * pattern source to fill 100 bits and renders them into the interleaved stereo buffer: the left
 * channel comes from the four tone tables and the right channel is a sine at toneFrequency. It
 * then writes the whole buffer to the streaming track. After the loop ends it releases the track
 * and clears the shared state, the same way TonePlayer.releaseTrack does.
 */
package com.dalravik.buffer;

/**
 * Continuous output loop that keeps writing rendered PCM to the track.
 */
final class PlaybackLoop implements Runnable {
    final TonePlayer player;


    PlaybackLoop(TonePlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        while(!player.stopped) {
            player.readIndex = 0;

            // A false return holds the whole left channel at Short.MIN_VALUE for this block and
            // does not read patternBits.
            final boolean singleFrequency = player.pattern.fillPattern(player.patternBits);
            // Radians advanced per sample. At the default 21000 Hz this is 2π·21000/44100 ≈ 2.992.
            final double phaseStep = player.toneFrequency * Math.PI / TonePlayer.SAMPLE_RATE * 2.0;

            final int alength = player.toneA.length;
            // With 34-sample tables, alength is 34 and clength is 17.
            final int clength = alength / 2;

            TonePlayer.ToneMode toneMode = TonePlayer.ToneMode.SINGLE;

            // index of the pattern bit being rendered
            int bit = 0;
            long startInMs = System.currentTimeMillis();
            // The buffer holds 3400 shorts, which is 1700 stereo frames. Index i*2 is the left
            // sample and i*2+1 is the right sample.
            for(int i = 0; i < player.outputBuffer.length / 2; i++) {
                if(!singleFrequency) {
                    player.outputBuffer[i * 2] = Short.MIN_VALUE;
                }
                else {
                    // Two equal neighbouring bits use one full 34-sample table and then move bit
                    // on by 2. A lone bit uses 17 samples of toneC or toneD and moves bit on by 1.
                    // Either way each bit gets 17 frames, so 100 bits fill exactly 1700 frames. At
                    // bit 99 the mode is always SINGLE, so patternBits[100] is never read.
                    toneMode = (bit != 99 && player.patternBits[bit] == player.patternBits[bit + 1]) ? TonePlayer.ToneMode.DOUBLE : TonePlayer.ToneMode.SINGLE; //two signal is the same
                    if(toneMode == TonePlayer.ToneMode.DOUBLE) {
                        if(player.patternBits[bit]) {
                            player.outputBuffer[i * 2] = player.toneA[player.readIndex];
                        }
                        else {
                            player.outputBuffer[i * 2] = player.toneB[player.readIndex];
                        }

                        player.readIndex++;
                        if(player.readIndex > alength - 1) {
                            // Stopping at 98 keeps bit+1 no higher than 99.
                            if(bit < 98)
                                bit += 2;
                            player.readIndex = 0;
                        }
                    }
                    else if(toneMode == TonePlayer.ToneMode.SINGLE) {
                        if(player.patternBits[bit]) {
                            player.outputBuffer[i * 2] = player.toneC[player.readIndex];
                        }
                        else {
                            player.outputBuffer[i * 2] = player.toneD[player.readIndex];
                        }
                        player.readIndex++;

                        if(player.readIndex > clength - 1) {
                            player.readIndex = 0;
                            if(bit < 99) {
                                bit++;

                            }
                        }
                    }
                }
                if(player.toneEnabled) {
                    // phaseSamples counts frames across blocks, so the right-channel sine
                    // continues from one block to the next.
                    int value = (int)TonePlayer.clamp(32760 * Math.sin(player.phaseSamples++ * phaseStep));
                    player.outputBuffer[(i * 2) + 1] = (short) (value);
                }
                else {
                    player.outputBuffer[(i * 2) + 1] = Short.MIN_VALUE;
                }

                // When invertPolarity is false, each nonzero left sample has its sign flipped;
                // zero is left as it is.
                if(!player.invertPolarity) {
                    if(player.outputBuffer[i * 2] > 0)
                        player.outputBuffer[i * 2] = (short) -Math.abs(player.outputBuffer[i * 2]);
                    else if(player.outputBuffer[i * 2] < 0)
                        player.outputBuffer[i * 2] = (short) Math.abs(player.outputBuffer[i * 2]);
                }
            }
            long endInMs = System.currentTimeMillis();
            // used re-compute phase
            player.phaseSamples = player.phaseSamples % (TonePlayer.SAMPLE_RATE * player.toneFrequency);
            // In streaming mode, writing a short array blocks until the track accepts the data,
            // which sets the loop's pace.
            player.track.write(player.outputBuffer, 0, player.outputBuffer.length);
        }
        player.threadRunning = false;

        player.track.release();
        player.track = null;
        player.outputBuffer = null;

        player.readIndex = 0;
        player.lastActiveMs = 0;
    }
}
