/*
 * Connects the five views of an IMMessageAdapter row (avatar, user name, time, unread count, last
 * message) to the fields of its ViewHolder. bind finds each required view by id in the source
 * through the Finder and casts it to the field's type. unbind sets the same five fields back to
 * null.
 */
package com.sylevo.cp365.adapter;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IMMessageAdapter$ViewHolder$$ViewBinder<T extends IMMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgPatientAvator = finder.castView(finder.findRequiredView(source, R.id.img_patient_avator, "field 'imgPatientAvator'"), R.id.img_patient_avator, "field 'imgPatientAvator'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvNoReadNum = finder.castView(finder.findRequiredView(source, R.id.tv_no_read_num, "field 'tvNoReadNum'"), R.id.tv_no_read_num, "field 'tvNoReadNum'");
    target.tvLastMessage = finder.castView(finder.findRequiredView(source, R.id.tv_last_message, "field 'tvLastMessage'"), R.id.tv_last_message, "field 'tvLastMessage'");
  }

  /**
   * This clears exactly the fields that bind sets. The two methods have to change together.
   */
  @Override public void unbind(T target) {
    target.imgPatientAvator = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvNoReadNum = null;
    target.tvLastMessage = null;
  }
}
