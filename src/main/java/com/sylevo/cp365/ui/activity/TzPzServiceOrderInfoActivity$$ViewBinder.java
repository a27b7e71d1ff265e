/*
 * Copies views from an inflated layout into fields of TzPzServiceOrderInfoActivity and sends
 * clicks on nine of those views to its single onClick(View) method. For each view it uses
 * ButterKnife's Finder to look the view up by resource id and cast it to the field's type. bind
 * runs the base activity binder first and then assigns fields one at a time. unbind also runs the
 * base binder first, then nulls every field that bind assigned, in the same order, so the activity
 * stops holding those views. unbind clears only fields and leaves the click listeners on the
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The binder writes straight into the target's fields and sits in the activity's package, so every
 * bound field on TzPzServiceOrderInfoActivity must be non-private. The generic bound lets the same
 * binder also serve a subclass of that activity.
 */
public class TzPzServiceOrderInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzPzServiceOrderInfoActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    /**
     * The source is the object the finder searches, and it is usually the activity itself. All
     * lookups are required, so if the layout lacks any listed id, the finder throws at that point.
     * Fields assigned before the failure stay set, and all later fields stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base activity's own fields before this class's fields. Doing it first means
        // anything the base binder sets up is already in place when the subclass fields are
        // filled.
        super.bind(finder, target, source);

        // Holds the looked-up view for entries that need both a field and a click listener. This
        // lets the same instance be cast into the field and then given the listener without a
        // second lookup.
        View view;
        // The description string appears only in the exception message if the id is missing. The
        // "and method 'onClick'" part marks a view that also gets a listener.
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_kefu_img, "field 'tzPzorderinfoKefuImg' and method 'onClick'");
        // castView casts the found view to the field's declared type. If the layout's view has a
        // different class, it fails with an exception that names this description.
        target.tzPzorderinfoKefuImg = finder.castView(view, R.id.tz_pzorderinfo_kefu_img, "field 'tzPzorderinfoKefuImg'");
        // ButterKnife's debouncing listeners share one enabled flag that is re-enabled by a posted
        // runnable. After one click is handled, any second click on any debounced view is dropped
        // until that runnable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every click binding below forwards to this same onClick with the clicked view as
                // its argument. The one handler therefore receives the view it must tell apart
                // from the others.
                target.onClick(p0);
            }
        });
        // Plain field bindings use one nested call: find the required view, then cast it, with the
        // same id and description passed to both steps so either failure names the field.
        target.tzPzorderinfoConfirmTimeTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_confirm_time_tv, "field 'tzPzorderinfoConfirmTimeTv'"), R.id.tz_pzorderinfo_confirm_time_tv, "field 'tzPzorderinfoConfirmTimeTv'");
        target.tzPzorderinfoConfirmTimeLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_confirm_time_ll, "field 'tzPzorderinfoConfirmTimeLl'"), R.id.tz_pzorderinfo_confirm_time_ll, "field 'tzPzorderinfoConfirmTimeLl'");
        target.tzPzorderinfoTopImg = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_top_img, "field 'tzPzorderinfoTopImg'"), R.id.tz_pzorderinfo_top_img, "field 'tzPzorderinfoTopImg'");
        target.tzPzorderinfoTipImg = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_img, "field 'tzPzorderinfoTipImg'"), R.id.tz_pzorderinfo_tip_img, "field 'tzPzorderinfoTipImg'");
        target.tzPzorderinfoTipTitleTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_title_tv, "field 'tzPzorderinfoTipTitleTv'"), R.id.tz_pzorderinfo_tip_title_tv, "field 'tzPzorderinfoTipTitleTv'");
        target.tzPzorderinfoTipContentTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_content_tv, "field 'tzPzorderinfoTipContentTv'"), R.id.tz_pzorderinfo_tip_content_tv, "field 'tzPzorderinfoTipContentTv'");
        target.tzPzorderinfoTipLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_ll, "field 'tzPzorderinfoTipLl'"), R.id.tz_pzorderinfo_tip_ll, "field 'tzPzorderinfoTipLl'");
        target.tzPzorderinfoTipLiuchengTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_liucheng_tv, "field 'tzPzorderinfoTipLiuchengTv'"), R.id.tz_pzorderinfo_tip_liucheng_tv, "field 'tzPzorderinfoTipLiuchengTv'");
        target.tzPzorderinfoTipLiuchengLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_liucheng_ll, "field 'tzPzorderinfoTipLiuchengLl'"), R.id.tz_pzorderinfo_tip_liucheng_ll, "field 'tzPzorderinfoTipLiuchengLl'");
        target.tzPzorderinfoDoctorinfoNameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_name_tv, "field 'tzPzorderinfoDoctorinfoNameTv'"), R.id.tz_pzorderinfo_doctorinfo_name_tv, "field 'tzPzorderinfoDoctorinfoNameTv'");
        target.tzPzorderinfoDoctorinfoPhoneTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_phone_tv, "field 'tzPzorderinfoDoctorinfoPhoneTv'"), R.id.tz_pzorderinfo_doctorinfo_phone_tv, "field 'tzPzorderinfoDoctorinfoPhoneTv'");
        target.orderDetailSixinNumTv = finder.castView(finder.findRequiredView(source, R.id.order_detail_sixin_num_tv, "field 'orderDetailSixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'orderDetailSixinNumTv'");
        // Same field-plus-listener pattern as the first image. The shared view variable is simply
        // overwritten, because the previous view has already been stored in its field.
        view = finder.findRequiredView(source, R.id.order_detail_sixin_fl, "field 'orderDetailSixinFl' and method 'onClick'");
        target.orderDetailSixinFl = finder.castView(view, R.id.order_detail_sixin_fl, "field 'orderDetailSixinFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tzPzorderinfoSixinLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_sixin_ll, "field 'tzPzorderinfoSixinLl'"), R.id.tz_pzorderinfo_sixin_ll, "field 'tzPzorderinfoSixinLl'");
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_dails_img, "field 'tzPzorderinfoDailsImg' and method 'onClick'");
        target.tzPzorderinfoDailsImg = finder.castView(view, R.id.tz_pzorderinfo_dails_img, "field 'tzPzorderinfoDailsImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tzPzorderinfoDoctorinfoRl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_rl, "field 'tzPzorderinfoDoctorinfoRl'"), R.id.tz_pzorderinfo_doctorinfo_rl, "field 'tzPzorderinfoDoctorinfoRl'");
        // The field is typed as a plain View, so the found view is assigned directly with no cast,
        // and no type mismatch can occur here.
        target.tzPzorderinfoDoctorinfoView = finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_view, "field 'tzPzorderinfoDoctorinfoView'");
        target.tzPzorderinfoServiceNameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_service_name_tv, "field 'tzPzorderinfoServiceNameTv'"), R.id.tz_pzorderinfo_service_name_tv, "field 'tzPzorderinfoServiceNameTv'");
        target.tzPzorderinfoHospitalnameLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_hospitaltitle_ll, "field 'tzPzorderinfoHospitalnameLl'"), R.id.tz_pzorderinfo_hospitaltitle_ll, "field 'tzPzorderinfoHospitalnameLl'");
        target.tzPzorderinfoOrderstatusTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_orderstatus_tv, "field 'tzPzorderinfoOrderstatusTv'"), R.id.tz_pzorderinfo_orderstatus_tv, "field 'tzPzorderinfoOrderstatusTv'");
        target.tzPzorderinfoHospitalnameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_hospitalname_tv, "field 'tzPzorderinfoHospitalnameTv'"), R.id.tz_pzorderinfo_hospitalname_tv, "field 'tzPzorderinfoHospitalnameTv'");
        target.tzPzorderinfoHospitalTitleTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_hospitaltitle_tv, "field 'tzPzorderinfoHospitalTitleTv'"), R.id.tz_pzorderinfo_hospitaltitle_tv, "field 'tzPzorderinfoHospitalTitleTv'");
        target.tzPzorderinfoAddressnameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_addressname_tv, "field 'tzPzorderinfoAddressnameTv'"), R.id.tz_pzorderinfo_addressname_tv, "field 'tzPzorderinfoAddressnameTv'");
        target.tzPzorderinfoAddressLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_address_ll, "field 'tzPzorderinfoAddressLl'"), R.id.tz_pzorderinfo_address_ll, "field 'tzPzorderinfoAddressLl'");
        target.tzPzorderinfoDepartmentTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_department_tv, "field 'tzPzorderinfoDepartmentTv'"), R.id.tz_pzorderinfo_department_tv, "field 'tzPzorderinfoDepartmentTv'");
        target.tzPzorderinfoDoctornameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorname_tv, "field 'tzPzorderinfoDoctornameTv'"), R.id.tz_pzorderinfo_doctorname_tv, "field 'tzPzorderinfoDoctornameTv'");
        target.tzPzorderinfoDoctornameLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorname_ll, "field 'tzPzorderinfoDoctornameLl'"), R.id.tz_pzorderinfo_doctorname_ll, "field 'tzPzorderinfoDoctornameLl'");
        target.tzPzorderinfoDiseasenameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_diseasename_tv, "field 'tzPzorderinfoDiseasenameTv'"), R.id.tz_pzorderinfo_diseasename_tv, "field 'tzPzorderinfoDiseasenameTv'");
        target.tzPzorderinfoDiseasenameLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_diseasename_ll, "field 'tzPzorderinfoDiseasenameLl'"), R.id.tz_pzorderinfo_diseasename_ll, "field 'tzPzorderinfoDiseasenameLl'");
        target.tzPzorderinfoOldtimeTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_oldtime_tv, "field 'tzPzorderinfoOldtimeTv'"), R.id.tz_pzorderinfo_oldtime_tv, "field 'tzPzorderinfoOldtimeTv'");
        target.tzPzorderinfoPatientnameTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_patientname_tv, "field 'tzPzorderinfoPatientnameTv'"), R.id.tz_pzorderinfo_patientname_tv, "field 'tzPzorderinfoPatientnameTv'");
        target.tzPzorderinfoPatientphoneTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_patientphone_tv, "field 'tzPzorderinfoPatientphoneTv'"), R.id.tz_pzorderinfo_patientphone_tv, "field 'tzPzorderinfoPatientphoneTv'");
        target.tzPzorderinfoPatientidcardTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_patientidcard_tv, "field 'tzPzorderinfoPatientidcardTv'"), R.id.tz_pzorderinfo_patientidcard_tv, "field 'tzPzorderinfoPatientidcardTv'");
        target.tzPzorderinfoRemarkTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_remark_tv, "field 'tzPzorderinfoRemarkTv'"), R.id.tz_pzorderinfo_remark_tv, "field 'tzPzorderinfoRemarkTv'");
        target.tzPzorderinfoTimeTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_time_tv, "field 'tzPzorderinfoTimeTv'"), R.id.tz_pzorderinfo_time_tv, "field 'tzPzorderinfoTimeTv'");
        target.tzPzorderinfoOrderidTv = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_orderid_tv, "field 'tzPzorderinfoOrderidTv'"), R.id.tz_pzorderinfo_orderid_tv, "field 'tzPzorderinfoOrderidTv'");
        target.tzPzorderinfoTimeorderRl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_timeorder_rl, "field 'tzPzorderinfoTimeorderRl'"), R.id.tz_pzorderinfo_timeorder_rl, "field 'tzPzorderinfoTimeorderRl'");
        // The left, mid and right buttons each get their own listener instance. All three still
        // call the same onClick.
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_left_btn, "field 'tzPzorderinfoLeftBtn' and method 'onClick'");
        target.tzPzorderinfoLeftBtn = finder.castView(view, R.id.tz_pzorderinfo_left_btn, "field 'tzPzorderinfoLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_mid_btn, "field 'tzPzorderinfoMidBtn' and method 'onClick'");
        target.tzPzorderinfoMidBtn = finder.castView(view, R.id.tz_pzorderinfo_mid_btn, "field 'tzPzorderinfoMidBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_right_btn, "field 'tzPzorderinfoRightBtn' and method 'onClick'");
        target.tzPzorderinfoRightBtn = finder.castView(view, R.id.tz_pzorderinfo_right_btn, "field 'tzPzorderinfoRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tzPzorderinfoBottomLl = finder.castView(finder.findRequiredView(source, R.id.tz_pzorderinfo_bottom_ll, "field 'tzPzorderinfoBottomLl'"), R.id.tz_pzorderinfo_bottom_ll, "field 'tzPzorderinfoBottomLl'");
        // The reward view comes from the id named reward, and its field is mRewardImg. A search by
        // field name will not find the id.
        view = finder.findRequiredView(source, R.id.reward, "field 'mRewardImg' and method 'onClick'");
        target.mRewardImg = finder.castView(view, R.id.reward, "field 'mRewardImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.serviceFeeTv = finder.castView(finder.findRequiredView(source, R.id.service_fee_tv, "field 'serviceFeeTv'"), R.id.service_fee_tv, "field 'serviceFeeTv'");
        target.couponsLl = finder.castView(finder.findRequiredView(source, R.id.coupons_ll, "field 'couponsLl'"), R.id.coupons_ll, "field 'couponsLl'");
        target.actuallyAmountLl = finder.castView(finder.findRequiredView(source, R.id.actually_amount_ll, "field 'actuallyAmountLl'"), R.id.actually_amount_ll, "field 'actuallyAmountLl'");
        target.couponsTv = finder.castView(finder.findRequiredView(source, R.id.coupons_tv, "field 'couponsTv'"), R.id.coupons_tv, "field 'couponsTv'");
        target.actuallyAmountTv = finder.castView(finder.findRequiredView(source, R.id.actually_amount_tv, "field 'actuallyAmountTv'"), R.id.actually_amount_tv, "field 'actuallyAmountTv'");
        // Another case where the field name differs from the id: actually_rewardfee_ll fills
        // ll_rewardfee, and the next line fills tv_rewardfee from actually_rewardfee_tv.
        target.ll_rewardfee = finder.castView(finder.findRequiredView(source, R.id.actually_rewardfee_ll, "field 'll_rewardfee'"), R.id.actually_rewardfee_ll, "field 'll_rewardfee'");
        target.tv_rewardfee = finder.castView(finder.findRequiredView(source, R.id.actually_rewardfee_tv, "field 'tv_rewardfee'"), R.id.actually_rewardfee_tv, "field 'tv_rewardfee'");
        target.nursepzHospitalMapTv = finder.castView(finder.findRequiredView(source, R.id.nursepz_hospital_map_tv, "field 'nursepzHospitalMapTv'"), R.id.nursepz_hospital_map_tv, "field 'nursepzHospitalMapTv'");
        // This clickable row is both stored in a field and given a listener. The TextView and the
        // View on the next lines come from separate ids and are not clickable here.
        view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'onClick'");
        target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_service_number = finder.castView(finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
        // Like the doctor-info view, this is typed as a plain View and needs no cast.
        target.view_service_number = finder.findRequiredView(source, R.id.service_number_view, "field 'view_service_number'");
        target.insuranceTipll = finder.castView(finder.findRequiredView(source, R.id.insurance_tip_ll, "field 'insuranceTipll'"), R.id.insurance_tip_ll, "field 'insuranceTipll'");
        target.insuranceTipView = finder.findRequiredView(source, R.id.insurance_tip_view, "field 'insuranceTipView'");
        target.insuranceTipTv = finder.castView(finder.findRequiredView(source, R.id.insurance_tip_tv, "field 'insuranceTipTv'"), R.id.insurance_tip_tv, "field 'insuranceTipTv'");
        // This view gets only a listener and no field, so the activity can react to its clicks but
        // cannot reach it through a field. Because it is required, a layout without this id still
        // makes bind throw.
        view = finder.findRequiredView(source, R.id.tz_pzorderinfo_timeclick_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the field half of bind for the same target. It does not remove the click listeners,
     * which keep a reference to the target through the final parameter captured in bind.
     */
    @Override public void unbind(T target) {
        // Clears the base activity's fields first, the same order in which bind filled them.
        super.unbind(target);

        // Each field that bind assigned is set to null here in matching order. A field added to
        // bind needs a matching line here, or the activity keeps holding that view after unbind.
        target.tzPzorderinfoKefuImg = null;
        target.tzPzorderinfoConfirmTimeTv = null;
        target.tzPzorderinfoConfirmTimeLl = null;
        target.tzPzorderinfoTopImg = null;
        target.tzPzorderinfoTipImg = null;
        target.tzPzorderinfoTipTitleTv = null;
        target.tzPzorderinfoTipContentTv = null;
        target.tzPzorderinfoTipLl = null;
        target.tzPzorderinfoTipLiuchengTv = null;
        target.tzPzorderinfoTipLiuchengLl = null;
        target.tzPzorderinfoDoctorinfoNameTv = null;
        target.tzPzorderinfoDoctorinfoPhoneTv = null;
        target.orderDetailSixinNumTv = null;
        target.orderDetailSixinFl = null;
        target.tzPzorderinfoSixinLl = null;
        target.tzPzorderinfoDailsImg = null;
        target.tzPzorderinfoDoctorinfoRl = null;
        target.tzPzorderinfoDoctorinfoView = null;
        target.tzPzorderinfoServiceNameTv = null;
        target.tzPzorderinfoHospitalnameLl = null;
        target.tzPzorderinfoOrderstatusTv = null;
        target.tzPzorderinfoHospitalnameTv = null;
        target.tzPzorderinfoHospitalTitleTv = null;
        target.tzPzorderinfoAddressnameTv = null;
        target.tzPzorderinfoAddressLl = null;
        target.tzPzorderinfoDepartmentTv = null;
        target.tzPzorderinfoDoctornameTv = null;
        target.tzPzorderinfoDoctornameLl = null;
        target.tzPzorderinfoDiseasenameTv = null;
        target.tzPzorderinfoDiseasenameLl = null;
        target.tzPzorderinfoOldtimeTv = null;
        target.tzPzorderinfoPatientnameTv = null;
        target.tzPzorderinfoPatientphoneTv = null;
        target.tzPzorderinfoPatientidcardTv = null;
        target.tzPzorderinfoRemarkTv = null;
        target.tzPzorderinfoTimeTv = null;
        target.tzPzorderinfoOrderidTv = null;
        target.tzPzorderinfoTimeorderRl = null;
        target.tzPzorderinfoLeftBtn = null;
        target.tzPzorderinfoMidBtn = null;
        target.tzPzorderinfoRightBtn = null;
        target.tzPzorderinfoBottomLl = null;
        target.mRewardImg = null;
        target.serviceFeeTv = null;
        target.couponsLl = null;
        target.actuallyAmountLl = null;
        target.couponsTv = null;
        target.actuallyAmountTv = null;
        target.ll_rewardfee = null;
        target.tv_rewardfee = null;
        target.nursepzHospitalMapTv = null;
        target.rl_service_number = null;
        target.tv_service_number = null;
        target.view_service_number = null;
        target.insuranceTipll = null;
        target.insuranceTipView = null;
        // This is the last of the fields assigned by bind. The view bound at the end of bind only
        // for its listener has no field, so it has nothing to clear.
        target.insuranceTipTv = null;
    }
}
