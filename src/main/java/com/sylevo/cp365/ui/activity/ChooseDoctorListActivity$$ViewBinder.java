/*
 * Binds this screen's views after the base class's bindings. It finds the search box and the list
 * by id and stores them in the target's fields. It wires the confirm view to target.confirm()
 * through a debouncing click listener, and unbind clears both fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ChooseDoctorListActivity$$ViewBinder<T extends ChooseDoctorListActivity> extends BaseActivity$$ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // The quoted description names the field in the error Butter Knife raises when the id is
        // not in the layout.
        target.et_doctor_search = finder.castView((View) finder.findRequiredView(source, R.id.doctor_search_et, "field 'et_doctor_search'"), R.id.doctor_search_et, "field 'et_doctor_search'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
        ((View) finder.findRequiredView(source, R.id.search_doctor_confirm_tv, "method 'confirm'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    public void unbind(T target) {
        super.unbind(target);
        target.et_doctor_search = null;
        target.mRecyclerView = null;
    }
}
