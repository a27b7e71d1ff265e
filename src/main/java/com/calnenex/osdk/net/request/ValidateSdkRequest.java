/*
 * Carries the SDK credential check: app type name, app id, organisation id and device serial.
 * getParams names each parameter by upper-casing the matching ParamKeys constant. It leaves out
 * any field for which isValid is true. toString lists the same four values under their lower-case
 * names.
 */
package com.calnenex.osdk.net.request;

import com.calnenex.osdk.net.api.ParamKeys;

import java.util.LinkedHashMap;

public final class ValidateSdkRequest extends BaseRequest {
	public String appTypeName;
	public String appId;
	public String appOrgId;
	public String deviceSn;
	/**
	 * The three nested checks need isValid to be false for the type name, the app id and the org
	 * id. deviceSn is not checked and is stored as given. Any failed check returns false without
	 * changing the fields.
	 */
	private boolean setCredentials(String appTypeName, String appId, String appOrgId, String deviceSn) {
		if (!isValid(appTypeName)) {
			if (!isValid(appId)) {
				if (!isValid(appOrgId)) {
					this.appTypeName = appTypeName;
					this.appId = appId;
					this.appOrgId = appOrgId;
					this.deviceSn = deviceSn;
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	@Override
	public final String getUrl() {
		return new StringBuilder().append("/api/iphone/sdk/ValidateSdk/?").append("auth_code")
				.append("=").append("YOUR_AUTH_CODE").toString();
	}
	@Override
	public final LinkedHashMap getParams() {
		LinkedHashMap m = new LinkedHashMap();

		if (!isValid(appTypeName)) {
			// Locale.CHINA fixes the case mapping, so app_type_name always becomes APP_TYPE_NAME
			// whatever the device's default locale is.
			m.put(ParamKeys.APP_TYPE_NAME.toUpperCase(java.util.Locale.CHINA), appTypeName);
		}
		if (!isValid(appId)) {
			m.put(ParamKeys.APP_ID.toUpperCase(java.util.Locale.CHINA), appId);
		}
		if (!isValid(appOrgId)) {
			m.put(ParamKeys.APP_ORG_ID.toUpperCase(java.util.Locale.CHINA), appOrgId);
		}
		if (!isValid(deviceSn)) {
			m.put(ParamKeys.DEVICE_SN.toUpperCase(java.util.Locale.CHINA), deviceSn);
		}
		return m;
	}
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[OrgCheckRequest");
		builder.append(" ").append(ParamKeys.APP_TYPE_NAME).append(":").append(appTypeName)
		.append(",");
		builder.append(ParamKeys.APP_ID).append(":").append(appId).append(",");
		builder.append(ParamKeys.APP_ORG_ID).append(":").append(appOrgId).append(",");
		builder.append("deviceSN").append(":").append(deviceSn).append("]");
		return builder.toString();
	}
}
