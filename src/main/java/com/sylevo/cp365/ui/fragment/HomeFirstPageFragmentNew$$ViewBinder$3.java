package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on R.id.ll_message to jumpToOrderList, so rapid repeat taps do not call it
 * twice.
 */
class HomeFirstPageFragmentNew$$ViewBinder$3 extends DebouncingOnClickListener {
    final HomeFirstPageFragmentNew$$ViewBinder binder;
    final HomeFirstPageFragmentNew target;

    HomeFirstPageFragmentNew$$ViewBinder$3(HomeFirstPageFragmentNew$$ViewBinder binder, HomeFirstPageFragmentNew target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.jumpToOrderList();
    }
}
