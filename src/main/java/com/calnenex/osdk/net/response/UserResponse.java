/*
 * Reads the user validation reply. onResult parses the envelope, pulls User_ID and User_Accont out
 * of data, then maps the string code through codeMap into statusCode. If the status is then a
 * success but isValid is true for either user value, statusCode is forced to CODE_ZERO, so
 * validate fails. The code has to be mapped before that success check.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.Transport;

import java.util.HashMap;

public final class UserResponse extends BaseResponse2 {

	public static final int CODE_OK = 200, CODE_ZERO = 0, CODE_SDK_0 = 1000, CODE_SDK_6 = 1006, CODE_SDK_7 = 1007,
			CODE_SDK_1 = 1001, CODE_SDK_4 = 1004, CODE_SDK_5 = 1005, CODE_SDK_8 = 1008;

	public String userId = "";
	public String userAccount = "";
	private static HashMap buildCodeMap() {
		HashMap codeMap = new HashMap();
		codeMap.put("200", CODE_OK);
		codeMap.put("0", CODE_ZERO);

		codeMap.put("SDK_0", CODE_SDK_0);
		codeMap.put("SDK_6", CODE_SDK_6);
		codeMap.put("SDK_7", CODE_SDK_7);
		codeMap.put("SDK_1", CODE_SDK_1);

		codeMap.put("SDK_4", CODE_SDK_4);
		codeMap.put("SDK_5", CODE_SDK_5);
		codeMap.put("SDK_8", CODE_SDK_8);
		return codeMap;
	}

	public UserResponse(Transport transport) {
		super(transport);
	}

	public final HashMap codeMap = buildCodeMap();

	private String isSuccess() {
		return userId;
	}

	private String describe() {
		return userAccount;
	}

	private void resetIfIncomplete() {
		if (!validate()) {
			return;
		}
		if (isValid(userId)) {
			statusCode = CODE_ZERO;
		}
		if (isValid(userAccount)) {
			statusCode = CODE_ZERO;
		}
	}

	private void applyCodeMap() {
		if (!isValid(code)) {
			final Integer codei = (Integer) codeMap.get(code);
			if (codei != null) {
				statusCode = codei;
			}
		}
	}

	@Override
	public final void onResult() {
		super.onResult();
		// Each value is read in its own try block, so a failure on User_ID still lets User_Accont
		// be read. A value is kept only if isValid is false for it; otherwise the empty-string
		// default stays.
		if (!isValid(data)) {
			try {
				final String userId = send("User_ID", data);
				if (!isValid(userId)) {
					this.userId = userId;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
			try {
				final String userAccount = send("User_Accont", data);
				if (!isValid(userAccount)) {
					this.userAccount = userAccount;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // For example, code "SDK_7" gives 1007. A code missing from the map keeps whatever
        // statusCode the base parse set.
        if (!isValid(code)) {
			final Integer codei = (Integer) codeMap.get(code);
			if (codei != null) {
				statusCode = codei;
            }
        }
		// A 200 reply without both user values is downgraded here: statusCode becomes 0, so
		// validate then returns false.
		if (validate()) {
			if (isValid(userId)) {
				statusCode = CODE_ZERO;
            }
			if (isValid(userAccount)) {
				statusCode = CODE_ZERO;
            }
        }

    }

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder(super.toString()).append("-");
		builder.append("[");
		builder.append(" user_id:").append(userId).append(",");
		builder.append(" user_account:").append(userAccount);
		builder.append(" ]");
		return builder.toString();
	}
}
