/*
 * Binds the record list, the no-record message and its container in a NurseServiceRecordActivity
 * after the base class binder, and nulls all three on unbind. If a required id is missing from the
 * layout, the bind fails.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseServiceRecordActivity$$ViewBinder<T extends NurseServiceRecordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base class fields are bound first, as the subclass builds on them.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.accompanying_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.accompanying_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.service_no_record_tv, "field 'serviceNoRecordTv'");
        target.serviceNoRecordTv = finder.castView(view, R.id.service_no_record_tv, "field 'serviceNoRecordTv'");
        view = finder.findRequiredView(source, R.id.service_no_record_ll, "field 'serviceNoRecordLl'");
        target.serviceNoRecordLl = finder.castView(view, R.id.service_no_record_ll, "field 'serviceNoRecordLl'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The fields are cleared after the base unbind, in the same order they were bound.
        target.mRecyclerView = null;
        target.serviceNoRecordTv = null;
        target.serviceNoRecordLl = null;
    }
}
