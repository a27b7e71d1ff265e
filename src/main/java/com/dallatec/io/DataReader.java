/*
 * Reads big-endian binary data through DataInput, from a file opened read-only or from an
 * InputStream wrapped in DataInputStream. Each constructor chooses one backing, records the total
 * length once and points input at it. Every read method forwards to input. getPosition and
 * readAvailable measure against the recorded length, and close clears all state so that later
 * reads fail.
 */
package com.dallatec.io;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class DataReader implements java.io.Closeable, java.io.DataInput {
    boolean open = false;
    /**
     * True means reads go to randomFile; false means they go to dataStream. The flag decides how
     * seek and getPosition work.
     */
    boolean fileBacked;
    File file;
    RandomAccessFile randomFile;
    DataInput input;
    long length;
    DataInputStream dataStream;

    private DataReader(File file) throws IOException {
        fileBacked=true;
        this.file = file;
        this.randomFile = new RandomAccessFile(this.file, "r");
        this.input = this.randomFile;
        // The file length is read only once, so growth of the file afterwards is not seen by
        // readAvailable.
        this.length = this.randomFile.length();
        this.open = true;
    }

    public DataReader(InputStream iStream) throws IOException {
        fileBacked = false;
        this.dataStream = new DataInputStream(iStream);
        // available() is taken as the whole length; for a ByteArrayInputStream that is every
        // unread byte, but other streams can report less than remains.
        this.length = this.dataStream.available();
        this.input = this.dataStream;
        this.open = true;
    }

    public DataReader(String fileName) throws IOException {
        this(new File(fileName));
    }

    public DataReader(byte[] buffer) throws IOException {
        this(new ByteArrayInputStream(buffer));
    }

    private void seek(long position) throws IOException {
        if (fileBacked) {
            if (this.randomFile != null) {
                this.randomFile.seek(position);
            }
        } else {
            if (this.dataStream != null) {
                // reset returns to the stream's mark and skip then moves forward. For a
                // ByteArrayInputStream with no mark set, the mark is the start of the array; a
                // stream without mark support makes reset throw.
                this.dataStream.reset();
                this.dataStream.skip(position);
            }
        }
    }

    private long getLength() {
        return this.length;
    }

    private int remaining() throws IOException {
        // Gives the unread byte count, for example length 100 at position 30 gives 70.
        return (int) (this.length - getPosition());
    }

    /**
     * Does the same teardown as close.
     */
    private void release() throws IOException {
        if (this.randomFile != null) {
            this.randomFile.close();
        }
        if (this.dataStream != null) {
            this.dataStream.close();
        }

        this.fileBacked = false;
        this.open = false;
        this.randomFile = null;
        this.file = null;
        this.input = null;
        this.length = 0;
        this.dataStream = null;
    }

    /**
     * Fills as much of buffer as data remains and returns the count. Example: length 100, position
     * 90, 16-byte buffer: remaining is 10, so 10 bytes are read into a temporary array and copied
     * to buffer[0..9], buffer[10..15] keep their old values, and 10 is returned.
     */
    public final int readAvailable(byte[] buffer) throws IOException {
        if (buffer == null)
            return 0;

        int requested = buffer.length;
        int remaining = (int) (this.length - getPosition());
        int copied = 0;

        if (remaining >= requested) {
            this.readFully(buffer);
            copied = requested;
        } else {
            byte[] temp = new byte[remaining];
            this.readFully(temp);
            System.arraycopy(temp, 0, buffer, 0, remaining);
            copied = remaining;
            return copied;
        }

        return copied;
    }

    public final long getPosition() throws IOException {
        if (this.fileBacked) {
            if (this.randomFile != null) {
                return this.randomFile.getFilePointer();
            }
        } else {
            if (dataStream != null) {
                // Bytes consumed are the recorded length minus what the stream still reports as
                // available, for example 100 − 60 = 40.
                return (this.length - dataStream.available());
            }
        }
        // Reached after close, when both backings are null.
        return -1;
    }

    /**
     * Closes whichever backing exists and clears every field; input becomes null, so any read
     * afterwards throws NullPointerException.
     */
    @Override
    public final void close() throws IOException {
        if (this.randomFile != null) {
            this.randomFile.close();
        }
        if (this.dataStream != null) {
            this.dataStream.close();
        }

        this.fileBacked = false;
        this.open = false;
        this.randomFile = null;
        this.file = null;
        this.input = null;
        this.length = 0;
        this.dataStream = null;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        // Each read forwards to the backing, which throws EOFException if the data ends before the
        // value is complete.
        return this.input.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        return this.input.readByte();
    }

    @Override
    public final char readChar() throws IOException {
        return this.input.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        return this.input.readDouble();
    }

    @Override
    public final float readFloat() throws IOException {
        return this.input.readFloat();
    }

    @Override
    public final void readFully(byte[] buffer) throws IOException {
        this.input.readFully(buffer);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.input.readFully(buffer, offset, length);
    }

    @Override
    public final int readInt() throws IOException {
        return this.input.readInt();
    }

    /**
     * Returns null at end of data; each byte becomes one char.
     */
    @Override
    public final String readLine() throws IOException {
        return this.input.readLine();
    }

    @Override
    public final long readLong() throws IOException {
        return this.input.readLong();
    }

    @Override
    public final short readShort() throws IOException {
        return this.input.readShort();
    }

    /**
     * Expects a two-byte length followed by modified UTF-8, as writeUTF produces.
     */
    @Override
    public final String readUTF() throws IOException {
        return this.input.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        return this.input.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        return this.input.readUnsignedShort();
    }

    /**
     * Can skip fewer than count near the end of data; returns the number actually skipped.
     */
    @Override
    public final int skipBytes(int count) throws IOException {
        return this.input.skipBytes(count);
    }
}
