/*
 * Maps motion codes 1 to 5 to display names; slot 0 is an empty placeholder.
 */
package com.dallatec.process;

public final class MotionType {
	static final int WALK = 1;
	static final int SIT_STAND = 2;
	static final int RUN = 3;
	static final int LIE = 4;
	static final int FALL = 5;
	static final String[] MOTION_NAMES = { "", "走", "站/坐", "跑", "躺", "摔倒" };

	private static String getMotionName(int type) {
		int count = MOTION_NAMES.length;
		// Codes outside 1 to length minus one yield an empty string.
		if ((type <= 0) || (type >= count)) {
			return "";
		}
		return MOTION_NAMES[type];
	}
}
