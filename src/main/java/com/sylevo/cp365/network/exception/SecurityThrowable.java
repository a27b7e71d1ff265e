package com.sylevo.cp365.network.exception;

/**
 * The session is no longer valid; the user must log in again.
 */
public class SecurityThrowable extends RuntimeException {
    public SecurityThrowable(String message) {
        super(message);
    }
}
