/*
 * Describes one ECG record upload. The caller fills the public fields, and getParams copies them
 * into a map under the server's parameter names. It also adds fixed values for action, extension,
 * type, platform and Doc_ID. getParams puts all sixteen keys every time, and a field the caller
 * never sets goes in as an empty string.
 */
package com.calnenex.osdk.net.request;

import com.calnenex.osdk.net.api.ParamKeys;

import java.io.File;
import java.util.LinkedHashMap;

public final class RecordInfoRequest extends BaseRequest {
	public String userId = "";
	public String orgId = "";
	public String fileId = "";
	public String fileStartTime = "";
	public String fileTimeLong = "";
	public String docId = "";
	public String fileSize = "";
	private final String fileAction = "1.6";
	private final String fileExt = "MED.zip";
	private final String fileType = "2";
	public String fileMd5 = "";
	private final String terminalPlatform = "android";
	public String averageHeartRate = "";
	public String normalRange = "";
	public String abnormalRhythm = "";
	public String deviceSn = "";
	private void setFile(File file) {
		this.file = file;
	}
	@Override
	public final String getUrl() {
		return new StringBuilder().append("/api/iphone/ecg/RecordInfo/?").append("auth_code")
				.append("=").append("YOUR_AUTH_CODE").toString();
	}

	@Override
	public final LinkedHashMap getParams() {
		// LinkedHashMap keeps insertion order, so iterating the map yields the parameters in the
		// order they are put below.
		LinkedHashMap m = new LinkedHashMap();
		m.put("User_ID", userId);
		m.put("Org_ID", orgId);
		m.put("File_ID", fileId);
		m.put("File_Start_Time", fileStartTime);
		m.put("File_Time_Long", fileTimeLong);
		m.put("Doc_ID", ParamKeys.DOC_ID);
		m.put("File_Size", fileSize);
		m.put("File_Action", fileAction);
		m.put("File_ext", fileExt);
		m.put("File_Type", fileType);
		m.put("File_Md5", fileMd5);
		m.put("Terminal_Platform", terminalPlatform);
		m.put("Average_Heart_Rate", averageHeartRate);
		m.put("Normal_Range", normalRange);
		m.put("Abnormal_Rhythm", abnormalRhythm);
		m.put("Devie_SN", deviceSn);
		return m;
	}
}
