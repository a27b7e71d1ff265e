package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on R.id.search_iv to jumpToSearchTab, so rapid repeat taps do not call it
 * twice.
 */
class HomeFirstPageFragmentNew$$ViewBinder$1 extends DebouncingOnClickListener {
    final HomeFirstPageFragmentNew$$ViewBinder binder;
    final HomeFirstPageFragmentNew target;

    HomeFirstPageFragmentNew$$ViewBinder$1(HomeFirstPageFragmentNew$$ViewBinder binder, HomeFirstPageFragmentNew target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.jumpToSearchTab();
    }
}
