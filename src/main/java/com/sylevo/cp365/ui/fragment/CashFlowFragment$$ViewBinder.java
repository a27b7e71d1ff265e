/*
 * Binds CashFlowFragment's includeRecyclerview to the include_recyclerview view after the parent
 * binder runs, failing with the field name if the view is absent. unbind clears the field so the
 * fragment drops its view reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CashFlowFragment$$ViewBinder<T extends CashFlowFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.includeRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"), R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.includeRecyclerview = null;
    }
}
