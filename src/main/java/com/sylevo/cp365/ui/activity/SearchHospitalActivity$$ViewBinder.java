/*
 * Binds SearchHospitalActivity's views after the superclass binder has run. The search box, the
 * cancel text and the results list are found by id and cast into the target's fields, and clicks
 * on the cancel text call cancel with the clicked view. unbind nulls the same three fields after
 * the superclass runs.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;

public class SearchHospitalActivity$$ViewBinder<T extends SearchHospitalActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.search_hospital_ct, "field 'searchHospitalCt'");
        target.searchHospitalCt = finder.castView(view, R.id.search_hospital_ct, "field 'searchHospitalCt'");
        view = finder.findRequiredView(source, R.id.search_cancle_tv, "field 'searchCancleTv' and method 'cancel'");
        target.searchCancleTv = finder.castView(view, R.id.search_cancle_tv, "field 'searchCancleTv'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so rapid
        // taps on the cancel text reach cancel once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.cancel(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
        target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.searchHospitalCt = null;
        target.searchCancleTv = null;
        target.includeRecyclerview = null;
    }
}
