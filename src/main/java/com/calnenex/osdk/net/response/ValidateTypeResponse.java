/*
 * Adds the Validate_Type value from data to the base envelope. When isValid is true for data,
 * nothing is read and validateType stays empty.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.Transport;

public final class ValidateTypeResponse extends BaseResponse2 {

	public String validateType = "";

	public ValidateTypeResponse(Transport transport) {
		super(transport);
	}

	private String isSuccess() {
		return validateType;
    }

	@Override
	public final void onResult() {
		super.onResult();
		if (isValid(data)) {
		} else {
			try {
				final String validateType = send("Validate_Type", data);
				this.validateType = validateType;
			} catch (Exception e) {
				e.printStackTrace();
            }
        }
    }
}
