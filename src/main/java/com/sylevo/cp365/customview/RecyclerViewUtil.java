package com.sylevo.cp365.customview;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging for a RecyclerView: puts the adapter on the list and asks the callback for the next page
 * when the list is scrolled to its end, until a page comes back short.
 */
public class RecyclerViewUtil {

    public interface RecyclerCallBack {
        void doRefresh();

        void doLoadMore();
    }

    private RecyclerCallBack mCallBack;
    private boolean canLoadMore;
    private boolean isLoading;
    private boolean noMore;

    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean canLoadMore) {
        this(callBack, recyclerView, adapter, canLoadMore, (RecyclerView.LayoutManager) null);
    }

    /**
     * isNested: the list sits in a scroll view that scrolls it; paging still follows the list.
     */
    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean canLoadMore, boolean isNested) {
        this(callBack, recyclerView, adapter, canLoadMore, (RecyclerView.LayoutManager) null);
        if (isNested) {
            followNestedScroll(recyclerView);
        }
    }

    private void followNestedScroll(final RecyclerView recyclerView) {
        final Rect visible = new Rect();
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (recyclerView.isShown() && recyclerView.getHeight() > 0 && recyclerView.getLocalVisibleRect(visible)
                        && visible.bottom >= recyclerView.getHeight()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean canLoadMore, RecyclerView.LayoutManager layoutManager) {
        this.mCallBack = callBack;
        this.canLoadMore = canLoadMore;
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(recyclerView.getContext()));
        }
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!canLoadMore || isLoading || noMore || mCallBack == null) {
            return;
        }
        isLoading = true;
        mCallBack.doLoadMore();
    }

    /**
     * A page arrived; noMore ends paging.
     */
    public void onLoadComplete(boolean noMore) {
        this.isLoading = false;
        this.noMore = noMore;
    }

    /**
     * The page failed; the next scroll to the end asks again.
     */
    public void onLoadMoreFailed() {
        this.isLoading = false;
    }
}
