/*
 * Binds HugongAppointNewActivity's views. After the base binder runs, each view is looked up by id
 * and cast into the matching activity field. Where a click handler is named, the view also gets a
 * debounced listener that calls a no-argument activity method. Some ids get only a field, some
 * only a listener, and some both. unbind nulls every field set in bind and leaves the listeners on
 * the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HugongAppointNewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HugongAppointNewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings are made first; the fields below belong to this activity.
    super.bind(finder, target, source);

    // One variable is reused for every lookup, so each setOnClickListener must stay directly after
    // the lookup of its own view, or the listener lands on the wrong view.
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view's type does not match the field. The quoted text names the field or method in that
    // failure.
    view = finder.findRequiredView(source, R.id.zhouqi_rl, "field 'zhouqiRl'");
    target.zhouqiRl = finder.castView(view, R.id.zhouqi_rl, "field 'zhouqiRl'");
    // Both zhouqi buttons hold a field and a listener; this one calls downZhouqi and the one below
    // calls upZhouqi.
    view = finder.findRequiredView(source, R.id.zhouqi_jian_tv, "field 'tvZhouqiJian' and method 'downZhouqi'");
    target.tvZhouqiJian = finder.castView(view, R.id.zhouqi_jian_tv, "field 'tvZhouqiJian'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is dropped because the handler takes no argument. The debouncing
          // listener drops repeated clicks that come in quick succession.
          target.downZhouqi();
        }
      });
    view = finder.findRequiredView(source, R.id.zhouqi_num_tv, "field 'zhouqiNumTv'");
    target.zhouqiNumTv = finder.castView(view, R.id.zhouqi_num_tv, "field 'zhouqiNumTv'");
    view = finder.findRequiredView(source, R.id.zhouqi_jia_tv, "field 'tvZhouqiJia' and method 'upZhouqi'");
    target.tvZhouqiJia = finder.castView(view, R.id.zhouqi_jia_tv, "field 'tvZhouqiJia'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.upZhouqi();
        }
      });
    view = finder.findRequiredView(source, R.id.zhouqi_unit_tv, "field 'zhouqiUnitTv'");
    target.zhouqiUnitTv = finder.castView(view, R.id.zhouqi_unit_tv, "field 'zhouqiUnitTv'");
    view = finder.findRequiredView(source, R.id.next_btn_framelayout, "field 'llNextBtn'");
    target.llNextBtn = finder.castView(view, R.id.next_btn_framelayout, "field 'llNextBtn'");
    view = finder.findRequiredView(source, R.id.patient_information_tv_title, "field 'patient_title_tip'");
    target.patient_title_tip = finder.castView(view, R.id.patient_information_tv_title, "field 'patient_title_tip'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
    target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
    // The next button both fills nextBtn and submits through CommitOrder.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'CommitOrder'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CommitOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.voice_whole_ll, "field 'voiceWholeLl'");
    target.voiceWholeLl = finder.castView(view, R.id.voice_whole_ll, "field 'voiceWholeLl'");
    // The text field is bound as et_info, and a click on it calls showKeyBoard.
    view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
    target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showKeyBoard();
        }
      });
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time'");
    target.time = finder.castView(view, R.id.time_tv, "field 'time'");
    view = finder.findRequiredView(source, R.id.text_rl, "field 'rl_text'");
    target.rl_text = finder.castView(view, R.id.text_rl, "field 'rl_text'");
    // The voice row fills ll_voice and calls showInputMen on click.
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showInputMen();
        }
      });
    // The voice tip, content area, bottom group, keyboard and voice buttons, voice circle, record
    // button and state image are fields only; no listeners are set on them here.
    view = finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'");
    target.tv_voicetip = finder.castView(view, R.id.voice_tip_tv, "field 'tv_voicetip'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.bottom_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    target.rbtn_keyboard = finder.castView(view, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    view = finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'");
    target.rbtn_voice = finder.castView(view, R.id.voice_rbtn, "field 'rbtn_voice'");
    view = finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'");
    target.rl_voice = finder.castView(view, R.id.voice_circle_rl, "field 'rl_voice'");
    view = finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    target.imgbtn_voice = finder.castView(view, R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    view = finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.inquiry_voice_normal, "field 'state_img'");
    // The address and patient text views are fields only; the rows that hold them get listeners
    // further down.
    view = finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'");
    target.my_address_detail = finder.castView(view, R.id.my_address_detail, "field 'my_address_detail'");
    view = finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'");
    target.patient_tv_who = finder.castView(view, R.id.patient_tv_who, "field 'patient_tv_who'");
    view = finder.findRequiredView(source, R.id.patient_tv_gender, "field 'patient_tv_gender'");
    target.patient_tv_gender = finder.castView(view, R.id.patient_tv_gender, "field 'patient_tv_gender'");
    view = finder.findRequiredView(source, R.id.patient_tv_age, "field 'patient_tv_age'");
    target.patient_tv_age = finder.castView(view, R.id.patient_tv_age, "field 'patient_tv_age'");
    // From here on, four views get a listener only, so they have no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.patient_information_rl, "method 'jumpToPersonInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToPersonInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.my_address_ll, "method 'jumpToAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToAddress();
        }
      });
    // The time text calls clickTime; no field refers to this view.
    view = finder.findRequiredView(source, R.id.service_tv_time, "method 'clickTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickTime();
        }
      });
    // The last listener; like the others, it needs the hide button to be present in the layout.
    view = finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hideView();
        }
      });
  }

  /**
   * Base fields are released first, then each of the 26 fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling drops the activity's references to the views; the listeners set in bind are not
    // removed here.
    target.zhouqiRl = null;
    target.tvZhouqiJian = null;
    target.zhouqiNumTv = null;
    target.tvZhouqiJia = null;
    target.zhouqiUnitTv = null;
    target.llNextBtn = null;
    target.patient_title_tip = null;
    target.sv_root = null;
    target.nextBtn = null;
    target.voiceWholeLl = null;
    target.et_info = null;
    target.time = null;
    target.rl_text = null;
    target.ll_voice = null;
    target.tv_voicetip = null;
    target.ll_voicecontent = null;
    target.mGroup = null;
    target.rbtn_keyboard = null;
    target.rbtn_voice = null;
    target.rl_voice = null;
    target.imgbtn_voice = null;
    target.state_img = null;
    target.my_address_detail = null;
    target.patient_tv_who = null;
    target.patient_tv_gender = null;
    target.patient_tv_age = null;
  }
}
