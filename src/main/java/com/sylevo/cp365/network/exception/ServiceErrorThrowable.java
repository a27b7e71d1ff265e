package com.sylevo.cp365.network.exception;

/**
 * The server answered with an error code; getCode() is the response's code, getMessage() its message.
 */
public class ServiceErrorThrowable extends RuntimeException {
    private String code;

    public ServiceErrorThrowable(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
