/*
 * Turns a HashMap into bytes with XmlUtil.toXml; a private helper formats each entry as
 * [key:value] plus CRLF into a local StringBuffer.
 */
package com.dallatec.io;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class MapSerializer {
	public MapSerializer() {
		super();
	}

	public static byte[] serialize(HashMap map) {
		byte[] data = XmlUtil.toXml(map);
		return data;
	}
	
	private static void printMap(HashMap map) {
		StringBuffer sb = new StringBuffer();
		Set<Entry<String, String>> set = map.entrySet();
		for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext();) {
			Entry<String, String> entry = it.next();
			sb.append("[" + entry.getKey() + ":" + entry.getValue() + "]\r\n");
		}
	}
}
