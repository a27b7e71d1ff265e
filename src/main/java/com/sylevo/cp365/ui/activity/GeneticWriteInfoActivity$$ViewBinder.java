/*
 * Connects GeneticWriteInfoActivity's view fields and click handlers to the inflated layout. bind
 * first lets the base binder attach its own views. For each id it then finds the required view,
 * casts it to the field's type and stores it. Interactive views also get a listener that forwards
 * to one no-argument handler on the target. Some ids, such as the notice close button and the two
 * insurance images, get only a listener and are never stored. unbind runs the base step and then
 * clears each stored field; the listeners stay attached.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter accepts the activity or any subclass of it, so a subclass binder can extend
 * this one and add its own fields.
 */
public class GeneticWriteInfoActivity$$ViewBinder<T extends GeneticWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are set before this class's
    // fields; unbind keeps the same order.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each castView call checks it against the type of
    // the field it is stored in.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // Every id listed here must therefore exist in the content view, or binding stops at the first
    // one that is missing.
    view = finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'");
    target.my_address_detail = finder.castView(view, R.id.my_address_detail, "field 'my_address_detail'");
    view = finder.findRequiredView(source, R.id.medicallyexam_writeinfo_headimg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.medicallyexam_writeinfo_headimg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.medicallyexam_writeinfo_typetv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.medicallyexam_writeinfo_typetv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_writeinfo_pricetv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.medicallyexam_writeinfo_pricetv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.medicallyexam_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'");
    target.patient_tv_who = finder.castView(view, R.id.patient_tv_who, "field 'patient_tv_who'");
    view = finder.findRequiredView(source, R.id.patient_tv_who_two, "field 'patient_tv_who_two'");
    target.patient_tv_who_two = finder.castView(view, R.id.patient_tv_who_two, "field 'patient_tv_who_two'");
    view = finder.findRequiredView(source, R.id.medicallyexam_phone_et, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.medicallyexam_phone_et, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_postmoneyname_tv, "field 'postMoneyNameTv'");
    target.postMoneyNameTv = finder.castView(view, R.id.medicallyexam_postmoneyname_tv, "field 'postMoneyNameTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'");
    target.postMoneyTv = finder.castView(view, R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'");
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg' and method 'showNoticeDia'");
    target.postWenhaoImg = finder.castView(view, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being handled in the same main-thread pass. This keeps a double tap from
    // opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoticeDia();
      }
    });
    view = finder.findRequiredView(source, R.id.medicallyexam_post_rbt, "field 'postCheckBox' and method 'changeCheck'");
    target.postCheckBox = finder.castView(view, R.id.medicallyexam_post_rbt, "field 'postCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.changeCheck();
        }
      });
    view = finder.findRequiredView(source, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl' and method 'jumpToChoosePlace'");
    target.postPlaceRl = finder.castView(view, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToChoosePlace();
      }
    });
    view = finder.findRequiredView(source, R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'");
    target.postPlaceTv = finder.castView(view, R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_post_name_tv, "field 'postNameTv'");
    target.postNameTv = finder.castView(view, R.id.medicallyexam_post_name_tv, "field 'postNameTv'");
    view = finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    target.tv_toubao = finder.castView(view, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    view = finder.findRequiredView(source, R.id.check_notice_yes, "field 'noticeRbtn'");
    target.noticeRbtn = finder.castView(view, R.id.check_notice_yes, "field 'noticeRbtn'");
    view = finder.findRequiredView(source, R.id.notice_rl, "field 'noticeRl'");
    target.noticeRl = finder.castView(view, R.id.notice_rl, "field 'noticeRl'");
    view = finder.findRequiredView(source, R.id.notice_title_tv, "field 'noticeTitleTv'");
    target.noticeTitleTv = finder.castView(view, R.id.notice_title_tv, "field 'noticeTitleTv'");
    view = finder.findRequiredView(source, R.id.notice_paragraph_one, "field 'noticePOne'");
    target.noticePOne = finder.castView(view, R.id.notice_paragraph_one, "field 'noticePOne'");
    view = finder.findRequiredView(source, R.id.notice_paragraph_two, "field 'noticePTwo'");
    target.noticePTwo = finder.castView(view, R.id.notice_paragraph_two, "field 'noticePTwo'");
    view = finder.findRequiredView(source, R.id.notice_paragraph_three, "field 'noticePThree'");
    target.noticePThree = finder.castView(view, R.id.notice_paragraph_three, "field 'noticePThree'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
    target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
    // Views bound only to a method are looked up and given a listener but have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.notice_delete, "method 'disMiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disMiss();
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tv, "method 'noticeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noticeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.renbao_iv, "method 'clickRenbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRenbao();
      }
    });
    view = finder.findRequiredView(source, R.id.pingan_iv, "method 'clickPingan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPingan();
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_rl, "method 'jumpToAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.medicallyexam_time_rl, "method 'jumpToSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.patient_information_ll, "method 'jumpToPersonInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToPersonInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.patient_information_ll_two, "method 'jumpToPersonInfoTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToPersonInfoTwo();
      }
    });
    // saveOrders runs the form checks and may submit the order; the debounced listener helps keep
    // a quick double tap from sending two requests.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'saveOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveOrders();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared before this class's fields; after this call any handler that touches
    // one of these fields would meet null.
    super.unbind(target);

    // Only fields are set to null. The listeners set in bind stay on the views, so they keep
    // referencing the activity until the views themselves are released.
    target.my_address_detail = null;
    target.headImg = null;
    target.typeTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.patient_tv_who = null;
    target.patient_tv_who_two = null;
    target.phoneTv = null;
    target.postMoneyNameTv = null;
    target.postMoneyTv = null;
    target.postWenhaoImg = null;
    target.postCheckBox = null;
    target.postPlaceRl = null;
    target.postPlaceTv = null;
    target.postNameTv = null;
    target.tv_toubao = null;
    target.noticeRbtn = null;
    target.noticeRl = null;
    target.noticeTitleTv = null;
    target.noticePOne = null;
    target.noticePTwo = null;
    target.noticePThree = null;
    target.sv_root = null;
  }
}
