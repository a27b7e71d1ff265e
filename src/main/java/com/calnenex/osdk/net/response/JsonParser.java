/*
 * Implements Transport by parsing the response text as a JSON object. It returns the string stored
 * under the key, or null when the key is absent. Text that is not a JSON object makes the
 * JSONObject constructor throw.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.Transport;
import com.calnenex.net.util.UnicodeCheck;

import org.json.JSONObject;

public final class JsonParser implements Transport {

	@Override
	public final String post(String key, String responseText) throws Exception {
		JSONObject json = new JSONObject(responseText);
		return json.has(key) ? json.getString(key) : null;
	}
	private static boolean isEmpty(String value) {
		return UnicodeCheck.isValid(value);
	}

}
