/*
 * Describes where a recording's segment files live: a path prefix, a directory suffix and an array
 * of segment names, plus a start time. buildSegmentPath joins these into one file path. It uses a
 * fixed "_main.MED" ending unless an override ending has been set, and returns null for any index
 * getSegment rejects.
 */
package com.c.g.chart;

/**
 * 一次录制的数据文件集合：路径前缀、目录后缀以及各分段（segment）文件名。
 */
public final class RecordingFile {
    String prefix;
    String name;
    String[] segments;
    String suffix;
    String suffixOverride = null;
    long startTime;

    private RecordingFile(String prefix, String name, String suffix, String[] segments, long startTime) {
        this.prefix = prefix;
        this.name = name;
        this.segments = segments;
        this.suffix = suffix;
        this.startTime = startTime;
    }

    /**
     * 设置文件名后缀覆盖（非 null 时使用）。
     */
    private void setSuffixOverride(String suffixOverride) {
        this.suffixOverride = suffixOverride;
    }

    private String getSuffix() {
        return this.suffix;
    }

    /**
     * 根据分段索引构建完整路径。格式：{prefix}{suffix}/{segmentName}_main.MED
     */
    private String buildSegmentPath(int index) {
        String segName = getSegment(index);
        if (segName == null) {
            return null;
        }
        // Prefix "/d/", suffix "r1" and segment "s0" give "/d/r1/s0_main.MED"; an override
        // replaces only the ending.
        String path = this.prefix + this.suffix + "/" + segName;
        if (this.suffixOverride == null) {
            path = path + "_main.MED";
        } else {
            path = path + this.suffixOverride;
        }
        return path;
    }

    private String getPrefix() {
        return this.prefix;
    }

    private long getStartTime() {
        return this.startTime;
    }

    public final int getSegmentCount() {
        return this.segments == null ? 0 : this.segments.length;
    }

    /**
     * 获取指定索引的分段名；索引越界时返回 null。
     */
    public final String getSegment(int index) {
        if (this.segments == null) {
            return null;
        }
        // Valid indices run from 0 to count-1; a negative or larger index yields null instead of
        // throwing.
        int actual = getSegmentCount();
        if (index >= 0 && index < actual) {
            return this.segments[index];
        }
        return null;
    }
}
