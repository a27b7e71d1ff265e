/*
 * Connects the views of the TzPzServiceWriteInfoActivity form layout to its fields and click
 * handlers, once the base activity binder has done its own binding. Seven views share one handler,
 * onClick(View): the place, hospital, address, time, person and effect-time rows and the bottom
 * button. onClick gets the clicked view and must tell these apart by it. The tiaokuan, xuzhi,
 * buy-agreement and audio-agreement text views each call their own method with no arguments, and
 * the last three get a listener but no field. unbind clears, after the base binder, every field
 * assigned in bind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzPzServiceWriteInfoActivity$$ViewBinder<T extends TzPzServiceWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields it owns are set before this subclass looks up
        // its own views.
        super.bind(finder, target, source);

        // One local is reused for each view that needs both a field and a listener, or a listener
        // only.
        View view;
        // findRequiredView throws when the id is missing from the layout, and castView checks the
        // view against the field's declared type. Both use the quoted field name in their error,
        // so every id below must exist in the layout with a matching view type.
        target.tzPzservicewriteinfoPlaceTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_place_tv, "field 'tzPzservicewriteinfoPlaceTv'"), R.id.tz_pzservicewriteinfo_place_tv, "field 'tzPzservicewriteinfoPlaceTv'");
        // The row is looked up once, so the field and the listener share the same view object, and
        // onClick can compare the view it receives against the field or its id.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_place_ll, "field 'tzPzservicewriteinfoPlaceLl' and method 'onClick'");
        target.tzPzservicewriteinfoPlaceLl = finder.castView(view, R.id.tz_pzservicewriteinfo_place_ll, "field 'tzPzservicewriteinfoPlaceLl'");
        // The debouncing listener ignores a second click until its posted re-enable step has run,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged; it is this same object that is
                // stored in tzPzservicewriteinfoPlaceLl.
                target.onClick(v);
            }
        });
        target.tzPzservicewriteinfoHospitalNameTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_hospital_name_tv, "field 'tzPzservicewriteinfoHospitalNameTv'"), R.id.tz_pzservicewriteinfo_hospital_name_tv, "field 'tzPzservicewriteinfoHospitalNameTv'");
        target.rightHospitalIv = finder.castView((View)finder.findRequiredView(source, R.id.right_hospital_iv, "field 'rightHospitalIv'"), R.id.right_hospital_iv, "field 'rightHospitalIv'");
        // The hospital row is the second view routed to the shared onClick.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_hospital_rl, "field 'tzPzservicewriteinfoHospitalRl' and method 'onClick'");
        target.tzPzservicewriteinfoHospitalRl = finder.castView(view, R.id.tz_pzservicewriteinfo_hospital_rl, "field 'tzPzservicewriteinfoHospitalRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzservicewriteinfoAddressNameTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_address_name_tv, "field 'tzPzservicewriteinfoAddressNameTv'"), R.id.tz_pzservicewriteinfo_address_name_tv, "field 'tzPzservicewriteinfoAddressNameTv'");
        target.rightAddressIv = finder.castView((View)finder.findRequiredView(source, R.id.right_address_iv, "field 'rightAddressIv'"), R.id.right_address_iv, "field 'rightAddressIv'");
        // The address row is the third view routed to the shared onClick.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_address_rl, "field 'tzPzservicewriteinfoAddressRl' and method 'onClick'");
        target.tzPzservicewriteinfoAddressRl = finder.castView(view, R.id.tz_pzservicewriteinfo_address_rl, "field 'tzPzservicewriteinfoAddressRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two fields are plain View, so a direct cast of the lookup result is enough and no
        // castView type check is made.
        target.addressLine = (View) finder.findRequiredView(source, R.id.line_address, "field 'addressLine'");
        target.addressLineHospital = (View) finder.findRequiredView(source, R.id.line_address_hospital, "field 'addressLineHospital'");
        target.tzPzservicewriteinfoTimeNameTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_time_name_tv, "field 'tzPzservicewriteinfoTimeNameTv'"), R.id.tz_pzservicewriteinfo_time_name_tv, "field 'tzPzservicewriteinfoTimeNameTv'");
        target.rightTimeIv = finder.castView((View)finder.findRequiredView(source, R.id.right_time_iv, "field 'rightTimeIv'"), R.id.right_time_iv, "field 'rightTimeIv'");
        // The time row is the fourth view routed to the shared onClick.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_time_rl, "field 'tzPzservicewriteinfoTimeRl' and method 'onClick'");
        target.tzPzservicewriteinfoTimeRl = finder.castView(view, R.id.tz_pzservicewriteinfo_time_rl, "field 'tzPzservicewriteinfoTimeRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzservicewriteinfoPersonNameTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_person_name_tv, "field 'tzPzservicewriteinfoPersonNameTv'"), R.id.tz_pzservicewriteinfo_person_name_tv, "field 'tzPzservicewriteinfoPersonNameTv'");
        target.rightPersonIv = finder.castView((View)finder.findRequiredView(source, R.id.right_person_iv, "field 'rightPersonIv'"), R.id.right_person_iv, "field 'rightPersonIv'");
        // The person row is the fifth view routed to the shared onClick.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_person_rl, "field 'tzPzservicewriteinfoPersonRl' and method 'onClick'");
        target.tzPzservicewriteinfoPersonRl = finder.castView(view, R.id.tz_pzservicewriteinfo_person_rl, "field 'tzPzservicewriteinfoPersonRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The mobile, remark, email and yunqi inputs and their containers are bound as fields
        // only; no listener is set on them here.
        target.tzPzservicewriteinfoMobileEt = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_mobile_et, "field 'tzPzservicewriteinfoMobileEt'"), R.id.tz_pzservicewriteinfo_mobile_et, "field 'tzPzservicewriteinfoMobileEt'");
        target.tzPzservicewriteinfoMobileRl = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_mobile_rl, "field 'tzPzservicewriteinfoMobileRl'"), R.id.tz_pzservicewriteinfo_mobile_rl, "field 'tzPzservicewriteinfoMobileRl'");
        target.tzPzservicewriteinfoRemarkEt = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_remark_et, "field 'tzPzservicewriteinfoRemarkEt'"), R.id.tz_pzservicewriteinfo_remark_et, "field 'tzPzservicewriteinfoRemarkEt'");
        target.tzPzservicewriteinfoRemarkRl = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_remark_rl, "field 'tzPzservicewriteinfoRemarkRl'"), R.id.tz_pzservicewriteinfo_remark_rl, "field 'tzPzservicewriteinfoRemarkRl'");
        // The bottom button is the sixth view routed to the shared onClick, so onClick receives
        // both row taps and this button's tap.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_bottom_btn, "field 'tzPzservicewriteinfoBottomBtn' and method 'onClick'");
        target.tzPzservicewriteinfoBottomBtn = finder.castView(view, R.id.tz_pzservicewriteinfo_bottom_btn, "field 'tzPzservicewriteinfoBottomBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzservicewriteinfoEmailEt = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_email_et, "field 'tzPzservicewriteinfoEmailEt'"), R.id.tz_pzservicewriteinfo_email_et, "field 'tzPzservicewriteinfoEmailEt'");
        target.tzPzservicewriteinfoEmailRl = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_email_rl, "field 'tzPzservicewriteinfoEmailRl'"), R.id.tz_pzservicewriteinfo_email_rl, "field 'tzPzservicewriteinfoEmailRl'");
        target.tzPzservicewriteinfoYunqiEt = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_yunqi_et, "field 'tzPzservicewriteinfoYunqiEt'"), R.id.tz_pzservicewriteinfo_yunqi_et, "field 'tzPzservicewriteinfoYunqiEt'");
        target.tzPzservicewriteinfoYunqiRl = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_yunqi_rl, "field 'tzPzservicewriteinfoYunqiRl'"), R.id.tz_pzservicewriteinfo_yunqi_rl, "field 'tzPzservicewriteinfoYunqiRl'");
        target.tzPzservicewriteinfoEffecttimeTv = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_effecttime_tv, "field 'tzPzservicewriteinfoEffecttimeTv'"), R.id.tz_pzservicewriteinfo_effecttime_tv, "field 'tzPzservicewriteinfoEffecttimeTv'");
        target.rightEffecttimeIv = finder.castView((View)finder.findRequiredView(source, R.id.right_effecttime_iv, "field 'rightEffecttimeIv'"), R.id.right_effecttime_iv, "field 'rightEffecttimeIv'");
        // The effect-time row is the seventh and last view routed to onClick.
        view = finder.findRequiredView(source, R.id.tz_pzservicewriteinfo_effecttime_rl, "field 'tzPzservicewriteinfoEffecttimeRl' and method 'onClick'");
        target.tzPzservicewriteinfoEffecttimeRl = finder.castView(view, R.id.tz_pzservicewriteinfo_effecttime_rl, "field 'tzPzservicewriteinfoEffecttimeRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tzPzinsuranceLl and the two Ck views are fields only; no listener is attached to them in
        // this binder.
        target.tzPzinsuranceLl = finder.castView((View)finder.findRequiredView(source, R.id.tz_pzinsurance_ll, "field 'tzPzinsuranceLl'"), R.id.tz_pzinsurance_ll, "field 'tzPzinsuranceLl'");
        target.insuranceBottomTopCk = finder.castView((View)finder.findRequiredView(source, R.id.insurance_bottom_top_ck, "field 'insuranceBottomTopCk'"), R.id.insurance_bottom_top_ck, "field 'insuranceBottomTopCk'");
        target.insuranceBottomCk = finder.castView((View)finder.findRequiredView(source, R.id.insurance_bottom_ck, "field 'insuranceBottomCk'"), R.id.insurance_bottom_ck, "field 'insuranceBottomCk'");
        // This view is both a field and a click source, but its method takes no argument, so the
        // clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.insurance_bottom_tiaokuan_tv, "field 'insuranceBottomTiaokuanTv' and method 'jumpTiankuan'");
        target.insuranceBottomTiaokuanTv = finder.castView(view, R.id.insurance_bottom_tiaokuan_tv, "field 'insuranceBottomTiaokuanTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpTiankuan();
            }
        });
        // The tip container, tip text and cbAgreement are bound as fields only.
        target.pzInsuranceBottomTipLl = finder.castView((View)finder.findRequiredView(source, R.id.pz_insurance_bottom_tip_ll, "field 'pzInsuranceBottomTipLl'"), R.id.pz_insurance_bottom_tip_ll, "field 'pzInsuranceBottomTipLl'");
        target.pzBottomTipTv = finder.castView((View)finder.findRequiredView(source, R.id.pz_bottom_tip_tv, "field 'pzBottomTipTv'"), R.id.pz_bottom_tip_tv, "field 'pzBottomTipTv'");
        target.cbAgreement = finder.castView((View)finder.findRequiredView(source, R.id.register_cb_agreement, "field 'cbAgreement'"), R.id.register_cb_agreement, "field 'cbAgreement'");
        // This view gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.insurance_bottom_xuzhi_tv, "method 'jumpXuzhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpXuzhi();
            }
        });
        // This view is also listener-only, with a method that takes no arguments.
        view = finder.findRequiredView(source, R.id.tv_buy_agreement, "method 'jumpToBuyAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToBuyAgreement();
            }
        });
        // This is the third listener-only view; its click calls jumpToAudioAgreement.
        view = finder.findRequiredView(source, R.id.tv_audio_agreement, "method 'jumpToAudioAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToAudioAgreement();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbinding mirrors binding, with the base class first.
        super.unbind(target);

        // Each field assigned in bind is set back to null. The listeners set in bind remain on the
        // views, and the three listener-only views need no step here.
        target.tzPzservicewriteinfoPlaceTv = null;
        target.tzPzservicewriteinfoPlaceLl = null;
        target.tzPzservicewriteinfoHospitalNameTv = null;
        target.rightHospitalIv = null;
        target.tzPzservicewriteinfoHospitalRl = null;
        target.tzPzservicewriteinfoAddressNameTv = null;
        target.rightAddressIv = null;
        target.tzPzservicewriteinfoAddressRl = null;
        target.addressLine = null;
        target.addressLineHospital = null;
        target.tzPzservicewriteinfoTimeNameTv = null;
        target.rightTimeIv = null;
        target.tzPzservicewriteinfoTimeRl = null;
        target.tzPzservicewriteinfoPersonNameTv = null;
        target.rightPersonIv = null;
        target.tzPzservicewriteinfoPersonRl = null;
        target.tzPzservicewriteinfoMobileEt = null;
        target.tzPzservicewriteinfoMobileRl = null;
        target.tzPzservicewriteinfoRemarkEt = null;
        target.tzPzservicewriteinfoRemarkRl = null;
        target.tzPzservicewriteinfoBottomBtn = null;
        target.tzPzservicewriteinfoEmailEt = null;
        target.tzPzservicewriteinfoEmailRl = null;
        target.tzPzservicewriteinfoYunqiEt = null;
        target.tzPzservicewriteinfoYunqiRl = null;
        target.tzPzservicewriteinfoEffecttimeTv = null;
        target.rightEffecttimeIv = null;
        target.tzPzservicewriteinfoEffecttimeRl = null;
        target.tzPzinsuranceLl = null;
        target.insuranceBottomTopCk = null;
        target.insuranceBottomCk = null;
        target.insuranceBottomTiaokuanTv = null;
        target.pzInsuranceBottomTipLl = null;
        target.pzBottomTipTv = null;
        target.cbAgreement = null;
    }
}
