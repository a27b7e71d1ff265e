/*
 * Connects a nurse disease choice row holder to its disease text, its selected marker and its
 * content area. Each is found as a required view and cast in one expression; unbind clears the
 * three fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectNurseDiseaseActivity$MyAdapter$ViewHolder$$ViewBinder<T extends SelectNurseDiseaseActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.disease_text = finder.castView((View) finder.findRequiredView(source, R.id.disease_text, "field 'disease_text'"), R.id.disease_text, "field 'disease_text'");
        target.disease_selected = finder.castView((View) finder.findRequiredView(source, R.id.disease_selected, "field 'disease_selected'"), R.id.disease_selected, "field 'disease_selected'");
        // The rl_content id also appears in other rows' layouts. It is searched only within this
        // row's source view, so the ids do not clash.
        target.rl_content = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'"), R.id.rl_content, "field 'rl_content'");
    }

    @Override
    public void unbind(T target) {
        target.disease_text = null;
        target.disease_selected = null;
        target.rl_content = null;
    }
}
