/*
 * Connects the views of one screen layout to fields on a MGBaseSubscribeActivity and sends their
 * clicks to its handler methods, then clears those fields again. bind looks up each required view
 * by resource id in the given source, casts it to the field's declared type and stores it on the
 * target. Views that have a handler also get a debouncing click listener that calls back into the
 * target. unbind undoes the field side: after the parent binder runs, it sets to null every field
 * that bind assigned here. In both bind and unbind the parent binder's step runs first, before
 * this class's own work.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The bound T lets one binder serve MGBaseSubscribeActivity and any subclass of it, and extending
 * BaseActivity$$ViewBinder means the parent activity's fields are wired by the super calls rather
 * than here.
 */
public class MGBaseSubscribeActivity$$ViewBinder<T extends MGBaseSubscribeActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder resolves each id against source, and target receives both the fields and the callbacks.
   * findRequiredView throws if an id is absent, and castView throws if the view's class does not
   * fit the field. So a layout change that removes or retypes one of these views fails at bind
   * time instead of leaving a null field. The quoted description strings only feed those error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any binding below, so fields declared on the parent activity are already set
    // when this class's own fields and listeners are added.
    super.bind(finder, target, source);

    // One local is reused for every view that needs both a field and a listener. Each listener is
    // attached to whatever view was fetched just before it, so splitting or reordering a find,
    // cast and listen group would hook a handler to the wrong view.
    View view;
    // Field-only binding with no listener; castView's generic return takes its type from the field
    // being assigned, so no explicit cast appears.
    target.recycleHaocai = finder.castView(finder.findRequiredView(source, R.id.recycle_haocai, "field 'recycleHaocai'"), R.id.recycle_haocai, "field 'recycleHaocai'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'et_phone'"), R.id.phone_et, "field 'et_phone'");
    // A view with both a field and a handler is looked up once, cast for the field, then given the
    // listener; the description names both uses so a missing id reports both.
    view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
    target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
    // DebouncingOnClickListener runs doClick only while its enabled flag is set. It clears the
    // flag, posts a reset to the main thread, then handles the click. A second tap before that
    // reset runs is dropped, and since the flag is shared by all such listeners, a tap on any
    // other debounced view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view and is ignored; every handler here takes no arguments, so it must
      // read any state it needs from the target, for example from the fields bound in this method.
      @Override public void doClick(View p0) {
        target.showKeyBoard();
      }
    });
    view = finder.findRequiredView(source, R.id.service_tv_time, "field 'serviceTvTime' and method 'clickTime'");
    target.serviceTvTime = finder.castView(view, R.id.service_tv_time, "field 'serviceTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTime();
      }
    });
    // Handlers run inside the main-thread click dispatch, so any long work in
    // selectServiceTvNumber, or in any handler wired here, holds up the UI until it returns.
    view = finder.findRequiredView(source, R.id.service_tv_number, "field 'serviceTvNumber' and method 'selectServiceTvNumber'");
    target.serviceTvNumber = finder.castView(view, R.id.service_tv_number, "field 'serviceTvNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectServiceTvNumber();
      }
    });
    // Field-only bindings like this depend on nothing before them except the source, so each can
    // be moved or removed alone, provided the field and the id still match.
    target.patientInformationTvTitle = finder.castView(finder.findRequiredView(source, R.id.patient_information_tv_title, "field 'patientInformationTvTitle'"), R.id.patient_information_tv_title, "field 'patientInformationTvTitle'");
    target.uploadInspectionHead = finder.castView(finder.findRequiredView(source, R.id.upload_inspection_head, "field 'uploadInspectionHead'"), R.id.upload_inspection_head, "field 'uploadInspectionHead'");
    target.tv_appointment_number = finder.castView(finder.findRequiredView(source, R.id.tv_appointment_number, "field 'tv_appointment_number'"), R.id.tv_appointment_number, "field 'tv_appointment_number'");
    // With debouncing, a fast double tap on nextBtn calls jumpToSearchMatchDoctor once instead of
    // twice before the posted reset runs.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'jumpToSearchMatchDoctor'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSearchMatchDoctor();
      }
    });
    target.inquiryLlTop = finder.castView(finder.findRequiredView(source, R.id.inquiry_ll_top, "field 'inquiryLlTop'"), R.id.inquiry_ll_top, "field 'inquiryLlTop'");
    target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
    target.tv_nurse_tip = finder.castView(finder.findRequiredView(source, R.id.nurse_tip_tv, "field 'tv_nurse_tip'"), R.id.nurse_tip_tv, "field 'tv_nurse_tip'");
    target.ll_infusion_has_gongju = finder.castView(finder.findRequiredView(source, R.id.infusion_has_gongju_ll, "field 'll_infusion_has_gongju'"), R.id.infusion_has_gongju_ll, "field 'll_infusion_has_gongju'");
    // The two radio groups and their four buttons are separate fields on separate ids, so the
    // target can read a group's checked state or set a single button directly; no check-change
    // listener is installed here.
    target.rg_has_gongju = finder.castView(finder.findRequiredView(source, R.id.has_gongju_radiogroup, "field 'rg_has_gongju'"), R.id.has_gongju_radiogroup, "field 'rg_has_gongju'");
    target.rg_has_yaopin = finder.castView(finder.findRequiredView(source, R.id.has_yaopin_radiogroup, "field 'rg_has_yaopin'"), R.id.has_yaopin_radiogroup, "field 'rg_has_yaopin'");
    target.rb_check_gongju_no = finder.castView(finder.findRequiredView(source, R.id.check_gongju_no, "field 'rb_check_gongju_no'"), R.id.check_gongju_no, "field 'rb_check_gongju_no'");
    target.rb_check_gongju_yes = finder.castView(finder.findRequiredView(source, R.id.check_gongju_yes, "field 'rb_check_gongju_yes'"), R.id.check_gongju_yes, "field 'rb_check_gongju_yes'");
    target.rb_check_yaopin_no = finder.castView(finder.findRequiredView(source, R.id.check_yaopin_no, "field 'rb_check_yaopin_no'"), R.id.check_yaopin_no, "field 'rb_check_yaopin_no'");
    target.rb_check_yaopin_yes = finder.castView(finder.findRequiredView(source, R.id.check_yaopin_yes, "field 'rb_check_yaopin_yes'"), R.id.check_yaopin_yes, "field 'rb_check_yaopin_yes'");
    target.ll_ishas_tools = finder.castView(finder.findRequiredView(source, R.id.ishas_tools_ll, "field 'll_ishas_tools'"), R.id.ishas_tools_ll, "field 'll_ishas_tools'");
    target.ll_ishas_medicine = finder.castView(finder.findRequiredView(source, R.id.ishas_medicine_ll, "field 'll_ishas_medicine'"), R.id.ishas_medicine_ll, "field 'll_ishas_medicine'");
    target.tv_ishas_tools = finder.castView(finder.findRequiredView(source, R.id.ishas_tools_tv, "field 'tv_ishas_tools'"), R.id.ishas_tools_tv, "field 'tv_ishas_tools'");
    target.llNurseInfo = finder.castView(finder.findRequiredView(source, R.id.ll_nurse_info, "field 'llNurseInfo'"), R.id.ll_nurse_info, "field 'llNurseInfo'");
    // For this block the field names (img_item_head, tv_item_*) differ from the resource ids
    // (doctordetails_*), so searching the layout by field name will not find these views.
    target.img_item_head = finder.castView(finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'"), R.id.doctordetails_img_head, "field 'img_item_head'");
    target.tv_item_love = finder.castView(finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'"), R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
    target.tv_item_name = finder.castView(finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'"), R.id.doctordetails_tv_name, "field 'tv_item_name'");
    target.tv_item_type = finder.castView(finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'"), R.id.doctordetails_tv_type, "field 'tv_item_type'");
    target.tv_item_greed = finder.castView(finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'"), R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
    target.tv_item_desc = finder.castView(finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'"), R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
    // view_item_line is declared as a plain View, so the found view is assigned directly with no
    // castView step and no type check beyond View.
    target.view_item_line = finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'");
    target.nurse_haocaibao_rl = finder.castView(finder.findRequiredView(source, R.id.nurse_haocaibao_rl, "field 'nurse_haocaibao_rl'"), R.id.nurse_haocaibao_rl, "field 'nurse_haocaibao_rl'");
    // rl_text and ll_voice are separate container views with separate handlers, showInputMenTXT
    // and showInputMen, each found, cast and wired in its own group.
    view = finder.findRequiredView(source, R.id.text_rl, "field 'rl_text' and method 'showInputMenTXT'");
    target.rl_text = finder.castView(view, R.id.text_rl, "field 'rl_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInputMenTXT();
      }
    });
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInputMen();
      }
    });
    // The voice-area views bound from here are fields only; any touch or press behaviour they have
    // is not set up in this binder.
    target.tv_voicetip = finder.castView(finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'"), R.id.voice_tip_tv, "field 'tv_voicetip'");
    target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
    // mGroup and the two radio buttons rbtn_keyboard and rbtn_voice get no listeners here, so
    // reacting to a switch between them is left to the target.
    target.mGroup = finder.castView(finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'"), R.id.bottom_group, "field 'mGroup'");
    target.rbtn_keyboard = finder.castView(finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'"), R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    target.rbtn_voice = finder.castView(finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'"), R.id.voice_rbtn, "field 'rbtn_voice'");
    target.rl_voice = finder.castView(finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'"), R.id.voice_circle_rl, "field 'rl_voice'");
    target.imgbtn_voice = finder.castView(finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'"), R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    target.state_img = finder.castView(finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'"), R.id.inquiry_voice_normal, "field 'state_img'");
    target.recognizeImg = finder.castView(finder.findRequiredView(source, R.id.recognize_img, "field 'recognizeImg'"), R.id.recognize_img, "field 'recognizeImg'");
    target.patient_tv_who = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'"), R.id.patient_tv_who, "field 'patient_tv_who'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.my_address_detail = finder.castView(finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'"), R.id.my_address_detail, "field 'my_address_detail'");
    // The tap target for jumpToPersonInfo is the patient_information_rl row, not
    // patientInformationTvTitle, which was bound earlier as a field only.
    view = finder.findRequiredView(source, R.id.patient_information_rl, "field 'rl_patient_info' and method 'jumpToPersonInfo'");
    target.rl_patient_info = finder.castView(view, R.id.patient_information_rl, "field 'rl_patient_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToPersonInfo();
      }
    });
    target.phone_rl = finder.castView(finder.findRequiredView(source, R.id.phone_rl, "field 'phone_rl'"), R.id.phone_rl, "field 'phone_rl'");
    view = finder.findRequiredView(source, R.id.rl_toubao, "field 'rl_toubao' and method 'clickToBaoxianDesc'");
    target.rl_toubao = finder.castView(view, R.id.rl_toubao, "field 'rl_toubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToBaoxianDesc();
      }
    });
    target.medical_certificate_iv = finder.castView(finder.findRequiredView(source, R.id.medical_certificate_iv, "field 'medical_certificate_iv'"), R.id.medical_certificate_iv, "field 'medical_certificate_iv'");
    target.tv_medical_certificate = finder.castView(finder.findRequiredView(source, R.id.tv_medical_certificate, "field 'tv_medical_certificate'"), R.id.tv_medical_certificate, "field 'tv_medical_certificate'");
    // uploadMedicalCertificate hangs on the container my_medical_certificate_ll;
    // medical_certificate_iv and tv_medical_certificate just above are fields with no listener.
    view = finder.findRequiredView(source, R.id.my_medical_certificate_ll, "field 'my_medical_certificate_ll' and method 'uploadMedicalCertificate'");
    target.my_medical_certificate_ll = finder.castView(view, R.id.my_medical_certificate_ll, "field 'my_medical_certificate_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadMedicalCertificate();
      }
    });
    // The sccf and scyp delete views have both a field and a handler. The images they belong to
    // are wired further down with method-only listeners and reach the target only through
    // mgbaseIv.
    view = finder.findRequiredView(source, R.id.mgbase_subscribe_sccf_img_del, "field 'mgbaseSubSccfImgDel' and method 'deleteSccfImg'");
    target.mgbaseSubSccfImgDel = finder.castView(view, R.id.mgbase_subscribe_sccf_img_del, "field 'mgbaseSubSccfImgDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteSccfImg();
      }
    });
    view = finder.findRequiredView(source, R.id.mgbase_subscribe_scyp_img_del, "field 'mgbaseSubScypImgDel' and method 'deleteScypImg'");
    target.mgbaseSubScypImgDel = finder.castView(view, R.id.mgbase_subscribe_scyp_img_del, "field 'mgbaseSubScypImgDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteScypImg();
      }
    });
    // cbAgreement is field-only; its checked state is not read or acted on in this binder.
    target.cbAgreement = finder.castView(finder.findRequiredView(source, R.id.register_cb_agreement, "field 'cbAgreement'"), R.id.register_cb_agreement, "field 'cbAgreement'");
    target.ll_medical_certificate = finder.castView(finder.findRequiredView(source, R.id.ll_medical_certificate, "field 'll_medical_certificate'"), R.id.ll_medical_certificate, "field 'll_medical_certificate'");
    // img_default is the one picture view here that calls choosePic; the four numbered slots below
    // use their own insert and delete handlers.
    view = finder.findRequiredView(source, R.id.insert_pic_default, "field 'img_default' and method 'choosePic'");
    target.img_default = finder.castView(view, R.id.insert_pic_default, "field 'img_default'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic();
      }
    });
    // The slot ids for two are spelled tow (medical_certificate_tow, fl_medical_certificate_tow),
    // while the fields img_two and fr_two use two. rl_show_tow and insert_pic_tow keep tow in the
    // field name too.
    target.img_one = finder.castView(finder.findRequiredView(source, R.id.medical_certificate_one, "field 'img_one'"), R.id.medical_certificate_one, "field 'img_one'");
    target.img_two = finder.castView(finder.findRequiredView(source, R.id.medical_certificate_tow, "field 'img_two'"), R.id.medical_certificate_tow, "field 'img_two'");
    target.img_three = finder.castView(finder.findRequiredView(source, R.id.medical_certificate_three, "field 'img_three'"), R.id.medical_certificate_three, "field 'img_three'");
    target.img_four = finder.castView(finder.findRequiredView(source, R.id.medical_certificate_four, "field 'img_four'"), R.id.medical_certificate_four, "field 'img_four'");
    // fr_*, rl_show_*, insert_pic_* and the dl_medical_certificate_* delete listeners below are
    // parallel sets of four keyed by the same one, tow, three, four suffix. Adding or dropping a
    // slot means changing each set.
    target.fr_one = finder.castView(finder.findRequiredView(source, R.id.fl_medical_certificate_one, "field 'fr_one'"), R.id.fl_medical_certificate_one, "field 'fr_one'");
    target.fr_two = finder.castView(finder.findRequiredView(source, R.id.fl_medical_certificate_tow, "field 'fr_two'"), R.id.fl_medical_certificate_tow, "field 'fr_two'");
    target.fr_three = finder.castView(finder.findRequiredView(source, R.id.fl_medical_certificate_three, "field 'fr_three'"), R.id.fl_medical_certificate_three, "field 'fr_three'");
    target.fr_four = finder.castView(finder.findRequiredView(source, R.id.fl_medical_certificate_four, "field 'fr_four'"), R.id.fl_medical_certificate_four, "field 'fr_four'");
    target.rl_show_one = finder.castView(finder.findRequiredView(source, R.id.rl_show_one, "field 'rl_show_one'"), R.id.rl_show_one, "field 'rl_show_one'");
    target.rl_show_tow = finder.castView(finder.findRequiredView(source, R.id.rl_show_tow, "field 'rl_show_tow'"), R.id.rl_show_tow, "field 'rl_show_tow'");
    target.rl_show_three = finder.castView(finder.findRequiredView(source, R.id.rl_show_three, "field 'rl_show_three'"), R.id.rl_show_three, "field 'rl_show_three'");
    target.rl_show_four = finder.castView(finder.findRequiredView(source, R.id.rl_show_four, "field 'rl_show_four'"), R.id.rl_show_four, "field 'rl_show_four'");
    // Each insert_pic view has its own handler instead of a shared one taking an index. A new slot
    // therefore needs its own id, field, handler method and listener group here, plus a null line
    // in unbind.
    view = finder.findRequiredView(source, R.id.insert_pic_one, "field 'insert_pic_one' and method 'insertPicOne'");
    target.insert_pic_one = finder.castView(view, R.id.insert_pic_one, "field 'insert_pic_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insertPicOne();
      }
    });
    view = finder.findRequiredView(source, R.id.insert_pic_tow, "field 'insert_pic_tow' and method 'insertPicTow'");
    target.insert_pic_tow = finder.castView(view, R.id.insert_pic_tow, "field 'insert_pic_tow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insertPicTow();
      }
    });
    view = finder.findRequiredView(source, R.id.insert_pic_three, "field 'insert_pic_three' and method 'insertPicThree'");
    target.insert_pic_three = finder.castView(view, R.id.insert_pic_three, "field 'insert_pic_three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insertPicThree();
      }
    });
    view = finder.findRequiredView(source, R.id.insert_pic_four, "field 'insert_pic_four' and method 'insertPicFour'");
    target.insert_pic_four = finder.castView(view, R.id.insert_pic_four, "field 'insert_pic_four'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insertPicFour();
      }
    });
    // llNextBtn is bound from next_btn_framelayout, a different id from next_btn behind nextBtn,
    // and has no listener.
    target.llNextBtn = finder.castView(finder.findRequiredView(source, R.id.next_btn_framelayout, "field 'llNextBtn'"), R.id.next_btn_framelayout, "field 'llNextBtn'");
    target.tvBaoxianDesc = finder.castView(finder.findRequiredView(source, R.id.desc_toubao_tv, "field 'tvBaoxianDesc'"), R.id.desc_toubao_tv, "field 'tvBaoxianDesc'");
    target.iv_location = finder.castView(finder.findRequiredView(source, R.id.location_iv, "field 'iv_location'"), R.id.location_iv, "field 'iv_location'");
    // The view_line_* fields are plain View, like view_item_line, so they skip castView. They run
    // address, time, package, patientinfo, phone, tools, disease.
    target.view_line_address = finder.findRequiredView(source, R.id.line_address_view, "field 'view_line_address'");
    target.view_line_time = finder.findRequiredView(source, R.id.line_time_view, "field 'view_line_time'");
    target.view_line_package = finder.findRequiredView(source, R.id.line_package_view, "field 'view_line_package'");
    target.view_line_patientinfo = finder.findRequiredView(source, R.id.line_patientinfo_view, "field 'view_line_patientinfo'");
    target.view_line_phone = finder.findRequiredView(source, R.id.line_phone_view, "field 'view_line_phone'");
    target.view_line_tools = finder.findRequiredView(source, R.id.line_tools_view, "field 'view_line_tools'");
    target.view_line_disease = finder.findRequiredView(source, R.id.line_disease_view, "field 'view_line_disease'");
    target.iv_voice_tip = finder.castView(finder.findRequiredView(source, R.id.voice_tip_iv, "field 'iv_voice_tip'"), R.id.voice_tip_iv, "field 'iv_voice_tip'");
    target.iv_et_info = finder.castView(finder.findRequiredView(source, R.id.et_info_iv, "field 'iv_et_info'"), R.id.et_info_iv, "field 'iv_et_info'");
    target.iv_tools = finder.castView(finder.findRequiredView(source, R.id.tools_iv, "field 'iv_tools'"), R.id.tools_iv, "field 'iv_tools'");
    target.iv_medicine = finder.castView(finder.findRequiredView(source, R.id.medicine_iv, "field 'iv_medicine'"), R.id.medicine_iv, "field 'iv_medicine'");
    target.tv_ishas_medicine = finder.castView(finder.findRequiredView(source, R.id.ishas_medicine_tv, "field 'tv_ishas_medicine'"), R.id.ishas_medicine_tv, "field 'tv_ishas_medicine'");
    // rl_disease is the tap target for clickToSelectDisease; tv_disease, bound right after, is a
    // field only.
    view = finder.findRequiredView(source, R.id.disease_rl, "field 'rl_disease' and method 'clickToSelectDisease'");
    target.rl_disease = finder.castView(view, R.id.disease_rl, "field 'rl_disease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToSelectDisease();
      }
    });
    target.tv_disease = finder.castView(finder.findRequiredView(source, R.id.disease_tv, "field 'tv_disease'"), R.id.disease_tv, "field 'tv_disease'");
    // Method-only binding: the view is found and given a listener but stored in no field, so
    // unbind has nothing to clear for it. findRequiredView still throws if my_address_ll is
    // absent, even though nothing keeps the view.
    view = finder.findRequiredView(source, R.id.my_address_ll, "method 'jumpToAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToAddress();
      }
    });
    // mgbase_subscribe_sccf_img is looked up here for its listener and again for mgbaseIv below.
    // Both lookups resolve the same id in the same source, so the array entry is the view that
    // carries jumpToSccfView.
    view = finder.findRequiredView(source, R.id.mgbase_subscribe_sccf_img, "method 'jumpToSccfView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSccfView();
      }
    });
    view = finder.findRequiredView(source, R.id.mgbase_subscribe_scyp_img, "method 'jumpToScypView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToScypView();
      }
    });
    // The two agreement views get handlers but no fields, so their text or visibility cannot be
    // changed through this binding.
    view = finder.findRequiredView(source, R.id.tv_buy_agreement, "method 'jumpToBuyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToBuyAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_audio_agreement, "method 'jumpToAudioAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToAudioAgreement();
      }
    });
    // hide_imgbtn calls hideView and is not stored on the target.
    view = finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideView();
      }
    });
    // The delete handlers use Two in the method name while the ids keep tow, for example
    // dl_medical_certificate_tow calls deletePicTwo.
    view = finder.findRequiredView(source, R.id.dl_medical_certificate_one, "method 'deletePicOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deletePicOne();
      }
    });
    view = finder.findRequiredView(source, R.id.dl_medical_certificate_tow, "method 'deletePicTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deletePicTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.dl_medical_certificate_three, "method 'deletePicThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deletePicThree();
      }
    });
    view = finder.findRequiredView(source, R.id.dl_medical_certificate_four, "method 'deletePicFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deletePicFour();
      }
    });
    // Array entries follow argument order: mgbaseIv[0] is the sccf image and mgbaseIv[1] the scyp
    // image. Code indexing the array must keep that order, and swapping the arguments would swap
    // which image each index means.
    target.mgbaseIv = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.mgbase_subscribe_sccf_img, "field 'mgbaseIv'"), 
        finder.findRequiredView(source, R.id.mgbase_subscribe_scyp_img, "field 'mgbaseIv'")
    );
    // iv_rights follows argument order: 0 address, 1 time, 2 package, 3 patientinfo, 4 disease, 5
    // phone. Phone comes after disease here, unlike the view_line_* order, so code that pairs this
    // list with rows by index must use it. For example iv_rights.get(4) is right_disease_iv, not
    // the phone view.
    target.iv_rights = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.right_address_iv, "field 'iv_rights'"), 
        finder.findRequiredView(source, R.id.right_time_iv, "field 'iv_rights'"), 
        finder.findRequiredView(source, R.id.right_package_iv, "field 'iv_rights'"), 
        finder.findRequiredView(source, R.id.right_patientinfo_iv, "field 'iv_rights'"), 
        finder.findRequiredView(source, R.id.right_disease_iv, "field 'iv_rights'"), 
        finder.findRequiredView(source, R.id.right_phone_iv, "field 'iv_rights'")
    );
  }

  /**
   * super.unbind clears the parent activity's fields before this class clears its own. Only fields
   * are touched: the listeners set in bind stay on their views, and method-only views need nothing
   * since no field holds them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field that bind assigns is set to null from here down, the two collections included.
    // Target code that runs after unbind and reads these fields will see null.
    target.recycleHaocai = null;
    target.et_phone = null;
    target.et_info = null;
    target.serviceTvTime = null;
    target.serviceTvNumber = null;
    target.patientInformationTvTitle = null;
    target.uploadInspectionHead = null;
    target.tv_appointment_number = null;
    target.nextBtn = null;
    target.inquiryLlTop = null;
    target.sv_root = null;
    target.tv_nurse_tip = null;
    target.ll_infusion_has_gongju = null;
    target.rg_has_gongju = null;
    target.rg_has_yaopin = null;
    target.rb_check_gongju_no = null;
    target.rb_check_gongju_yes = null;
    target.rb_check_yaopin_no = null;
    target.rb_check_yaopin_yes = null;
    target.ll_ishas_tools = null;
    target.ll_ishas_medicine = null;
    target.tv_ishas_tools = null;
    target.llNurseInfo = null;
    target.img_item_head = null;
    target.tv_item_love = null;
    target.tv_item_name = null;
    target.tv_item_type = null;
    target.tv_item_greed = null;
    target.tv_item_desc = null;
    target.view_item_line = null;
    target.nurse_haocaibao_rl = null;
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
    target.recognizeImg = null;
    target.patient_tv_who = null;
    target.time = null;
    target.my_address_detail = null;
    target.rl_patient_info = null;
    target.phone_rl = null;
    target.rl_toubao = null;
    target.medical_certificate_iv = null;
    target.tv_medical_certificate = null;
    target.my_medical_certificate_ll = null;
    target.mgbaseSubSccfImgDel = null;
    target.mgbaseSubScypImgDel = null;
    target.cbAgreement = null;
    target.ll_medical_certificate = null;
    target.img_default = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.fr_one = null;
    target.fr_two = null;
    target.fr_three = null;
    target.fr_four = null;
    target.rl_show_one = null;
    target.rl_show_tow = null;
    target.rl_show_three = null;
    target.rl_show_four = null;
    target.insert_pic_one = null;
    target.insert_pic_tow = null;
    target.insert_pic_three = null;
    target.insert_pic_four = null;
    target.llNextBtn = null;
    target.tvBaoxianDesc = null;
    target.iv_location = null;
    target.view_line_address = null;
    target.view_line_time = null;
    target.view_line_package = null;
    target.view_line_patientinfo = null;
    target.view_line_phone = null;
    target.view_line_tools = null;
    target.view_line_disease = null;
    target.iv_voice_tip = null;
    target.iv_et_info = null;
    target.iv_tools = null;
    target.iv_medicine = null;
    target.tv_ishas_medicine = null;
    target.rl_disease = null;
    target.tv_disease = null;
    // Only the target's references to the array and the list are dropped; the views they contained
    // are not changed.
    target.mgbaseIv = null;
    target.iv_rights = null;
  }
}
