/*
 * Binds the activity's list view: after the parent binder runs, it looks up the required
 * include_recyclerview view, casts it to RecyclerView and stores it in mRecyclerView. unbind
 * clears that field after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierBrainvesselsHistoryActivity$$ViewBinder<T extends DossierBrainvesselsHistoryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;

    }
}
