package com.calnenex.ecg.playback;

/**
 * Converts elapsed wall-clock time into a whole number of samples at a given rate,
 * carrying the fractional remainder across calls so no samples are lost.
 */
public final class RateLimiter {

    /**
     * ms timestamp of the previous elapsedSamples call; 0 = never called yet.
     */
    long lastTimeMillis;

    /**
     * Accumulated sub-sample fraction carried across invocations.
     */
    float fractionalCount;

    public RateLimiter() {
        super();
        this.lastTimeMillis = 0;
        this.fractionalCount = 0;
    }

    /**
     * How many whole samples elapsed since the last call, at the given rate.
     *
     * @param rate samples per second for this stream
     * @return whole sample count (may be 0 when less than one full sample has elapsed)
     */
    public int elapsedSamples(final int rate) {
        long currentTime = System.currentTimeMillis();

        // The first call only sets the baseline and returns 0.
        if (this.lastTimeMillis == 0) {
            this.lastTimeMillis = currentTime;
        }

        // E.g. rate 200 over 23 ms gives 4.6: 4 is returned and 0.6 carried; the next equal
        // interval returns 4 + 1 = 5 and keeps 0.2.
        float fresh = rate * ((currentTime - this.lastTimeMillis) / 1000f);

        int value = (int) fresh;

        this.fractionalCount += fresh - value;
        if (((int) this.fractionalCount) > 0) {
            value += (int) this.fractionalCount;
            this.fractionalCount -= (int) this.fractionalCount;
        }

        this.lastTimeMillis = currentTime;
        return value;
    }
}
