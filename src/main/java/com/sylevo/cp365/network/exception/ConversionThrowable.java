package com.sylevo.cp365.network.exception;

/**
 * The response was not JSON.
 */
public class ConversionThrowable extends RuntimeException {
    public ConversionThrowable(String message) {
        super(message);
    }
}
