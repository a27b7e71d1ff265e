package com.elvitro.adslib;

/** An ad library error: a code and a message. */
public class MosError {
    private final int errorCode;
    private final String errorMsg;

    public MosError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
