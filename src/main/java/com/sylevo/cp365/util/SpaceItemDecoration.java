/*
 * Adds spacing around RecyclerView items, using a strategy chosen by the layoutManager constant
 * given to the constructor rather than by inspecting the actual manager. getItemOffsets sends each
 * item to a linear, grid/staggered or horizontal helper, then adds the fixed leftRight and
 * topBottom padding to every side. The four-int constructor sets only that padding and leaves
 * space at 0. The other constructors set space, the header count and edge handling, and leave the
 * padding at 0. For grid cases the span count is read from the parent's manager on every call.
 */
package com.sylevo.cp365.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int leftRight;
    private int topBottom;
    /**
     * Must match the RecyclerView's real manager, because the GRIDLAYOUT, STAGGEREDGRIDLAYOUT and
     * LINEAR_HORIANTAL paths cast it to that type.
     */
    private int layoutManager;

    private int spanCount;//grigview
    public static final int LINEARLAYOUT = 0;
    public static final int GRIDLAYOUT = 1;
    public static final int STAGGEREDGRIDLAYOUT = 2;
    public static final int LINEAR_HORIANTAL = 4;

    /**
     * With this constructor, space stays 0 and includeEdge stays false, so the helpers add nothing
     * and only the fixed padding applies.
     */
    public SpaceItemDecoration(int leftRight, int topBottom, int headItemCount, int layoutManager) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.headItemCount = headItemCount;
        this.layoutManager = layoutManager;
    }

    private int space;
    private boolean includeEdge;
    private int headItemCount;

    /**
     * Defaults to no header items and includeEdge true.
     */
    public SpaceItemDecoration(int space, int layoutManager) {
        this(space, 0, true, layoutManager);
    }

    public SpaceItemDecoration(int space, int headITemCount, int layoutManager) {
        this(space, headITemCount, true, layoutManager);
    }

    public SpaceItemDecoration(int space, boolean includeEdge, int layoutManager) {
        this(space, 0, includeEdge, layoutManager);
    }

    public SpaceItemDecoration(int space, int headItemCount, boolean includeEdge, int layoutManager) {
        this.space = space;
        this.headItemCount = headItemCount;
        this.includeEdge = includeEdge;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An unrecognised value skips every helper, so only the fixed padding is applied.
        switch (layoutManager) {

            case LINEARLAYOUT:
                setLinearLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            case GRIDLAYOUT:
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                setNGridLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            case STAGGEREDGRIDLAYOUT:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                setNGridLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            case LINEAR_HORIANTAL:
                setGridLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
        }
        // The padding is added after the helper runs, so it stacks on top of whatever offsets the
        // helper set.
        outRect.left += leftRight;
        outRect.right += leftRight;
        outRect.top += topBottom;
        outRect.bottom += topBottom;
    }

    private void setLinearLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * Positions are shifted by headItemCount so that column and row math starts at the first
     * non-header item.
     */
    private void setNGridLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headItemCount; // item position
        // Only adapter position 0 is skipped, and only when headers exist.
        if (headItemCount != 0 && position == (0 - headItemCount)) {
            return;
        }
        int column = position % spanCount; // item column
        if (includeEdge) {
            // Edge offsets are shared out so that every gap equals space. For example, with 3
            // spans and space 30, the columns get left/right pairs of 30/10, 20/20 and 10/30,
            // which makes each inner gap 10+20=30.
            outRect.left = space - column * space / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * space / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = space;
            }
            outRect.bottom = space; // item bottom
        } else {
            // Without edges, only non-first columns get a left gap and only rows after the first
            // get a top gap; no right or bottom offset is set.
            if (column > 0)
                outRect.left = space;
            if (position >= spanCount) {
                outRect.top = space; // item top
            }
        }
    }

    private void setGridLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gives a right gap to each item except the last in the adapter, so no space trails after
        // the final item.
        int count = ((LinearLayoutManager) parent.getLayoutManager()).getItemCount();
        if (parent.getChildAdapterPosition(view) < count - 1) {
            outRect.right = space;
        }
    }


    /**
     * Source retention means the annotation is discarded at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutManager {
        int type() default LINEARLAYOUT;
    }
}
