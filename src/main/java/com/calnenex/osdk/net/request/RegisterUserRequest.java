/*
 * Builds the user registration call. The caller fills the public profile fields, and getParams
 * puts each one under its server name only when isValid returns false for it. setUserFields takes
 * eight identity fields plus phone at once. It stores them only if isValid is false for each
 * checked field. validate applies per-field length limits through UnicodeCheck, then format checks
 * on phone and mail.
 */
package com.calnenex.osdk.net.request;

import com.calnenex.net.util.UnicodeCheck;

import java.util.LinkedHashMap;

public final class RegisterUserRequest extends BaseRequest {
	private static final boolean strictValidation = true;
	/**
	 * 
	 * @param name
	 *            用户姓名
	 * @param otherId
	 *            第三方用户id
	 * @param appId
	 *            第三方应用Id
	 * @param appName
	 *            第三方应用名称
	 * @param userOrgId
	 *            第三方用户所属机构Id
	 * @param userOrgName
	 *            第三方用户所属机构名称
	 * @param phone
	 *            电话
	 * @param fullName
	 *            全名
	 * @param appTypeName
	 *            厂商标志
	 */
	private boolean setUserFields(String name, String otherId, String appId, String appName,
			String userOrgId, String userOrgName, String phone, String fullName, String appTypeName) {
		// Phone is not part of this check and is stored as given. One field for which isValid is
		// true rejects the whole call and leaves every field unchanged.
		if (isValid(name) || isValid(otherId) || isValid(appId) || isValid(appName)
				|| isValid(userOrgId) || isValid(userOrgName) || isValid(appTypeName)
				|| isValid(fullName)) {
			return false;
		} else {
			this.name = name;
			this.otherId = otherId;
			this.appId = appId;
			this.appName = appName;
			this.userOrgId = userOrgId;
			this.userOrgName = userOrgName;
			this.phone = phone;
			this.fullName = fullName;
			this.appTypeName = appTypeName;
			return true;
		}
	}
	private boolean validate() {
		{
			String name = this.name;
			// strictValidation is always true, so every checkLength call below gets true as its
			// strict flag.
			Boolean strict = strictValidation;

			// Limits are set per field, for example name 50, phone 11 and card number 19. appId,
			// userOrgId, sex, age and appTypeName get no length check. The method returns false as
			// soon as any checkLength returns true.
			if (UnicodeCheck.checkLength(name, 50, strict)
					|| UnicodeCheck.checkLength(otherId, 45, strict)
					|| UnicodeCheck.checkLength(appName, 25, strict)
					|| UnicodeCheck.checkLength(userOrgName, 25, strict)
					|| UnicodeCheck.checkLength(address, 30, strict)
					|| UnicodeCheck.checkLength(phone, 11, strict)
					|| UnicodeCheck.checkLength(fullName, 20, strict)
					|| UnicodeCheck.checkLength(cardNo, 19, strict)
					|| UnicodeCheck.checkLength(medicalType, 10, strict)
					|| UnicodeCheck.checkLength(mail, 50, strict)) {
				return false;
			}
		}
		// Phone and mail are format-checked only when isValid is false for them. A value for which
		// isValid is true skips the format check.
		if (!isValid(phone)) {
			if (!UnicodeCheck.isPhone(phone)) {
				return false;
			}
		}
		if (!isValid(mail)) {
			if (!UnicodeCheck.isEmail(mail)) {
				return false;
			}
		}
		return true;
	}
	@Override
	public final String getUrl() {
		return new StringBuilder().append("/api/iphone/sdk/RegisterUser/?").append("auth_code")
				.append("=").append("YOUR_AUTH_CODE").toString();
	}
	@Override
	public final LinkedHashMap getParams() {
		LinkedHashMap m = new LinkedHashMap();
		// The keys are sent exactly as written and mix naming styles, such as User_Org_Id next to
		// full_name. Each must match the server's parameter name.
		if (!isValid(name)) {
			m.put("name", name);
		}
		if (!isValid(otherId)) {
			m.put("other_id", otherId);
		}
		if (!isValid(appId)) {
			m.put("app_id", appId);
		}
		if (!isValid(appName)) {
			m.put("app_name", appName);
		}
		if (!isValid(userOrgId)) {
			m.put("User_Org_Id", userOrgId);
		}
		if (!isValid(userOrgName)) {
			m.put("User_Org_Name", userOrgName);
		}
		if (!isValid(fullName)) {
			m.put("full_name", fullName);
		}
		if (!isValid(sex)) {
			m.put("sex", sex);
		}
		if (!isValid(age)) {
			m.put("age", age);
		}
		if (!isValid(phone)) {
			m.put("phone", phone);
		}
		if (!isValid(cardNo)) {
			m.put("card_no", cardNo);
		}
		if (!isValid(mail)) {
			m.put("mail", mail);
		}
		if (!isValid(address)) {
			m.put("address", address);
		}
		if (!isValid(medicalType)) {
			m.put("medical_type", medicalType);
		}
		if (!isValid(appTypeName)) {
			m.put("app_type_name", appTypeName);
		}
		return m;
	}

	public String name;
	public String otherId;
	public String appId;
	public String appName;
	public String userOrgId;
	public String userOrgName;
	public String sex;
	public String age;
	public String fullName;
	public String phone;
	public String cardNo;
	public String address;
	public String medicalType;
	public String mail;
	public String appTypeName;
}
