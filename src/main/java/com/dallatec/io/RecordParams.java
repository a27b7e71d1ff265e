package com.dallatec.io;

/**
 * What a record needs to start: the device's extra text, the cache folder, the session id and the
 * SDK's encoded parameters.
 */
public final class RecordParams {
    public String extra;
    public String cachePath;
    public long sessionId;
    public byte[] encodedParams;
}
