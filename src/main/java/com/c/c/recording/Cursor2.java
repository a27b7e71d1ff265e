/*
 * Holds a timestamp and a sample count; the copy constructor copies both, or leaves them zero when
 * given null.
 */
package com.c.c.recording;

/** 记录点记录锚点 */
public final class Cursor2 {

	public long timestamp = 0;// 时间戳
	public int sampleCount = 0;// 采样数

	public Cursor2() {
	}

	public Cursor2(Cursor2 cursor) {
		if (cursor == null) {
			return;
		}
		timestamp = cursor.timestamp;
		sampleCount = cursor.sampleCount;
	}

}
