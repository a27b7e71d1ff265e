/*
 * Connects the medical history screen's views to its activity. bind runs the parent binder first,
 * then looks up the required recycler view and sets a debounced click on the confirm button that
 * calls complete. unbind runs the parent cleanup and then clears the recycler reference.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class  MedicalHistoryActivity$$ViewBinder<T extends  MedicalHistoryActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");

        // The button is only read to attach its click listener and is not stored on the target, so
        // unbind has nothing to clear for it.
        View view = finder.findRequiredView(source, R.id.ok_btn, "method 'complete'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View v) {
                target.complete();
            } });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;

    }
}
