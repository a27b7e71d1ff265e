/*
 * Binds the appointment-message screen's views and click handlers onto an
 * AppointmentMessageActivity, after the parent subscribe-activity binder has bound its own. bind
 * walks the layout in order, looks up each required id, casts it into an activity field, and for
 * tappable views attaches a debouncing listener that calls an activity method. The bound widgets
 * cover doctor, time, address and patient rows, a yes/no radio group, patient name and ID inputs,
 * a keyboard/voice text entry area and four image slots with delete buttons. unbind nulls every
 * field that bind set, so bind must come first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The generic bound lets activity subclasses share this binder, and the super calls delegate
 * inherited fields to MGBaseSubscribeActivity$$ViewBinder.
 */
public class AppointmentMessageActivity$$ViewBinder<T extends AppointmentMessageActivity> extends MGBaseSubscribeActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent bind first so inherited fields exist before this screen's; without it they
    // stay null.
    super.bind(finder, target, source);

    // Holds views that serve as both field and click target, so each is looked up only once.
    View view;
    // A missing id makes findRequiredView throw with the quoted description, and a wrong widget
    // type makes castView throw, so layout and field types must agree.
    target.appointmentOfDoctor = finder.castView(finder.findRequiredView(source, R.id.appointment_of_doctor, "field 'appointmentOfDoctor'"), R.id.appointment_of_doctor, "field 'appointmentOfDoctor'");
    target.appointmentDoctorsLl = finder.castView(finder.findRequiredView(source, R.id.appointment_doctors_ll, "field 'appointmentDoctorsLl'"), R.id.appointment_doctors_ll, "field 'appointmentDoctorsLl'");
    target.appointmentTimeLl = finder.castView(finder.findRequiredView(source, R.id.appointment_time_ll, "field 'appointmentTimeLl'"), R.id.appointment_time_ll, "field 'appointmentTimeLl'");
    // serviceTvTime is both the displayed widget and the tap target for clickTime.
    view = finder.findRequiredView(source, R.id.service_tv_time, "field 'serviceTvTime' and method 'clickTime'");
    target.serviceTvTime = finder.castView(view, R.id.service_tv_time, "field 'serviceTvTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickTime();
        }
      });
    target.myAddressHeadTv = finder.castView(finder.findRequiredView(source, R.id.my_address_head_tv, "field 'myAddressHeadTv'"), R.id.my_address_head_tv, "field 'myAddressHeadTv'");
    target.price_and_times_tv = finder.castView(finder.findRequiredView(source, R.id.price_and_times_tv, "field 'price_and_times_tv'"), R.id.price_and_times_tv, "field 'price_and_times_tv'");
    target.myAddressDetail = finder.castView(finder.findRequiredView(source, R.id.my_address_detail, "field 'myAddressDetail'"), R.id.my_address_detail, "field 'myAddressDetail'");
    // The address row is kept as myAddressDetailLl and tapping it calls clickAddressLl;
    // myAddressDetail above is a separate view inside the layout.
    view = finder.findRequiredView(source, R.id.my_address_detail_ll, "field 'myAddressDetailLl' and method 'clickAddressLl'");
    target.myAddressDetailLl = finder.castView(view, R.id.my_address_detail_ll, "field 'myAddressDetailLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickAddressLl();
        }
      });
    target.patientInformationTvTitle = finder.castView(finder.findRequiredView(source, R.id.patient_information_tv_title, "field 'patientInformationTvTitle'"), R.id.patient_information_tv_title, "field 'patientInformationTvTitle'");
    target.patientTvWho = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patientTvWho'"), R.id.patient_tv_who, "field 'patientTvWho'");
    target.patientTvGender = finder.castView(finder.findRequiredView(source, R.id.patient_tv_gender, "field 'patientTvGender'"), R.id.patient_tv_gender, "field 'patientTvGender'");
    target.patientTvAge = finder.castView(finder.findRequiredView(source, R.id.patient_tv_age, "field 'patientTvAge'"), R.id.patient_tv_age, "field 'patientTvAge'");
    // Tapping the patient row calls clickPatientInfoRl, and the row is also kept as
    // patientInformationRl.
    view = finder.findRequiredView(source, R.id.patient_information_rl, "field 'patientInformationRl' and method 'clickPatientInfoRl'");
    target.patientInformationRl = finder.castView(view, R.id.patient_information_rl, "field 'patientInformationRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickPatientInfoRl();
        }
      });
    target.service_price_times = finder.castView(finder.findRequiredView(source, R.id.service_price_times, "field 'service_price_times'"), R.id.service_price_times, "field 'service_price_times'");
    // checkYes and checkNo are bound separately from their group, so the activity can read either
    // button or the group itself.
    target.checkYes = finder.castView(finder.findRequiredView(source, R.id.check_yes, "field 'checkYes'"), R.id.check_yes, "field 'checkYes'");
    target.checkNo = finder.castView(finder.findRequiredView(source, R.id.check_no, "field 'checkNo'"), R.id.check_no, "field 'checkNo'");
    // The field cheeckstatusRg is filled from the checkstatus_radiogroup id; the two spell
    // differently, so searching by one will not find the other.
    target.cheeckstatusRg = finder.castView(finder.findRequiredView(source, R.id.checkstatus_radiogroup, "field 'cheeckstatusRg'"), R.id.checkstatus_radiogroup, "field 'cheeckstatusRg'");
    // next_btn is both the nextBtn field and the trigger for jumpToSearchMatchDoctor.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'jumpToSearchMatchDoctor'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToSearchMatchDoctor();
        }
      });
    target.appointmentAllLl = finder.castView(finder.findRequiredView(source, R.id.appointment_all_ll, "field 'appointmentAllLl'"), R.id.appointment_all_ll, "field 'appointmentAllLl'");
    target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
    // The patient name and ID inputs come from infusion_patient ids, so this layout shares those
    // ids with any other layout that uses them.
    target.et_patient_name = finder.castView(finder.findRequiredView(source, R.id.infusion_patient_name_et, "field 'et_patient_name'"), R.id.infusion_patient_name_et, "field 'et_patient_name'");
    target.et_patient_idcard = finder.castView(finder.findRequiredView(source, R.id.infusion_patient_idcard_et, "field 'et_patient_idcard'"), R.id.infusion_patient_idcard_et, "field 'et_patient_idcard'");
    // text_et is kept as et_info, and tapping it calls showKeyBoard.
    view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
    target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showKeyBoard();
        }
      });
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    // The text row calls showInputMenTXT and the voice row below calls showInputMen, giving one
    // tap target for each input mode.
    view = finder.findRequiredView(source, R.id.text_rl, "field 'rl_text' and method 'showInputMenTXT'");
    target.rl_text = finder.castView(view, R.id.text_rl, "field 'rl_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showInputMenTXT();
        }
      });
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showInputMen();
        }
      });
    // These voice-input widgets are bound without listeners, so any touch handling for them
    // happens in the activity.
    target.tv_voicetip = finder.castView(finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'"), R.id.voice_tip_tv, "field 'tv_voicetip'");
    target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
    target.mGroup = finder.castView(finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'"), R.id.bottom_group, "field 'mGroup'");
    target.rbtn_keyboard = finder.castView(finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'"), R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    target.rbtn_voice = finder.castView(finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'"), R.id.voice_rbtn, "field 'rbtn_voice'");
    target.rl_voice = finder.castView(finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'"), R.id.voice_circle_rl, "field 'rl_voice'");
    target.imgbtn_voice = finder.castView(finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'"), R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    target.state_img = finder.castView(finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'"), R.id.inquiry_voice_normal, "field 'state_img'");
    // The default image slot is both a field and the choosePic trigger.
    view = finder.findRequiredView(source, R.id.insert_pic_default, "field 'img_default' and method 'choosePic'");
    target.img_default = finder.castView(view, R.id.insert_pic_default, "field 'img_default'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.choosePic();
        }
      });
    // The four image views and their frames are plain fields; deleting a picture goes through the
    // separate insert_pic_delete ids bound further down.
    target.img_one = finder.castView(finder.findRequiredView(source, R.id.insert_pic_one, "field 'img_one'"), R.id.insert_pic_one, "field 'img_one'");
    target.img_two = finder.castView(finder.findRequiredView(source, R.id.insert_pic_two, "field 'img_two'"), R.id.insert_pic_two, "field 'img_two'");
    target.img_three = finder.castView(finder.findRequiredView(source, R.id.insert_pic_three, "field 'img_three'"), R.id.insert_pic_three, "field 'img_three'");
    target.img_four = finder.castView(finder.findRequiredView(source, R.id.insert_pic_four, "field 'img_four'"), R.id.insert_pic_four, "field 'img_four'");
    target.fr_one = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_one, "field 'fr_one'"), R.id.insert_pic_fram_one, "field 'fr_one'");
    target.fr_two = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_two, "field 'fr_two'"), R.id.insert_pic_fram_two, "field 'fr_two'");
    target.fr_three = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_three, "field 'fr_three'"), R.id.insert_pic_fram_three, "field 'fr_three'");
    target.fr_four = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_four, "field 'fr_four'"), R.id.insert_pic_fram_four, "field 'fr_four'");
    // Only this handler passes the clicked view p0 on to the activity; every other handler takes
    // no arguments.
    view = finder.findRequiredView(source, R.id.inquiry_ll_top, "method 'hideInputSoftWorld'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.hideInputSoftWorld(p0);
        }
      });
    // hide_imgbtn and the four delete buttons are listener-only, with no field, so unbind skips
    // them.
    view = finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.hideView();
        }
      });
    // Each delete button maps to the slot with the same number, for example insert_pic_delete_two
    // to deletePicTwo.
    view = finder.findRequiredView(source, R.id.insert_pic_delete_one, "method 'deletePicOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePicOne();
        }
      });
    view = finder.findRequiredView(source, R.id.insert_pic_delete_two, "method 'deletePicTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePicTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.insert_pic_delete_three, "method 'deletePicThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePicThree();
        }
      });
    view = finder.findRequiredView(source, R.id.insert_pic_delete_four, "method 'deletePicFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePicFour();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Inherited fields are cleared first; listeners attached in bind are left on their views.
    super.unbind(target);

    // Every one of the forty-three fields assigned in bind is nulled here, in the same order,
    // dropping the activity's references to the layout's views.
    target.appointmentOfDoctor = null;
    target.appointmentDoctorsLl = null;
    target.appointmentTimeLl = null;
    target.serviceTvTime = null;
    target.myAddressHeadTv = null;
    target.price_and_times_tv = null;
    target.myAddressDetail = null;
    target.myAddressDetailLl = null;
    target.patientInformationTvTitle = null;
    target.patientTvWho = null;
    target.patientTvGender = null;
    target.patientTvAge = null;
    target.patientInformationRl = null;
    target.service_price_times = null;
    target.checkYes = null;
    target.checkNo = null;
    target.cheeckstatusRg = null;
    target.nextBtn = null;
    target.appointmentAllLl = null;
    target.sv_root = null;
    target.et_patient_name = null;
    target.et_patient_idcard = null;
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
    target.img_default = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.fr_one = null;
    target.fr_two = null;
    target.fr_three = null;
    target.fr_four = null;
  }
}
