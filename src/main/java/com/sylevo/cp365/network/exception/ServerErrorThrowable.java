package com.sylevo.cp365.network.exception;

/**
 * The server answered with an HTTP error.
 */
public class ServerErrorThrowable extends RuntimeException {
    public ServerErrorThrowable(String message) {
        super(message);
    }
}
