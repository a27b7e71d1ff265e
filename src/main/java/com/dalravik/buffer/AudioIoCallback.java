/*
 * Holds one ring-buffer entry: a timestamp that readers compare to keep entries in time order,
 * plus its payload object.
 */
package com.dalravik.buffer;

public final class AudioIoCallback {

    public long timestamp;
    public Object data;

    public AudioIoCallback(long timeInMillis, Object object) {

        timestamp = timeInMillis;
        data = object;
    }

    private void set(long timeInMillis, Object object) {
        timestamp = timeInMillis;
        data = object;
    }
}
