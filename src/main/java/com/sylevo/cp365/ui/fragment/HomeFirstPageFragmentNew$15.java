/*
 * Span rule for the grid. A position whose view type from headerAdapter equals Integer.MIN_VALUE
 * plus the position spans the full row. Every other position takes one span.
 */
package com.sylevo.cp365.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeFirstPageFragmentNew$15 extends GridLayoutManager.SpanSizeLookup {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$15(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return this.fragment.headerAdapter.getItemViewType(position) == Integer.MIN_VALUE + position ? this.fragment.gridLayoutManager.getSpanCount() : 1;
    }
}
