/*
 * Wires four views of the VIP rights screen into VipMemberRightsActivity and releases them again.
 * bind first lets the base binder fill inherited fields, then looks up each id in the layout and
 * casts it to the field's type. unbind runs the base release and then clears the four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class VipMemberRightsActivity$$ViewBinder<T extends VipMemberRightsActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without these views fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.myheader_civ, "field 'myheaderCiv'");
    target.myheaderCiv = (CircleImageView) finder.castView(view, R.id.myheader_civ, "field 'myheaderCiv'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = (TextView) finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_closing_date, "field 'tvClosingDate'");
    target.tvClosingDate = (TextView) finder.castView(view, R.id.tv_closing_date, "field 'tvClosingDate'");
    view = finder.findRequiredView(source, R.id.tv_vip_member_rights, "field 'tvVipMemberRights'");
    target.tvVipMemberRights = (TextView) finder.castView(view, R.id.tv_vip_member_rights, "field 'tvVipMemberRights'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myheaderCiv = null;
    target.tvVipName = null;
    target.tvClosingDate = null;
    target.tvVipMemberRights = null;
  }
}
