/*
 * Fills a list row holder's topNameTv and topValueTv from the row view by id, with
 * findRequiredView failing if either id is absent, and unbind sets both back to null.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InsuranceBaoeDialog$InsuranceTopAdapter$InsuranceTopViewHolder$$ViewBinder<T extends InsuranceBaoeDialog.InsuranceTopAdapter.InsuranceTopViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Here source is the item view passed to ButterKnife.bind in the holder's constructor.
        target.topNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_name_tv, "field 'topNameTv'"), R.id.top_name_tv, "field 'topNameTv'");
        target.topValueTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_value_tv, "field 'topValueTv'"), R.id.top_value_tv, "field 'topValueTv'");
    }

    @Override
    public void unbind(T target) {
        target.topNameTv = null;
        target.topValueTv = null;
    }
}
