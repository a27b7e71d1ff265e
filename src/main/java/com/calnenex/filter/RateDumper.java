/*
 * Formats the first len entries of a byte or int array as one string, returning null when len
 * exceeds the array length.
 */
package com.calnenex.filter;

public final class RateDumper {
	
	private static String dumpBytes(byte[] buffer, int len) {
		if (0 + len > buffer.length) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("byte[" + len + "]={");
		for (int i = 0; i < len; i++) {
			// Bytes print unsigned and zero-padded to three digits, with a line break before each
			// 255: bytes 7 and -1 give "007," then a newline and "255,".
			int intVal = buffer[i] & 0xff;
			if (intVal == 0xff) {
				sb.append("\n");
			}
			if (intVal >= 0 && intVal < 10) {
				sb.append("00");
			} else if (intVal < 100) {
				sb.append("0");
			}
			sb.append(intVal + ",");
		}
		sb.append("}");
		
		return sb.toString();
	}
	
	private static String dumpInts(int[] buffer, int len) {
		// A negative len passes this check and yields an empty body such as "int[-1]={}".
		if (0 + len > buffer.length) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("int[" + len + "]={");
		for (int i = 0; i < len; i++) {
			sb.append(buffer[i] + ",");
		}
		sb.append("}");
		
		return sb.toString();
	}
	
	/**
	 * Produces the same output as dumpBytes for the same arguments.
	 */
	private static String dumpBytesAlt(byte[] buffer, int len) {
		if (0 + len > buffer.length) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("byte[" + len + "]={");
		for (int i = 0; i < len; i++) {
			int intVal = buffer[i] & 0xff;
			if (intVal == 0xff) {
				sb.append("\n");
			}
			if (intVal >= 0 && intVal < 10) {
				sb.append("00");
			} else if (intVal < 100) {
				sb.append("0");
			}
			sb.append(intVal + ",");
		}
		sb.append("}");
		
		return sb.toString();
	}

	private static String dumpIntsAlt(int[] buffer, int len) {
		if (0 + len > buffer.length) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("int[" + len + "]={");
		for (int i = 0; i < len; i++) {
			sb.append(buffer[i] + ",");
		}
		sb.append("}");
		
		return sb.toString();
	}
	

}
