package com.sylevo.cp365.customview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the city picker's RecyclerView, which is the whole list and scrolls by itself.
 */
public class CCScrollGridLayoutManager extends GridLayoutManager {

    public CCScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
