/*
 * RecyclerView that reports every touch as handled without calling super. As a result, the list
 * itself never scrolls or reacts to the user's finger, though it can still be laid out and
 * scrolled from code.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that consumes every touch event without passing it to its children.
 */

public class MGRecycleViewWithNoTouch extends RecyclerView{
    public MGRecycleViewWithNoTouch(Context context) {
        super(context);
    }

    public MGRecycleViewWithNoTouch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRecycleViewWithNoTouch(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return  true;
    }
}
