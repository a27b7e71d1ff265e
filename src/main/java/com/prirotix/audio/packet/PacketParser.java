/*
 * Splits a byte stream into packets that start with 0xFF. parse() joins bytes left from the
 * previous call to the new data and scans for header bytes. For each header it asks PacketDecoder
 * for the values and type of the bytes after it, then passes them to the listener, which must be
 * set before any header arrives. A header found with fewer than three bytes after it is kept in
 * buffer, together with those bytes, for the next call.
 */
package com.prirotix.audio.packet;

public final class PacketParser {
    public static final byte HEAD_BYTE = (byte) 0xFF; // 包头字节
    public PacketListener listener;  // 解析包监听器
    private byte[] buffer = null; // 接收用的中间缓存
    private int bufLen = 0; // 缓存中的数据长度
    private int bufCap = 0; // 缓存容量
    private Object lock = new Object();  // 访问缓存的锁对象
    private PacketDecoder decoder;
    private long lostCount = 0;
    /**
     * Counts non-header bytes and failed decodes since the last header; lostCount counts failed
     * decodes in total.
     */
    private int errCount = 0;

    public PacketParser(PacketDecoder dec) {
        bufCap = 1024 * 10;
        decoder = dec;
        synchronized (lock) {
            buffer = new byte[bufCap];
            bufLen = 0;
        }
    }

    private PacketListener getListener() {
        return listener;
    }

    private void setListener(PacketListener listener) {
        this.listener = listener;
    }

    private void resetBuffer() {
        synchronized (lock) {
            buffer = new byte[bufCap];
            bufLen = 0;
        }
    }

    private void clearBuffer() {
        synchronized (lock) {
            buffer = null;
            bufLen = 0;
        }
    }

    public final void parse(byte[] data, int len) {
        byte[] temp = data;
        int length = len;

        // 检查缓存，合并数据
        if (bufLen != 0) {
            // For example, 2 saved bytes plus 10 new bytes make a 12-byte array with the saved
            // bytes first.
            final byte[] dat = new byte[len + bufLen];
            synchronized (lock) {
                System.arraycopy(buffer, 0, dat, 0, bufLen);
                System.arraycopy(data, 0, dat, bufLen, len);

                bufLen = 0;
                temp = dat;
                length = dat.length;
            }
        }

        // 数据不超过两字节，先缓存
        if (length <= 2) {
            synchronized (lock) {
                System.arraycopy(temp, 0, buffer, 0, length);
                bufLen = length;
            }
            return;
        }

        // 开始解析数据
        for (int i = 0; i < length; i++) {
            if (temp[i] == HEAD_BYTE) {
                // If anything was rejected since the last header, the listener first gets type
                // 0xFF with a one-element zero array as a marker.
                if (errCount > 0) {
                    listener.onPacket((byte) 0xFF, new short[1]);
                    errCount = 0;
                }
                // 不足以解析len和type
                if (length - i < 4) {
                    synchronized (lock) {
                        System.arraycopy(temp, i, buffer, 0, length - i);
                        bufLen = length - i;
                    }
                    return;
                }

                // 长度不足以解析完
                if (i + 3 >= length) {
                    synchronized (lock) {
                        System.arraycopy(temp, i, buffer, 0, length - i);
                        bufLen = length - i;
                    }
                    return;
                }

                final short[] data1 = decoder.decodeData(temp, i + 1);
                // A failed decode moves the scan on by only one byte, so the bytes after this
                // header are still checked for further headers.
                if (data1 == null) {
                    errCount++;
                    lostCount++;
                    new StringBuilder("LOST PACKAGE---  type=-1,countErrPackNum=").append(lostCount);
                    continue;
                }
                final byte type = decoder.decodeType(temp, i + 1);
                listener.onPacket(type, data1);

                // 跳过包头后的4个字节
                i = i + 3;
                continue;
            } else {
                errCount++;
            }
        }
    }
}
