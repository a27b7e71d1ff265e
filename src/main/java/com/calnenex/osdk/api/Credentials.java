package com.calnenex.osdk.api;

/**
 * The ids a patient's session was validated with; EcgUploader sends them with ValidateUserRequest.
 */
public final class Credentials
{
	public String otherId;
	public String appId;
	public String appOrgId;
	public String appTypeName;
}
