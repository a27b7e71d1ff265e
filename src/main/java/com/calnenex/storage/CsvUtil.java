package com.calnenex.storage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text of records: a millisecond count formatted by pattern number (1 = compact name
 * "yyyyMMddHHmmss" used for record folders and ids, 4 = readable with milliseconds), and back.
 */
public final class CsvUtil
{
	private static final String[] PATTERNS = { "yyyyMMddHHmmssSSS", "yyyyMMddHHmmss", "yyyy-MM-dd",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS" };

	public static String formatTime(String millis, int pattern) {
		return new SimpleDateFormat(PATTERNS[pattern], Locale.US).format(new Date(Long.parseLong(millis)));
	}

	public static String encodeTime(String millis, int pattern) {
		return formatTime(millis, pattern);
	}

	/** Millisecond count of a time text in the given pattern; "0" when it does not parse. */
	public static String normalizeTime(String text, int pattern) {
		try {
			return String.valueOf(new SimpleDateFormat(PATTERNS[pattern], Locale.US).parse(text).getTime());
		} catch (ParseException e) {
			return "0";
		}
	}

	/** Field 1 is the date part (yyyyMMdd) of a compact time name, any other the time part. */
	public static String getField(String name, int field) {
		int cut = Math.min(8, name.length());
		return field == 1 ? name.substring(0, cut) : name.substring(cut);
	}
}
