/*
 * Parses a MED recording from a file path or a byte array through a DataSource2, and then serves
 * raw sample bytes by second. open selects or keeps the source, counts the open and calls load.
 * load reads the signature, the type, a type-specific header and the second count, and when the
 * index flag is set it also reads a fixed 3600-slot table of per-second offsets. read2, readAll2
 * and the positioned readers turn those offsets into byte ranges and open a fresh DataReader for
 * each read. The reads require a successful load first; otherwise the getters report -1 or false.
 */
package com.dallatec.io;

import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MED 文件读取器。
 * 统一通过 DataReader 访问文件/byte[]。
 *
 * 文件结构：
 *   "MED" 签名(3) | 类型(1) | 设备ID(12) | 时间(long) | sizeAC(1)
 *   | 6 组 sizeAC 字节数组 | 用户ID(long) | 索引标志(1)
 *   | 扩展长度(类型0: 1字节, 类型1: 2字节) | 扩展数据
 *   | 秒数(short) | 指针数组(int×秒数，共占 3600 项) | 采样数据
 */
public final class EcgReader {
    // ========= 静态定义 =========

    /** 已知的文件类型 */
    static final byte[] magicBytes = {0x00, 0x01};

    /** 头部固定大小 */
    static final int HEADER_SIZE = 4; // sign(3) + type(1)

    // ========= 实例字段 =========

    /** 数据源：文件路径 或 byte[] */
    DataSource2 source;

    /** 是否已成功打开 */
    boolean open = false;

    /** 解析后的头部信息 */
    MedHeader header;

    /** 秒数字段之后的位置（指针数组起始） */
    long dataStart = -1;

    /** 秒数 */
    public short secondCount = 0;

    /** 每秒数据的偏移量 */
    int[] framePositions;

    /** 带无效标记的秒列表 */
    public short[] invalidIndexes;

    /** 文件总长度 */
    long fileLength = 0;

    public String path;
    /**
     * openCount is set back to 0 when the source changes, is incremented on every open, and is
     * decremented by release.
     */
    public AtomicInteger openCount = new AtomicInteger(0);
    /**
     * lastAccessTime holds the wall-clock milliseconds of the latest open call.
     */
    public long lastAccessTime = 0;
    /**
     * indexStart is the file position right after the header, where the two-byte second count
     * begins.
     */
    int indexStart = 0;       // 头部之后、秒数字段的位置
    int indexSize = 0;

    // ========= 构造 =========
    public EcgReader() {
    }

    /** 设置路径 */
    private void setPath(String filePath) {
        this.path = filePath;
    }

    // ========= 打开/关闭 =========

    /** 从文件路径打开 */
    public void open(String filePath) throws IOException, FormatException, DataException {
        // A null path reuses the current source. If there is none, open(DataSource2) returns
        // immediately.
        if (filePath != null) {
            DataSource2 ds2 = new DataSource2(filePath);
            open(ds2);
        } else {
            open(source);
        }
    }

    /** 从 byte[] 打开 */
    public void open(byte[] data) throws IOException, FormatException, DataException {
        if (data != null) {
            DataSource2 ds2 = new DataSource2(data);
            open(ds2);
        } else {
            open(source);
        }
    }

    /** 从 DataSource2 打开（核心） */
    private synchronized void open(DataSource2 ds) throws IOException, FormatException, DataException {
        // A source that is not equal (by DataSource2.equals) to the current one clears open and
        // openCount, so load parses again. With an equal source, open stays true and load returns
        // at once, so repeated opens only count the call and update the time.
        if (ds == null) return;
        if (source != null) {
            if (!source.equals(ds)) {
                open = false;
                source = ds;
                openCount.set(0);
            }
        } else {
            source = ds;
            open = false;
            openCount.set(0);
        }
        openCount.getAndIncrement();
        lastAccessTime = System.currentTimeMillis();
        load();
    }

    /** 重新打开（重读文件头） */
    public void reopen() throws IOException, FormatException, DataException {
        // With an unchanged source that has already loaded, load returns early, so this call does
        // not re-parse the header.
        open(source);
    }

    /** 释放打开计数 */
    public synchronized void release() throws IOException {
        this.openCount.getAndDecrement();
    }

    // ========= 加载 =========

    /** 解析 MED 文件头 + 指针数组 */
    private synchronized void load() throws FormatException, IOException, DataException {
        if (isOpen()) return; // 已加载，跳过

        // Each load uses its own reader, which is closed in finally. open is set only after the
        // whole parse succeeds, so any exception leaves it false and the next open tries again.
        DataReader dr = source.openReader();
        try {

        fileLength = dr.length;

        // ---- 1. 读签名 ----
        byte[] signBytes = new byte[MedHeader.SIGN_LEN];
        // The bytes read must match the three bytes of "MED" exactly, and their count must equal
        // MedHeader.SIGN_LEN.
        dr.readAvailable(signBytes);
        if (!isMagicValid(signBytes)) {
            throw new FormatException(dr);
        }

        // ---- 2. 读类型 ----
        byte type = dr.readByte();
        // Only type values 0 and 1, the two entries of magicBytes, are accepted.
        boolean typeKnown = isKnownType(type);
        if (!typeKnown) {
            throw new DataException(type);
        }

        // ---- 3. 读头部 ----
        header = readHeader(dr, type);

        indexStart = (int) dr.getPosition();

        // ---- 4. 读秒数 ----
        secondCount = dr.readShort();

        // dataStart is the start of the pointer table. When there is no index, it is where sample
        // data is taken to begin.
        dataStart = dr.getPosition();

        // ---- 5. 读指针数组 ----
        invalidIndexes = null;
        if (hasFrameIndex()) {
            // The table holds at most 3600 entries, so a count outside 0 to 3600 is rejected
            // before any arrays are allocated.
            if (secondCount < 0 || secondCount > 3600) {
                throw new FormatException(dr);
            }
            int pCnt = secondCount;
            short[] invTmp = new short[pCnt];
            framePositions = new int[pCnt];
            int invCnt = 0;
            int i = 0;
            for (i = 0; i < secondCount; i++) {
                int val = dr.readInt();
                // The top bit marks a second as invalid, which is the same as val being negative.
                if ((val & 0x80000000) == Integer.MIN_VALUE) {
                    invTmp[invCnt] = (short) i;
                    invCnt++;
                }
                // The mask keeps only the low 23 bits. For example, 0x80001234 lists the second as
                // invalid and stores offset 0x1234 (4660).
                framePositions[i] = val & 0x007FFFFF; // 去掉高位标志，得到实际偏移
            }
            // 跳过剩余的占位字节
            dr.skipBytes((short)(3600 - i) * 4);
            // The table always occupies 3600 four-byte slots, so the slots after secondCount are
            // skipped; for example, 10 seconds leaves 14360 bytes to skip. The invalid seconds are
            // copied into an array of exactly invCnt entries, which stays null when there are
            // none.
            if (invCnt > 0) {
                invalidIndexes = new short[invCnt];
                System.arraycopy(invTmp, 0, invalidIndexes, 0, invCnt);
            }
        }
        } finally {
            dr.close();
        }
        open = true;
    }

    /** 读取指针数组 */
    private void readFrameIndex(DataReader dr) throws IOException {
        // This performs the same parse as step 5 of load, but it throws IOException. It also does
        // not clear invalidIndexes when no flagged entries are found, so an earlier list survives.
        if (secondCount < 0 || secondCount > 3600) {
            throw new IOException("Reader err --- readFrameIndex(): secondCount=" + secondCount);
        }
        int pCnt = secondCount;
        short[] invTmp = new short[pCnt];
        framePositions = new int[pCnt];
        int invCnt = 0;
        int i = 0;
        for (i = 0; i < secondCount; i++) {
            int val = dr.readInt();
            if (illegalIndex(val)) {
                invTmp[invCnt] = (short) i;
                invCnt++;
            }
            framePositions[i] = val & 0x007FFFFF;
        }
        dr.skipBytes((short)(3600 - i) * 4);
        if (invCnt > 0) {
            invalidIndexes = new short[invCnt];
            System.arraycopy(invTmp, 0, invalidIndexes, 0, invCnt);
        }
    }

    // ========= 读取 =========

    /** 直接返回指定下标的偏移量，不做检查 */
    private int getPositionAt(int index) throws IOException {
        // If framePositions has not been built, this throws NullPointerException. If the index is
        // outside the array, it throws ArrayIndexOutOfBoundsException.
        return framePositions[index];
    }

    /** 获取指定秒的数据偏移量 */
    private int getFramePosition(short second) throws IOException {
        // The method returns -1 when not open or when the file has no index, and throws when the
        // second is outside [0, secondCount).
        if (!isOpen()) {
            System.out.println("Reader err --- getFramePosition() --- isOpen=false");
            return -1;
        }
        if (second < 0 || second >= secondCount) {
            throw new IllegalArgumentException("second:" + second + "  not in [0," + secondCount + ")");
        }
        if (hasFrameIndex()) {
            return framePositions[second];
        }
        System.out.println("Reader err --- getFramePosition() --- isIndexExist=false");
        return -1;
    }

    public final byte[] read2(short second, short secondNum) throws IOException {
        /** get start*/
        int start = -1;
        // The start is the offset of the first second. Without an index, getFramePosition gives
        // -1, which ends in the IOException below. The invalid-second list is not consulted here.
        if (hasIndexPoint(second)) {
            start = getFramePosition(second);
        }
        if (start == -1) {
            throw new IOException("Reader err --- read():startSecond=" + second + ",len=" + secondNum + " did not get start");
        }
        /** get end */
        int stop = -1;
        // The end is the offset of the second after the range. If that second lies past the last
        // one, the end falls back to the file length. For example, with 10 seconds, read2(8, 2)
        // reads from second 8 to the end of the file, and a sum that wraps when cast to short does
        // the same.
        if (hasIndexPoint((short) (second + secondNum))) {
            stop = getFramePosition((short) (second + secondNum));
        }
        if (stop == -1) {
            stop = (int) getFileLength();
        }
        // A negative secondNum or offsets that are out of order give a length of zero or less,
        // which throws instead of returning an empty array.
        int contentLength = stop - start;
        if (contentLength > 0) {
            byte[] ecg = new byte[contentLength];
            readBytesAt(start, ecg);
            return ecg;
        }

        throw new IOException("Reader err --- read():startSecond=" + second + ",len=" + secondNum + ",start>=end  (" + start + "," + stop + ")");
    }

    /** 读取某一秒的数据 */
    private byte[] readSecondBytes(short second) throws IOException {
        return read2(second, (short) 1);
    }

    /** 读取全部数据 */
    public byte[] readAll2() throws IOException {
        int start = 0;
        if (hasFrameIndex()) {
            // With an index and a secondCount of 0, getFramePosition(0) throws
            // IllegalArgumentException, because 0 is not below 0.
            start = getFramePosition((short) 0);
        } else {
            start = (int) dataStart;
        }
        // When not open, start is -1, from getFramePosition or from the initial dataStart.
        if (start < 0) {
            throw new IOException("Reader err --- readAll(): get no start");
        }
        int stop = (int) getFileLength();
        int contentLength = stop - start;
        if (contentLength <= 0) {
            throw new IOException("Reader err --- readAll(): start>=end  (" + start + "," + stop + ")");
        }
        byte[] ecg = new byte[contentLength];
        readBytesAt(start, ecg);
        return ecg;
    }

    /**
     * 从指定位置批量读取字节
     */
    private int readAt(int position, byte[] buffer) throws IOException {
        if (!isOpen() || buffer == null) return -1;
        if (buffer.length == 0) return 0;
        // A new reader is opened for each call. A byte-array stream is rewound with reset and then
        // skipped forward, while a file is positioned with seek.
        DataReader dr = source.openReader();
        // 定位到指定位置
        if (!dr.fileBacked) {
            if (dr.dataStream != null) {
                dr.dataStream.reset();
                dr.dataStream.skip(position);
            }
        } else {
            if (dr.randomFile != null) {
                dr.randomFile.seek(position);
            }
        }
        int read = dr.readAvailable(buffer);
        dr.close();
        return read;
    }

    //  ---------------------  getter ----------------------

    public final synchronized MedHeader getHeader() {
        return header;
    }

    private String getPath() {
        return path;
    }

    private synchronized boolean isOpen() {
        return open;
    }

    private DataSource2 getSource() {
        return source;
    }

    public final long getFileLength() {
        // The method returns -1 until a load has succeeded.
        if (!isOpen()) return -1;
        return fileLength;
    }

    public final boolean hasFrameIndex() {
        // Only the value 0x01 in the header's index flag counts as having a per-second table.
        return (header != null && header.indexExist == 0x01);
    }

    /**
     * This checks only that the reader is open and that the second is in range. It does not check
     * whether an index exists, which getFramePosition checks separately.
     */
    private synchronized boolean hasIndexPoint(short second) {
        if (!isOpen()) {
            System.out.println("Reader err --- isExistIndexPoint() --- isOpen=false");
            return false;
        }
        if (second < 0 || second >= secondCount) {
            System.out.println("Reader err --- isExistIndexPoint() --- second:" + second + ",size:" + secondCount);
            return false;
        }
        return true;
    }

    /** 获取打开计数 */
    private AtomicInteger getOpenCount() {
        return openCount;
    }

    /** 获取最后访问时间 */
    private long getLastAccessTime() {
        return lastAccessTime;
    }

    private static byte[] getMagic() {
        return magicBytes;
    }

    private short getSecondCount() {
        return secondCount;
    }

    /** 返回索引起始位置 */
    private int getIndexSize() {
        // The value returned is indexStart, the position of the second-count field.
        return indexStart;
    }

    /** 获取无效指针位置列表 */
    private short[] getInvalidIndexes() {
        return invalidIndexes;
    }

    /** 获取数据起始位置 */
    private int getDataStart() throws IllegalArgumentException, IOException {
        // With an index, this is the offset of second 0; otherwise it is the position after the
        // second count.
        if (hasFrameIndex()) {
            return getFramePosition((short) 0);
        }
        return (int) dataStart;
    }

    // ========= 工具方法 =========

    /** 校验签名是否为 "MED" */
    private static boolean isMagicValid(byte[] sign) {
        byte[] magic = "MED".getBytes();
        if (sign.length != magic.length) return false;
        for (int i = 0; i < sign.length; i++) {
            if (magic[i] != sign[i]) return false;
        }
        return true;
    }

    /** 类型是否已知 */
    private static boolean isKnownType(byte type) {
        boolean known = false;
        for (int i = 0; i < magicBytes.length; i++) {
            if (type == magicBytes[i]) {
                known = true;
            }
        }
        return known;
    }

    /** 按指定位置批量读取 */
    private int readBytesAt(int index, byte[] buffer) throws IOException {
        if (!isOpen()) {
            return -1;
        }
        // The positioning is the same as in readAt, but a null buffer is not checked here and
        // fails at buffer.length.
        if (buffer.length == 0) return 0;

        DataReader dr = source.openReader();

        if (!dr.fileBacked) {
            if (dr.dataStream != null) {
                dr.dataStream.reset();
                dr.dataStream.skip(index);
            }
        } else {
            if (dr.randomFile != null) {
                dr.randomFile.seek(index);
            }
        }
        int actualRead = dr.readAvailable(buffer);
        dr.close();
        return actualRead;
    }

    /** 检查某秒是否为无效指针 */
    private boolean hasInvalidIndex(short index) {
        // This is a linear scan, and it returns false when no invalid seconds were found.
        if (invalidIndexes == null) return false;
        for (int i = 0; i < invalidIndexes.length; i++) {
            if (invalidIndexes[i] == index) {
                return true;
            }
        }
        return false;
    }

    /** 秒指针是否带无效标记（最高位） */
    private static boolean illegalIndex(int index) {
        return (index & 0x80000000) == Integer.MIN_VALUE;
    }

    // --------------------------------------------- utils-------------------------

    private static MedHeader readExtendedHeader(DataReader dr, byte type) throws IOException {
        // Type 1 layout: a 12-byte device ID, the time as a long, sizeAC, six arrays of sizeAC
        // bytes each, the user ID as a long, the index flag, and a two-byte extension length
        // followed by the extension bytes.
        byte[] signBytes = new byte[12];
        dr.readAvailable(signBytes);
        long time = dr.readLong();
        byte sizeAC = dr.readByte();
        // sizeAC is a signed byte, so the negative values are rejected and each array holds 0 to
        // 127 bytes.
        if (sizeAC < 0) {
            throw new IOException("Reader err --- readHeader(): sizeAC=" + sizeAC);
        }
        byte[] acodes = new byte[sizeAC];
        dr.readAvailable(acodes);
        byte[] exists = new byte[sizeAC];
        dr.readAvailable(exists);
        byte[] action = new byte[sizeAC];
        dr.readAvailable(action);
        byte[] units = new byte[sizeAC];
        dr.readAvailable(units);
        byte[] sens = new byte[sizeAC];
        dr.readAvailable(sens);
        byte[] offsets = new byte[sizeAC];
        dr.readAvailable(offsets);
        long userID = dr.readLong();
        byte indexExist = dr.readByte();
        short extSize = dr.readShort();
        // Masking makes lengths from 32768 to 65535 positive; for example, a short of -1 becomes
        // 65535 bytes.
        byte[] extensions = new byte[extSize & 0xFFFF]; // 保证正数大小
        dr.readAvailable(extensions);
        MedHeader hdr = new MedHeader();
        // init receives the raw signed extSize, not the masked length.
        hdr.init("MED".getBytes(), type, signBytes, time, sizeAC, acodes, exists, action, units, sens, offsets,
                userID, indexExist, extSize);
        hdr.setExtension(extensions);
        return hdr;
    }

    private static MedHeader readHeader(DataReader dr, byte type) throws IOException {
        // The method returns null for any other type, but load calls it only after isKnownType has
        // accepted the value as 0 or 1.
        if (type == 0) {
            return readHeaderAlt(dr, type);
        }
        if (type == 1) {
            return readExtendedHeader(dr, type);
        }
        return null;
    }

    /**
     * The type 0 layout matches type 1 except that the extension length is a single byte.
     */
    private static MedHeader readHeaderAlt(DataReader dr, byte type) throws IOException {
        byte[] signBytes = new byte[12];
        dr.readAvailable(signBytes);
        long time = dr.readLong();
        byte sizeAC = dr.readByte();
        if (sizeAC < 0) {
            throw new IOException("Reader err --- readHeader(): sizeAC=" + sizeAC);
        }
        byte[] acodes = new byte[sizeAC];
        dr.readAvailable(acodes);
        byte[] exists = new byte[sizeAC];
        dr.readAvailable(exists);
        byte[] action = new byte[sizeAC];
        dr.readAvailable(action);
        byte[] units = new byte[sizeAC];
        dr.readAvailable(units);
        byte[] sens = new byte[sizeAC];
        dr.readAvailable(sens);
        byte[] offsets = new byte[sizeAC];
        dr.readAvailable(offsets);
        long userID = dr.readLong();
        byte indexExist = dr.readByte();
        byte extSizeByte = dr.readByte();
        // For example, a stored byte of -56 gives 200 extension bytes.
        byte[] extensions = new byte[extSizeByte & 0xFF]; // 保证正数大小
        dr.readAvailable(extensions);
        MedHeader hdr = new MedHeader();
        hdr.init("MED".getBytes(), type, signBytes, time, sizeAC, acodes, exists, action, units, sens, offsets,
                userID, indexExist, extSizeByte);
        hdr.setExtension(extensions);
        return hdr;
    }
}
