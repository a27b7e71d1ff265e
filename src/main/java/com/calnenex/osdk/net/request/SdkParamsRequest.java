/*
 * Requests the SDK parameters from the GetSdkParams endpoint with the auth_code query. Its only
 * parameter is app_type, and its value is always android.
 */
package com.calnenex.osdk.net.request;

import java.util.LinkedHashMap;

public final class SdkParamsRequest extends BaseRequest {
	private final String platform = "android";

	@Override
	public final String getUrl() {
		return new StringBuilder().append("/api/iphone/Params/GetSdkParams/?").append("auth_code")
				.append("=").append("YOUR_AUTH_CODE").toString();
	}

	@Override
	public final LinkedHashMap getParams() {
		LinkedHashMap m = new LinkedHashMap();
		m.put("app_type", platform);
		return m;
	}
}
