/*
 * Binds thirteen views of a row layout in the search adapter into a NurseViewHolder and nulls them
 * on unbind. bind looks up each ID in source, the row's view. For all but the first, it casts the
 * found view to the field's type before storing it. Each lookup is independent, so their order
 * does not matter. unbind clears exactly the fields bind set, so a holder that is bound, unbound
 * and bound again ends with fresh view references. The binder attaches no click listeners.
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

public class HomeSearchServiceActivity$PzSearchAdapter$NurseViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.NurseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'doctordetailsViewLine'");
    // This one is assigned with no castView, so no type check is made and only its presence in the
    // layout is enforced.
    target.doctordetailsViewLine = view;
    view = finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'doctordetailsImgHead'");
    // castView checks the found view against the field's declared class. A layout that uses
    // another widget under this ID fails here at bind time instead of at first use.
    target.doctordetailsImgHead = finder.castView(view, R.id.doctordetails_img_head, "field 'doctordetailsImgHead'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'doctordetailsTvHeadzan'");
    target.doctordetailsTvHeadzan = finder.castView(view, R.id.doctordetails_tv_headzan, "field 'doctordetailsTvHeadzan'");
    // Container layouts such as this are bound as fields like any other view, giving the holder a
    // handle on the whole group and not just its children.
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
    // The middle area is split into top and bottom containers under separate IDs. Both must exist
    // in the row layout or bind throws.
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
   * Clearing the fields lets the row's view tree be released even while the holder object itself
   * lives on.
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
