/*
 * Counts connection attempts for a RetryListener, driven by device callbacks. start moves from
 * idle to active and makes the first attempt, each error or disconnect makes another, and a found
 * device ends the run with success. When attempts go past limit, finish(false) reports failure and
 * returns to idle. finish always clears the count and reports only when the state is not idle.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class RetryController implements DeviceCallback {
    public static final int DEFAULT_RETRY_LIMIT = 3;
    static final int STATE_IDLE        = 0;
    static final int STATE_ACTIVE      = 1;
    static final int STATE_SUCCEEDED   = 2;
    public int attempts = 0;
    public int limit    = DEFAULT_RETRY_LIMIT;
    private RetryListener listener;


    public int state    = 0;

    public RetryController(RetryListener listener) {
        this.listener = listener;
    }

    private void setLimit(int maxLimit) {
        limit = maxLimit;
    }

    private int getState() {
        return this.state;
    }

    private boolean isSucceeded() {
        return this.state == STATE_SUCCEEDED;
    }

    private void start() {
        if (this.state == STATE_IDLE) {
            this.state = STATE_ACTIVE;
            attemptOnce();
        }
    }

    private void reset() {
        if (this.state == STATE_ACTIVE) {
            this.state = STATE_IDLE;
            this.attempts = 0;
        }
    }

    private void clearAttempts() {
        if (this.state == STATE_IDLE) {
            return;
        }

        this.attempts = 0;
        this.state = STATE_IDLE;
    }

    /**
     * With the default limit of 3, start and then three errors report attempts 1 to 4, and the
     * next error finds 4 > 3 and finishes with failure; the check runs before the increment, so
     * limit + 1 attempts are reported.
     */
    public final void attemptOnce() {
        // Callbacks that arrive while idle, for example after a failed finish, are ignored.
        if (this.state == STATE_IDLE) {
            return;
        }
        if (this.attempts > this.limit) {
            finish(false);
            return;
        }
        int i = this.attempts + 1;
        this.attempts = i;
        this.state = STATE_ACTIVE;
        if (this.listener != null) {
            this.listener.onAttempt(i, this.limit);
        }
    }

    @Override
    public final void onDeviceFound(BluetoothDevice bluetoothDevice) {
        finish(true);
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        attemptOnce();
    }

    public final void finish(boolean result) {
        if (this.state == STATE_IDLE) {
            return;
        }

        this.attempts = 0;

        this.state = (result ? STATE_SUCCEEDED : STATE_IDLE);

        if (this.listener != null) {
            this.listener.onFinished(result);
        }

    }

    public final void onConnected() {
    }

    @Override
    public final void onDisconnected() {
        attemptOnce();
    }

    public final void onReady() {
    }

    @Override
    public final void onData(byte[] bytes, int length) {
    }

    public interface RetryListener {
        void onAttempt(int count, int max);

        void onFinished(boolean booleanValue);

        void onReset();
    }


}
