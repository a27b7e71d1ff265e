package com.dallatec.print.layout;

public final class LeadConstants {
    public static final String[][] LEAD_LABELS = { { "ECG" },
            new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1" },
            new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V5" },
            new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2",
                    "V3", "V4", "V5", "V6" } };
    public static float[] TAG_WIDTHS = new float[] { 28.0f, 16.0f, 10.0f, 3.0f,
            15.0f, 15.0f, 5.0f, 11.0f, 19.0f, 18.0f, 16.0f, 15.0f };

	// derives III, aVR, aVL and aVF from leads I and II
	private static short[] leads4(short s1, short s2) {
		// For s1 = 3 and s2 = 4, this gives III = 1, aVR = -7 / 2 = -3, aVL = 3 - 2 = 1 and aVF =
		// 4 - 1 = 3.
		return new short[] { (short) (s2 - s1), (short) (-(s1 + s2) / 2),
				(short) (s1 - s2 / 2), (short) (s2 - s1 / 2) };
	}

	/**
	 * The input holds I, II and one chest channel, which lands at index 6 to match the V1 label of
	 * row 1.
	 */
	private static short[] leads7(short[] s1) {
		short[] result = new short[7];
		short leadI = s1[0];
		short leadII = s1[1];
		result[0] = s1[0];
		result[1] = s1[1];
		result[6] = s1[2];
		result[2] = (short) (leadII - leadI);
		result[3] = (short) (-(leadI + leadII) / 2);
		result[4] = (short) (leadI - leadII / 2);
		result[5] = (short) (leadII - leadI / 2);
		return result;
	}

	private static short[] leads12(short[] s, short num2) {
		short[] sNums = new short[12];
		int y1 = s[0] - num2;
		int y2 = s[1] - num2;
		sNums[0] = s[0];
		sNums[1] = s[1];
		sNums[6] = s[2];
		sNums[7] = s[3];
		sNums[8] = s[4];
		sNums[9] = s[5];
		sNums[10] = s[6];
		sNums[11] = s[7];
		sNums[2] = (short) ((y2 - y1) + num2);
		sNums[3] = (short) (((-y1) - y2) / 2 + num2);
		sNums[4] = (short) (y1 - (y2 / 2) + num2);
		sNums[5] = (short) (y2 - (y1 / 2) + num2);
		return sNums;
	}

	private static short[] leads8(short[] s1) {
		short[] result = new short[8];
		short leadI = s1[0];
		short leadII = s1[1];
		result[0] = s1[0];
		result[1] = s1[1];
		result[6] = s1[2];
		result[7] = s1[3];
		result[2] = (short) (leadII - leadI);
		result[3] = (short) (-(leadI + leadII) / 2);
		result[4] = (short) (leadI - leadII / 2);
		result[5] = (short) (leadII - leadI / 2);
		return result;
	}

	private static short[] leads12(short[] s1) {
		short[] result = new short[12];
		short p1 = s1[0];
		short p2 = s1[1];
		result[0] = s1[0];
		result[1] = s1[1];
		result[6] = s1[2];
		result[7] = s1[3];
		result[8] = s1[4];
		result[9] = s1[5];
		result[10] = s1[6];
		result[11] = s1[7];
		result[2] = (short) (p2 - p1);
		result[3] = (short) (-(p1 + p2) / 2);
		result[4] = (short) (p1 - p2 / 2);
		result[5] = (short) (p2 - p1 / 2);
		return result;
	}

    public enum LeadType {

        ECG_1(0), ECG_3(1), ECG_4(2), ECG_8(3);

        final int index;

        private LeadType(int index) {
			this.index = index;
		}

        private int getIndex() {
			return this.index;
		}

        /**
         * Each count equals the length of that type's label row.
         */
        private static int leadCount(LeadType type) {
			switch (type) {
			case ECG_1:
				return 1;
			case ECG_3:
				return 7;
			case ECG_4:
				return 8;
			case ECG_8:
				return 12;
			default:
				return -1;
			}
		}

        private static String[] labelsOf(LeadType type) {
			return LEAD_LABELS[type.getIndex()];
		}
	}

	public enum SpacingMode {
        UniformDistribution, Custom
    }

    /**
     * These byte codes match the LeadType indexes 0 to 3.
     */
    public static final byte LEAD_SET_ECG = 0;
    public static final byte LEAD_SET_7 = 1;
    public static final byte LEAD_SET_8 = 2;
    public static final byte LEAD_SET_12 = 3;
}
