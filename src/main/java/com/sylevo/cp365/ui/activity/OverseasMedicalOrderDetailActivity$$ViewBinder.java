/*
 * Binds the order-detail screen's layout views into the activity's package-private fields,
 * attaches click handlers, and clears those fields again on unbind. bind lets the parent binder
 * run first, then calls findRequiredView and castView for each id. A layout that lacks one of
 * these ids, or holds a view of the wrong type, therefore fails at bind time with an error naming
 * the field. Eight views get a debouncing click listener that forwards to an activity method.
 * unbind calls the parent and then nulls every field that bind assigned.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets the binder fill any subclass of the activity. Extending the base
 * activity's binder means the views declared on BaseActivity are bound through the super calls
 * rather than here.
 */
public class OverseasMedicalOrderDetailActivity$$ViewBinder<T extends OverseasMedicalOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the base-class views before this screen's views are looked up, so by
        // the time bind returns both levels are in place.
        super.bind(finder, target, source);
        // One local is reused for every lookup; each field is assigned right after its own lookup,
        // so the local never needs to hold more than one view.
        View view;
        // The quoted description is used only in the failure message, to say which field needed
        // this id when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
        target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
        view = finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'");
        target.waitTips = finder.castView(view, R.id.id_waittips, "field 'waitTips'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
        view = finder.findRequiredView(source, R.id.user_name_tv, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.user_name_tv, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'tv_user_phone'");
        target.tv_user_phone = finder.castView(view, R.id.user_phone_tv, "field 'tv_user_phone'");
        view = finder.findRequiredView(source, R.id.user_orderforwho_tv, "field 'tv_orderforwho'");
        target.tv_orderforwho = finder.castView(view, R.id.user_orderforwho_tv, "field 'tv_orderforwho'");
        // This description names both a field and a method because this one view is stored in
        // rl_service_number and also gets the listener that toggles the added-service list.
        view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
        target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still being handled, so a quick double tap does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // target is declared final in the signature so this anonymous listener can capture
                // it; the listener keeps calling the same activity instance for as long as the
                // view holds it.
                target.goToServiceRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tv_service_price'");
        target.tv_service_price = finder.castView(view, R.id.tv_service_price, "field 'tv_service_price'");
        view = finder.findRequiredView(source, R.id.reward, "field 'imgReward'");
        target.imgReward = finder.castView(view, R.id.reward, "field 'imgReward'");
        view = finder.findRequiredView(source, R.id.order_detail_package_price, "field 'tv_package_price'");
        target.tv_package_price = finder.castView(view, R.id.order_detail_package_price, "field 'tv_package_price'");
        view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
        target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
        view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
        target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
        view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
        target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
        view = finder.findRequiredView(source, R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'");
        target.order_Checkinfo_ll = finder.castView(view, R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'");
        view = finder.findRequiredView(source, R.id.insert_pic_one, "field 'img_one'");
        target.img_one = finder.castView(view, R.id.insert_pic_one, "field 'img_one'");
        view = finder.findRequiredView(source, R.id.insert_pic_two, "field 'img_two'");
        target.img_two = finder.castView(view, R.id.insert_pic_two, "field 'img_two'");
        view = finder.findRequiredView(source, R.id.insert_pic_three, "field 'img_three'");
        target.img_three = finder.castView(view, R.id.insert_pic_three, "field 'img_three'");
        view = finder.findRequiredView(source, R.id.insert_pic_four, "field 'img_four'");
        target.img_four = finder.castView(view, R.id.insert_pic_four, "field 'img_four'");
        view = finder.findRequiredView(source, R.id.insert_pic_fram_one, "field 'img_one_fl'");
        target.img_one_fl = finder.castView(view, R.id.insert_pic_fram_one, "field 'img_one_fl'");
        view = finder.findRequiredView(source, R.id.insert_pic_fram_two, "field 'img_two_fl'");
        target.img_two_fl = finder.castView(view, R.id.insert_pic_fram_two, "field 'img_two_fl'");
        view = finder.findRequiredView(source, R.id.insert_pic_fram_three, "field 'img_three_fl'");
        target.img_three_fl = finder.castView(view, R.id.insert_pic_fram_three, "field 'img_three_fl'");
        view = finder.findRequiredView(source, R.id.insert_pic_fram_four, "field 'img_four_fl'");
        target.img_four_fl = finder.castView(view, R.id.insert_pic_fram_four, "field 'img_four_fl'");
        // The confirm button's handler does not have a fixed action; clickConfirmBtn decides what
        // to do from the label that the activity's init wrote on the button.
        view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
        target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickConfirmBtn();
            }
        });
        // The view on order_detail_complain_btn is wired to clickGotoPay, which acts only while
        // the button reads 去支付.
        view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn' and method 'clickGotoPay'");
        target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickGotoPay();
            }
        });
        // There are two cancel ids; only order_detail_canclebtn gets a click handler, while
        // order_detail_cancle_btn further down is bound as a field only.
        view = finder.findRequiredView(source, R.id.order_detail_canclebtn, "field 'orderDetailCancleBtnnew' and method 'clickCancleOrder'");
        target.orderDetailCancleBtnnew = finder.castView(view, R.id.order_detail_canclebtn, "field 'orderDetailCancleBtnnew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickCancleOrder();
            }
        });
        // Bound without a listener, so this view only has its visibility set by the activity.
        view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
        target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
        view = finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'");
        target.order_fee_type = finder.castView(view, R.id.order_fee_type, "field 'order_fee_type'");
        view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
        target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
        view = finder.findRequiredView(source, R.id.order_detail_foreign_experts_rl, "field 'rl_foreign_experts'");
        target.rl_foreign_experts = finder.castView(view, R.id.order_detail_foreign_experts_rl, "field 'rl_foreign_experts'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
        target.doctorDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
        view = finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone'");
        target.doctor_phone = finder.castView(view, R.id.doctor_phone, "field 'doctor_phone'");
        // The message icon triggers the doctor-info request; the activity shows or hides the icon
        // based on the server's message flag.
        view = finder.findRequiredView(source, R.id.order_detail_msg_iv, "field 'iv_msg' and method 'clickForeignExpertsMsg'");
        target.iv_msg = finder.castView(view, R.id.order_detail_msg_iv, "field 'iv_msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickForeignExpertsMsg();
            }
        });
        // The phone icon opens the activity's dial dialog; its visibility follows the server's
        // communicate flag.
        view = finder.findRequiredView(source, R.id.order_detail_phone_iv, "field 'iv_phone' and method 'clickHotLine'");
        target.iv_phone = finder.castView(view, R.id.order_detail_phone_iv, "field 'iv_phone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickHotLine();
            }
        });
        view = finder.findRequiredView(source, R.id.overseas_medical_tv, "field 'tv_overseas_medical_type'");
        target.tv_overseas_medical_type = finder.castView(view, R.id.overseas_medical_tv, "field 'tv_overseas_medical_type'");
        view = finder.findRequiredView(source, R.id.order_detail_other_service, "field 'll_other_service'");
        target.ll_other_service = finder.castView(view, R.id.order_detail_other_service, "field 'll_other_service'");
        view = finder.findRequiredView(source, R.id.other_service_iv, "field 'iv_other_service'");
        target.iv_other_service = finder.castView(view, R.id.other_service_iv, "field 'iv_other_service'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
        target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
        // The share entry is a LinearLayout in the activity, and castView infers that type from
        // the field's declaration.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickShare();
            }
        });
        view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
        target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
        // The view with id toolbar_actionbar is stored in the field named sharetoolbar.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
        target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
        view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
        target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
        view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
        target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
        // This view has a listener but no field, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServicedail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.clickServicedail();
            }
        });
    }

    /**
     * Every field set in bind is reset to null after the parent's unbind, so the activity stops
     * referencing its views. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.orderDetailWaittingforLl = null;
        target.waitTips = null;
        target.tvCreateTime = null;
        target.tvOrderId = null;
        target.tvPatientName = null;
        target.tv_user_name = null;
        target.tv_user_phone = null;
        target.tv_orderforwho = null;
        target.rl_service_number = null;
        target.tv_service_price = null;
        target.imgReward = null;
        target.tv_package_price = null;
        target.orderDoorFee = null;
        target.orderPaymentStatus = null;
        target.orderDetailStatus = null;
        target.order_Checkinfo_ll = null;
        target.img_one = null;
        target.img_two = null;
        target.img_three = null;
        target.img_four = null;
        target.img_one_fl = null;
        target.img_two_fl = null;
        target.img_three_fl = null;
        target.img_four_fl = null;
        target.orderDetailConfirmBtn = null;
        target.orderDetailComplainBtn = null;
        target.orderDetailCancleBtnnew = null;
        target.orderDetailCancleBtn = null;
        target.order_fee_type = null;
        target.ll_voicecontent = null;
        target.rl_foreign_experts = null;
        target.doctorDetailsTvName = null;
        target.doctor_phone = null;
        target.iv_msg = null;
        target.iv_phone = null;
        target.tv_overseas_medical_type = null;
        target.ll_other_service = null;
        target.iv_other_service = null;
        target.descTv = null;
        target.tv_share = null;
        target.share_title_ll = null;
        target.sharetoolbar = null;
        target.share_bottom_ll = null;
        target.share_qrcode_ll = null;
    }
}
