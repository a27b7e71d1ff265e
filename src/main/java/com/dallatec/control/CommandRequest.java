/*
 * Records the command, its key as the command state and the send time on the ControlCenter, then
 * passes the bytes to onRawData.
 */
package com.dallatec.control;

/** Sends one framed command through the ControlCenter's transport and marks it pending. */
final class CommandRequest implements Runnable {
    final ControlCenter center;
    final byte command;
    final byte key;
    final byte[] data;

    CommandRequest(ControlCenter center, byte command, byte key, byte[] data) {
        this.center = center;
        this.command = command;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void run() {
        // These fields are set before the send, so an answer that arrives during onRawData already
        // finds them.
        center.pendingCommand = command;
        center.commandState = key;
        center.pendingSince = System.currentTimeMillis();
        center.onRawData(data);
    }
}
