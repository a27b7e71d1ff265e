package com.sylevo.cp365.customview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of a RecyclerView inside a scrolling list: it does not scroll by itself.
 */
public class CCScrollGridLayoutManager extends GridLayoutManager {

    public CCScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
