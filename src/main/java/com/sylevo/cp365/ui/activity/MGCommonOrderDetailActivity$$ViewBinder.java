/*
 * Connects an order-detail screen's layout to the activity's fields and click handlers using
 * ButterKnife. bind first runs the superclass binder. It then looks up each view by resource ID in
 * the source object, converts it to the type of the matching field on the target and stores it
 * there. For clickable views it attaches a DebouncingOnClickListener that calls a handler method
 * on the target. unbind runs the superclass step first and then sets the same fields back to null,
 * in the same order bind filled them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The binder sits outside the activity class but in the same package, and it assigns the target's
 * fields and calls its handler methods directly. Those fields and methods therefore cannot be
 * private. The type parameter lets the same code fill an instance of the activity or of any
 * subclass.
 */
public class MGCommonOrderDetailActivity$$ViewBinder<T extends MGCommonOrderDetailActivity>
        extends BaseActivity$$ViewBinder<T> {
    /**
     * Looks up the activity's views and attaches its click handlers.
     */
    @Override
    public void bind(ButterKnife.Finder down, final T t, Object obj) {
        // down is the finder chosen by the caller, obj is the object it searches for each ID, and
        // t receives the results. The superclass binder runs before any lookup here, so its fields
        // are set first. If it throws, none of this class's fields are touched.
        super.bind(down, t, obj);
        // Every plain field below follows the same pattern. findRequiredView searches obj for the
        // ID and throws IllegalStateException, quoting the description string, when no view has
        // that ID. The (View) cast fixes its generic result type. castView then returns the view
        // as the field's declared type, and a view of some other class fails with an exception
        // instead of being stored. Because lookups run one after another, a failure partway
        // through leaves earlier fields set and later ones unset.
        t.orderDetailWaittingforLl = down.castView((View) down.findRequiredView(obj, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'"), R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
        t.doctorDetailsTvName = down.castView((View) down.findRequiredView(obj, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
        t.waitTips = down.castView((View) down.findRequiredView(obj, R.id.id_waittips, "field 'waitTips'"), R.id.id_waittips, "field 'waitTips'");
        t.reason = down.castView((View) down.findRequiredView(obj, R.id.id_reason, "field 'reason'"), R.id.id_reason, "field 'reason'");
        t.ll_pingzheng = down.castView((View) down.findRequiredView(obj, R.id.ll_pingzheng, "field 'll_pingzheng'"), R.id.ll_pingzheng, "field 'll_pingzheng'");
        t.img_pingzheng = down.castView((View) down.findRequiredView(obj, R.id.img_pingzheng, "field 'img_pingzheng'"), R.id.img_pingzheng, "field 'img_pingzheng'");
        t.tvCreateTime = down.castView((View) down.findRequiredView(obj, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
        t.tvOrderId = down.castView((View) down.findRequiredView(obj, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
        t.doctor_phone = down.castView((View) down.findRequiredView(obj, R.id.doctor_phone, "field 'doctor_phone'"), R.id.doctor_phone, "field 'doctor_phone'");
        // A view that is both a field and a click target is held in a local variable. That way the
        // single lookup serves both the field and the listener. The description names the field
        // and the handler, so an error for a missing ID mentions both.
        View view = (View) down.findRequiredView(obj, R.id.img_dail, "field 'img_dail' and method 'clickHotLine'");
        // This reuses the view already found above instead of searching for the ID a second time.
        t.img_dail = down.castView(view, R.id.img_dail, "field 'img_dail'");
        // DebouncingOnClickListener keeps a static enabled flag and resets it with a runnable
        // posted to the clicked view. Two taps inside the same frame therefore produce only one
        // handler call, even when they land on two different debounced buttons of this screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // t is the final bind parameter captured by the anonymous class. The call
                // dispatches virtually, so if a subclass overrides clickHotLine, its version runs.
                // No argument is passed, so the handler must take none.
                t.clickHotLine();
            }
        });
        // This is the same field-plus-listener pattern. Here a tap calls goNurseHomePage on the
        // target.
        View view2 = (View) down.findRequiredView(obj, R.id.img_nurse_home_page, "field 'img_nurse_home_page' and method 'goNurseHomePage'");
        t.img_nurse_home_page = down.castView(view2, R.id.img_nurse_home_page, "field 'img_nurse_home_page'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.goNurseHomePage();
            }
        });
        // The field is named ll_toubao but the layout ID is toubao_ll. findRequiredView searches
        // only by the ID, and the quoted name appears only in the error message. Renaming the
        // field therefore needs no change to the layout.
        View view3 = (View) down.findRequiredView(obj, R.id.toubao_ll, "field 'll_toubao' and method 'clickToBaoxianDesc'");
        t.ll_toubao = down.castView(view3, R.id.toubao_ll, "field 'll_toubao'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickToBaoxianDesc();
            }
        });
        t.tvBaoxianDesc = down.castView((View) down.findRequiredView(obj, R.id.desc_toubao_tv, "field 'tvBaoxianDesc'"), R.id.desc_toubao_tv, "field 'tvBaoxianDesc'");
        t.ll_remain_time = down.castView((View) down.findRequiredView(obj, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'"), R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
        // left_btn, center_btn and right_btn each get their own listener. Their containers
        // left_ll, center_ll and right_ll are stored further down as plain fields with no
        // listener. A tap on a container outside its button therefore calls none of the handlers
        // bound in this method.
        View view4 = (View) down.findRequiredView(obj, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
        t.btn_left = down.castView(view4, R.id.left_btn, "field 'btn_left'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickLeftBtn();
            }
        });
        View view5 = (View) down.findRequiredView(obj, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
        t.btn_center = down.castView(view5, R.id.center_btn, "field 'btn_center'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickCenterBtn();
            }
        });
        View view6 = (View) down.findRequiredView(obj, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
        t.btn_right = down.castView(view6, R.id.right_btn, "field 'btn_right'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickRightBtn();
            }
        });
        // confirm_btn is a fourth action button, separate from the left/center/right group, with
        // its own handler clickConfirmServiceBtn.
        View view7 = (View) down.findRequiredView(obj, R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
        t.btn_confirm = down.castView(view7, R.id.confirm_btn, "field 'btn_confirm'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickConfirmServiceBtn();
            }
        });
        t.ll_left = down.castView((View) down.findRequiredView(obj, R.id.left_ll, "field 'll_left'"), R.id.left_ll, "field 'll_left'");
        t.ll_center = down.castView((View) down.findRequiredView(obj, R.id.center_ll, "field 'll_center'"), R.id.center_ll, "field 'll_center'");
        t.ll_right = down.castView((View) down.findRequiredView(obj, R.id.right_ll, "field 'll_right'"), R.id.right_ll, "field 'll_right'");
        t.ll_nurse_info = down.castView((View) down.findRequiredView(obj, R.id.nurse_info_ll, "field 'll_nurse_info'"), R.id.nurse_info_ll, "field 'll_nurse_info'");
        t.iv_alarm = down.castView((View) down.findRequiredView(obj, R.id.order_detail_alarm_iv, "field 'iv_alarm'"), R.id.order_detail_alarm_iv, "field 'iv_alarm'");
        t.tv_appointname = down.castView((View) down.findRequiredView(obj, R.id.order_detail_appointname_tv, "field 'tv_appointname'"), R.id.order_detail_appointname_tv, "field 'tv_appointname'");
        t.tv_doctor_name = down.castView((View) down.findRequiredView(obj, R.id.include_doctor_name_tv, "field 'tv_doctor_name'"), R.id.include_doctor_name_tv, "field 'tv_doctor_name'");
        // The listener is on the container itself. A tap on a child view that is not clickable,
        // such as the text view bound just below, passes up to the container and reaches
        // goHaoCaiDetails.
        View view8 = (View) down.findRequiredView(obj, R.id.nurse_haocaibao_ll, "field 'nurse_haocaibao_ll' and method 'goHaoCaiDetails'");
        t.nurse_haocaibao_ll = down.castView(view8, R.id.nurse_haocaibao_ll, "field 'nurse_haocaibao_ll'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.goHaoCaiDetails();
            }
        });
        t.nurse_haocaibao_tv = down.castView((View) down.findRequiredView(obj, R.id.nurse_haocaibao_tv, "field 'nurse_haocaibao_tv'"), R.id.nurse_haocaibao_tv, "field 'nurse_haocaibao_tv'");
        t.haocai_fee_ll = down.castView((View) down.findRequiredView(obj, R.id.haocai_fee_ll, "field 'haocai_fee_ll'"), R.id.haocai_fee_ll, "field 'haocai_fee_ll'");
        t.haocai_fee_tv = down.castView((View) down.findRequiredView(obj, R.id.haocai_fee_tv, "field 'haocai_fee_tv'"), R.id.haocai_fee_tv, "field 'haocai_fee_tv'");
        t.totalFeeTv = down.castView((View) down.findRequiredView(obj, R.id.total_fee_tv, "field 'totalFeeTv'"), R.id.total_fee_tv, "field 'totalFeeTv'");
        t.totalFeeLl = down.castView((View) down.findRequiredView(obj, R.id.total_fee_ll, "field 'totalFeeLl'"), R.id.total_fee_ll, "field 'totalFeeLl'");
        t.ll_ishas_tools = down.castView((View) down.findRequiredView(obj, R.id.ishas_tools_ll, "field 'll_ishas_tools'"), R.id.ishas_tools_ll, "field 'll_ishas_tools'");
        t.tv_ishas_tool = down.castView((View) down.findRequiredView(obj, R.id.tv_ishas_tool, "field 'tv_ishas_tool'"), R.id.tv_ishas_tool, "field 'tv_ishas_tool'");
        t.tv_ishas_medicine = down.castView((View) down.findRequiredView(obj, R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'"), R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'");
        t.ll_ishas_medicine = down.castView((View) down.findRequiredView(obj, R.id.ishas_medicine_ll, "field 'll_ishas_medicine'"), R.id.ishas_medicine_ll, "field 'll_ishas_medicine'");
        t.tv_nurse_liucheng = down.castView((View) down.findRequiredView(obj, R.id.order_detail_nurse_liucheng_tv, "field 'tv_nurse_liucheng'"), R.id.order_detail_nurse_liucheng_tv, "field 'tv_nurse_liucheng'");
        t.huliHistoryImg = down.castView((View) down.findRequiredView(obj, R.id.img_hulihistory, "field 'huliHistoryImg'"), R.id.img_hulihistory, "field 'huliHistoryImg'");
        // The image huliHistoryImg, one line above, is stored without a listener, while the
        // handler sits on its container ll_hulihistory. A tap on the image therefore opens the
        // history through the container, unless the image is made clickable itself.
        View view9 = (View) down.findRequiredView(obj, R.id.ll_hulihistory, "field 'huliHistoryLl' and method 'jumpToHuliHistory'");
        t.huliHistoryLl = down.castView(view9, R.id.ll_hulihistory, "field 'huliHistoryLl'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.jumpToHuliHistory();
            }
        });
        // The layout ID is reward and the field is imgReward. Renaming the ID in the layout
        // requires changing R.id.reward here in both calls, while the field name can stay.
        View view10 = (View) down.findRequiredView(obj, R.id.reward, "field 'imgReward' and method 'reward'");
        t.imgReward = down.castView(view10, R.id.reward, "field 'imgReward'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.reward();
            }
        });
        // The fee, payment-status and customer-detail views from here to tv_rewardfee are stored
        // only. None of them gets a listener in this method.
        t.orderDoorFee = down.castView((View) down.findRequiredView(obj, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
        t.orderPaymentStatus = down.castView((View) down.findRequiredView(obj, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
        t.orderDetailStatus = down.castView((View) down.findRequiredView(obj, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
        t.tvUserName = down.castView((View) down.findRequiredView(obj, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        t.tvUserPhone = down.castView((View) down.findRequiredView(obj, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        t.tvUserAddress = down.castView((View) down.findRequiredView(obj, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
        t.tvUserTime = down.castView((View) down.findRequiredView(obj, R.id.tv_user_time, "field 'tvUserTime'"), R.id.tv_user_time, "field 'tvUserTime'");
        t.tvUserOrderforwho = down.castView((View) down.findRequiredView(obj, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
        t.order_DiseaseExplain_ll = down.castView((View) down.findRequiredView(obj, R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'"), R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'");
        t.ll_user_orderforwho = down.castView((View) down.findRequiredView(obj, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'"), R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
        t.ll_coupons = down.castView((View) down.findRequiredView(obj, R.id.coupons_ll, "field 'll_coupons'"), R.id.coupons_ll, "field 'll_coupons'");
        t.ll_vip_discounts = down.castView((View) down.findRequiredView(obj, R.id.vip_discounts_ll, "field 'll_vip_discounts'"), R.id.vip_discounts_ll, "field 'll_vip_discounts'");
        t.ll_actually_amount = down.castView((View) down.findRequiredView(obj, R.id.actually_amount_ll, "field 'll_actually_amount'"), R.id.actually_amount_ll, "field 'll_actually_amount'");
        t.tv_service_fee = down.castView((View) down.findRequiredView(obj, R.id.service_fee_tv, "field 'tv_service_fee'"), R.id.service_fee_tv, "field 'tv_service_fee'");
        t.tv_coupons = down.castView((View) down.findRequiredView(obj, R.id.coupons_tv, "field 'tv_coupons'"), R.id.coupons_tv, "field 'tv_coupons'");
        t.tv_discount = down.castView((View) down.findRequiredView(obj, R.id.discount_tv, "field 'tv_discount'"), R.id.discount_tv, "field 'tv_discount'");
        t.tv_actually_amount = down.castView((View) down.findRequiredView(obj, R.id.actually_amount_tv, "field 'tv_actually_amount'"), R.id.actually_amount_tv, "field 'tv_actually_amount'");
        t.ll_rewardfee = down.castView((View) down.findRequiredView(obj, R.id.actually_rewardfee_ll, "field 'll_rewardfee'"), R.id.actually_rewardfee_ll, "field 'll_rewardfee'");
        t.tv_rewardfee = down.castView((View) down.findRequiredView(obj, R.id.actually_rewardfee_tv, "field 'tv_rewardfee'"), R.id.actually_rewardfee_tv, "field 'tv_rewardfee'");
        // sixinLl is one of the two fields looked up with findOptionalView. When the layout has no
        // order_detail_sixin_ll, a missing view is not an error: null comes back and passes
        // through castView, and the field stays null. Any code that uses it must check for null.
        t.sixinLl = down.castView((View) down.findOptionalView(obj, R.id.order_detail_sixin_ll, null), R.id.order_detail_sixin_ll, "field 'sixinLl'");
        // This view is required. Its description names only the handler jumpToSiXin, so an error
        // for a missing ID names the method, not the field, even though the field sixinFl is
        // assigned from it on the next line.
        View view11 = (View) down.findRequiredView(obj, R.id.order_detail_sixin_fl, "method 'jumpToSiXin'");
        t.sixinFl = down.castView(view11, R.id.order_detail_sixin_fl, "field 'sixinFl'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.jumpToSiXin();
            }
        });
        // sixinNumTv is optional like sixinLl, so it can be null after bind. Nothing here attaches
        // a listener to it.
        t.sixinNumTv = down.castView((View) down.findOptionalView(obj, R.id.order_detail_sixin_num_tv, null), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
        t.ll_bottom = down.castView((View) down.findRequiredView(obj, R.id.bottom_ll, "field 'll_bottom'"), R.id.bottom_ll, "field 'll_bottom'");
        t.yejianFeeLl = down.castView((View) down.findRequiredView(obj, R.id.yejian_fee_ll, "field 'yejianFeeLl'"), R.id.yejian_fee_ll, "field 'yejianFeeLl'");
        t.yejianNameTv = down.castView((View) down.findRequiredView(obj, R.id.yejian_name_tv, "field 'yejianNameTv'"), R.id.yejian_name_tv, "field 'yejianNameTv'");
        t.yejianFeeTv = down.castView((View) down.findRequiredView(obj, R.id.yejian_fee_tv, "field 'yejianFeeTv'"), R.id.yejian_fee_tv, "field 'yejianFeeTv'");
        t.order_fee_type = down.castView((View) down.findRequiredView(obj, R.id.order_fee_type, "field 'order_fee_type'"), R.id.order_fee_type, "field 'order_fee_type'");
        t.ll_voicecontent = down.castView((View) down.findRequiredView(obj, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
        t.iv_order_toubao = down.castView((View) down.findRequiredView(obj, R.id.order_toubao_iv, "field 'iv_order_toubao'"), R.id.order_toubao_iv, "field 'iv_order_toubao'");
        // The listener is on the row container service_number_rl. The text inside it is bound
        // separately just below as tv_service_number and has no listener of its own.
        View view12 = (View) down.findRequiredView(obj, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
        t.rl_service_number = down.castView(view12, R.id.service_number_rl, "field 'rl_service_number'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.goToServiceRecord();
            }
        });
        t.tv_service_number = down.castView((View) down.findRequiredView(obj, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
        t.ll_medical_certificate = down.castView((View) down.findRequiredView(obj, R.id.ll_medical_certificate, "field 'll_medical_certificate'"), R.id.ll_medical_certificate, "field 'll_medical_certificate'");
        // Each of the four certificate image views is bound under its own fixed ID. Showing one
        // more image takes a new ID, a new line here and a matching line in unbind.
        t.cretificate_pic_one = down.castView((View) down.findRequiredView(obj, R.id.iv_cretificate_pic_one, "field 'cretificate_pic_one'"), R.id.iv_cretificate_pic_one, "field 'cretificate_pic_one'");
        t.cretificate_pic_tow = down.castView((View) down.findRequiredView(obj, R.id.iv_cretificate_pic_tow, "field 'cretificate_pic_tow'"), R.id.iv_cretificate_pic_tow, "field 'cretificate_pic_tow'");
        t.cretificate_pic_three = down.castView((View) down.findRequiredView(obj, R.id.iv_cretificate_pic_three, "field 'cretificate_pic_three'"), R.id.iv_cretificate_pic_three, "field 'cretificate_pic_three'");
        t.cretificate_pic_four = down.castView((View) down.findRequiredView(obj, R.id.iv_cretificate_pic_four, "field 'cretificate_pic_four'"), R.id.iv_cretificate_pic_four, "field 'cretificate_pic_four'");
        t.mechaismTv = down.castView((View) down.findRequiredView(obj, R.id.orderlist_mechanism_tv, "field 'mechaismTv'"), R.id.orderlist_mechanism_tv, "field 'mechaismTv'");
        t.mechaismLl = down.castView((View) down.findRequiredView(obj, R.id.orderlist_mechanism_ll, "field 'mechaismLl'"), R.id.orderlist_mechanism_ll, "field 'mechaismLl'");
        t.descTv = down.castView((View) down.findRequiredView(obj, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
        t.ll_disease = down.castView((View) down.findRequiredView(obj, R.id.disease_ll, "field 'll_disease'"), R.id.disease_ll, "field 'll_disease'");
        t.tv_disease_tip = down.castView((View) down.findRequiredView(obj, R.id.disease_tip_tv, "field 'tv_disease_tip'"), R.id.disease_tip_tv, "field 'tv_disease_tip'");
        t.tv_disease = down.castView((View) down.findRequiredView(obj, R.id.disease_tv, "field 'tv_disease'"), R.id.disease_tv, "field 'tv_disease'");
        // Only the icon disease_iv triggers clickToShowDisease. The disease_ll row and its two
        // text views above are stored without listeners.
        View view13 = (View) down.findRequiredView(obj, R.id.disease_iv, "field 'iv_disease' and method 'clickToShowDisease'");
        t.iv_disease = down.castView(view13, R.id.disease_iv, "field 'iv_disease'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickToShowDisease();
            }
        });
        t.llNursingHealth = down.castView((View) down.findRequiredView(obj, R.id.nursing_health_ll, "field 'llNursingHealth'"), R.id.nursing_health_ll, "field 'llNursingHealth'");
        // This is the only field assigned without castView. The View returned by findRequiredView
        // is stored as is, which compiles only because the field's declared type accepts a plain
        // View.
        t.viewNursingHealth = (View) down.findRequiredView(obj, R.id.nursing_health_view, "field 'viewNursingHealth'");
        t.llServiceType = down.castView((View) down.findRequiredView(obj, R.id.ll_service_type, "field 'llServiceType'"), R.id.ll_service_type, "field 'llServiceType'");
        t.tvServiceType = down.castView((View) down.findRequiredView(obj, R.id.tv_service_type, "field 'tvServiceType'"), R.id.tv_service_type, "field 'tvServiceType'");
        t.help_tips_ll = down.castView((View) down.findRequiredView(obj, R.id.help_tips_ll, "field 'help_tips_ll'"), R.id.help_tips_ll, "field 'help_tips_ll'");
        t.help_tips_amount_ll = down.castView((View) down.findRequiredView(obj, R.id.help_tips_amount_ll, "field 'help_tips_amount_ll'"), R.id.help_tips_amount_ll, "field 'help_tips_amount_ll'");
        t.rl_tip_money = down.castView((View) down.findRequiredView(obj, R.id.rl_tip_money, "field 'rl_tip_money'"), R.id.rl_tip_money, "field 'rl_tip_money'");
        t.rl_order_detail = down.castView((View) down.findRequiredView(obj, R.id.order_detail_rl, "field 'rl_order_detail'"), R.id.order_detail_rl, "field 'rl_order_detail'");
        // A tap on tv_share calls clickShare. The share containers and the toolbar bound after it
        // get no listeners here.
        View view14 = (View) down.findRequiredView(obj, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
        t.tv_share = down.castView(view14, R.id.tv_share, "field 'tv_share'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.clickShare();
            }
        });
        t.share_title_ll = down.castView((View) down.findRequiredView(obj, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
        // The field sharetoolbar is bound to the ID toolbar_actionbar. Only the ID has to match
        // the layout.
        t.sharetoolbar = down.castView((View) down.findRequiredView(obj, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
        t.share_bottom_ll = down.castView((View) down.findRequiredView(obj, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
        t.share_qrcode_ll = down.castView((View) down.findRequiredView(obj, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
        t.tv_remaint_time = down.castView((View) down.findRequiredView(obj, R.id.remain_time_tv, "field 'tv_remaint_time'"), R.id.remain_time_tv, "field 'tv_remaint_time'");
        ((View) down.findRequiredView(obj, R.id.btn_tip_confirm, "method 'tipConfirm'")).setOnClickListener(new DebouncingOnClickListener() {
            // This button and the three views after it are not kept in fields. Each found view is
            // used only to attach a listener and is then dropped, so the activity cannot reach
            // them through this binder and unbind has nothing of theirs to clear.
            @Override
            public void doClick(View v) {
                // tipConfirm is the only handler here that receives the clicked view, which is the
                // btn_tip_confirm button. Every other handler in bind is called with no arguments.
                t.tipConfirm(v);
            }
        });
        ((View) down.findRequiredView(obj, R.id.nursing_report_ll, "method 'goToNursingReport'")).setOnClickListener(new DebouncingOnClickListener() {
            // The whole nursing_report_ll container triggers goToNursingReport. It is a click
            // target only and no field holds it.
            @Override
            public void doClick(View v) {
                t.goToNursingReport();
            }
        });
        ((View) down.findRequiredView(obj, R.id.health_records_ll, "method 'goToHealthRecords'")).setOnClickListener(new DebouncingOnClickListener() {
            // The health_records_ll container works the same way and calls goToHealthRecords.
            @Override
            public void doClick(View v) {
                t.goToHealthRecords();
            }
        });
        ((View) down.findRequiredView(obj, R.id.service_dail_iv, "method 'clickServicedail'")).setOnClickListener(new DebouncingOnClickListener() {
            // service_dail_iv calls clickServicedail, a different handler from clickHotLine, which
            // is bound to img_dail above.
            @Override
            public void doClick(View v) {
                t.clickServicedail();
            }
        });
    }

    /**
     * Clears the view fields set by {@link #bind}.
     */
    @Override
    public void unbind(T t) {
        // The superclass fields are released first, in the same order bind uses: superclass before
        // this class.
        super.unbind(t);
        // Each field that bind assigns is set back to null here, in the same order, including the
        // two optional ones. The click listeners attached in bind are not removed. Through them
        // the views keep a reference to the target for as long as the views themselves are held.
        t.orderDetailWaittingforLl = null;
        t.doctorDetailsTvName = null;
        t.waitTips = null;
        t.reason = null;
        t.ll_pingzheng = null;
        t.img_pingzheng = null;
        t.tvCreateTime = null;
        t.tvOrderId = null;
        t.doctor_phone = null;
        t.img_dail = null;
        t.img_nurse_home_page = null;
        t.ll_toubao = null;
        t.tvBaoxianDesc = null;
        t.ll_remain_time = null;
        t.btn_left = null;
        t.btn_center = null;
        t.btn_right = null;
        t.btn_confirm = null;
        t.ll_left = null;
        t.ll_center = null;
        t.ll_right = null;
        t.ll_nurse_info = null;
        t.iv_alarm = null;
        t.tv_appointname = null;
        t.tv_doctor_name = null;
        t.nurse_haocaibao_ll = null;
        t.nurse_haocaibao_tv = null;
        t.haocai_fee_ll = null;
        t.haocai_fee_tv = null;
        t.totalFeeTv = null;
        t.totalFeeLl = null;
        t.ll_ishas_tools = null;
        t.tv_ishas_tool = null;
        t.tv_ishas_medicine = null;
        t.ll_ishas_medicine = null;
        t.tv_nurse_liucheng = null;
        t.huliHistoryImg = null;
        t.huliHistoryLl = null;
        t.imgReward = null;
        t.orderDoorFee = null;
        t.orderPaymentStatus = null;
        t.orderDetailStatus = null;
        t.tvUserName = null;
        t.tvUserPhone = null;
        t.tvUserAddress = null;
        t.tvUserTime = null;
        t.tvUserOrderforwho = null;
        t.order_DiseaseExplain_ll = null;
        t.ll_user_orderforwho = null;
        t.ll_coupons = null;
        t.ll_vip_discounts = null;
        t.ll_actually_amount = null;
        t.tv_service_fee = null;
        t.tv_coupons = null;
        t.tv_discount = null;
        t.tv_actually_amount = null;
        t.ll_rewardfee = null;
        t.tv_rewardfee = null;
        // sixinLl and sixinNumTv are already null when bind found no view for them. Assigning null
        // again does no harm.
        t.sixinLl = null;
        t.sixinFl = null;
        t.sixinNumTv = null;
        t.ll_bottom = null;
        t.yejianFeeLl = null;
        t.yejianNameTv = null;
        t.yejianFeeTv = null;
        t.order_fee_type = null;
        t.ll_voicecontent = null;
        t.iv_order_toubao = null;
        t.rl_service_number = null;
        t.tv_service_number = null;
        t.ll_medical_certificate = null;
        t.cretificate_pic_one = null;
        t.cretificate_pic_tow = null;
        t.cretificate_pic_three = null;
        t.cretificate_pic_four = null;
        t.mechaismTv = null;
        t.mechaismLl = null;
        t.descTv = null;
        t.ll_disease = null;
        t.tv_disease_tip = null;
        t.tv_disease = null;
        t.iv_disease = null;
        t.llNursingHealth = null;
        t.viewNursingHealth = null;
        t.llServiceType = null;
        t.tvServiceType = null;
        t.help_tips_ll = null;
        t.help_tips_amount_ll = null;
        t.rl_tip_money = null;
        t.rl_order_detail = null;
        t.tv_share = null;
        t.share_title_ll = null;
        t.sharetoolbar = null;
        t.share_bottom_ll = null;
        t.share_qrcode_ll = null;
        // A field added to bind needs its null assignment here as well. Otherwise the target keeps
        // its reference to that view after unbind.
        t.tv_remaint_time = null;
    }
}
