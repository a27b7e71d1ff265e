/*
 * Holds one record upload's fields as public strings that start as null; this class sets no
 * defaults and checks nothing.
 */
package com.calnenex.osdk.api;

/**
 * The fields of one record upload, filled by EcgUploader.buildUploadParams.
 */
public final class UploadParams
{
	public String phone;
	public String address;
	public String dataPath;
	public String diagnoseId;
	public String startTime;
	public String duration;
	public String docId;
	public String createRecordTime;
	public String diagnosis;
	public String deviceId;
	public String md5;
	public String uploadFlag;
	public String platform;
	public String averageHeartRate;
	public String normalRange;
	public String suspectedRisk;
	public String uploadTime;
	/**
	 * reserved1 to reserved8 have no use in this class and stay null unless a caller sets them.
	 */
	public String reserved1;
	public String reserved2;
	public String reserved3;
	public String reserved4;
	public String reserved5;
	public String reserved6;
	public String reserved7;
	public String reserved8;
	public String age;
}
