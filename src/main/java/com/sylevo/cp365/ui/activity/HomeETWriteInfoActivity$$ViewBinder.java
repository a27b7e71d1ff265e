/*
 * Connects the activity's layout to its fields and click handlers. bind looks up each required
 * view by resource id inside source, casts it into the matching field on target, and attaches
 * debounced click listeners that call the target's handler methods. unbind clears the same fields.
 * The base binder runs first in both directions, so the parent class's views are set and cleared
 * before these. bind must run after the layout is inflated, because findRequiredView fails on any
 * id it cannot find.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeETWriteInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HomeETWriteInfoActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts into the error raised when the
   * id is missing, naming the field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'");
    target.my_address_detail = finder.castView(view, R.id.my_address_detail, "field 'my_address_detail'");
    view = finder.findRequiredView(source, R.id.tv_appointment_number, "field 'tv_appointment_number'");
    target.tv_appointment_number = finder.castView(view, R.id.tv_appointment_number, "field 'tv_appointment_number'");
    view = finder.findRequiredView(source, R.id.tv_appointment_content, "field 'tv_appointment_content'");
    target.tv_appointment_content = finder.castView(view, R.id.tv_appointment_content, "field 'tv_appointment_content'");
    view = finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'");
    target.patient_tv_who = finder.castView(view, R.id.patient_tv_who, "field 'patient_tv_who'");
    view = finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    target.tv_toubao = finder.castView(view, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    // The input box is both stored in et_info and made clickable, so one lookup serves the field
    // and the showKeyBoard handler.
    view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
    target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showKeyBoard();
      }
    });
    view = finder.findRequiredView(source, R.id.text_rl, "field 'rl_text'");
    target.rl_text = finder.castView(view, R.id.text_rl, "field 'rl_text'");
    // The voice option follows the same pattern as the input box: it is kept as a field and also
    // opens the voice panel through showInputMen when tapped.
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInputMen();
      }
    });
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
    view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
    target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
    view = finder.findRequiredView(source, R.id.next_btn_framelayout, "field 'llNextBtn'");
    target.llNextBtn = finder.castView(view, R.id.next_btn_framelayout, "field 'llNextBtn'");
    // Views from here on are only wired to handlers and kept in no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.renbao_iv, "method 'clickToRenbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToRenbao();
      }
    });
    view = finder.findRequiredView(source, R.id.pingan_iv, "method 'clickToPingan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToPingan();
      }
    });
    view = finder.findRequiredView(source, R.id.service_tv_number, "method 'showPopWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPopWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideView();
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_rl, "method 'jumpToAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.patient_information_rl, "method 'jumpToPersonInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToPersonInfo();
      }
    });
    // The next button itself triggers saveOrders, while its container is the llNextBtn field the
    // activity shows and hides.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'saveOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveOrders();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.my_address_detail = null;
    target.tv_appointment_number = null;
    target.tv_appointment_content = null;
    target.patient_tv_who = null;
    target.tv_toubao = null;
    target.et_info = null;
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
    target.sv_root = null;
    target.llNextBtn = null;
  }
}
