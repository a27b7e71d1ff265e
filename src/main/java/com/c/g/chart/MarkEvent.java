/*
 * Mutable pair of a mark type code and the ECG package count where the mark lies; the copy
 * constructor copies both through set.
 */
package com.c.g.chart;

public final class MarkEvent {

	byte type;
	long ecgCount;
		
		public static final byte TYPE_NORMAL = 0x00;
		/**
		 * The subtraction binds before &: 0 - 1 = -1, masked to 255, and cast to the byte -1
		 * (0xFF).
		 */
		public static final byte TYPE_INVALID = (byte) (0xFF & TYPE_NORMAL - 1);
		public static final byte TYPE_PREV_MARK = 0x10;
		public static final byte TYPE_NEXT_MARK = 0x20;
		public static final byte TYPE_CUSTOM = 0x30;
		
		public MarkEvent() {}
		
		private MarkEvent(byte mType, long mEcgCount) {
			set(mType, mEcgCount);
		}
		
		public MarkEvent(MarkEvent mark) {
			set(mark.type, mark.ecgCount);
		}

	public final void set(byte mType, long mEcgCount) {
		type = mType;
		ecgCount = mEcgCount;
	}

	@Override
	public final String toString() {
		return "MarkEvent : type=" + type +",ecgCount=" + ecgCount;
	}

	private byte getType() {
			return type;
		}
		
	private long getEcgCount() {
			return ecgCount;
		}
}
