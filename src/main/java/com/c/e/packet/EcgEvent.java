package com.c.e.packet;

/**
 * One analysis event of a record (type 23 packet): each field is written by StatePacket after its
 * tag number and read back by StateDecoder.
 */
public final class EcgEvent {
    public int value0;
    public short value1;
    public short value2;
    public byte value3;
    public short value6;
    public short value8;
    public short value11;
    public short value12;
    public short value13;
    public short value14;
    public short value15;
    public short value16;
    public short value17;
    public short value18;
    public short value19;
    public short value20;
    public short value21;
    public short value22;
    public byte value24;
    public short value32;
    public short value33;
    public int value34;
}
