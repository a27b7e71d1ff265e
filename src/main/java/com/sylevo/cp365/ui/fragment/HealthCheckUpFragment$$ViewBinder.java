/*
 * ButterKnife binder for HealthCheckUpFragment: after the parent binder runs, it finds the
 * required include_recyclerview view, naming the field if it is missing or not a RecyclerView, and
 * stores it in mRecyclerView.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthCheckUpFragment$$ViewBinder<T extends HealthCheckUpFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the reference after the parent unbind lets the old view hierarchy be released.
        target.mRecyclerView = null;
    }
}
