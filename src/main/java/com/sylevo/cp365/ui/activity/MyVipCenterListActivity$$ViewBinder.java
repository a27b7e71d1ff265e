/*
 * Binds MyVipCenterListActivity's views on top of what BaseActivity$$ViewBinder binds: the
 * mRecyclerView field, plus a click on shuoming_ll that calls goToShuoming. unbind clears the
 * field again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyVipCenterListActivity$$ViewBinder<T extends MyVipCenterListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.shuoming_ll, "method 'goToShuoming'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps do
        // not start ServiceProductionActivity more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToShuoming();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
