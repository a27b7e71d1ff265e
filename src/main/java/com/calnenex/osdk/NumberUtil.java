package com.calnenex.osdk;

/**
 * Number parsing of record texts; text that is no number gives 0.
 */
public final class NumberUtil
{
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static long parseLong(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static short parseShort(String text) {
		try {
			return Short.parseShort(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
