/*
 * Implements a framed byte protocol over an SpiTransport, running on the SpiSlaveThread worker
 * loop. open marks the protocol started, opens the transport and starts the thread, whose run loop
 * calls readFrames on every pass. readFrames reads whatever bytes are waiting and feeds them one
 * at a time through a ParseState machine kept in instance fields, so a frame can span several
 * reads. A complete data frame whose 16-bit checksum matches is answered with an 8-byte
 * acknowledgement that echoes its sequence. sendFrame builds outgoing frames with a rolling
 * sequence counter, and close posts an ExitEvent to the worker queue.
 */
package com.peltanex.transfer.spi;

import junit.framework.Assert;

import com.peltanex.transfer.transport.SpiTransport;

public final class SpiProtocol extends SpiSlaveThread {
    /**
     * Parser state for the frame in progress. These fields persist between calls, so a frame split
     * across reads resumes where it stopped, and all of them are zeroed or nulled when a frame
     * ends or sync is lost.
     */
    private int command;
    private byte[] data;
    private int dataIndex;
    private int frameType;
    private boolean started;
    private SpiTransport transport;
    private ParseState state;
    private SpiCallback listener;
    /**
     * Sequence byte stamped into the next outgoing frame. It counts from 0 to 255 and wraps, and
     * it advances only after a complete write.
     */
    private int sequenceCounter;
    private int sequence;
    private int size;
    private int checksum;
    private static final int FRAME_START = 0x5A;
    /**
     * The parser accepts only the three DATA_CMD codes as incoming commands and acknowledges only
     * DATA_CMD_128. sendFrame writes 0x81 and acknowledgements carry 0x84. DATA_CMD_130 is written
     * in decimal and equals 0x82.
     */
    private static final int DATA_CMD_128 = 0x80;
    private static final int CMD_SEND_129 = 0x81;
    private static final int DATA_CMD_130 = 130;
    private static final int CMD_131 = 0x83;
    private static final int ACK_CMD_132 = 0x84;
    private static final int DATA_CMD_136 = 0x88;

    /**
     * The parser starts out waiting for the start byte; the thread itself is not started until
     * open.
     */
    private SpiProtocol(SpiTransport transport) {
        this.transport = transport;
        this.state = ParseState.STATE_SYNC;
    }

    // Frame layout: 0x00, start, command, sequence, size (2 bytes), payload, checksum (2 bytes)
    private int sendFrame(byte[] data) {
        // Return codes are 3 when open has not been called, 0x3f2 when the payload cannot fit the
        // two size bytes, 4 on a short write, and 0 on success.
        if (!this.started) {
            return 3;
        }
        if (data.length > 0xffff) {
            return 0x3f2;
        }
        int[] bytesWritten = new int[1];
        int size = data.length;
        // The checksum is the plain sum of the start byte, command, sequence, both size bytes and
        // every payload byte, and only its low 16 bits are sent. For an empty payload with
        // sequence 0 it is 0x5A + 0x81 = 0xDB, sent as 0x00 0xDB.
        int checksum = checksum(data, FRAME_START, 0x81, this.sequenceCounter, size);
        // There are eight bytes of overhead: the leading zero, start, command, sequence, two size
        // bytes and two checksum bytes.
        byte buffer[] = new byte[data.length + 8];
        int index = 0;
        buffer[index++] = 0;
        buffer[index++] = FRAME_START;
        buffer[index++] = (byte) 0x81;
        buffer[index++] = (byte) this.sequenceCounter;
        buffer[index++] = (byte) ((size & 0xff00) >> 8);
        buffer[index++] = (byte) (size & 0xff);
        for (int i = 0; i < data.length; i++) {
            buffer[index++] = data[i];
        }
        buffer[index++] = (byte) ((checksum & 0xff00) >> 8);
        buffer[index++] = (byte) (checksum & 0xff);
        this.transport.write(buffer, buffer.length, bytesWritten);
        // A partial write leaves the sequence counter unchanged, so the next send reuses the same
        // sequence number.
        if (bytesWritten[0] != buffer.length) {
            return 4;
        }
        this.sequenceCounter++;
        if (this.sequenceCounter >= 0x100) {
            this.sequenceCounter = 0;
        }
        return 0;
    }

    /**
     * Sums unsigned byte values, so 0xFF adds 255 rather than -1. A null payload counts as empty,
     * which is how payload-free acknowledgements are checksummed. The result is not masked;
     * callers keep the low 16 bits.
     */
    private static int checksum(byte[] data, int startByte, int command, int sequence,
            int size) {
        int checksum = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                checksum += (data[i] & 0xff);
            }
        }
        checksum += startByte;
        checksum += command;
        checksum += sequence;
        checksum += ((size & 0xff00) >> 8);
        checksum += (size & 0xff);
        return checksum;
    }

    private void setListener(SpiCallback listener) {
        this.listener = listener;
    }

    /**
     * Matches the same three codes the parser accepts in STATE_CMD: 0x80, 0x82 and 0x88.
     */
    private static boolean isDataCommand(int command) {
        boolean result = false;
        switch (command) {
        case DATA_CMD_128:
        case DATA_CMD_130:
        case DATA_CMD_136:
            result = true;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Returns 1 without reopening when already started. Otherwise it opens the transport before
     * starting the worker thread, so readFrames never polls a transport that has not been opened.
     */
    private int open() {
        if (this.started) {
            return 1;
        }
        this.started = true;
        this.transport.open();
        start();
        return 0;
    }

    /**
     * Runs the same state machine as readFrames, but over bytes supplied by the caller instead of
     * bytes read from the transport.
     */
    private void parseBytes(byte[] data) {
        boolean reset = false;
        boolean error = false;
        int checksum = 0;
        for (int i = 0; i < data.length; i++) {
            int value = data[i] & 0xff;
            switch (this.state) {
            case STATE_SYNC:
                // Bytes before 0x5A are dropped one by one; the reset leaves the parser in sync
                // state.
                if (value == 0x5a) {
                    this.state = ParseState.STATE_CMD;
                    this.frameType = value;
                } else
                    reset = true;
                break;
            case STATE_CMD:
                if (value == 0x80 || value == DATA_CMD_130
                        || value == DATA_CMD_136) {
                    this.command = value;
                    this.state = ParseState.STATE_SN;
                } else {
                    // An unknown command abandons the frame and raises the error flag, and the
                    // next byte is examined as a possible start byte.
                    reset = true;
                    error = true;
                }
                break;
            case STATE_SN:
                this.sequence = value;
                this.state = ParseState.STATE_SIZE_HIGH;
                break;
            case STATE_SIZE_HIGH:
                // The size is big-endian: a high byte of 0x01 followed by a low byte of 0x04 gives
                // 260 payload bytes.
                this.size = (int) (value * 0x100);
                this.state = ParseState.STATE_SIZE_LOW;
                break;
            case STATE_SIZE_LOW:
                this.size += value;
                this.dataIndex = 0;
                this.data = new byte[this.size];
                // an empty payload goes straight to the checksum
                this.state = this.size == 0 ? ParseState.STATE_CHECKSUM_HIGH
                        : ParseState.STATE_COLLECT_DATA;
                break;
            case STATE_COLLECT_DATA:
                // The payload is copied as raw bytes. The state leaves collection as soon as
                // dataIndex reaches size, so writes never go past the buffer.
                this.data[this.dataIndex] = data[i];
                this.dataIndex += 1;
                if (this.dataIndex == this.size)
                    this.state = ParseState.STATE_CHECKSUM_HIGH;
                break;
            case STATE_CHECKSUM_HIGH:
                this.checksum = (int) (value * 0x100);
                this.state = ParseState.STATE_CHECKSUM_LOW;
                break;
            case STATE_CHECKSUM_LOW:
                this.checksum += value;
                int calcChecksum = checksum(this.data, this.frameType,
                        this.command, this.sequence, this.size);
                // The computed sum is masked to 16 bits to match the two received bytes. For
                // example, a sum of 0x100DB compares equal to a received 0x00DB.
                if (this.checksum == (calcChecksum & 0xffff)) {
                    // Only DATA_CMD_128 frames are acknowledged. The ack echoes the received
                    // sequence with size 0, so for sequence 5 its checksum is 0x5A + 0x84 + 5 =
                    // 0xE3, sent as 0x00 0xE3.
                    if (this.command == DATA_CMD_128) {
                        byte ackdata[] = new byte[8];
                        int index = 0;
                        ackdata[index++] = 0;
                        ackdata[index++] = FRAME_START;
                        ackdata[index++] = (byte) ACK_CMD_132;
                        ackdata[index++] = (byte) this.sequence;
                        ackdata[index++] = 0;
                        ackdata[index++] = 0;
                        checksum = checksum(null, FRAME_START, ACK_CMD_132,
                                this.sequence, 0);
                        ackdata[index++] = (byte) ((checksum & 0xff00) >> 8);
                        ackdata[index++] = (byte) (checksum & 0xff);
                        int numWritten[] = new int[1];
                        this.transport.write(ackdata, ackdata.length,
                                numWritten);
                        if (this.listener != null)
                            new FrameEvent(0, this.data);
                    }
                } else
                    error = true;
                // a complete frame always restarts the parser
                reset = true;
                break;
            default:
                break;
            }
            // The flag is checked before the reset below clears it. Error is only ever set
            // together with reset, so each failed frame is seen exactly once.
            if (error && this.listener != null)
                new FrameEvent(1, null);
            // Returns every frame field to its idle value, so leftovers from a failed frame cannot
            // enter the next checksum.
            if (reset) {
                this.state = ParseState.STATE_SYNC;
                this.frameType = 0;
                this.command = 0;
                this.sequence = 0;
                this.size = 0;
                this.dataIndex = 0;
                this.checksum = 0;
                this.data = null;
                reset = false;
                error = false;
            }
        }
    }

    /**
     * Returns 3 when not started. postEvent blocks until the worker reports running, and started
     * is cleared only after that call returns.
     */
    private int close() {
        if (!this.started) {
            return 3;
        }
        postEvent(new ExitEvent());
        this.started = false;
        return 0;
    }

    /**
     * Builds the same 8-byte acknowledgement as the parser, using the sequence field currently
     * held by the parser; after a reset that field is 0.
     */
    private void sendAck() {
        byte[] ackData = new byte[8];
        int index = 0;
        int numWritten[] = new int[1];
        ackData[index++] = 0;
        ackData[index++] = FRAME_START;
        ackData[index++] = (byte) ACK_CMD_132;
        ackData[index++] = (byte) this.sequence;
        ackData[index++] = 0;
        ackData[index++] = 0;
        int checksum = checksum(null, FRAME_START, ACK_CMD_132, this.sequence,
                0);
        ackData[index++] = (byte) ((checksum & 0xff00) >> 8);
        ackData[index++] = (byte) (checksum & 0xff);
        this.transport.write(ackData, ackData.length, numWritten);
    }

    @Override
    protected final void processEvent(SpiEvent event) {
        // ExitEvent needs no work here, because leaving the loop is decided by shouldExit. Any
        // other event type fails the assertion.
        if (event instanceof ExitEvent) {
            return;
        }
        Assert.assertTrue("processEvent wrong type" + event.code, false);
    }

    @Override
    protected final boolean readFrames() {
        int numAvailable = 0;
        boolean reset = false;
        boolean error = false;
        int index = 0;
        int checksum = 0;
        int valuesRead[] = new int[1];
        int retval = this.transport.available(valuesRead);
        numAvailable = valuesRead[0];
        if (numAvailable > 0 && retval == 0) {
            byte data[] = new byte[numAvailable];
            retval = this.transport.read(data, numAvailable, valuesRead);
            if (retval == 0) {
                for (int i = 0; i < numAvailable; i++) {
                    int value = data[i] & 0xff;
                    switch (this.state) {
                    case STATE_SYNC:
                        if (value == 0x5a) {
                            this.state = ParseState.STATE_CMD;
                            this.frameType = value;
                        } else
                            reset = true;
                        break;
                    case STATE_CMD:
                        if (value == 0x80 || value == DATA_CMD_130
                                || value == DATA_CMD_136) {
                            this.command = value;
                            this.state = ParseState.STATE_SN;
                        } else {
                            reset = true;
                            error = true;
                        }
                        break;
                    case STATE_SN:
                        this.sequence = value;
                        this.state = ParseState.STATE_SIZE_HIGH;
                        break;
                    case STATE_SIZE_HIGH:
                        this.size = (int) (value * 0x100);
                        this.state = ParseState.STATE_SIZE_LOW;
                        break;
                    case STATE_SIZE_LOW:
                        this.size += value;
                        this.dataIndex = 0;
                        this.data = new byte[this.size];
                        // an empty payload goes straight to the checksum
                        this.state = this.size == 0 ? ParseState.STATE_CHECKSUM_HIGH
                                : ParseState.STATE_COLLECT_DATA;
                        break;
                    case STATE_COLLECT_DATA:
                        this.data[this.dataIndex] = data[i];
                        this.dataIndex += 1;
                        if (this.dataIndex == this.size)
                            this.state = ParseState.STATE_CHECKSUM_HIGH;
                        break;
                    case STATE_CHECKSUM_HIGH:
                        this.checksum = (int) (value * 0x100);
                        this.state = ParseState.STATE_CHECKSUM_LOW;
                        break;
                    case STATE_CHECKSUM_LOW:
                        this.checksum += value;
                        int calcChecksum = checksum(this.data, this.frameType,
                                this.command, this.sequence, this.size);
                        if (this.checksum == (calcChecksum & 0xffff)) {
                            if (this.command == DATA_CMD_128) {
                                byte ackdata[] = new byte[8];
                                index = 0;
                                ackdata[index++] = 0;
                                ackdata[index++] = FRAME_START;
                                ackdata[index++] = (byte) ACK_CMD_132;
                                ackdata[index++] = (byte) this.sequence;
                                ackdata[index++] = 0;
                                ackdata[index++] = 0;
                                checksum = checksum(null, FRAME_START,
                                        ACK_CMD_132, this.sequence, 0);
                                ackdata[index++] = (byte) ((checksum & 0xff00) >> 8);
                                ackdata[index++] = (byte) (checksum & 0xff);
                                int numWritten[] = new int[1];
                                this.transport.write(ackdata, ackdata.length,
                                        numWritten);
                                if (this.listener != null)
                                    new FrameEvent(0, this.data);
                            }
                        } else
                            error = true;
                        // a complete frame always restarts the parser
                        reset = true;
                        break;
                    default:
                        break;
                    }
                    if (error && this.listener != null)
                        new FrameEvent(1, null);
                    if (reset) {
                        this.state = ParseState.STATE_SYNC;
                        this.frameType = 0;
                        this.command = 0;
                        this.sequence = 0;
                        this.size = 0;
                        this.dataIndex = 0;
                        this.checksum = 0;
                        this.data = null;
                        reset = false;
                        error = false;
                    }
                }
            }
        }
        // retval holds the read status when bytes were read, and otherwise the status from
        // available.
        if (retval == 4 && this.listener != null)
            new FrameEvent(2, this.data);
        // The 10 ms sleep paces the worker loop so an idle transport is not polled continuously;
        // the method always returns true.
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
        }
        return true;
    }

    @Override
    protected final boolean shouldExit(SpiEvent event) {
        boolean shouldExit = true;
        if (!Thread.interrupted()) {
            return shouldExit;
        }
        if (event instanceof ExitEvent) {
            if (event.code == -1) {
                shouldExit = true;
            } else {
                shouldExit = false;
            }
        } else {
            Assert.assertTrue("processEvent wrong type" + event.code, false);
            shouldExit = false;
        }
        return shouldExit;
    }

    /**
     * The states are in wire order; STATE_COLLECT_DATA is skipped when the size is zero.
     */
    private enum ParseState {
        STATE_SYNC, STATE_CMD, STATE_SN, STATE_SIZE_HIGH, STATE_SIZE_LOW, STATE_COLLECT_DATA, STATE_CHECKSUM_HIGH, STATE_CHECKSUM_LOW;
    }
}
