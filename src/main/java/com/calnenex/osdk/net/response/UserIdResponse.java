/*
 * Reads the registration reply. After the base envelope is parsed, onResult pulls user_id out of
 * data. It then remaps statusCode from the string code through codeMap. That map covers numeric
 * codes and symbolic ones such as SDK_6, which the base class cannot parse as integers.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.Transport;

import java.util.HashMap;

public final class UserIdResponse extends BaseResponse2 {
	public static final int CODE_OK = 200, CODE_ZERO = 0, CODE_SDK_6 = 1006,
			CODE_SDK_1 = 1001, CODE_SDK_4 = 1004, CODE_SDK_5 = 1005, CODE_SDK_8 = 1008;
	private static HashMap getMessage() {
		HashMap codeMap = new HashMap();
		codeMap.put("200", CODE_OK);
		codeMap.put("0", CODE_ZERO);

		codeMap.put("SDK_6", CODE_SDK_6);
		codeMap.put("SDK_1", CODE_SDK_1);

		codeMap.put("SDK_4", CODE_SDK_4);
		codeMap.put("SDK_5", CODE_SDK_5);
		codeMap.put("SDK_8", CODE_SDK_8);
		return codeMap;
	}

	public UserIdResponse(Transport transport) {
		super(transport);
	}
	private String userId;
	private String isSuccess() {
		return userId;
	}
	private void describe() {
		if (!isValid(code)) {
			final Integer codei = (Integer) codeMap.get(code);
			if (codei != null) {
				statusCode = codei;
            }
        }
	}
	/**
	 * Built for each instance from getMessage when the object is created.
	 */
	public final HashMap codeMap = getMessage();

	@Override
	public final void onResult() {
		super.onResult();
		try {
			if (!isValid(data)) {
				final String userId = send("user_id", data);
				this.userId = userId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, code "SDK_4" gives 1004 and code "200" gives 200. A code missing from the
		// map leaves statusCode as the base parse set it.
		if (!isValid(code)) {
			final Integer codei = (Integer) codeMap.get(code);
			if (codei != null) {
				statusCode = codei;
            }
        }

    }

	@Override
	public final String toString() {
		String base = super.toString();
		StringBuilder buffer = new StringBuilder(base).append("==[");
		buffer.append(getClass().getSimpleName());
		buffer.append(" user_id:").append(userId);
		base = "]";
		buffer.append(base);
		return buffer.toString();
	}
}
