package com.sylevo.cp365.network.exception;

/**
 * The response could not be read as the expected data; the message is the raw response JSON.
 */
public class ParseThrowable extends RuntimeException {
    public ParseThrowable(String message) {
        super(message);
    }
}
