/*
 * Keeps a playback buffer near a target size by comparing the backlog (currentNum minus offset)
 * with an adaptive bufferLength, and tells the caller how many samples to emit on each call.
 * update runs a three-state machine: WAIT holds output until the backlog fills, NORMAL passes
 * samples through, and OUTPUT adds extra samples until the backlog shrinks. updateAddSpeed turns
 * the peak backlog into a fractional number of extra samples per call, and update carries that
 * fraction across calls in remainder. A RateCounter counts the growth of currentNum and reports a
 * rate each second to BufferSpeedListener, which can only widen bufferLength.
 */
package com.c.c.recording;

import com.calnenex.filter.RateCounter;

public final class BufferController
{
  /**
   * Multiplies inputRate to give the upper limit on bufferLength; it is static, so every
   * controller shares it.
   */
  public static int speedFactor = 1;
  static final int STATE_WAIT = 2;
  static final int STATE_NORMAL = 0;
  static final int STATE_OUTPUT = 1;
  int bufferLength;
  int state;
  /**
   * Serves as the cap base for bufferLength and as the extra margin the backlog must exceed before
   * OUTPUT starts.
   */
  int inputRate;
  int sampleRate;
  int extraSamples;
  /**
   * Fraction of an extra sample not yet emitted, carried from one OUTPUT call to the next.
   */
  float remainder;
  /**
   * Extra samples per call during OUTPUT; within one episode it is only ever raised, never
   * lowered.
   */
  float addSpeed;
  long lastResetTime;
  long lastCount;
  long currentNum;
  long offset;
  /**
   * Peak backlog seen since OUTPUT was entered; it feeds updateAddSpeed.
   */
  long lastBufferedNum;
  /**
   * The rate extremes start at 0, so minSeen only moves on a negative rate, and for nonnegative
   * rates the spread equals maxSeen.
   */
  int maxSeen;
  int minSeen;
  RateCounter meter;
  
  public BufferController() {
    this.bufferLength = 0;
    this.inputRate = 0;
    this.sampleRate = 0;
    this.extraSamples = 0;
    this.remainder = 0.0f;
    this.addSpeed = 0.0f;
    this.lastResetTime = 0L;
    this.lastCount = 0L;
    this.lastBufferedNum = 0L;
    this.currentNum = 0L;
    this.offset = 0L;
    this.state = STATE_WAIT;
    this.maxSeen = 0;
    this.minSeen = 0;
    (this.meter = new RateCounter("CheckOutputAndInput")).setIntervalSeconds(1);
    // The listener writes straight into this instance's fields, so rate reports widen this
    // controller's bufferLength.
    this.meter.listener = new BufferSpeedListener(this);
  }
  
  /**
   * Expresses a count relative to sampleRate, e.g. 400 at a sampleRate of 200 gives 2.0.
   */
  private float normalize(final float n) {
        return n / this.sampleRate;
    }
  
  private int getBufferLength() {
        return this.bufferLength;
    }
  
  /**
   * currentNum is the running total, offset is how far it has been consumed, and n is the base
   * sample count; returns how many samples to emit. WAIT returns 0; NORMAL returns n; OUTPUT
   * returns n plus whole extra samples.
   */
  private int update(final long currentNum, final long offset, final int n) {
        // Feeds the meter the growth since the previous call, so the per-second rate it reports
        // tracks how fast currentNum advances.
        this.meter.addCount((int)(currentNum - this.currentNum));
        this.currentNum = currentNum;
        this.offset = offset;

        int extraSamples = n;
        final int inputRate = this.inputRate;
        // Example: currentNum 1500 and offset 1000 give a backlog of 500.
        final long backlog = currentNum - offset;

        int extraSamples_ = 0;
        switch (this.state) {
            case STATE_NORMAL: {
                // Backlog beyond the buffer length: start outputting extra samples
                if (backlog > this.bufferLength + inputRate) {
                    // Episode state is cleared before updateAddSpeed runs, so the peak and the
                    // speed are measured from this crossing only.
                    this.extraSamples = 0;
                    this.remainder = 0.0f;
                    this.addSpeed = 0.0f;
                    this.lastResetTime = 0L;
                    this.lastCount = 0L;
                    this.lastBufferedNum = 0L;
                    this.lastResetTime = System.currentTimeMillis();
                    this.updateAddSpeed(backlog);
                    this.changeState(STATE_OUTPUT);
                    // The call that enters OUTPUT still returns only n; extra samples begin on the
                    // next call.
                    return extraSamples;
                }
                if (backlog > 0L) {
                    break;
                }
                // A backlog of zero or less sends the state back to WAIT, so output pauses until
                // the buffer refills.
                this.changeState(STATE_WAIT);
                extraSamples = extraSamples_;
                break;
            }
            case STATE_OUTPUT: {
                // Exit happens at bufferLength, below the entry point of bufferLength plus
                // inputRate, so the state does not flip on every small change.
                if (backlog <= this.bufferLength) {
                    this.changeState(STATE_NORMAL);
                    this.extraSamples = 0;
                    this.remainder = 0.0f;
                    this.addSpeed = 0.0f;
                    this.lastResetTime = 0L;
                    this.lastCount = 0L;
                    this.lastBufferedNum = 0L;
                }
                else {
                    this.updateAddSpeed(backlog);
                    // Measured from the moment OUTPUT was entered, not from the last call.
                    if (System.currentTimeMillis() - this.lastResetTime > 60000L) {
                        new StringBuilder("---缓冲积压超过60秒--- lastBufferedNum:").append(this.lastBufferedNum).append(",bufferedNum:").append(backlog).append(",addSpeed:").append(this.addSpeed);
                    }
                    // Whole samples are added now, the fraction is carried over
                    final float remainder = this.remainder + this.addSpeed;
                    // Example with addSpeed 0.4: remainder runs 0.4, 0.8, 1.2, so the third call
                    // adds 1 sample and keeps 0.2.
                    this.remainder = remainder - (this.extraSamples = (int)remainder);
                }
                extraSamples = n + this.extraSamples;
                break;
            }
            case STATE_WAIT: {
                extraSamples = extraSamples_;
                // While bufferLength is still 0, WAIT never ends; setInputRate or a rate report
                // must raise it first.
                if (this.bufferLength > 0) {
                    extraSamples = extraSamples_;
                    if (backlog >= this.bufferLength) {
                        this.changeState(STATE_NORMAL);
                        extraSamples = extraSamples_;
                    }
                    break;
                }
                break;
            }
            default: {
                extraSamples = extraSamples_;
                break;
            }
        }
        return extraSamples;
    }

  private int getState() {
        return this.state;
    }
  
  /**
   * Also lifts bufferLength to at least inputRate; it never lowers it.
   */
  private void setInputRate(final int inputRate) {
    this.inputRate = inputRate;
    if (this.bufferLength < inputRate) {
      this.bufferLength = inputRate;
    }
  }
  
  private void setSampleRate(final int sampleRate) {
        this.sampleRate = sampleRate;
    }
  
  /**
   * Applies the same rule as BufferSpeedListener.onRate. Example: maxSeen 300 and minSeen 0 give
   * 600, which is capped at 500 when speedFactor is 1 and inputRate is 500.
   */
  private void trackMaxBuffer(final int n) {
    if (n > this.maxSeen) {
      this.maxSeen = n;
    }
    if (n < this.minSeen) {
      this.minSeen = n;
    }
    // Buffer length grows to twice the observed rate spread, capped by the input rate
    final int abs = Math.abs(this.maxSeen - this.minSeen);
    int length = abs * 2;
    final int cap = BufferController.speedFactor * this.inputRate;
    if (length > cap) {
      length = cap;
    }
    if (length > this.bufferLength) {
      this.bufferLength = length;
      new StringBuilder("---checkMaxBufferLength--- bufferLength:").append(this.bufferLength).append(",diff=").append(abs);
    }
  }
  
  /**
   * Yields text such as "STATE_OUTPUT(1)", or "UNKNOWN-STATE(7)" for a value outside the three
   * states.
   */
  private static String stateName(int n) {
        final StringBuilder sb = new StringBuilder();
        switch (n) {
            case STATE_NORMAL: {
                n = BufferController.STATE_NORMAL;
                sb.append("STATE_NORMAL(");
                break;
            }
            case STATE_OUTPUT: {
                n = BufferController.STATE_OUTPUT;
                sb.append("STATE_OUTPUT(");
                break;
            }
            case STATE_WAIT: {
                n = BufferController.STATE_WAIT;
                sb.append("STATE_WAIT(");
                break;
            }
            default: {
                sb.append("UNKNOWN-STATE(");
                break;
            }
        }
        sb.append(n);
        sb.append(")");
        return sb.toString();
    }
  
  /**
   * Does nothing when the state is unchanged.
   */
  public final void changeState(final int state) {
        if (this.state != state) {
            new StringBuilder("---changeState--- bufferLength:").append(this.bufferLength).append(",bufferedNum:").append(this.currentNum - this.offset);
            new StringBuilder("---changeState--- oldstate:").append(stateName(this.state)).append(",newstate:").append(stateName(state));
            this.state = state;
        }
    }
  
  final void updateAddSpeed(final long lastBufferedNum) {
        if (this.lastBufferedNum < lastBufferedNum) {
            this.lastBufferedNum = lastBufferedNum;
        }
        final float addSpeed = (this.lastBufferedNum - this.bufferLength) / this.bufferLength;
        new StringBuilder("---").append(this.inputRate * addSpeed).append(" p/s 补点---");
        final float n = addSpeed * this.inputRate / this.sampleRate;
        if (n > this.addSpeed) {
            this.addSpeed = n;
        }
    }
}
