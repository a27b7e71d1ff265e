/*
 * Holds per-device correction data parsed from a short array and applies it to readings. load
 * chooses a layout by array length, filling a low table, a high table, a scale factor and a label.
 * correct adds table offsets to values in two bands, and applyScale multiplies whole arrays by the
 * scale.
 */
package com.dallatec.control.answer;

public final class ResponseDecoder {

	static final int NAME_LENGTH = 12, BLOCK_A_LENGTH = 20,
			BLOCK_B_LENGTH = 30, VERSION = 1;

	public static interface Listener {
		void onComplete();
	}

	Listener listener;
	public boolean ready = false;
	float scale = 1.0f;
	short[] lowTable = null, highTable = null;
	public String label = "";

	private void setListener(Listener listener) {
		this.listener = listener;
	}

	// 无参方法
	private static void noop() {
	}

	// 读取名称
	private void readLabel(short[] b, int offset) {
		// Each short is cast straight to a char, so the label always has exactly NAME_LENGTH
		// characters.
		char[] c = new char[NAME_LENGTH];

		for (int i = 0; i < NAME_LENGTH; i++) {
			c[i] = (char) b[offset + i];
		}

		label = new String(c);
	}

	// 读取低区间修正表
	private void loadLowTable(short[] b) {
		lowTable = new short[BLOCK_A_LENGTH];
		System.arraycopy(b, 0, lowTable, 0, BLOCK_A_LENGTH);
	}

	// 读取高区间修正表
	private void loadHighTable(short[] b) {
		highTable = new short[BLOCK_B_LENGTH];
		System.arraycopy(b, BLOCK_A_LENGTH, highTable, 0, BLOCK_B_LENGTH);
	}

	private short[] getLowTable() {
		return lowTable;
	}

	private short[] getHighTable() {
		return highTable;
	}

	private String getLabel() {
		return label;
	}

	/**
	 * 按区间修正数值
	 */
	public int correct(short value) {
		short[] low = lowTable, high = highTable;

		// Values outside both bands also return 501.
		if (value == 501) {
			return 501;
		}

		if (value < 249 || value > 451) {
			if (value < 3499 || value > 3801) {
				return 501;
			} else {
				// The band edges 3499 and 3801 are clamped inward; 3800 passes unchanged because
				// the table covers only 3500 to 3799.
				if (value == 3499) {
					value = 3500;
				}

				if (value == 3801) {
					value = 3800;
				}

				if (value >= 3500 && value < 3800) {
					// For example 3657 gives 365 - 350 = 15, one of the 30 high entries.
					int index = value / 10 - 350;

					if (high != null) {
						value += high[index];
					}
				}

				return value;
			}
		} else {
			if (value == 249) {
				value = 250;
			}

			if (value == 451) {
				value = 450;
			}

			if (value >= 250 && value < 450) {
				// For example 300 gives 30 - 25 = 5; 449 gives index 19, the last of the 20 low
				// entries.
				int index = value / 10 - 25;

				if (low != null) {
					value += low[index];
				}
			}

			return value;
		}
	}

	public void reset() {
		ready = false;
		scale = 1.0f;
		lowTable = null;
		highTable = null;
		label = "";
	}

	public void load(short[] b) {
		// ready is set even when the array is null or its length matches no layout; the tables
		// then stay null and correct leaves values uncorrected.
		ready = true;
		scale = 1.0f;
		lowTable = null;
		highTable = null;

		if (b == null) {
			return;
		}

		int len = b.length;

		switch (len) {
		// 62 shorts: low table, high table, then label.
		case BLOCK_A_LENGTH + BLOCK_B_LENGTH + NAME_LENGTH:
			loadLowTable(b);
			loadHighTable(b);
			readLabel(b, BLOCK_A_LENGTH + BLOCK_B_LENGTH);
			break;
		// 33 shorts: low table, one scale word in thousandths, then label; 1000 gives a scale of
		// 1.0.
		case NAME_LENGTH + BLOCK_A_LENGTH + VERSION:
			loadLowTable(b);
			scale = b[BLOCK_A_LENGTH] / 1000.0f;
			readLabel(b, BLOCK_A_LENGTH + VERSION);
			break;
		case BLOCK_A_LENGTH + NAME_LENGTH:
			loadLowTable(b);
			readLabel(b, BLOCK_A_LENGTH);
			break;
		}
	}

	/**
	 * 按比例调整数据
	 */
	public short[] applyScale(short[] b) {
		float scale = this.scale;

		// With a scale of 1.0 the caller's own array comes back, not a copy.
		if (scale == 1.0f) {
			return b;
		}

		int len = b.length;
		short[] data = new short[len];

		for (int i = 0; i < len; i++) {
			data[i] = (short) Math.round(b[i] * scale);
		}

		return data;
	}
}
