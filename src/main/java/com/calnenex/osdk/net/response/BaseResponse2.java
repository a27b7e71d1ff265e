/*
 * Parses the common envelope of a server reply. onResult reads the raw response text and pulls out
 * data, code, msg and mark through the inherited send. Each key is parsed in its own try block, so
 * a missing or malformed key leaves only that field unset. code is also turned into statusCode,
 * and validate treats only 200 as success. Each subclass that overrides onResult calls
 * super.onResult first and then reads its own values out of data.
 */
package com.calnenex.osdk.net.response;

import com.calnenex.net.ApiCall;
import com.calnenex.net.Transport;
import com.calnenex.net.util.UnicodeEscaper;

public class BaseResponse2 extends ApiCall {
    public static final String CODE_KEY = "code";
    public static final String DATA_KEY = "data";
    public static final String MSG_KEY = "msg";
    public static final String MARK_KEY = "mark";
    public BaseResponse2(Transport transport) {
        super(transport);
	}

	protected String data;
    protected String code;
    protected String message;
    protected String mark;
    /**
     * 状态码,默认值为0.
     */
    public int statusCode = 0;
    private String isSuccess() {
		return code;
    }
    private String describe() {
		return data;
	}

    private String getMessage() {
		return message;
    }

    private String getMark() {
		return mark;
	}

    @Override
    public void onResult() {
		String responseText = getResponse().responseString;
        try {
			String data = send(DATA_KEY, responseText);
			if (!isValid(data)) {
				this.data = data;
            }
        } catch (Exception e) {
        }
        try {
			String code = send(CODE_KEY, responseText);
			if (!isValid(code)) {
				this.code = code;
				// A non-numeric code such as SDK_6 makes parseInt throw after this.code is already
				// set. statusCode then keeps its earlier value, 0 by default, and subclasses map
				// such codes through their own tables.
				statusCode = Integer.parseInt(code);
            }
        } catch (Exception e) {
        }
        try {
			String msg = send(MSG_KEY, responseText);
			if (!isValid(msg)) {
				message = UnicodeEscaper.unescape(msg);
            }
        } catch (Exception e) {
        }
        try {
			String mark = send(MARK_KEY, responseText);
			if (!isValid(mark)) {
				this.mark = mark;
            }
        } catch (Exception e) {
        }
    }
	@Override
	public boolean validate() {
		return statusCode == 200;
    }
	@Override
	public String toString() {
		String tag = getClass().getSimpleName();
		StringBuilder buffer = new StringBuilder().append(tag).append("::");
		buffer.append(" ").append(CODE_KEY).append(":").append(code).append(",");
		buffer.append(" ").append(DATA_KEY).append(":").append(data).append(",");
		buffer.append(" ").append(MSG_KEY).append(":").append(message).append(",");
		buffer.append(" ").append(MARK_KEY).append(":").append(mark);
		String message = buffer.toString();
		return "[ ".concat(message).concat(" ]");
	}
}
