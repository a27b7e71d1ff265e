/*
 * Error result holding either a numeric code with message or a log tag with message; the tag
 * constructor leaves errorCode 0.
 */
package com.sylevo.cp365.util.VphoneUtil;

public class ErrorResult extends ResponseResult {

	private static final long serialVersionUID = 1L;
	public int errorCode;
	public String detailMessage;
	public String logTag;

	public ErrorResult(int errCode, String detailMsg) {
		errorCode = errCode;
		detailMessage = detailMsg;
		logTag = "";
	}

	public ErrorResult(String logTag, String errMsg) {
		this.logTag = logTag;
		detailMessage = errMsg;
	}

}
