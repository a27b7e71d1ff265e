/*
 * Finds each view of one service result row by resource id and stores it in the matching view
 * holder field. The view holder's constructor passes its item view to ButterKnife, which calls
 * bind here. Unbind sets every one of the nine fields back to null, in the same order they were
 * bound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchAllServiceMuyinActivity$ResultAdapter$ResultViewHolder$$ViewBinder<T extends HomeSearchAllServiceMuyinActivity.ResultAdapter.ResultViewHolder>
       implements ButterKnife.ViewBinder<T> {
  /**
   * A view that is missing from the row layout is reported through ButterKnife. So is a view whose
   * type does not match its field. The quoted string names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    // castView returns the found view as the field's declared type, here an ImageView.
    target.serviceProjectIv = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'"),
            R.id.service_project_iv, "field 'serviceProjectIv'");

    target.serviceProjectTvName = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'"),
            R.id.service_project_tv_name, "field 'serviceProjectTvName'");

    target.serviceProjectTvTimes = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'"),
            R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");

    target.serviceProjectTvDescription = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'"),
            R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");

    target.serviceProjectTvPrice = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'"),
            R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");

    target.serviceProjectTvPriceOld = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'"),
            R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");

    target.rightImg = finder.castView(
        (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'"),
            R.id.right_img, "field 'rightImg'");

    // The two container fields are bound like the rest but are never read in the adapter's
    // onBindViewHolder.
    target.serviceProjectItemRl = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'"),
            R.id.service_project_item_rl, "field 'serviceProjectItemRl'");

    target.serviceProjectItemLl = finder.castView(
        (View) finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'"),
            R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views once binding is no longer
   * wanted.
   */
  @Override public void unbind(T target) {
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvTimes = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectTvPrice = null;
    target.serviceProjectTvPriceOld = null;
    target.rightImg = null;
    target.serviceProjectItemRl = null;
    target.serviceProjectItemLl = null;
  }
}
