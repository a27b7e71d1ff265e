package com.dalravik.device;

/** Queries of the four serial-number parts, answered as packet types 18-21. */
final class CommandBytes {
    static final byte[] COMMAND_0 = CommandBuilder.buildHeader((byte) 18, (byte) 0);
    static final byte[] COMMAND_1 = CommandBuilder.buildHeader((byte) 19, (byte) 0);
    static final byte[] COMMAND_2 = CommandBuilder.buildHeader((byte) 20, (byte) 0);
    static final byte[] COMMAND_3 = CommandBuilder.buildHeader((byte) 21, (byte) 0);
}
