package com.c.c.recording;

import java.util.ArrayList;

/**
 * One finished record block of a session: its name, the session start, the flush count at the
 * time, its recording time, its size and its file paths (main, then trend or null).
 */
public final class RecordSegment {
    public String recordName;
    public long sessionStartTime;
    public int flushCount;
    public long recordTime;
    public long size;
    public ArrayList paths = new ArrayList();
}
