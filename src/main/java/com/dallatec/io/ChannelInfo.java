package com.dallatec.io;

/** One data channel of a MED header: the per-type entries of its parallel arrays. */
public class ChannelInfo {
    public byte id;
    public byte compress;
    public byte sample;
    public byte precision;
    public byte voltage;
    public byte gain;
}
