/*
 * Shared string constants: parameter names that ValidateSdkRequest upper-cases into its keys, and
 * the fixed Doc_ID value that RecordInfoRequest sends.
 */
package com.calnenex.osdk.net.api;

public interface ParamKeys {
	static final String OTHER_ID = "other_id";
	static final String APP_ID = "app_id";
	static final String APP_ORG_ID = "app_org_id";
	static final String DEVICE_SN = "device_sn";
	/**
	 * 厂商标识
	 */
	static final String APP_TYPE_NAME = "app_type_name";
	/**
	 * Doc_ID 固定为该值
	 */
	static final String DOC_ID = "1";
	/**
	 * 文件类型
	 */
	static final String FILE_TYPE = "2";

}
