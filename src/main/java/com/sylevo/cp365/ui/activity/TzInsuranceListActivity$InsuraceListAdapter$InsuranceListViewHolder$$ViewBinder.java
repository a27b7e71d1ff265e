/*
 * Finds the eight views of one insurance order row inside the row's root view and stores each one
 * in the matching view-holder field. unbind nulls all eight. Each lookup uses findRequiredView, so
 * a row layout missing any of these ids fails at bind time with an error naming the field.
 * castView then casts each view to its field's type, so each layout view must match its field's
 * declared type: TextView, LinearLayout or ImageView.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInsuranceListActivity$InsuraceListAdapter$InsuranceListViewHolder$$ViewBinder<T extends TzInsuranceListActivity.InsuraceListAdapter.InsuranceListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.insurancelist_name_tv, "field 'insurancelistNameTv'");
        target.insurancelistNameTv = finder.castView(view, R.id.insurancelist_name_tv, "field 'insurancelistNameTv'");
        view = finder.findRequiredView(source, R.id.insurancelist_state_tv, "field 'insurancelistStateTv'");
        target.insurancelistStateTv = finder.castView(view, R.id.insurancelist_state_tv, "field 'insurancelistStateTv'");
        view = finder.findRequiredView(source, R.id.insurancelist_content_order_tv, "field 'insurancelistContentOrderTv'");
        target.insurancelistContentOrderTv = finder.castView(view, R.id.insurancelist_content_order_tv, "field 'insurancelistContentOrderTv'");
        view = finder.findRequiredView(source, R.id.insurancelist_content_ll, "field 'insurancelistContentLl'");
        target.insurancelistContentLl = finder.castView(view, R.id.insurancelist_content_ll, "field 'insurancelistContentLl'");
        view = finder.findRequiredView(source, R.id.insurancelist_content_time_tv, "field 'insurancelistContentTimeTv'");
        target.insurancelistContentTimeTv = finder.castView(view, R.id.insurancelist_content_time_tv, "field 'insurancelistContentTimeTv'");
        view = finder.findRequiredView(source, R.id.insurancelist_content_people_tv, "field 'insurancelistContentPeopleTv'");
        target.insurancelistContentPeopleTv = finder.castView(view, R.id.insurancelist_content_people_tv, "field 'insurancelistContentPeopleTv'");
        view = finder.findRequiredView(source, R.id.insurancelist_content_money_tv, "field 'insurancelistContentMoneyTv'");
        target.insurancelistContentMoneyTv = finder.castView(view, R.id.insurancelist_content_money_tv, "field 'insurancelistContentMoneyTv'");
        // The logo image is the last of the eight lookups.
        view = finder.findRequiredView(source, R.id.insurancelist_content_logo_img, "field 'insurancelistContentLogoImg'");
        target.insurancelistContentLogoImg = finder.castView(view, R.id.insurancelist_content_logo_img, "field 'insurancelistContentLogoImg'");
    }

    @Override
    public void unbind(T target) {
        // There is no parent binder, so clearing these eight fields is the whole unbind.
        target.insurancelistNameTv = null;
        target.insurancelistStateTv = null;
        target.insurancelistContentOrderTv = null;
        target.insurancelistContentLl = null;
        target.insurancelistContentTimeTv = null;
        target.insurancelistContentPeopleTv = null;
        target.insurancelistContentMoneyTv = null;
        target.insurancelistContentLogoImg = null;
    }
}
