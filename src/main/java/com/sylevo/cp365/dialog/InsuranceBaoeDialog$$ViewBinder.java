/*
 * Wires InsuranceBaoeDialog's views to its layout: bind looks up the recycler view and the content
 * container by id, casts them into the dialog's fields, and routes debounced clicks on
 * dialog_insurance_ll to doDismiss, while unbind clears the two fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InsuranceBaoeDialog$$ViewBinder<T extends InsuranceBaoeDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.insuranceTopRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_recyclerview, "field 'insuranceTopRecyclerview'"), R.id.insurance_top_recyclerview, "field 'insuranceTopRecyclerview'");
        target.insuranceTopContentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_content_ll, "field 'insuranceTopContentLl'"), R.id.insurance_top_content_ll, "field 'insuranceTopContentLl'");
        ((View) finder.findRequiredView(source, R.id.dialog_insurance_ll, "method 'doDismiss'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDismiss();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the view.
        target.insuranceTopRecyclerview = null;
        target.insuranceTopContentLl = null;
    }
}
