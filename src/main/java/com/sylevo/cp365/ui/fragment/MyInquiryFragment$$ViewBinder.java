/*
 * Binds MyInquiryFragment's views. After the base class binds its own fields, bind looks up the
 * required view with id include_recyclerview and casts it into includeRecyclerview. unbind nulls
 * that field after the base unbind, so the fragment drops its view reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyInquiryFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.MyInquiryFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
        target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.includeRecyclerview = null;
    }
}
