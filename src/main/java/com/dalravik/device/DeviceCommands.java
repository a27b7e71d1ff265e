package com.dalravik.device;

/**
 * Commands to the headset ECG device, each a 0xFF-headed request (CommandBuilder.buildHeader).
 * The table of the device's own codes is not in the tree: the query codes follow the answer types
 * AudioDataHandler decodes (17 type, 18-21 serial parts, 22 text, 23 flag).
 */
public interface DeviceCommands {
    byte[] CMD_QUERY_TYPE = CommandBuilder.buildHeader((byte) 17, (byte) 0);
    byte[] CMD_QUERY_SN = CommandBuilder.buildHeader((byte) 8, (byte) 0);
    byte[] CMD_QUERY_TEXT = CommandBuilder.buildHeader((byte) 22, (byte) 0);
    byte[] CMD_QUERY_FLAG = CommandBuilder.buildHeader((byte) 23, (byte) 0);
    byte[] CMD_PRIMARY = CommandBuilder.buildHeader((byte) 1, (byte) 0);
    byte[] CMD_SECONDARY = CommandBuilder.buildHeader((byte) 2, (byte) 0);
    byte[] CMD_AUX_FIRST = CommandBuilder.buildHeader((byte) 1, (byte) 1);
    byte[] CMD_AUX_SECOND = CommandBuilder.buildHeader((byte) 2, (byte) 1);

    boolean sendPrimaryCommand();

    boolean sendSecondaryCommand();
}
