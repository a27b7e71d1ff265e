package com.dalravik.modem.signal;

/** Gives the next frame's bit levels to send. */
public interface FrameSource {
    boolean readFrame(boolean[] levels);
}
