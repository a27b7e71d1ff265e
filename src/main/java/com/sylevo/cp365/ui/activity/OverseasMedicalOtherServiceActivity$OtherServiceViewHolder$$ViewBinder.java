/*
 * Binds the four views of an extra-service row (ids iv_head, tv_title, tv_price and cb) into the
 * holder, and clears them in unbind. There is no base binder and no listener.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class OverseasMedicalOtherServiceActivity$OtherServiceViewHolder$$ViewBinder<T extends OverseasMedicalOtherServiceActivity.OtherServiceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // Only the checkbox view is stored; this binder attaches no check-change handling.
        target.cb = finder.castView((View) finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.cb = null;
    }
}
