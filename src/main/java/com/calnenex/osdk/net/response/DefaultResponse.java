/*
 * Response for calls that need only the envelope fields; all parsing comes from BaseResponse2.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.Transport;

public final class DefaultResponse extends BaseResponse2 {
	public DefaultResponse(Transport transport) {
		super(transport);
	}
}
