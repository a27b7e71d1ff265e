/*
 * Binds RegisterWithDiagnosisActivity's views through ButterKnife. bind runs the parent binder
 * first, then finds the required view with id include_recyclerview, casts it to RecyclerView and
 * stores it in rvOrderSuccess. unbind clears that field after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RegisterWithDiagnosisActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvOrderSuccess'");
        target.rvOrderSuccess = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'rvOrderSuccess'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.rvOrderSuccess = null;
    }
}
