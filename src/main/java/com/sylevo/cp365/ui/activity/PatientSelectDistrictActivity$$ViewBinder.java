/*
 * Connects the four district rows of PatientSelectDistrictActivity to their click methods:
 * R.id.mainland_tv, hongkong_tv, macao_tv and taiwan_tv call clickMainland, clickHongkong,
 * clickMacao and clickTaiwan. It implements the ButterKnife binder interface directly rather than
 * extending another binder. It binds no fields, so unbind has nothing to clear.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PatientSelectDistrictActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PatientSelectDistrictActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with this description if the layout has no such view, so all four
        // ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.mainland_tv, "method 'clickMainland'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMainland();
            }
        });
        view = finder.findRequiredView(source, R.id.hongkong_tv, "method 'clickHongkong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHongkong();
            }
        });
        view = finder.findRequiredView(source, R.id.macao_tv, "method 'clickMacao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMacao();
            }
        });
        view = finder.findRequiredView(source, R.id.taiwan_tv, "method 'clickTaiwan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTaiwan();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
