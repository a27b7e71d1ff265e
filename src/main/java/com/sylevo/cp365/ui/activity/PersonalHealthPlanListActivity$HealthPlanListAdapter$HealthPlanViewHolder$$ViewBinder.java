/*
 * Binds the three views of one health plan row into its holder: the name text, the end-time text
 * and the right-hand image. unbind nulls them again. It is used when the holder's constructor
 * binds itself to its item view, has no base binder and sets no click listener, because the
 * adapter sets the row's click listener itself.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalHealthPlanListActivity$HealthPlanListAdapter$HealthPlanViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PersonalHealthPlanListActivity.HealthPlanListAdapter.HealthPlanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_health_plan_name, "field 'tvHealthPlanName'");
    target.tvHealthPlanName = finder.castView(view, R.id.tv_health_plan_name, "field 'tvHealthPlanName'");
    view = finder.findRequiredView(source, R.id.tv_health_plan_time, "field 'tvHealthPlanTime'");
    target.tvHealthPlanTime = finder.castView(view, R.id.tv_health_plan_time, "field 'tvHealthPlanTime'");
    view = finder.findRequiredView(source, R.id.img_right_pic, "field 'imgRightPic'");
    target.imgRightPic = finder.castView(view, R.id.img_right_pic, "field 'imgRightPic'");
  }

  @Override public void unbind(T target) {

    target.tvHealthPlanName = null;
    target.tvHealthPlanTime = null;
    target.imgRightPic = null;
  }
}
