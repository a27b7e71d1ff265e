/*
 * Carries the state of one recorded file (version, start and end times, a segment list,
 * encryption, compression and close flags) and can fill an EcgRecordInfo from a MED file opened
 * with EcgReader. Once the open succeeds, the reader is released after parsing, even when a later
 * read throws.
 */
package com.dallatec.io;

import com.c.c.recording.RecordSegment;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.CsvUtil;

import java.io.IOException;
import java.util.ArrayList;

public final class FileHeader {

    public int count;
    public int version;//文件版本
    public long startTime;//文件开始时间
    public long endTime;//文件结束时间
    public ArrayList entries = new ArrayList();
    public long recordId;
    public String label;
    public boolean encrypted;
    public boolean compressed;
    public boolean closed;
    public boolean isValid;

    private FileHeader(long recordId, String label) {
        this.recordId = recordId;
        this.label = label;
    }

    /**
     * Returns null when the list is empty; otherwise the last element, which must be a RecordSegment or
     * the cast throws.
     */
    private RecordSegment lastEntry() {
        int i = this.entries.size();
        if (i <= 0)
            return null;
        return (RecordSegment) this.entries.get(-1 + this.entries.size());
    }

    private static void parseInto(String path, EcgRecordInfo entry)
            throws FormatException, DataException, IOException {
        EcgReader reader = new EcgReader();
        // open sits outside the try, so if it throws nothing is released; from here on the finally
        // block frees the reader.
        reader.open(path);
        try {
        MedHeader header = reader.getHeader();
        entry.createRecordTime = ("" + header.userId);
        // The record time is passed as a decimal string to CsvUtil.formatTime with argument 1;
        // sendStatus below is set to a fixed 12.
        entry.dataPath = CsvUtil.formatTime(String.valueOf(header.recordTime), 1);
        short secondCount = reader.secondCount;
        long fileLength = reader.getFileLength();
        entry.startTime = String.valueOf(secondCount);
        entry.duration = (fileLength + "");
        entry.sendStatus = 12;
        } finally {
            reader.release();
        }
    }
}
