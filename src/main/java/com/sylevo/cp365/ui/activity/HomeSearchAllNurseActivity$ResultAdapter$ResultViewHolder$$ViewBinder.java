/*
 * Fills each of the thirteen row-view fields of a result holder by looking up its id in the
 * inflated row layout. Unbind sets the same thirteen fields back to null. The holder's constructor
 * calls ButterKnife.bind(this, view), which gives this binder the row view as source.
 * findRequiredView fails on a missing id, and castView fails on a wrong view type. In both cases
 * the quoted field name goes into the error message, so the layout and the holder's field types
 * must stay in step.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class HomeSearchAllNurseActivity$ResultAdapter$ResultViewHolder$$ViewBinder<T extends HomeSearchAllNurseActivity.ResultAdapter.ResultViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the row view passed to the holder constructor, so every id here must exist in
   * doctordetails_item.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'doctordetailsViewLine'");
    // No castView here, because the field is a plain View and any view type fits.
    target.doctordetailsViewLine = view;
    view = finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'doctordetailsImgHead'");
    // castView casts to the field's declared type, here CircleImageView. If the layout changes
    // this view to another class, binding fails at this line.
    target.doctordetailsImgHead = finder.castView(view, R.id.doctordetails_img_head, "field 'doctordetailsImgHead'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'doctordetailsTvHeadzan'");
    target.doctordetailsTvHeadzan = finder.castView(view, R.id.doctordetails_tv_headzan, "field 'doctordetailsTvHeadzan'");
    view = finder.findRequiredView(source, R.id.doctordetails_ll_left, "field 'doctordetailsLlLeft'");
    target.doctordetailsLlLeft = finder.castView(view, R.id.doctordetails_ll_left, "field 'doctordetailsLlLeft'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'doctordetailsTvName'");
    target.doctordetailsTvName = finder.castView(view, R.id.doctordetails_tv_name, "field 'doctordetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'doctordetailsTvType'");
    target.doctordetailsTvType = finder.castView(view, R.id.doctordetails_tv_type, "field 'doctordetailsTvType'");
    view = finder.findRequiredView(source, R.id.doctordetails_img_attention, "field 'doctordetailsImgAttention'");
    target.doctordetailsImgAttention = finder.castView(view, R.id.doctordetails_img_attention, "field 'doctordetailsImgAttention'");
    view = finder.findRequiredView(source, R.id.doctordetails_img_appoint, "field 'doctordetailsImgAppoint'");
    target.doctordetailsImgAppoint = finder.castView(view, R.id.doctordetails_img_appoint, "field 'doctordetailsImgAppoint'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'doctordetailsTvDistance'");
    target.doctordetailsTvDistance = finder.castView(view, R.id.doctordetails_tv_distance, "field 'doctordetailsTvDistance'");
    view = finder.findRequiredView(source, R.id.doctordetails_ll_middle_top, "field 'doctordetailsLlMiddleTop'");
    target.doctordetailsLlMiddleTop = finder.castView(view, R.id.doctordetails_ll_middle_top, "field 'doctordetailsLlMiddleTop'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'doctordetailsTvGreed'");
    target.doctordetailsTvGreed = finder.castView(view, R.id.doctordetails_tv_greed, "field 'doctordetailsTvGreed'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'doctordetailsTvDesc'");
    target.doctordetailsTvDesc = finder.castView(view, R.id.doctordetails_tv_desc, "field 'doctordetailsTvDesc'");
    view = finder.findRequiredView(source, R.id.doctordetails_ll_middle_bottom, "field 'doctordetailsLlMiddleBottom'");
    target.doctordetailsLlMiddleBottom = finder.castView(view, R.id.doctordetails_ll_middle_bottom, "field 'doctordetailsLlMiddleBottom'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views. It covers the same
   * fields that bind set.
   */
  @Override public void unbind(T target) {
    target.doctordetailsViewLine = null;
    target.doctordetailsImgHead = null;
    target.doctordetailsTvHeadzan = null;
    target.doctordetailsLlLeft = null;
    target.doctordetailsTvName = null;
    target.doctordetailsTvType = null;
    target.doctordetailsImgAttention = null;
    target.doctordetailsImgAppoint = null;
    target.doctordetailsTvDistance = null;
    target.doctordetailsLlMiddleTop = null;
    target.doctordetailsTvGreed = null;
    target.doctordetailsTvDesc = null;
    target.doctordetailsLlMiddleBottom = null;
  }
}
