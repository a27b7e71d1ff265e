/*
 * A pull-to-refresh header holding one centred line of text. The pull-to-refresh frame calls these
 * callbacks as a refresh goes through its states, and each sets the text for its state; while the
 * user pulls, onUIPositionChange switches the text between the pull prompt and the release prompt
 * according to how far the header is pulled.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a line of text telling the state (pull, release, refreshing, done).
 */
public class PtrHeaderView extends FrameLayout implements PtrUIHandler {
    private TextView mTitleTextView;

    public PtrHeaderView(Context context) {
        this(context, null);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextColor(0xFF666666);
        mTitleTextView.setTextSize(14);
        // The 16dp padding is turned into pixels for the screen's density.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTitleTextView.setPadding(0, padding, 0, padding);
        addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and prepare both set the pull prompt, so each new pull starts from it.
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitleTextView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTitleTextView.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a pull under the finger in the prepare state changes the text; the other states set
        // theirs in their own callbacks.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // Past the frame's refresh offset, letting go would refresh, so the release prompt is
        // shown.
        boolean overRefresh = ptrIndicator.getCurrentPosY() > frame.getOffsetToRefresh();
        mTitleTextView.setText(overRefresh ? "释放刷新" : "下拉刷新");
    }
}
