/*
 * Callback with a no-argument variant and one carrying a list position.
 */
package com.sylevo.cp365.callback;

public interface CommonCallBack {
    void callBack();
    void callBack(int position);
}
