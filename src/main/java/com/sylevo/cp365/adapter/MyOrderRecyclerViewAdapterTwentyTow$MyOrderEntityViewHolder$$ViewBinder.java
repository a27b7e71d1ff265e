/*
 * Connects the order-list row holder's view fields to the views inside one inflated row, and
 * clears those fields again. bind looks up each view by its resource id under the row's root view,
 * then casts it to the type of the field it fills. unbind sets the same fields back to null. The
 * holder's constructor calls ButterKnife.bind, which is how this binder is reached, so the holder
 * has to exist before any field is usable.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The type parameter is bounded by the holder class, so this binder serves that holder and any
 * subclass of it. Both methods touch the same fifteen fields, so a view added to the holder needs
 * a matching line in each method.
 */
public class MyOrderRecyclerViewAdapterTwentyTow$MyOrderEntityViewHolder$$ViewBinder<T extends MyOrderRecyclerViewAdapterTwentyTow.MyOrderEntityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.orderlistTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_title_tv, "field 'orderlistTitleTv'"), R.id.orderlist_title_tv, "field 'orderlistTitleTv'");
    target.orderlistServicenameTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_servicename_tv, "field 'orderlistServicenameTv'"), R.id.orderlist_servicename_tv, "field 'orderlistServicenameTv'");
    target.orderlistServicetypeTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_servicetype_tv, "field 'orderlistServicetypeTv'"), R.id.orderlist_servicetype_tv, "field 'orderlistServicetypeTv'");
    target.orderlistOrderstatusTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_orderstatus_tv, "field 'orderlistOrderstatusTv'"), R.id.orderlist_orderstatus_tv, "field 'orderlistOrderstatusTv'");
    target.orderlistHospitalTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_hospital_tv, "field 'orderlistHospitalTv'"), R.id.orderlist_hospital_tv, "field 'orderlistHospitalTv'");
    target.orderlistHospitalLl = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_hospital_ll, "field 'orderlistHospitalLl'"), R.id.orderlist_hospital_ll, "field 'orderlistHospitalLl'");
    target.orderlistTimeLl = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_time_ll, "field 'orderlistTimeLl'"), R.id.orderlist_time_ll, "field 'orderlistTimeLl'");
    target.orderlistTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_time_tv, "field 'orderlistTimeTv'"), R.id.orderlist_time_tv, "field 'orderlistTimeTv'");
    target.orderlistMoneyLl = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_money_ll, "field 'orderlistMoneyLl'"), R.id.orderlist_money_ll, "field 'orderlistMoneyLl'");
    target.orderlistMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_money_tv, "field 'orderlistMoneyTv'"), R.id.orderlist_money_tv, "field 'orderlistMoneyTv'");
    target.orderlistLeftTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_left_tv, "field 'orderlistLeftTv'"), R.id.orderlist_left_tv, "field 'orderlistLeftTv'");
    target.orderlistRightTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_right_tv, "field 'orderlistRightTv'"), R.id.orderlist_right_tv, "field 'orderlistRightTv'");
    target.orderlistBottomLl = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_bottom_ll, "field 'orderlistBottomLl'"), R.id.orderlist_bottom_ll, "field 'orderlistBottomLl'");
    target.orderlistTimeStartLl = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_time_start_ll, "field 'orderlistTimeStartLl'"), R.id.orderlist_time_start_ll, "field 'orderlistTimeStartLl'");
    target.orderlistTimeStartTv = finder.castView((View) finder.findRequiredView(source, R.id.orderlist_time_start_tv, "field 'orderlistTimeStartTv'"), R.id.orderlist_time_start_tv, "field 'orderlistTimeStartTv'");
  }

  /**
   * Clears every field that bind assigned, one for one. Once this runs, the holder must not be
   * bound to data again until bind has been called.
   */
  @Override
  public void unbind(T target) {
    target.orderlistTitleTv = null;
    target.orderlistServicenameTv = null;
    target.orderlistServicetypeTv = null;
    target.orderlistOrderstatusTv = null;
    target.orderlistHospitalTv = null;
    target.orderlistHospitalLl = null;
    target.orderlistTimeLl = null;
    target.orderlistTimeTv = null;
    target.orderlistMoneyLl = null;
    target.orderlistMoneyTv = null;
    target.orderlistLeftTv = null;
    target.orderlistRightTv = null;
    target.orderlistBottomLl = null;
    target.orderlistTimeStartLl = null;
    target.orderlistTimeStartTv = null;
  }
}
