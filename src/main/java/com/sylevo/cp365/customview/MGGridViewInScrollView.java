/*
 * GridView for use inside a ScrollView that reports the full height of all its rows instead of the
 * height of a single row.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 解决嵌套在ScrollView中GridView只显示第一行的问题.
 */
public class MGGridViewInScrollView extends GridView {

	public MGGridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MGGridViewInScrollView(Context context) {
		super(context);
	}

	public MGGridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to
		// fit. AT_MOST with this large size lets the grid measure every row regardless of the
		// parent's height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
