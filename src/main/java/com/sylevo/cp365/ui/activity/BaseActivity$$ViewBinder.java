/*
 * Binds the three optional loading and pull-to-refresh views of BaseActivity from a layout and
 * clears them again. Each id is looked up with findOptionalView, so a layout without it leaves the
 * field null, and castView checks the found view against the field's type. Screen binders extend
 * this class and call super first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_loading = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.include_ll_loading, null), R.id.include_ll_loading, "field 'll_loading'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.swiperefreshlayout, null), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.ptrframelayout, null), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views go once the screen is unbound; subclass binders
        // clear their own fields after calling this.
        target.ll_loading = null;
        target.mSwipeRefreshLayout = null;
        target.mPtrFrameLayout = null;
    }
}
