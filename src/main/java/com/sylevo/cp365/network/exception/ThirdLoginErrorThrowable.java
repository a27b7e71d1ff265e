package com.sylevo.cp365.network.exception;

/**
 * A third-party login was refused; the message is the raw response JSON.
 */
public class ThirdLoginErrorThrowable extends RuntimeException {
    public ThirdLoginErrorThrowable(String message) {
        super(message);
    }
}
