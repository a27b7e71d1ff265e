/*
 * Handler that shows the next rotating message. msg.arg1 must be a valid index into the fragment's
 * urls list. That entry becomes messageTv's text, and then a push-top-out animation starts.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.sylevo.cp365.R;

class HomeFirstPageFragmentNew$19 extends Handler {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$19(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // While the scroll view sits at the top (scrollY 0 or less), the toolbar background is
        // made fully transparent.
        if (this.fragment.mScrollView.getScrollY() <= 0) {
            this.fragment.mToolBar.getBackground().setAlpha(0);
        }
        this.fragment.messageTv.setText(this.fragment.urls.get(msg.arg1));
        this.fragment.messageTv.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.push_top_out));
    }
}
