/*
 * Finds the five views of one insurance product row inside the row's root view and stores each one
 * in the matching view-holder field. unbind nulls all five. There is no parent binder here, so
 * these five fields are the whole of the binding.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInsuranceActivity$InsuranceAdapter$InsuranceViewHolder$$ViewBinder<T extends TzInsuranceActivity.InsuranceAdapter.InsuranceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from the row layout. castView then casts the view to the field's declared type, so the
        // layout and the field types must agree.
        view = finder.findRequiredView(source, R.id.checkup_item_headimg, "field 'checkupItemHeadimg'");
        target.checkupItemHeadimg = finder.castView(view, R.id.checkup_item_headimg, "field 'checkupItemHeadimg'");
        view = finder.findRequiredView(source, R.id.checkup_item_typetv, "field 'checkupItemTypetv'");
        target.checkupItemTypetv = finder.castView(view, R.id.checkup_item_typetv, "field 'checkupItemTypetv'");
        view = finder.findRequiredView(source, R.id.checkup_item_introtv, "field 'checkupItemIntrotv'");
        target.checkupItemIntrotv = finder.castView(view, R.id.checkup_item_introtv, "field 'checkupItemIntrotv'");
        view = finder.findRequiredView(source, R.id.checkup_item_orgpricetv, "field 'checkupItemOrgpricetv'");
        target.checkupItemOrgpricetv = finder.castView(view, R.id.checkup_item_orgpricetv, "field 'checkupItemOrgpricetv'");
        view = finder.findRequiredView(source, R.id.checkup_item_pricetv, "field 'checkupItemPricetv'");
        target.checkupItemPricetv = finder.castView(view, R.id.checkup_item_pricetv, "field 'checkupItemPricetv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its references to the row views once it is
        // unbound.
        target.checkupItemHeadimg = null;
        target.checkupItemTypetv = null;
        target.checkupItemIntrotv = null;
        target.checkupItemOrgpricetv = null;
        target.checkupItemPricetv = null;
    }
}
