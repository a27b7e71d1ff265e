package com.dallatec.protocol.stream;

/** Told of the state of a device connection's data stream. */
public interface StatusListener {
}
