/*
 * Wires the activity's layout to its view fields and its handler methods. bind looks up each
 * required view by resource ID in source, casts it to the field's type and stores it on target. It
 * then attaches listeners that forward taps and check changes to the activity's methods. Both bind
 * and unbind call the superclass binder first, so base-class views are handled before this class's
 * own. unbind nulls the same twenty fields that bind assigns, so the activity holds no view
 * references afterwards.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzMedicallyExamineWriteInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzMedicallyExamineWriteInfoActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which fails with an error naming the quoted
     * field or method if the layout in source lacks that ID. A layout change that drops any of
     * these IDs therefore breaks binding for the whole screen, not just one field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first so fields declared on BaseActivity are ready before
        // this class's views are looked up.
        super.bind(finder, target, source);

        // One local is reused for every lookup, so each castView or setOnClickListener must come
        // right after its own findRequiredView and before the next lookup replaces it.
        View view;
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
        view = finder.findRequiredView(source, R.id.addservice_ll, "field 'addserviceLl'");
        target.addserviceLl = finder.castView(view, R.id.addservice_ll, "field 'addserviceLl'");
        view = finder.findRequiredView(source, R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'");
        target.postMoneyTv = finder.castView(view, R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'");
        // This view both fills a field and gets a click handler, so its error description names
        // both; the listener is attached to the same view that was just cast.
        view = finder.findRequiredView(source, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg' and method 'showNoticeDia'");
        target.postWenhaoImg = finder.castView(view, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg'");
        // DebouncingOnClickListener ignores taps that follow too quickly on an earlier one, so a
        // double tap on the icon opens the notice dialog once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.showNoticeDia();
            }
          });
        view = finder.findRequiredView(source, R.id.medicallyexam_post_rbt, "field 'postCheckBox' and method 'changeCheck'");
        target.postCheckBox = finder.castView(view, R.id.medicallyexam_post_rbt, "field 'postCheckBox'");
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
          new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              android.widget.CompoundButton p0,
              boolean p1
            ) {
              target.changeCheck();
            }
          });
        // postPlaceRl is the row that changeCheck shows or hides, and tapping it opens the postal
        // address picker.
        view = finder.findRequiredView(source, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl' and method 'jumpToChoosePlace'");
        target.postPlaceRl = finder.castView(view, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToChoosePlace();
            }
          });
        view = finder.findRequiredView(source, R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'");
        target.postPlaceTv = finder.castView(view, R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'");
        view = finder.findRequiredView(source, R.id.medicallyexam_post_name_tv, "field 'postNameTv'");
        target.postNameTv = finder.castView(view, R.id.medicallyexam_post_name_tv, "field 'postNameTv'");
        view = finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'");
        target.tv_toubao = finder.castView(view, R.id.infusion_toubao_tv, "field 'tv_toubao'");
        view = finder.findRequiredView(source, R.id.promotionRV, "field 'mPromotionRv'");
        target.mPromotionRv = finder.castView(view, R.id.promotionRV, "field 'mPromotionRv'");
        view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
        target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
        view = finder.findRequiredView(source, R.id.register_cb_agreement, "field 'cbAgreement'");
        target.cbAgreement = finder.castView(view, R.id.register_cb_agreement, "field 'cbAgreement'");
        // From here on, views are bound only for their click handlers; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.renbao_iv, "method 'clickRenbao'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.clickRenbao();
            }
          });
        view = finder.findRequiredView(source, R.id.pingan_iv, "method 'clickPingan'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.clickPingan();
            }
          });
        view = finder.findRequiredView(source, R.id.my_address_rl, "method 'jumpToAddress'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToAddress();
            }
          });
        view = finder.findRequiredView(source, R.id.medicallyexam_time_rl, "method 'jumpToSelectTime'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToSelectTime();
            }
          });
        view = finder.findRequiredView(source, R.id.patient_information_ll, "method 'jumpToPersonInfo'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToPersonInfo();
            }
          });
        view = finder.findRequiredView(source, R.id.patient_information_ll_two, "method 'jumpToPersonInfoTwo'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToPersonInfoTwo();
            }
          });
        view = finder.findRequiredView(source, R.id.tv_buy_agreement, "method 'jumpToBuyAgreement'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToBuyAgreement();
            }
          });
        view = finder.findRequiredView(source, R.id.tv_audio_agreement, "method 'jumpToAudioAgreement'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.jumpToAudioAgreement();
            }
          });
        // The bottom button calls saveOrders, which validates the form before commitOrder sends
        // anything.
        view = finder.findRequiredView(source, R.id.next_btn, "method 'saveOrders'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.saveOrders();
            }
          });
    }

    /**
     * Called with the same target as bind; clearing these fields drops the activity's references
     * to its views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.my_address_detail = null;
        target.headImg = null;
        target.typeTv = null;
        target.priceTv = null;
        target.timeTv = null;
        target.patient_tv_who = null;
        target.patient_tv_who_two = null;
        target.phoneTv = null;
        target.postMoneyNameTv = null;
        target.addserviceLl = null;
        target.postMoneyTv = null;
        target.postWenhaoImg = null;
        target.postCheckBox = null;
        target.postPlaceRl = null;
        target.postPlaceTv = null;
        target.postNameTv = null;
        target.tv_toubao = null;
        target.mPromotionRv = null;
        target.sv_root = null;
        target.cbAgreement = null;
    }
}
