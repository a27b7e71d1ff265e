/*
 * Writes one recording as a .MED data file and, when the header's indexExist is 1, a side .index
 * file of 4-byte frame offsets. createFile writes the encoded header, a placeholder frame count
 * and, with an index, 3600 placeholder ints. writeData and writeIndexEntry then append data and
 * offsets. closeFile seeks back to write the frame count, copies up to 3600 index entries right
 * after it and deletes the .index file. splitIndex does the same merge for a data and index pair
 * found on disk. Methods that touch the open files are synchronized on the writer.
 */
package com.dallatec.io;

import com.dallatec.io.error.FileMissingException;
import com.dallatec.io.error.FormatException;
import com.dallatec.io.error.DataException;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public final class RecordWriter {
    /**
     * Same bit value that writeIndexEntry ORs into an offset: the sign bit of an int.
     */
    static final int FLAG_NO_SIGNAL = 0x80000000;
    /**
     * Holds the header's ids as boxed Byte values, filled once in the constructor, so isValidByte
     * is a set lookup.
     */
    HashSet validBytes = new HashSet();
    public String prefix;
    public BufferedFileWriter dataFile;
    BufferedFileWriter indexFile;
    MedHeader recordSource;
    /**
     * Byte length of the encoded header, which is the file offset where closeFile writes the frame
     * count.
     */
    long dataLength;
    /**
     * Starts at -1 and rises by one per writeIndexEntry, so after n entries it holds n - 1; as a
     * short it wraps to negative once it passes 32767.
     */
    short frameCount = (short) -1;

    public RecordWriter(MedHeader header) {
        recordSource = header;
        initValidBytes();
    }

    /**
     * The index path replaces everything from the last dot, so dir/x.MED pairs with dir/x.index,
     * and path must contain a dot. Throws FileMissingException when either file is absent.
     */
    public static void splitIndex(String path) throws FormatException, DataException, IOException, FileMissingException {
        File dataFile = new File(path);
        if (!dataFile.exists()) {
            throw new FileMissingException(dataFile);
        } else {
            int dotPos = path.lastIndexOf('.');
            String indexPath = new StringBuilder().append(path.subSequence(0, dotPos)).append(".index").toString();
            File indexFile = new File(indexPath);
            if (!indexFile.exists()) {
                throw new FileMissingException(indexFile);
            } else {
                EcgReader reader = new EcgReader();
                reader.open(path);
                // Only indexStart is needed from the parsed file, and the reader is released
                // before the same file is opened for writing.
                int indexStart = reader.indexStart;
                reader.release();
                long indexSize = indexFile.length();
                // Each entry is 4 bytes, so a 1000-byte index gives 250 frames; counts above 32767
                // wrap in the short cast.
                short frameCount = (short) (indexSize / 4);

                BufferedFileWriter dataWriter = new BufferedFileWriter();
                dataWriter.setFileAndOpen(dataFile);
                dataWriter.seek(indexStart);
                // The count is written at indexStart, and the copied entries follow it directly.
                dataWriter.writeShort(frameCount);

                BufferedFileWriter indexReader = new BufferedFileWriter();
                indexReader.setFileAndOpen(indexFile);

                long totalLength = indexReader.getLength();
                byte[] buffer = new byte[1024];

                long readTotal;

                // append the index file's contents to the data file
                for(readTotal = 0L; readTotal < totalLength && readTotal < 3600L * 4L; dataWriter.flush()) {
                    // Chunks are at most 1024 bytes and never take the total past 14400 bytes
                    // (3600 entries of 4); with 14000 already copied, the next chunk is 400 bytes.
                    buffer = new byte[(int)Math.min(1024L, 3600L * 4L - readTotal)];
                    int bytesRead = indexReader.read(buffer);
                    if(bytesRead == -1) {
                        break;
                    }

                    readTotal += (long)bytesRead;
                    dataWriter.writeBytesN(buffer, bytesRead);
                }

                indexReader.closeStreams();
                // The index file is removed once its entries are in the data file.
                indexReader.delete();
                dataWriter.closeStreams();
            }
        }
    }

    private void setPrefix(String p) {
        prefix = p;
    }

    private void initValidBytes() {
        byte[] ids = recordSource.ids;

        for(int i = 0; i < ids.length; ++i) {
            validBytes.add(ids[i]);
        }

    }

    private String dataFilePath() {
        return dataFile.file.getAbsolutePath();
    }

    public final synchronized void flush() throws IOException {
        dataFile.flush();
    }

    /**
     * Writes the header bytes, then a placeholder short for the frame count, and when indexExist
     * is 1, 3600 placeholder ints as room for the index before creating path + .index. prefix
     * should be set beforehand, since it goes into both writers' names.
     */
    public final synchronized void createFile(String path) throws IOException {
        System.out.println("createFile  --name=" + path);

        this.dataFile = new BufferedFileWriter();
        this.dataFile.name = this.prefix + " main ";
        boolean createFlag = this.dataFile.createFile(path + ".MED");

        System.out.println("createFile  --createok=" + createFlag);
        this.dataFile.open();
        byte[] headerBytes = this.recordSource.encode();
        this.dataFile.writeBytes(headerBytes);
        this.dataLength = (long)headerBytes.length;
        this.dataFile.writePlaceholderShort();
        int indexExist = this.recordSource.indexExist;
        if(indexExist == 1) {
            for(int i = 0; (long)i < 3600L; ++i) {
                this.dataFile.writePlaceholderInt();
            }

            this.indexFile = new BufferedFileWriter();
            this.indexFile.name = this.prefix + " index ";
            this.indexFile.createFile(path + ".index");
            this.indexFile.open();
        }

        this.dataFile.flush();
    }

    /**
     * Records the current data-file position as the start of the next frame, with the sign bit set
     * when hasData is true; position 100 with hasData becomes 0x80000064. The frame count advances
     * even when there is no index file.
     */
    public final synchronized void writeIndexEntry(boolean hasData) throws IOException {
        if(this.indexFile != null) {
            int pos = (int)this.dataFile.getPosition();
            // the high bit marks a flagged entry
            if(hasData) {
                pos |= -2147483648;
            }

            this.indexFile.writeInt(pos);
        }

        ++this.frameCount;
    }

    public final synchronized void writeData(byte[] data) throws IOException {
        dataFile.writeBytes(data);
    }

    public final boolean isValidByte(byte b) {
        boolean contains = validBytes.contains(b);
        return contains;
    }

    /**
     * The data stream is closed and reopened so that the placeholder count at dataLength can be
     * overwritten in place; the index bytes are then written straight after it.
     */
    public final synchronized void closeFile() throws IOException {
        this.dataFile.closeStreams();
        this.dataFile.open();
        this.dataFile.seek(this.dataLength);
        this.dataFile.writeShort(this.frameCount);
        if(this.indexFile != null) {
            this.indexFile.closeStreams();
            this.indexFile.open();
            // Reading restarts from the first index entry.
            this.indexFile.seek(0L);
            long lengthIncoming = this.indexFile.getLength();
            long readTotal = 0L;

            while(true) {
                if(readTotal < lengthIncoming && readTotal < 3600L * 4L) {
                    byte[] buffer = new byte[(int)Math.min(1024L, 3600L * 4L - readTotal)];
                    int bytesRead = this.indexFile.read(buffer);
                    if(bytesRead != -1) {
                        readTotal += (long)bytesRead;
                        // Index bytes land right after the count, inside the area reserved by
                        // createFile; entries past its 3600 slots are not copied.
                        this.dataFile.writeBytesN(buffer, bytesRead);
                        this.dataFile.flush();
                        continue;
                    }
                }

                // Reached when all entries are copied, the 14400-byte cap is hit or read returns
                // -1; clearing indexFile makes a second closeFile skip this block.
                this.indexFile.closeStreams();
                this.indexFile.delete();
                this.indexFile = null;
                break;
            }
        }

        this.dataFile.closeStreams();
    }

    /**
     * Size on disk as reported by File.length, which is zero when the file does not exist.
     */
    public final long getDataFileSize() {
        return this.dataFile.file.length();
    }

    /**
     * Deletes the data file and, when one is open, the index file.
     */
    public final synchronized void syncFiles() throws IOException {
        this.dataFile.delete();
        if(this.indexFile != null) {
            this.indexFile.delete();
        }

    }
}
