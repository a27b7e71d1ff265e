/*
 * Converts between a collector's configuration, recorded file headers and per-channel ChannelInfo
 * descriptors keyed by type strings. buildTypeInfoMap creates ECG, ECG analysis, acceleration,
 * acceleration analysis and temperature entries from a CollectorConfig. indexTypeInfo rebuilds
 * such a map from a MedHeader's parallel arrays, mapping each channel id back to its key through
 * typeKeyForCode. Small lookup tables translate sample rates to one-byte codes and back, and the
 * remaining helpers format timestamps.
 */
package com.dallatec.collector;

import android.text.format.Time;

import com.dallatec.io.ChannelInfo;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.c.g.chart.LeadUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public final class InfoTypeUtil {
	public static final String KEY_ECG = "KEY_TYPE_INFO_ECG";
	public static final String KEY_ECG_ANALYSIS = "KEY_TYPE_INFO_ECG_ANALYSIS";
	public static final String KEY_ACCELERATE = "KEY_TYPE_INFO_ACCELERATE";
	public static final String KEY_ACCELERATE_ANALYSIS = "KEY_TYPE_INFO_ACCELERATE_ANALYSIS";
	public static final String KEY_TEMPERATURE = "KEY_TYPE_INFO_TEMPERATURE";

	/**
	 * These are strftime-style patterns for android.text.format.Time, used through formatTime, not
	 * SimpleDateFormat patterns.
	 */
	public static final String DATE_FORMAT = "%Y-%m-%d";
	public static final String TIME_FORMAT = "%H-%M-%S";  
	public static final String DATE_TIME_FORMAT = "%Y-%m-%d %H:%M:%S";
	public static final String FILE_NAME_FORMAT = "%Y-%m-%d_%H%M%SZ";

	private static String formatDateTime(long timeInMillis) {
		// Uses the current default time zone and locale, so results depend on whatever
		// formatIsoTimestamp last set as the default.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date(timeInMillis));
		return date;

	}

	/**
	 * Formats in GMT+0 and leaves GMT+8 as the default time zone.
	 */
	private static String formatIsoTimestamp(long timeInMillis) {
		// A SimpleDateFormat takes the default zone when it is constructed, so the default is
		// switched to GMT+0 first. The later setDefault changes the zone for the whole process,
		// which affects every later default-zone formatting.
		TimeZone date_default_time = TimeZone.getTimeZone("GMT+0:00");
		TimeZone.setDefault(date_default_time);
		DateFormat dtApp_GMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		TimeZone date2 = TimeZone.getTimeZone("GMT+8:00");
		TimeZone.setDefault(date2);
		String dt = dtApp_GMT.format(timeInMillis);
		return dt;
	}

	/**
	 * @param currentFormat
	 *            e.g. %Y-%m-%d %H:%M:%S
	 */
	public static String formatTime(long timeInMillis, String currentFormat) {
		Time time = new Time();
		time.set(timeInMillis);
		return time.format(currentFormat);
	}

	private static String readFileDate(String filePath) throws FormatException,
			DataException, IOException {
		EcgReader reader = new EcgReader();
		reader.open(filePath);
		// The try begins after open, so release runs when reading the header or formatting fails,
		// but not when open itself throws.
		try {
			long recordTimeMs = reader.getHeader().recordTime;
			String tsDate = formatTime(recordTimeMs, DATE_FORMAT);
			return tsDate;
		} finally {
			reader.release();
		}
	}

	public static HashMap buildTypeInfoMap(CollectorConfig collector) {
		HashMap typeInfo = new HashMap();

		boolean hasEcg = collector.ecgType != null;
		byte ecgSampleType = -1;
		if (hasEcg) {
			// The lead mode becomes the ECG entry's id (0, 1 or 2), and the rate becomes its
			// sample code: 256 Hz gives 3, and an unlisted rate such as 250 gives -1.
			ecgSampleType = toEcgSampleType(collector.ecgType);
			int sampleRate = collector.sampleRate;
			byte res = ecgSampleTypeOf(sampleRate);
			int gain = collector.gain;
			new StringBuilder(
					"---getTypeInfo---collector.mEcgSample:").append(
					collector.sampleRate).append(",sampleType:").append(res);
			ChannelInfo byteInfo = new ChannelInfo();
			byteInfo.id = ecgSampleType;
			byteInfo.gain = 1;
			byteInfo.compress = (byte) (0);
			byteInfo.precision = 12;
			byteInfo.voltage = 3;
			byteInfo.sample = res;
			typeInfo.put(KEY_ECG, byteInfo);
			byteInfo = new ChannelInfo();
			// The analysis entry reuses the ECG sample code, so both entries report the same rate
			// code.
			byteInfo.id = 0x17;
			byteInfo.gain = 0;
			byteInfo.compress = 0;
			byteInfo.precision = 0;
			byteInfo.voltage = 0;
			byteInfo.sample = res;
			typeInfo.put(KEY_ECG_ANALYSIS, byteInfo);
		}

		boolean hasAccel = collector.hasAccel;
		if (hasAccel) {
			int leadMode = collector.leadMode;
			// The lead mode is looked up in the acceleration rate table: 5 gives 1, 25 gives 2, 50
			// gives 3 and anything else gives -1.
			byte s = accelSampleTypeOf(leadMode);
			ChannelInfo info = new ChannelInfo();
			info.id = 0x16;
			info.gain = 0;
			info.compress = 0;
			info.precision = 1;
			info.voltage = 0;
			info.sample = s;
			typeInfo.put(KEY_ACCELERATE, info);
			info = new ChannelInfo();
			info.id = 0x19;
			info.gain = 0;
			info.compress = 0;
			info.precision = 1;
			info.voltage = 0;
			info.sample = 0;
			typeInfo.put(KEY_ACCELERATE_ANALYSIS, info);
		}

		boolean hasTemp = collector.hasTemp;
		if (hasTemp) {
			ChannelInfo u = new ChannelInfo();
			u.id = 0x15;
			u.gain = 0;
			u.compress = 0;
			u.precision = 0;
			u.voltage = 0;
			u.sample = (byte) 1;
			typeInfo.put(KEY_TEMPERATURE, u);
		}

		boolean hasExt = collector.extType != null;

		return typeInfo;
	}

	/**
	 * Looks the rate up by its decimal string, so 500 becomes the key "500" and code 4; any
	 * unlisted rate returns -1.
	 */
	private static byte ecgSampleTypeOf(int sampleRate) {
		HashMap map = new HashMap();
		map.put("100", (byte) 0);
		map.put("128", (byte) 1);
		map.put("200", (byte) 2);
		map.put("256", (byte) 3);
		map.put("500", (byte) 4);
		Object sampleRateObj = map.get(new StringBuilder().append(sampleRate)
				.toString());
		byte sampleType = -1;
		if (sampleRateObj != null)
			sampleType = (Byte) sampleRateObj;
		return sampleType;
	}

	private static byte accelSampleTypeOf(int leadMode) {
		HashMap map = new HashMap();
		map.put("25", (byte) 2);
		map.put("5", (byte) 1);
		map.put("50", (byte) 3);
		Object sampleRateObj = map.get(new StringBuilder().append(leadMode)
				.toString());
		byte sampleType = -1;
		if (sampleRateObj != null)
			sampleType = (Byte) sampleRateObj;
		return sampleType;
	}

	private static byte defaultSampleType() {
		return 1;
	}

	/**
	 * Switching on a null mode throws NullPointerException, which buildTypeInfoMap avoids by
	 * checking ecgType first.
	 */
	public static byte toEcgSampleType(LeadUtils.EcgLeadMode mode) {
		byte ecgSampleType;
		switch (mode) {
		case ECG_1:
			ecgSampleType = 0;
			break;
		case ECG_3:
			ecgSampleType = 1;
			break;
		case ECG_8:
			ecgSampleType = 2;
			break;
		default:
			ecgSampleType = -1;
			break;
		}
		return ecgSampleType;
	}

	/**
	 * Reverse of ecgSampleTypeOf: code 3 gives 256, and codes outside 0 to 4 give -1.
	 */
	private static int rateForSampleType(byte sampleType) {
		HashMap map = new HashMap();
		map.put((byte) 0, 100);
		map.put((byte) 1, 128);
		map.put((byte) 2, 200);
		map.put((byte) 3, 256);
		map.put((byte) 4, 500);
		Object sampleRateObj = map
				.get(Byte.valueOf(sampleType));
		int sampleRate = -1;
		if (sampleRateObj != null)
			sampleRate = (Integer) sampleRateObj;
		return sampleRate;
	}

	/**
	 * Reverse of accelSampleTypeOf: code 2 gives 25, and codes outside 1 to 3 give -1.
	 */
	private static int sampleRateOf(byte sampleType) {
		HashMap map = new HashMap();
		map.put((byte) 2, 25);
		map.put((byte) 1, 5);
		map.put((byte) 3, 50);
		Object sampleRateObj = map
				.get(Byte.valueOf(sampleType));
		int sampleRate = -1;
		if (sampleRateObj != null)
			sampleRate = (Integer) sampleRateObj;
		return sampleRate;
	}

	private static String typeKeyForCode(int code) {
		String key;

		switch (code) {
		// Ids 0 to 2 are the lead-mode codes from toEcgSampleType, and the hex ids below match
		// those written by buildTypeInfoMap; any other id maps to null.
		case 0x00:
		case 0x01:
		case 0x02:
			key = KEY_ECG;
			break;

		case 0x16:
			key = KEY_ACCELERATE;
			break;

		case 0x19:
			key = KEY_ACCELERATE_ANALYSIS;
			break;

		case 0x17:
			key = KEY_ECG_ANALYSIS;
			break;

		case 0x15:
			key = KEY_TEMPERATURE;
			break;

		default:
			key = null;
			break;
		}

		return key;
	}

	/**
	 * Returns null when the header has no ids. Otherwise each of the first dataTypeNum entries of
	 * the parallel arrays becomes one ChannelInfo, so every array must hold at least that many
	 * items.
	 */
	private static HashMap indexTypeInfo(MedHeader header) {
		HashMap map = new HashMap();

		if (null == header.ids) {
			return null;
		}

		for (int i = 0; i < header.dataTypeNum; i++) {
			ChannelInfo byteInfo = new ChannelInfo();
			byteInfo.id = header.ids[i];
			byteInfo.gain = header.gain[i];
			byteInfo.compress = header.compress[i];
			byteInfo.precision = header.precision[i];
			byteInfo.voltage = header.voltage[i];
			byteInfo.sample = header.sample[i];

			String key = typeKeyForCode(byteInfo.id);
			// Ids without a key all land under the null key, and a later channel with the same key
			// replaces an earlier one.
			map.put(key, byteInfo);
		}

		return map;
	}
}
