package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.ptrframelayout, null), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mPtrFrameLayout = null;
    }
}
