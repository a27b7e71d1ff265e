/*
 * A RecyclerView subclass that changes no behavior: it adds the two standard constructors and an
 * int field that starts at zero.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CCShowHideTitleRecyclerView extends RecyclerView{
    int lastScrollY=0;
    public CCShowHideTitleRecyclerView(Context context) {
        super(context);
    }

    public CCShowHideTitleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
