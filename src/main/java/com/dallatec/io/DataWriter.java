/*
 * Passes DataOutput writes to one of two targets: a file opened read-write, or an in-memory byte
 * stream. openFile or openMemory sets output and records the mode. Every write method forwards to
 * output and does nothing while output is null, so writes made before a target is opened are
 * dropped silently. Values use DataOutput's big-endian formats.
 */
package com.dallatec.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DataWriter implements java.io.Closeable, java.io.DataOutput {

    /**
     * mode records which target output points at and stays MODE_NONE until a target is opened.
     */
    static final int MODE_NONE = -1;
    static final int MODE_FILE = 1;
    static final int MODE_MEMORY = 2;

    private int mode = MODE_NONE;
    private RandomAccessFile randomFile;
    private DataOutputStream memoryOutput;
    private DataOutput output;

    private void openMemory() {
        this.memoryOutput = new DataOutputStream(new ByteArrayOutputStream());
        this.output = this.memoryOutput;
        this.mode = MODE_MEMORY;
    }

    public void openFile(String fileName) throws FileNotFoundException {
        File file = new File(fileName);

        // Mode "rw" creates a missing file and keeps an existing file's contents: writes start at
        // offset 0 and overwrite, and old bytes past the last write remain.
        this.randomFile = new RandomAccessFile(file, "rw");
        this.output = randomFile;
        this.mode = MODE_FILE;
    }

    /**
     * Closes whichever targets exist and leaves output and mode as they were.
     */
    @Override
    public final void close() throws java.io.IOException {
        if (this.memoryOutput != null) {
            this.memoryOutput.close();
        }
        if (this.randomFile != null) {
            this.randomFile.close();
        }
    }

    /**
     * Writes only the low eight bits of ch.
     */
    @Override
    public final void write(int ch) throws IOException {
        if (this.output != null) {
            this.output.write(ch);
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        if (this.output != null) {
            this.output.write(buffer);
        }

    }

    @Override
    public final void write(byte[] buffer, int offset, int len) throws IOException {
        if (this.output != null) {
            this.output.write(buffer, offset, len);
        }
    }

    @Override
    public final void writeBoolean(boolean b) throws IOException {
        if (this.output != null) {
            this.output.writeBoolean(b);
        }
    }

    @Override
    public final void writeByte(int ch) throws IOException {
        if (this.output != null) {
            this.output.writeByte(ch);
        }
    }

    /**
     * Writes one byte per char, keeping only the low eight bits of each.
     */
    @Override
    public final void writeBytes(String bytes) throws IOException {
        if (this.output != null) {
            this.output.writeBytes(bytes);
        }
    }

    @Override
    public final void writeChar(int ch) throws IOException {
        if (this.output != null) {
            this.output.writeChar(ch);
        }
    }

    /**
     * Writes two bytes per char, high byte first.
     */
    @Override
    public final void writeChars(String value) throws IOException {
        if (this.output != null) {
            this.output.writeChars(value);
        }
    }

    @Override
    public final void writeDouble(double value) throws IOException {
        if (this.output != null) {
            this.output.writeDouble(value);
        }
    }

    @Override
    public final void writeFloat(float value) throws IOException {
        if (this.output != null) {
            this.output.writeFloat(value);
        }
    }

    @Override
    public final void writeInt(int value) throws IOException {
        if (this.output != null) {
            this.output.writeInt(value);
        }
    }

    @Override
    public final void writeLong(long value) throws IOException {
        if (this.output != null) {
            this.output.writeLong(value);
        }
    }

    /**
     * Writes the low 16 bits of value.
     */
    @Override
    public final void writeShort(int value) throws IOException {
        if (this.output != null) {
            this.output.writeShort(value);
        }
    }

    /**
     * Writes a two-byte length and then modified UTF-8; a string that encodes to more than 65535
     * bytes throws UTFDataFormatException.
     */
    @Override
    public final void writeUTF(String value) throws IOException {
        if (this.output != null) {
            this.output.writeUTF(value);
        }
    }
}
