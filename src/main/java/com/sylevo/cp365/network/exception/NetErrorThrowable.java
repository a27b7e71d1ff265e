package com.sylevo.cp365.network.exception;

/**
 * The server could not be reached.
 */
public class NetErrorThrowable extends RuntimeException {
    public NetErrorThrowable(String message) {
        super(message);
    }
}
