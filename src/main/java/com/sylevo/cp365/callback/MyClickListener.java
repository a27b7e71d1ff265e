package com.sylevo.cp365.callback;

import android.view.View;

/**
 * Row click listener of the list adapters; some callers only want the position.
 */
public interface MyClickListener {
    default void myOnclick(View view, int position) {
    }

    default void onItemClick(int position) {
    }
}
