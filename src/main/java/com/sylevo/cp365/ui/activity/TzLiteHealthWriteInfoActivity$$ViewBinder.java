/*
 * Wires the activity's layout views and click handlers into its fields for the ButterKnife binding
 * runtime. bind first lets the parent binder handle the base activity's views. It then looks up
 * each required view by resource id, casts it into the matching field of the target, and for
 * interactive views attaches a listener that forwards to a method on the target. unbind clears the
 * same fields after the parent clears its own, so the activity holds no view references once
 * released. bind has to run after the layout is inflated, because every lookup here is a required
 * one and a missing id makes the finder throw.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, and extending the
 * base binder means the base activity's own fields are handled by the super calls at the top of
 * bind and unbind.
 */
public class TzLiteHealthWriteInfoActivity$$ViewBinder<T extends TzLiteHealthWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first so the base activity's views are in place before any of this
        // activity's fields or listeners are set.
        super.bind(finder, target, source);

        // Scratch variable reused for every view that needs both a field and a listener, or only a
        // listener; each assignment replaces the previous view.
        View view;
        // Plain field pattern: findRequiredView locates the view in the source, and castView
        // converts it to the field's declared type; the quoted description only feeds the error
        // message raised when the id is missing or the type does not match.
        target.my_address_detail = finder.castView(finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'"), R.id.my_address_detail, "field 'my_address_detail'");
        target.headImg = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_writeinfo_headimg, "field 'headImg'"), R.id.medicallyexam_writeinfo_headimg, "field 'headImg'");
        target.typeTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_writeinfo_typetv, "field 'typeTv'"), R.id.medicallyexam_writeinfo_typetv, "field 'typeTv'");
        target.priceTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_writeinfo_pricetv, "field 'priceTv'"), R.id.medicallyexam_writeinfo_pricetv, "field 'priceTv'");
        target.timeTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_time_tv, "field 'timeTv'"), R.id.medicallyexam_time_tv, "field 'timeTv'");
        target.patient_tv_who = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'"), R.id.patient_tv_who, "field 'patient_tv_who'");
        target.patient_tv_who_two = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who_two, "field 'patient_tv_who_two'"), R.id.patient_tv_who_two, "field 'patient_tv_who_two'");
        target.patient_id_card = finder.castView(finder.findRequiredView(source, R.id.patient_tv_idcard, "field 'patient_id_card'"), R.id.patient_tv_idcard, "field 'patient_id_card'");
        target.patient_birthday = finder.castView(finder.findRequiredView(source, R.id.patient_tv_birthday, "field 'patient_birthday'"), R.id.patient_tv_birthday, "field 'patient_birthday'");
        target.phoneTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_phone_et, "field 'phoneTv'"), R.id.medicallyexam_phone_et, "field 'phoneTv'");
        target.postMoneyNameTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_postmoneyname_tv, "field 'postMoneyNameTv'"), R.id.medicallyexam_postmoneyname_tv, "field 'postMoneyNameTv'");
        target.postMoneyTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'"), R.id.medicallyexam_postmoney_tv, "field 'postMoneyTv'");
        // The description names both the field and the handler method, so a failure message for
        // this id points at both uses of the same view.
        view = finder.findRequiredView(source, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg' and method 'showNoticeDia'");
        target.postWenhaoImg = finder.castView(view, R.id.medicallyexam_post_wenhao_img, "field 'postWenhaoImg'");
        // ButterKnife's debouncing listener drops further clicks until its posted re-enable has
        // run, so a fast double tap on the question-mark icon opens only one notice dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNoticeDia();
            }
        });
        // The mail-it checkbox is stored in postCheckBox and also drives the visibility of the
        // postal address row through changeCheck.
        view = finder.findRequiredView(source, R.id.medicallyexam_post_rbt, "field 'postCheckBox' and method 'changeCheck'");
        target.postCheckBox = finder.castView(view, R.id.medicallyexam_post_rbt, "field 'postCheckBox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.changeCheck();
            }
        });
        // The postal address row is both stored, so changeCheck can show or hide it, and
        // clickable, opening the recipient picker.
        view = finder.findRequiredView(source, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl' and method 'jumpToChoosePlace'");
        target.postPlaceRl = finder.castView(view, R.id.medicallyexam_post_place_rl, "field 'postPlaceRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToChoosePlace();
            }
        });
        // Text fields inside the postal row that receive the chosen recipient's address and name
        // plus phone.
        target.postPlaceTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'"), R.id.medicallyexam_post_address_tv, "field 'postPlaceTv'");
        target.postNameTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_post_name_tv, "field 'postNameTv'"), R.id.medicallyexam_post_name_tv, "field 'postNameTv'");
        target.tv_toubao = finder.castView(finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'"), R.id.infusion_toubao_tv, "field 'tv_toubao'");
        target.emailEt = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_email_et, "field 'emailEt'"), R.id.medicallyexam_email_et, "field 'emailEt'");
        target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
        // Package-panel views: the outer container is shown and hidden as a whole, the scroll area
        // carries the slide-in animation, and the flow layout holds one tag per package.
        target.nursePackageRl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_rl, "field 'nursePackageRl'"), R.id.nurse_package_rl, "field 'nursePackageRl'");
        target.nursePackageLl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_ll, "field 'nursePackageLl'"), R.id.nurse_package_ll, "field 'nursePackageLl'");
        target.nursePackageBottomRl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_bottom_rl, "field 'nursePackageBottomRl'"), R.id.nurse_package_bottom_rl, "field 'nursePackageBottomRl'");
        target.nursePkgFlowlayout = finder.castView(finder.findRequiredView(source, R.id.nurse_pkg_flowlayout, "field 'nursePkgFlowlayout'"), R.id.nurse_pkg_flowlayout, "field 'nursePkgFlowlayout'");
        // The OK text is shown while the soft keyboard is open, in place of the confirm button,
        // and tapping it closes the keyboard.
        view = finder.findRequiredView(source, R.id.nurse_pkg_ok_tv, "field 'nursePkgOkTv' and method 'nursePkgHideKeyBoard'");
        target.nursePkgOkTv = finder.castView(view, R.id.nurse_pkg_ok_tv, "field 'nursePkgOkTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nursePkgHideKeyBoard();
            }
        });
        target.servicePkgNumEt = finder.castView(finder.findRequiredView(source, R.id.service_pkg_num_et, "field 'servicePkgNumEt'"), R.id.service_pkg_num_et, "field 'servicePkgNumEt'");
        // Confirm button of the package panel; nursePkgBtn commits the chosen package and count
        // into the order state.
        view = finder.findRequiredView(source, R.id.nurse_pkg_btn, "field 'nursePkgOkBtn' and method 'nursePkgBtn'");
        target.nursePkgOkBtn = finder.castView(view, R.id.nurse_pkg_btn, "field 'nursePkgOkBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nursePkgBtn();
            }
        });
        target.oldPriceTv = finder.castView(finder.findRequiredView(source, R.id.old_price_tv, "field 'oldPriceTv'"), R.id.old_price_tv, "field 'oldPriceTv'");
        target.nowPriceTv = finder.castView(finder.findRequiredView(source, R.id.now_price_tv, "field 'nowPriceTv'"), R.id.now_price_tv, "field 'nowPriceTv'");
        target.discountPriceTv = finder.castView(finder.findRequiredView(source, R.id.discount_price_tv, "field 'discountPriceTv'"), R.id.discount_price_tv, "field 'discountPriceTv'");
        // Tapping the blank area around the panel and tapping the close icon bound at the end both
        // call closeNursePkgBtn, so either one dismisses without committing.
        view = finder.findRequiredView(source, R.id.blank_ll, "field 'blankLl' and method 'closeNursePkgBtn'");
        target.blankLl = finder.castView(view, R.id.blank_ll, "field 'blankLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeNursePkgBtn();
            }
        });
        target.nurseTipTv = finder.castView(finder.findRequiredView(source, R.id.nurse_tip_tv, "field 'nurseTipTv'"), R.id.nurse_tip_tv, "field 'nurseTipTv'");
        target.servucePkgMaxnumTv = finder.castView(finder.findRequiredView(source, R.id.service_pkg_maxnum_tv, "field 'servucePkgMaxnumTv'"), R.id.service_pkg_maxnum_tv, "field 'servucePkgMaxnumTv'");
        target.tv_appointment_number = finder.castView(finder.findRequiredView(source, R.id.tv_appointment_number, "field 'tv_appointment_number'"), R.id.tv_appointment_number, "field 'tv_appointment_number'");
        // Minus and plus controls are CheckedTextViews, and the activity uses their checked state
        // to show whether each step is currently allowed.
        view = finder.findRequiredView(source, R.id.service_pkg_reduce_tv, "field 'servicePkgReduceTv' and method 'downServicePkgNum'");
        target.servicePkgReduceTv = finder.castView(view, R.id.service_pkg_reduce_tv, "field 'servicePkgReduceTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downServicePkgNum();
            }
        });
        view = finder.findRequiredView(source, R.id.service_pkg_add_tv, "field 'servicePkgAddTv' and method 'upServicePkg'");
        target.servicePkgAddTv = finder.castView(view, R.id.service_pkg_add_tv, "field 'servicePkgAddTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upServicePkg();
            }
        });
        // These views are bound only for their click handlers; no field keeps them, so unbind has
        // nothing to clear for them.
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
        // Opens either the test-address list or the add-address form, depending on whether the
        // user has saved addresses.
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
        // Three separate rows, for the name, the ID number and the birthday, all open the same
        // first-patient picker.
        view = finder.findRequiredView(source, R.id.patient_information_ll, "method 'jumpToPersonInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToPersonInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.patient_informationidcard_ll, "method 'jumpToPersonInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToPersonInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.patient_informationbirthday_ll, "method 'jumpToPersonInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToPersonInfo();
            }
        });
        // Only the second-patient row calls jumpToPersonInfoTwo, which routes the picker result
        // into the second patient slot.
        view = finder.findRequiredView(source, R.id.patient_information_ll_two, "method 'jumpToPersonInfoTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToPersonInfoTwo();
            }
        });
        // The next button runs form validation and, if that passes, submits the order.
        view = finder.findRequiredView(source, R.id.next_btn, "method 'saveOrders'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveOrders();
            }
        });
        // Tapping the service-count text opens the package and quantity panel.
        view = finder.findRequiredView(source, R.id.service_tv_number, "method 'showPriceDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPriceDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.nurse_close_iv, "method 'closeNursePkgBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeNursePkgBtn();
            }
        });
    }

    /**
     * Releases the view references taken in bind so the destroyed activity's views are not kept
     * alive through its fields.
     */
    @Override public void unbind(T target) {
        // The parent clears the base activity's fields first, mirroring the order used in bind.
        super.unbind(target);

        // Only fields assigned in bind are nulled; the listeners themselves stay attached to their
        // views.
        target.my_address_detail = null;
        target.headImg = null;
        target.typeTv = null;
        target.priceTv = null;
        target.timeTv = null;
        target.patient_tv_who = null;
        target.patient_tv_who_two = null;
        target.patient_id_card = null;
        target.patient_birthday = null;
        target.phoneTv = null;
        target.postMoneyNameTv = null;
        target.postMoneyTv = null;
        target.postWenhaoImg = null;
        target.postCheckBox = null;
        target.postPlaceRl = null;
        target.postPlaceTv = null;
        target.postNameTv = null;
        target.tv_toubao = null;
        target.emailEt = null;
        target.sv_root = null;
        target.nursePackageRl = null;
        target.nursePackageLl = null;
        target.nursePackageBottomRl = null;
        target.nursePkgFlowlayout = null;
        target.nursePkgOkTv = null;
        target.servicePkgNumEt = null;
        target.nursePkgOkBtn = null;
        target.oldPriceTv = null;
        target.nowPriceTv = null;
        target.discountPriceTv = null;
        target.blankLl = null;
        target.nurseTipTv = null;
        target.servucePkgMaxnumTv = null;
        target.tv_appointment_number = null;
        target.servicePkgReduceTv = null;
        target.servicePkgAddTv = null;
    }
}
