/*
 * Binds the item text view of a NurseTimeViewHolder layout to its one field and clears that field
 * on unbind; it has no base binder to call.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzNurseTimeActivity$NurseTimeAdapter$NurseTimeViewHolder$$ViewBinder<T extends TzNurseTimeActivity.NurseTimeAdapter.NurseTimeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.itemTznursetimeTv = finder.castView((View)finder.findRequiredView(source, R.id.item_tznursetime_tv, "field 'itemTznursetimeTv'"), R.id.item_tznursetime_tv, "field 'itemTznursetimeTv'");
    }

    @Override
    public void unbind(T target) {

        target.itemTznursetimeTv = null;
    }
}
