/*
 * Binds OverseasMedicalOtherServiceActivity's RecyclerView field and routes taps on
 * R.id.other_service_btn to clickOk, in addition to the views the base binder binds. Unbind clears
 * only the RecyclerView field, because the button is kept in no field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class OverseasMedicalOtherServiceActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OverseasMedicalOtherServiceActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyvlerView'");
        target.mRecyvlerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyvlerView'");
        view = finder.findRequiredView(source, R.id.other_service_btn, "method 'clickOk'");
        // The debouncing listener drops rapid repeat taps, so one double tap does not run clickOk
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOk();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyvlerView = null;
    }
}
