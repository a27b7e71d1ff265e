/*
 * Supplies a pull-to-refresh header for PtrFrameLayout that shows a loading GIF movie. All three
 * constructors run init once, which sets up the layout and the GIF. The PtrUIHandler callbacks do
 * not change the view afterward, so it looks the same in every refresh state.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrGifHeaderView extends FrameLayout implements PtrUIHandler {

    private ViewGroup headView;
    private GifView ivWindmill;
    private LayoutInflater inflater;

    public PtrGifHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PtrGifHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtrGifHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout to this FrameLayout, so the returned view is
        // this header itself and the GifView lookup searches its children.
        headView = (ViewGroup) inflater.inflate(R.layout.ptr_gif_header_layout, this, true);
        ivWindmill = (GifView) headView.findViewById(R.id.img_gif);
        ivWindmill.setMovieResource(R.raw.loading_gif);
        ivWindmill.setVisibility(VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
    }
}
