/*
 * Fills the eleven view fields of an address list row's holder from the row view, and clears them
 * again in unbind. Unlike the activity binders, it implements ButterKnife.ViewBinder directly:
 * there is no base binder to call first, and no click listeners are set.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAddressListActivity$MyAddressAdapter$AddressViewHolder$$ViewBinder<T extends MyAddressListActivity.MyAddressAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The (View) cast only fixes the type returned by findRequiredView. castView then casts it
        // to the field's declared type, and a layout view of another type fails at bind time.
        target.itemLayout = finder.castView((View) finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
        target.addressTv = finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.sexTv = finder.castView((View) finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
        target.ageTv = finder.castView((View) finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'");
        target.tv_relation = finder.castView((View) finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'"), R.id.tv_relation, "field 'tv_relation'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.editIv = finder.castView((View) finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'"), R.id.edit_iv, "field 'editIv'");
        target.iv_checked = finder.castView((View) finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'"), R.id.iv_checked, "field 'iv_checked'");
        target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        // iv_checked and view_checked are separate ids bound into separate fields; both must exist
        // in the row layout.
        target.view_checked = finder.castView((View) finder.findRequiredView(source, R.id.view_checked, "field 'view_checked'"), R.id.view_checked, "field 'view_checked'");
        target.rl_content = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'"), R.id.rl_content, "field 'rl_content'");
    }

    /**
     * Must null the same eleven fields bind filled, so the holder releases every row view it took.
     */
    @Override
    public void unbind(T target) {
        target.itemLayout = null;
        target.addressTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.tv_relation = null;
        target.tv_name = null;
        target.editIv = null;
        target.iv_checked = null;
        target.tvDelete = null;
        target.view_checked = null;
        target.rl_content = null;
    }
}
