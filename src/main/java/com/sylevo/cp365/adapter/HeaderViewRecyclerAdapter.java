/*
 * Keeps a list of header views and forwards every other call to the wrapped adapter, shifting
 * positions by the header count in both directions. Bind calls and view-type lookups subtract the
 * count before reaching the wrapped adapter, and its change notices add the count on the way out.
 * Headers are never bound: the header view itself becomes the holder's content.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and puts header views before its rows. Header n has view type
 * Integer.MIN_VALUE + n; the wrapped adapter's rows follow, shifted by the number of headers.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Header view types count up from Integer.MIN_VALUE, so they stay clear of the wrapped
     * adapter's types as long as it uses none that low.
     */
    private static final int HEADERS_START = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // Relays the wrapped adapter's changes to observers of this wrapper at positions shifted
        // past the headers; with 2 headers, an insert at 0 is reported at 2.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change, not as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Headers keep insertion order; adding one refreshes the whole list because every wrapped
     * row's position moves down by one.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With 3 headers, types MIN_VALUE through MIN_VALUE+2 map to headers 0 to 2; any other
        // type belongs to the wrapped adapter.
        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - HEADERS_START);
            // A view can have only one parent, so the header is detached from any previous parent
            // before the new holder adopts it.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // RecyclerView needs RecyclerView.LayoutParams on its children; any other params are
            // replaced with full-width, wrap-content ones.
            if (!(header.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped; with 2 headers, row 5 binds wrapped item 3.
        if (position >= getHeaderCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADERS_START + position;
        }
        return mWrappedAdapter.getItemViewType(position - getHeaderCount());
    }
}
