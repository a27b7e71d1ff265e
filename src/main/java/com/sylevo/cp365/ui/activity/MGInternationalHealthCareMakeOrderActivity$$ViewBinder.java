/*
 * Wires the booking form's views to fields of MGInternationalHealthCareMakeOrderActivity and
 * routes four clicks to its methods. bind first lets the BaseActivity binder do its part. It then
 * finds each id as a required view, casts it to the field's type and stores it. nextBtn, the
 * added-service row, the input row and the patient row get click listeners that call CommitOrder,
 * clickChooseOtherService, showInputMen and jumpToPersonInfo. unbind runs the base unbind and then
 * sets the 21 stored fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGInternationalHealthCareMakeOrderActivity$$ViewBinder<T extends MGInternationalHealthCareMakeOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails at bind time when source has no view with the id. The quoted text is
   * the description used in that failure's message, so a layout without any of these ids cannot be
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'");
    target.patient_tv_who = finder.castView(view, R.id.patient_tv_who, "field 'patient_tv_who'");
    view = finder.findRequiredView(source, R.id.patient_tv_gender, "field 'patient_tv_gender'");
    target.patient_tv_gender = finder.castView(view, R.id.patient_tv_gender, "field 'patient_tv_gender'");
    view = finder.findRequiredView(source, R.id.patient_tv_age, "field 'patient_tv_age'");
    target.patient_tv_age = finder.castView(view, R.id.patient_tv_age, "field 'patient_tv_age'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'CommitOrder'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on nextBtn calls CommitOrder only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.CommitOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_protocal, "field 'cb_protocal'");
    target.cb_protocal = finder.castView(view, R.id.cb_protocal, "field 'cb_protocal'");
    // Same find-and-cast pair as the other fields, written as a single expression.
    target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
    view = finder.findRequiredView(source, R.id.et_info, "field 'et_info'");
    target.et_info = finder.castView(view, R.id.et_info, "field 'et_info'");
    // The id ll_added_service_hashr is stored in the field rl_added_service. Ids and field names
    // differ here and for ll_inputmen/ll_voice, rl_audio_wv/rl_voice and rl_txt/rl_text, so
    // renaming one side requires changing this mapping.
    view = finder.findRequiredView(source, R.id.ll_added_service_hashr, "field 'rl_added_service' and method 'clickChooseOtherService'");
    target.rl_added_service = finder.castView(view, R.id.ll_added_service_hashr, "field 'rl_added_service'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickChooseOtherService();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_service, "field 'tv_other_service'");
    target.tv_other_service = finder.castView(view, R.id.tv_other_service, "field 'tv_other_service'");
    view = finder.findRequiredView(source, R.id.ll_inputmen, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.ll_inputmen, "field 'll_voice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.showInputMen();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_keyboard, "field 'rbtn_keyboard'");
    target.rbtn_keyboard = finder.castView(view, R.id.rbtn_keyboard, "field 'rbtn_keyboard'");
    view = finder.findRequiredView(source, R.id.rbtn_voice, "field 'rbtn_voice'");
    target.rbtn_voice = finder.castView(view, R.id.rbtn_voice, "field 'rbtn_voice'");
    view = finder.findRequiredView(source, R.id.mGroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.mGroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.rl_audio_wv, "field 'rl_voice'");
    target.rl_voice = finder.castView(view, R.id.rl_audio_wv, "field 'rl_voice'");
    view = finder.findRequiredView(source, R.id.rl_txt, "field 'rl_text'");
    target.rl_text = finder.castView(view, R.id.rl_txt, "field 'rl_text'");
    view = finder.findRequiredView(source, R.id.imgbtn_voice, "field 'imgbtn_voice'");
    target.imgbtn_voice = finder.castView(view, R.id.imgbtn_voice, "field 'imgbtn_voice'");
    view = finder.findRequiredView(source, R.id.ll_voicecontent, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.ll_voicecontent, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.tv_voicetip, "field 'tv_voicetip'");
    target.tv_voicetip = finder.castView(view, R.id.tv_voicetip, "field 'tv_voicetip'");
    view = finder.findRequiredView(source, R.id.state_img, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.state_img, "field 'state_img'");
    view = finder.findRequiredView(source, R.id.voice_whole_ll, "field 'voiceWholeLl'");
    target.voiceWholeLl = finder.castView(view, R.id.voice_whole_ll, "field 'voiceWholeLl'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
    // patient_information_ll is looked up only to attach its click. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.patient_information_ll, "method 'jumpToPersonInfo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jumpToPersonInfo();
      }
    });
  }

  /**
   * Must null every field bind assigned; a field left out here would still hold its view after
   * unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.patient_tv_who = null;
    target.patient_tv_gender = null;
    target.patient_tv_age = null;
    target.nextBtn = null;
    target.cb_protocal = null;
    target.sv_root = null;
    target.et_info = null;
    target.rl_added_service = null;
    target.tv_other_service = null;
    target.ll_voice = null;
    target.rbtn_keyboard = null;
    target.rbtn_voice = null;
    target.mGroup = null;
    target.rl_voice = null;
    target.rl_text = null;
    target.imgbtn_voice = null;
    target.ll_voicecontent = null;
    target.tv_voicetip = null;
    target.state_img = null;
    target.voiceWholeLl = null;
    target.ll_service = null;
  }
}
