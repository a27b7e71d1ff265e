/*
 * Parses a byte array into a HashMap through XmlUtil.parseMap, returning null when that throws
 * IOException.
 */
package com.dallatec.io;

import java.io.IOException;
import java.util.HashMap;

final class MapParser implements ContentCodec.Codec {
	@SuppressWarnings("unchecked")
	@Override
	public final HashMap parse(byte[] data) {
		HashMap map = null;
		try {
			map = XmlUtil.parseMap(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
}
