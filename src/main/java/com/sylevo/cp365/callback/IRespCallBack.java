package com.sylevo.cp365.callback;

/**
 * A dialog's or view's answer to its owner: a code (0 = OK, -1 = cancel, others as the sender
 * defines) and any values with it. Returns whether the answer was handled.
 */
public interface IRespCallBack {
    boolean callback(int code, Object... obj);
}
