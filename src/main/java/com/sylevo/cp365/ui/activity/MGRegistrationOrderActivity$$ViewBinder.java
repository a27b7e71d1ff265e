/*
 * Connects an order-details activity to the views of its layout. bind looks up each required view
 * by resource id through the finder, casts it into a field of the target, and attaches debounced
 * click listeners that call seven of the target's methods. The superclass binder runs first in
 * both bind and unbind, so its own fields are set before these and cleared before these. unbind
 * sets every field that bind filled back to null, which is how the activity lets go of its view
 * references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The bound on T lets bind and unbind write the activity's fields and call its click methods
 * directly, without casts; those members must not be private, and sharing the activity's package
 * gives this class access to package-private ones.
 */
public class MGRegistrationOrderActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity>
		extends BaseActivity$$ViewBinder<T>
{
	/**
	 * Each lookup goes through the finder against source, and findRequiredView stops bind with an
	 * error as soon as an id is absent, so a layout missing any one of these ids fails at bind
	 * time instead of leaving a null field to crash later; fields assigned before the failing
	 * lookup stay set.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// Runs the base binder before anything here, so the base fields are ready first; if it
		// throws, none of the fields below are assigned.
		super.bind(finder, target, source);
		
		// One local is reused for every lookup and each block overwrites it, so a listener has to
		// be attached to view before the next findRequiredView call replaces it.
		View view;
		// The description string is used only to build the error message when the id is absent; it
		// names both the field and the click method so a failure points at both bindings on this
		// view.
		view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'cancelOrder'");
		//找到id为right_btn的组件，并赋给target.btn_right
		target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
		// The debouncing listener ignores a further click until it is re-enabled on the main
		// thread, so a quick double tap on this button calls cancelOrder once rather than twice.
		view.setOnClickListener(new DebouncingOnClickListener()//设置button的监听事件
		{
			@Override
			public void doClick(View v)
			{
				// Uses the final target parameter captured when bind ran, so the click always goes
				// to the activity instance that was bound.
				target.cancelOrder();
			}
		});
		
		// Same pattern as the button above: the field is set and the listener is attached to the
		// same view object, so btn_confirm and the confirmBtn handler always refer to one widget.
		view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm' and method 'confirmBtn'");
		target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.confirmBtn();
			}
		});
		
		
		
		// From here the lookups set fields only and attach no listener; only the views given a
		// DebouncingOnClickListener in bind call back into the activity from here.
		view = finder.findRequiredView(source, R.id.right_ll, "field 'll_right'");
		target.ll_right = finder.castView(view, R.id.right_ll, "field 'll_right'");
		
		view = finder.findRequiredView(source, R.id.send_goods_tv, "field 'tv_send_goods'");
		target.tv_send_goods = finder.castView(view, R.id.send_goods_tv, "field 'tv_send_goods'");
		
		view = finder.findRequiredView(source, R.id.send_goods_price_tv, "field 'tv_send_goods_price'");
		target.tv_send_goods_price = finder.castView(view, R.id.send_goods_price_tv, "field 'tv_send_goods_price'");
		
		view = finder.findRequiredView(source, R.id.send_goods_ll, "field 'll_send_goods'");
		target.ll_send_goods = finder.castView(view, R.id.send_goods_ll, "field 'll_send_goods'");
		
		view = finder.findRequiredView(source, R.id.actual_money_ll, "field 'll_actual_money'");
		target.ll_actual_money = finder.castView(view, R.id.actual_money_ll, "field 'll_actual_money'");
		
		view = finder.findRequiredView(source, R.id.actual_money_tv, "field 'tv_actual_money'");
		target.tv_actual_money = finder.castView(view, R.id.actual_money_tv, "field 'tv_actual_money'");
		
		
		// The field name does not always follow the id, as with this prefixed id; when renaming,
		// the id in findRequiredView, the id passed to castView and the description must change
		// together, because castView uses its id and description for its own error message when
		// the view has the wrong type.
		view = finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
		target.ll_remain_time = finder.castView(view, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
		
		view = finder.findRequiredView(source, R.id.remain_time_tip_tv, "field 'tv_remain_timetip_tv'");
		target.tv_remain_timetip_tv = finder.castView(view, R.id.remain_time_tip_tv, "field 'tv_remain_timetip_tv'");
		
		view = finder.findRequiredView(source, R.id.new_date_ll, "field 'll_new_date'");
		target.ll_new_date = finder.castView(view, R.id.new_date_ll, "field 'll_new_date'");
		
		view = finder.findRequiredView(source, R.id.agree_change_date_tv, "field 'tv_agree_change_date'");
		target.tv_agree_change_date = finder.castView(view, R.id.agree_change_date_tv, "field 'tv_agree_change_date'");
		
		view = finder.findRequiredView(source, R.id.confirm_new_date_tv, "field 'tv_confirm_new_date'");
		target.tv_confirm_new_date = finder.castView(view, R.id.confirm_new_date_tv, "field 'tv_confirm_new_date'");
		
		view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'll_bottom_btn'");
		target.ll_bottom_btn = finder.castView(view, R.id.bottom_btn_ll, "field 'll_bottom_btn'");
		
		view = finder.findRequiredView(source, R.id.pay_money_tip_tv, "field 'tv_pay_money_tip'");
        target.tv_pay_money_tip = finder.castView(view, R.id.pay_money_tip_tv, "field 'tv_pay_money_tip'");
        
        view = finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'");
        target.ll_coupons = finder.castView(view, R.id.coupons_ll, "field 'll_coupons'");
        
        view = finder.findRequiredView(source, R.id.my_coupons_tv, "field 'tv_my_coumpons'");
        target.tv_my_coumpons = finder.castView(view, R.id.my_coupons_tv, "field 'tv_my_coumpons'");
		
		// The id decides which widget is found and the field name only decides where it lands, so
		// a field called disease name is filled from the tv_user_pzdisease view whatever the names
		// suggest.
		view = finder.findRequiredView(source, R.id.tv_user_pzdisease, "field 'tv_disease_name'");
		target.tv_disease_name = finder.castView(view, R.id.tv_user_pzdisease, "field 'tv_disease_name'");
		
		view = finder.findRequiredView(source, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
		target.tvOrderRadarTipTitle = finder.castView(view, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
		
		view = finder.findRequiredView(source, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
		target.tvOrderRadarTipDetail = finder.castView(view, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
		
		view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
		target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
		
		// castView checks the view against the field's declared type, so changing this view's
		// class in the layout without changing the field type makes bind throw here.
		view = finder.findRequiredView(source, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
		target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
		
		view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
		target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
		
		view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
		target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
		
		view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
		target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
		
		view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
		target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
		
		view = finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
		target.tvUserSexAge = finder.castView(view, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
		
		view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
		target.tvMakeAppointmentContent = finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
		
		view = finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
		target.tvUserPzhospital = finder.castView(view, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
		
		view = finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
		target.tvUserPzdepartment = finder.castView(view, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
		
		view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
		target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
		
		view = finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'");
		target.tvUserDate = finder.castView(view, R.id.tv_user_date, "field 'tvUserDate'");
		
		view = finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
		target.tvUserPzidcard = finder.castView(view, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
		
		view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
		target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");

		// Another view that carries both a field and a handler: the field lets the activity change
		// the button itself, and taps call onSelectProvider through the debounced listener.
		view = finder.findRequiredView(source, R.id.btn_select_registration_provider, "field 'btSelectProvider' and method 'onSelectProvider'");
		target.btSelectProvider = finder.castView(view, R.id.btn_select_registration_provider, "field 'btSelectProvider'");
		view.setOnClickListener(new DebouncingOnClickListener()//设置点击监听事件
		{
			@Override
			public void doClick(View v)
			{
				target.onSelectProvider();
			}
		});
		
		view = finder.findRequiredView(source, R.id.img_rada_bottom, "field 'img_rada_bottom'");
		target.img_rada_bottom = finder.castView(view, R.id.img_rada_bottom, "field 'img_rada_bottom'");
		
		view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
		target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
		
		view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
		target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
		
		view = finder.findRequiredView(source, R.id.tv_guahao, "field 'tv_guahao'");
		target.tv_guahao = finder.castView(view, R.id.tv_guahao, "field 'tv_guahao'");
		
		view = finder.findRequiredView(source, R.id.tv_feefw, "field 'tv_feefw'");
		target.tv_feefw = finder.castView(view, R.id.tv_feefw, "field 'tv_feefw'");
		
		view = finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'");
		target.charge_success = finder.castView(view, R.id.charge_success, "field 'charge_success'");
		
		view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rl_doctor_info'");
		target.rl_doctor_info = finder.castView(view, R.id.rl_doctor_info, "field 'rl_doctor_info'");
		
		view = finder.findRequiredView(source, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
		target.tv_zhuyuan = finder.castView(view, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
		
		view = finder.findRequiredView(source, R.id.tv_dianhua, "field 'tv_dianhua'");
		target.tv_dianhua = finder.castView(view, R.id.tv_dianhua, "field 'tv_dianhua'");
		
		// img_dails is both stored and clickable; taps on it call clickHotLine, while the
		// neighbouring tv_dianhua text bound just above gets no listener.
		view = finder.findRequiredView(source, R.id.img_dails, "field 'img_dails' and method 'clickHotLine'");
		target.img_dails = finder.castView(view, R.id.img_dails, "field 'img_dails'");
		view.setOnClickListener(new DebouncingOnClickListener()//设置点击监听事件
		{
			@Override
			public void doClick(View v)
			{
				target.clickHotLine();
			}
		});
		
		// Three related views are bound back to back; sixinLl and sixinNumTv are plain fields, and
		// only sixinFl below receives a click handler.
		view = finder.findRequiredView(source, R.id.order_detail_sixin_ll, "field 'sixinLl'");
		target.sixinLl = finder.castView(view, R.id.order_detail_sixin_ll, "field 'sixinLl'");
		// The description names the jumpToSiXin method as well as the field, since this lookup
		// also wires that click.
		view = finder.findRequiredView(source, R.id.order_detail_sixin_fl, "field 'sixinFl' and method 'jumpToSiXin'");
		target.sixinFl = finder.castView(view, R.id.order_detail_sixin_fl, "field 'sixinFl'");
		view.setOnClickListener(new DebouncingOnClickListener()//设置点击监听事件
		{
			@Override
			public void doClick(View v)
			{
				target.jumpToSiXin();
			}
		});
		view = finder.findRequiredView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
		target.sixinNumTv = finder.castView(view, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
		
		view = finder.findRequiredView(source, R.id.confirm_info, "field 'llConfirmInfo'");
		target.llConfirmInfo = finder.castView(view, R.id.confirm_info, "field 'llConfirmInfo'");
		
		view = finder.findRequiredView(source, R.id.tv_confirm_info, "field 'tvConfirmInfo'");
		target.tvConfirmInfo = finder.castView(view, R.id.tv_confirm_info, "field 'tvConfirmInfo'");
		
		view = finder.findRequiredView(source, R.id.confirm_tip_tv, "field 'tv_confirm_tip'");
		target.tv_confirm_tip = finder.castView(view, R.id.confirm_tip_tv, "field 'tv_confirm_tip'");
		
		view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tv_beizhu'");
		target.tv_beizhu = finder.castView(view, R.id.tv_beizhu, "field 'tv_beizhu'");
		
		view = finder.findRequiredView(source, R.id.beizhu_ll, "field 'll_beizhu'");
		target.ll_beizhu = finder.castView(view, R.id.beizhu_ll, "field 'll_beizhu'");
		
		view = finder.findRequiredView(source, R.id.service_price_tip_tv, "field 'tv_service_price_tip'");
		target.tv_service_price_tip = finder.castView(view, R.id.service_price_tip_tv, "field 'tv_service_price_tip'");
		
		view = finder.findRequiredView(source, R.id.user_date_tv, "field 'tv_user_date_content'");
		target.tv_user_date_content = finder.castView(view, R.id.user_date_tv, "field 'tv_user_date_content'");
		
		view = finder.findRequiredView(source, R.id.tv_user_new_date, "field 'tv_user_new_date'");
		target.tv_user_new_date = finder.castView(view, R.id.tv_user_new_date, "field 'tv_user_new_date'");
		
		// Assigned straight from findRequiredView with no castView step, which compiles only
		// because the field's declared type accepts a plain View; no type check is made for it.
		target.view_user_date_old = finder.findRequiredView(source, R.id.user_date_old_view, "field 'view_user_date_old'");
		
		
		view = finder.findRequiredView(source, R.id.guahao_price_ll, "field 'guhaoPriceLl'");
		target.guhaoPriceLl = finder.castView(view, R.id.guahao_price_ll, "field 'guhaoPriceLl'");
		
		view = finder.findRequiredView(source, R.id.order_detail_reacher, "field 'recherNameTv'");
		target.recherNameTv = finder.castView(view, R.id.order_detail_reacher, "field 'recherNameTv'");
		
		view = finder.findRequiredView(source, R.id.order_detail_reach_address, "field 'recherPlaceTv'");
		target.recherPlaceTv = finder.castView(view, R.id.order_detail_reach_address, "field 'recherPlaceTv'");
		
		
		
		view = finder.findRequiredView(source, R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'");
		target.ll_gh_liucheng = finder.castView(view, R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'");
		
		view = finder.findRequiredView(source, R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'");
		target.tv_gh_liucheng = finder.castView(view, R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'");
		
		
		view = finder.findRequiredView(source, R.id.registration_ischangedate_tv, "field 'tv_ischangedate'");
		target.tv_ischangedate = finder.castView(view, R.id.registration_ischangedate_tv, "field 'tv_ischangedate'");
		
		
		view = finder.findRequiredView(source, R.id.other_service_iv, "field 'iv_other_service'");
		target.iv_other_service = finder.castView(view, R.id.other_service_iv, "field 'iv_other_service'");
		
		view = finder.findRequiredView(source, R.id.confirm_tip_ll, "field 'confirmTip'");
		target.confirmTip = finder.castView(view, R.id.confirm_tip_ll, "field 'confirmTip'");
		
		view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
		target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
		
		// Like view_user_date_old, this field takes the uncast View, so any view type at this id
		// satisfies bind.
		target.vGuahaoWorkflow = finder.findRequiredView(source, R.id.guahao_workflow_ll, "field 'vGuahaoWorkflow'");
		
		view = finder.findRequiredView(source, R.id.time_clone, "field 'cloneTimeTv'");
		target.cloneTimeTv = finder.castView(view, R.id.time_clone, "field 'cloneTimeTv'");


		// tv_share is a text view that acts as a button: its listener calls clickShare, and the
		// share-layout fields bound right after it are stored without handlers.
		view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
		target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
		view.setOnClickListener(new DebouncingOnClickListener()//设置点击监听事件
		{
			@Override
			public void doClick(View v)
			{
				target.clickShare();
			}
		});
		
		view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
		target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
		
		// The toolbar is found by id like every other view and stored as sharetoolbar; nothing
		// here distinguishes it from the other share fields apart from its id.
		view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
		target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
		
		
		view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
		target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
		
		view = finder.findRequiredView(source, R.id.share_patient_ll, "field 'shsre_patient_ll'");
		target.shsre_patient_ll = finder.castView(view, R.id.share_patient_ll, "field 'shsre_patient_ll'");
		
		view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
		target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
		
		
		// The only lookup that sets no field: its description names just the method, the view is
		// used only to attach the listener, and unbind therefore has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServicedail'");
		view.setOnClickListener(new DebouncingOnClickListener()//设置点击监听事件
		{
			@Override
			public void doClick(View v)
			{
				target.clickServicedail();
			}
		});
	}

	/**
	 * Reverses bind by nulling each field it filled, so the activity no longer holds its views;
	 * the views themselves are not touched and the listeners attached in bind are not removed
	 * here.
	 */
	@Override
	public void unbind(T target)
	{
		// Clears the superclass fields first, the same order bind used when setting them.
		super.unbind(target);
		
		// Every field assigned in bind must be nulled here too; a field added to bind but left out
		// of this list keeps its view after unbind.
		target.btn_right = null;
		target.btn_confirm = null;
		target.ll_right = null;
		target.tv_send_goods = null;
		target.tv_send_goods_price = null;
		target.ll_send_goods = null;
		target.ll_actual_money = null;
		target.tv_actual_money = null;
		
		// The nulling follows the order of the lookups in bind, which makes it easy to check the
		// two lists against each other when a field is added or removed.
		target.ll_remain_time = null;
		target.tv_remain_timetip_tv = null;
		target.ll_new_date = null;
		target.tv_agree_change_date = null;
		target.tv_confirm_new_date = null;
		target.ll_bottom_btn = null;
		
		target.tv_pay_money_tip = null;
		target.ll_coupons = null;
		target.tv_my_coumpons = null;
		target.tv_disease_name = null;
		target.tvOrderRadarTipTitle = null;
		target.tvOrderRadarTipDetail = null;
		target.tvOrderTip = null;
		target.orderDetailWaittingforLl = null;
		target.orderDetailComplainBtn = null;
		target.orderDoorFee = null;
		target.orderPaymentStatus = null;
		target.orderDetailStatus = null;
		target.tvUserSexAge = null;
		target.tvMakeAppointmentContent = null;
		target.tvUserPzhospital = null;
		target.tvUserPzdepartment = null;
		target.tvUserAddress = null;
		target.tvUserDate = null;
		target.tvUserPzidcard = null;
		target.tvUserOrderforwho = null;
		// btSelectProvider is cleared like any other field even though its view still carries the
		// onSelectProvider listener.
		target.btSelectProvider = null;
		target.img_rada_bottom = null;
		target.tvCreateTime = null;
		target.tvOrderId = null;
		target.tv_guahao = null;
		target.tv_feefw = null;
		target.charge_success = null;
		target.rl_doctor_info = null;
		target.tv_zhuyuan = null;
		target.tv_dianhua = null;
		target.img_dails = null;
		target.sixinLl = null;
		// sixinFl is nulled alongside its two sibling fields; its jumpToSiXin listener remains on
		// the view.
		target.sixinFl = null;
		target.sixinNumTv = null;
		target.llConfirmInfo = null;
		target.tvConfirmInfo = null;
		target.tv_confirm_tip = null;
		target.tv_beizhu = null;
		target.ll_beizhu = null;
		target.tv_service_price_tip = null;
		target.tv_user_date_content = null;
		target.tv_user_new_date = null;
		// Cleared like the cast fields even though bind assigned it without castView.
		target.view_user_date_old = null;
		target.guhaoPriceLl = null;
		target.recherNameTv = null;
		target.recherPlaceTv = null;
		target.ll_gh_liucheng = null;
		target.tv_gh_liucheng = null;
		target.tv_ischangedate = null;
		target.iv_other_service = null;
		target.confirmTip = null;
		target.orderDetailConfirmBtn = null;
		// vGuahaoWorkflow, the other uncast field, is cleared in the same way.
		target.vGuahaoWorkflow = null;
		target.cloneTimeTv = null;
		target.tv_share = null;
		target.share_title_ll = null;
		target.sharetoolbar = null;
		target.share_bottom_ll = null;
		target.shsre_patient_ll = null;
		// Last of the share-layout fields; service_dail_iv has no field, so nothing follows for
		// it.
		target.share_qrcode_ll = null;
	}
}
