/*
 * Callback taking an int type and any number of untyped values.
 */
package com.sylevo.cp365.callback;

public interface ICallBack {
    void callback(int type, Object... obj);
}
