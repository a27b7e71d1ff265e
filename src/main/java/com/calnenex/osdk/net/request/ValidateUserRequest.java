/*
 * Carries the user validation call. setCredentials stores the four ids only when isValid is false
 * for all of them. getParams sends each stored id under its lower-case key.
 */
package com.calnenex.osdk.net.request;

import java.util.LinkedHashMap;

public final class ValidateUserRequest extends BaseRequest {
	@Override
	public final String getUrl() {
		return new StringBuilder().append("/api/iphone/sdk/ValidateUser/?").append("auth_code")
				.append("=").append("YOUR_AUTH_CODE").toString();
	}

	public final boolean setCredentials(String otherId, String appId, String appOrgId,
			String appTypeName) {
		// One rejected argument makes the method return false and keeps the earlier values.
		if (isValid(otherId) || isValid(appId) || isValid(appOrgId) || isValid(appTypeName)) {
			return false;
		}
		this.otherId = otherId;
		this.appId = appId;
		this.appOrgId = appOrgId;
		this.appTypeName = appTypeName;
		return true;
	}
	private String otherId;
	private String appId;
	private String appOrgId;
	private String appTypeName;
	@Override
	public final LinkedHashMap getParams() {
		LinkedHashMap m = new LinkedHashMap();
		if (!isValid(otherId)) {
			m.put("other_id", otherId);
		}
		if (!isValid(appId)) {
			m.put("app_id", appId);
		}
		if (!isValid(appOrgId)) {
			m.put("app_org_id", appOrgId);
		}
		if (!isValid(appTypeName)) {
			m.put("app_type_name", appTypeName);
		}
		return m;
	}
}
