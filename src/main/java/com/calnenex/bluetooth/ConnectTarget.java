package com.calnenex.bluetooth;

/** The device EcgDevice.startConnect aims at: its MAC and its connection type (1/3 classic, 2 BLE). */
public final class ConnectTarget {
    public String mac;
    public int type;
}
