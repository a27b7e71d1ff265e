/*
 * Binds the five text views of GroupprivilegesCardActivity after the base binder; each lookup is
 * required, so a layout missing any id fails at bind time. No listeners are installed, and unbind
 * nulls the same five fields so the activity stops referencing its views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class GroupprivilegesCardActivity$$ViewBinder<T extends GroupprivilegesCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // castView gives the found view the field's TextView type, so a view of another type fails
    // here rather than later.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_stop_state, "field 'tvStopState'");
    target.tvStopState = finder.castView(view, R.id.tv_stop_state, "field 'tvStopState'");
    view = finder.findRequiredView(source, R.id.tv_vip_member_rights, "field 'tvVipMemberRights'");
    target.tvVipMemberRights = finder.castView(view, R.id.tv_vip_member_rights, "field 'tvVipMemberRights'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvName = null;
    target.tvTimes = null;
    target.tvCardNumber = null;
    target.tvStopState = null;
    target.tvVipMemberRights = null;
  }
}
