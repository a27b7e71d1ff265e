/*
 * Binds the eight views of one search-result row to the holder's fields by resource id, and nulls
 * the same eight fields on unbind. It has no superclass binder to chain to, so the holder's fields
 * are set only here. The bind and unbind lists must stay in step: a field added to one and left
 * out of the other stays set after unbind or is never filled.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchAllServiceNurseActivity$ResultAdapter$ResultViewHolder$$ViewBinder<T extends HomeSearchAllServiceNurseActivity.ResultAdapter.ResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the row layout lacks an id, binding fails with the quoted field
    // name rather than leaving that field null for the adapter to hit later.
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    // castView converts the found view to the field's declared type, here ImageView. A view of
    // another type at this id therefore fails at bind time, not when the field is used.
    target.serviceProjectIv = finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
    target.serviceProjectTvTimes = finder.castView(view, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
    view = finder.findRequiredView(source, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
    target.serviceProjectTvPrice = finder.castView(view, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
    view = finder.findRequiredView(source, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
    target.serviceProjectTvPriceOld = finder.castView(view, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views. They read null until
    // bind runs again on a new view.
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectTvTimes = null;
    target.serviceProjectTvPrice = null;
    target.serviceProjectTvPriceOld = null;
    target.rightImg = null;
    target.serviceProjectItemRl = null;
  }
}
