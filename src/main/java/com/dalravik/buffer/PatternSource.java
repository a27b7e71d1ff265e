package com.dalravik.buffer;

/** Fills the next bit pattern the tone player sends; false when there is no data to send. */
public interface PatternSource {
    boolean fillPattern(boolean[] bits);
}
