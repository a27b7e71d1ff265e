package com.sylevo.cp365.callback;

/**
 * Generic result callback: a code (button index, request code, ...) and any values that go with it.
 */
public interface IRespCallBack {
    boolean callback(int code, Object... args);
}
