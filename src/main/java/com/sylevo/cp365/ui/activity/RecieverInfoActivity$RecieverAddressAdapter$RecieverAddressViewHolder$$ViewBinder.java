/*
 * Connects a saved receiver address row holder to its content area, contact line, address line,
 * delete control, edit icon and check icon, and releases them in unbind. Each id is required in
 * the row layout, and a missing one stops bind with an error naming the field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RecieverInfoActivity$RecieverAddressAdapter$RecieverAddressViewHolder$$ViewBinder<T extends RecieverInfoActivity.RecieverAddressAdapter.RecieverAddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'");
    target.tv_user_info = finder.castView(view, R.id.tv_user_info, "field 'tv_user_info'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tv_user_address'");
    target.tv_user_address = finder.castView(view, R.id.tv_user_address, "field 'tv_user_address'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.editIv, "field 'editIv'");
    target.editIv = finder.castView(view, R.id.editIv, "field 'editIv'");
    // checkIv is stored without castView, so the field takes the found view as a plain View and no
    // type check is made.
    view = finder.findRequiredView(source, R.id.checkIv, "field 'checkIv'");
    target.checkIv = view;
  }

  /**
   * Clears all six fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rl_content = null;
    target.tv_user_info = null;
    target.tv_user_address = null;
    target.tvDelete = null;
    target.editIv = null;
    target.checkIv = null;
  }
}
