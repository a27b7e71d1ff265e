/*
 * Wires SearchConsultDoctorActivity's views after its layout is inflated. The superclass binder
 * runs first. Then the nearby-doctor list and the commit button are looked up by id and cast into
 * the target's fields, and clicks on the button call doSaveSubscribe. unbind clears those two
 * fields after the superclass clears its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchConsultDoctorActivity$$ViewBinder<T extends SearchConsultDoctorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
        target.nearbyRecyclerView = finder.castView(view, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
        view = finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
        target.commit_order_btn = finder.castView(view, R.id.commit_order_btn, "field 'commit_order_btn'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // fast double tap sends one subscribe request rather than two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.doSaveSubscribe();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.nearbyRecyclerView = null;
        target.commit_order_btn = null;
    }
}
