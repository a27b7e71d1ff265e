/*
 * Connects a checkup list row holder to its picture, type text, introduction text, original price
 * text and price text. Each is required in the row layout and cast to the field type in one
 * expression; unbind nulls all five.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzMedicallyExaminedListActivity$ListAdapter$MyViewHolder$$ViewBinder<T extends TzMedicallyExaminedListActivity.ListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headImg = finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.typeTv = finder.castView((View) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'"), R.id.type_tv, "field 'typeTv'");
        target.introTv = finder.castView((View) finder.findRequiredView(source, R.id.intro_tv, "field 'introTv'"), R.id.intro_tv, "field 'introTv'");
        // The two prices come from different ids; swapping org_price_tv and price_tv would swap
        // the texts shown.
        target.orgPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.org_price_tv, "field 'orgPriceTv'"), R.id.org_price_tv, "field 'orgPriceTv'");
        target.priceTv = finder.castView((View) finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'");
    }

    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.typeTv = null;
        target.introTv = null;
        target.orgPriceTv = null;
        target.priceTv = null;
    }
}
