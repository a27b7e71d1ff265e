/*
 * Callback receiving a vertical scroll position as an int scrollY.
 */
package com.sylevo.cp365.callback;

public interface ScrollViewListener {
    void onScroll(int scrollY);
}
