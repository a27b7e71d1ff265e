package com.sylevo.cp365.tim;

/**
 * Instant-messaging settings; the app id comes from the server at login.
 */
public class Constant {
    public static int timKey;
}
