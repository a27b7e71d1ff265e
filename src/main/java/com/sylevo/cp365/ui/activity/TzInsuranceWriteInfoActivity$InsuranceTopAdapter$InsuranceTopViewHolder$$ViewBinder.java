/*
 * Fills the two text fields of an InsuranceTopViewHolder row from its layout by resource id, and
 * clears them again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInsuranceWriteInfoActivity$InsuranceTopAdapter$InsuranceTopViewHolder$$ViewBinder<T extends TzInsuranceWriteInfoActivity.InsuranceTopAdapter.InsuranceTopViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups require the view to exist and to be castable to the field's type; otherwise
        // binding fails with the field's name in the message.
        target.topNameTv = finder.castView((View) finder.findRequiredView(source, R.id.top_name_tv, "field 'topNameTv'"), R.id.top_name_tv, "field 'topNameTv'");
        target.topValueTv = finder.castView((View) finder.findRequiredView(source, R.id.top_value_tv, "field 'topValueTv'"), R.id.top_value_tv, "field 'topValueTv'");
    }

    @Override
    public void unbind(T target) {
        target.topNameTv = null;
        target.topValueTv = null;
    }
}
