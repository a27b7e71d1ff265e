/*
 * One picker column: its adapter pads the items with two empty rows each side, so scrolling item i
 * to the top puts it in the middle of five rows. When a scroll comes to rest, snap picks the row
 * nearest the middle, shows it there through select and reports it to the listener given with the
 * items; select alone only shows and marks.
 */
package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * One column of a PickerUI. When a scroll stops, the row nearest the middle is snapped there,
 * selected and reported.
 */
public class PickerUIListView extends ListView {

    interface OnPickListener {
        void onPick(PickerUIListView view, int index, String value);
    }

    private PickerUIAdapter mAdapter;
    private int rowHeight;
    private OnPickListener onPickListener;

    PickerUIListView(Context context, int rowHeight) {
        super(context);
        this.rowHeight = rowHeight;
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        // No overscroll, so the column does not bounce past its padding rows.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snapping waits until scrolling has stopped, after a drag as well as after a
                // fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    void setItems(List<String> items, OnPickListener listener) {
        this.onPickListener = listener;
        // Each new item list gets a new adapter, whose selection starts on the first item.
        mAdapter = new PickerUIAdapter(getContext(), items, rowHeight);
        setAdapter(mAdapter);
    }

    public PickerUIAdapter getPickerUIAdapter() {
        return mAdapter;
    }

    /**
     * Shows item index in the middle row and marks it selected, without reporting it.
     */
    void select(int index) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.handleSelectEvent(index + PickerUIAdapter.PADDING_ROWS);
        // The row at position index goes to the top; with two padding rows above, item index then
        // sits in the middle row, at adapter position index + 2.
        setSelection(index);
    }

    private void snap() {
        // With no items or no laid-out rows there is nothing to pick.
        if (mAdapter == null || mAdapter.getItemsCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int top = getChildAt(0).getTop();
        // The top row's position is the index of the item in the middle. Example: rowHeight 120,
        // first 4, top -70: more than half the top row is hidden, so item 5 is picked.
        int index = first + (-top > rowHeight / 2 ? 1 : 0);
        // Keeps the pick within the items when the padding rows are at the top.
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        select(index);
        if (onPickListener != null) {
            onPickListener.onPick(this, index, mAdapter.getItemText(index));
        }
    }
}
