/*
 * Connects a diagnosis registration row holder to its type icon, type text and explanation views.
 * Each view is looked up as a required view and cast to the field's type; unbind drops the three
 * references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RegisterWithDiagnosisActivity$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RegisterWithDiagnosisActivity.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * castView fails with the quoted field name if the view found is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivType = finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvExplain = finder.castView((View) finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"), R.id.tv_explain, "field 'tvExplain'");
    }

    @Override
    public void unbind(T target) {
        target.ivType = null;
        target.tvType = null;
        target.tvExplain = null;
    }
}
