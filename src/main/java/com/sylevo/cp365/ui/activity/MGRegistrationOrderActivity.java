/*
 * Shows one appointment-escort order, named by the "orderid" intent extra, and offers the actions
 * its current status allows. getDetailInfo loads the order from the server into many fields and
 * then calls init, which uses morderstatus to pick the texts and visible sections. The order is
 * reloaded on each onResume, on pull-to-refresh, after a confirm or cancel succeeds, and on some
 * message events. Statuses "0" and "4" also ask the server for its current time and start a
 * 30-minute countdown. The text that init writes on btn_confirm later decides what confirmBtn
 * does.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OfferPriceNumber;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.UnReadMsgNumData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.dialog.ShareDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Each network call here goes through bindObservable: an Action1 handles the response and an
 * ErrorAction handles failures. A response counts as successful only when its code is "0000".
 */
public class MGRegistrationOrderActivity extends BaseActivity {

	private static final int REQUEST_CODE = 11111;
	private static final String KEY_VOUCHERID = "voucherid";
	private static final String KEY_VOUCHERMONEY = "vouchermoney";
	/**
	 * Passed to the payment screen from confirmBtn. onActivityResult finishes this activity when
	 * this request returns result code 1111.
	 */
	private static final int REQUEST_PAYMENT_CODE = 11112;
	@Bind(R.id.sharetoolbar)
	Toolbar sharetoolbar;
	@Bind(R.id.order_detail_status)
	TextView orderDetailStatus;
    @Bind(R.id.tv_user_date)
    TextView tvUserDate;
	@Bind(R.id.tv_user_date_content)
	TextView tv_user_date_content;
	@Bind(R.id.tv_confirm_new_date)
	TextView tv_confirm_new_date;
	@Bind(R.id.ll_new_date)
	LinearLayout ll_new_date;
	@Bind(R.id.view_user_date_old)
	View view_user_date_old;
	@Bind(R.id.tv_user_new_date)
	TextView tv_user_new_date;
    @Bind(R.id.tv_user_pzdepartment)
    TextView tvUserPzdepartment;
    @Bind(R.id.tv_user_pzhospital)
    TextView tvUserPzhospital;
    @Bind(R.id.tv_user_pzidcard)
    TextView tvUserPzidcard;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.img_rada_bottom)
    ImageView img_rada_bottom;
    @Bind(R.id.tv_remain_timetip_tv)
    TextView tv_remain_timetip_tv;
	@Bind(R.id.ll_remain_time)
	LinearLayout ll_remain_time;
	@Bind(R.id.ll_actual_money)
	LinearLayout ll_actual_money;

	@Bind(R.id.tv_actual_money)
	TextView tv_actual_money;
	@Bind(R.id.guhao_price_ll)
	LinearLayout guhaoPriceLl;
    @Bind(R.id.tv_order_radar_tip_title)
    TextView tvOrderRadarTipTitle;
    @Bind(R.id.tv_order_radar_tip_detail)
    TextView tvOrderRadarTipDetail;
    @Bind(R.id.bt_select_provider)
    TextView btSelectProvider;
    @Bind(R.id.tv_doctor_status)
    TextView tvOrderTip;
    @Bind(R.id.order_detail_complain_btn)
    Button orderDetailComplainBtn;
    @Bind(R.id.make_appointment_content)
    TextView tvMakeAppointmentContent;
    @Bind(R.id.rl_doctor_info)
    RelativeLayout rl_doctor_info;
    @Bind(R.id.waitingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.order_detail_confirm_btn)
    Button orderDetailConfirmBtn;
    @Bind(R.id.ll_coupons)
    LinearLayout ll_coupons;

    @Bind(R.id.ll_bottom_btn)
    LinearLayout ll_bottom_btn;
    @Bind(R.id.iv_other_service)
    ImageView iv_other_service;
	@Bind(R.id.ll_right)
	LinearLayout ll_right;
	@Bind(R.id.tv_dianhua)
	TextView tv_dianhua;
    @Bind(R.id.order_detail_waitting_for_tv)
    TextView orderDoorFee;
    @Bind(R.id.pay_status_result)
    TextView orderPaymentStatus;
	@Bind(R.id.ll_beizhu)
	LinearLayout ll_beizhu;
	@Bind(R.id.tv_beizhu)
	TextView tv_beizhu;

	@Bind(R.id.confirm_tip)
	LinearLayout confirmTip;
    @Bind(R.id.ll_send_goods)
    LinearLayout ll_send_goods;
    @Bind(R.id.tv_send_goods)
    TextView tv_send_goods;
    @Bind(R.id.tv_send_goods_price)
	TextView tv_send_goods_price;
	@Bind(R.id.tv_confirm_tip)
	TextView tv_confirm_tip;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    @Bind(R.id.img_dails)
    ImageView img_dails;
	@Bind(R.id.tv_feefw)
	TextView tv_feefw;

	@Bind(R.id.tv_confirm_info)
	TextView tvConfirmInfo;
	@Bind(R.id.ll_confirm_info)
	LinearLayout llConfirmInfo;
	@Bind(R.id.tv_ischangedate)
	TextView tv_ischangedate;
	@Bind(R.id.tv_agree_change_date)
	TextView tv_agree_change_date;

	@Bind(R.id.sixin_ll)
	LinearLayout sixinLl;
	@Bind(R.id.sixin_fl)
	FrameLayout sixinFl;
	@Bind(R.id.sixin_num_tv)
	TextView sixinNumTv;
	@Bind(R.id.ll_gh_liucheng)
	LinearLayout ll_gh_liucheng;
	@Bind(R.id.tv_gh_liucheng)
	TextView tv_gh_liucheng;
	@Bind(R.id.vGuahaoWorkflow)
	View vGuahaoWorkflow;
	@Bind(R.id.tv_createTime)
	TextView tvCreateTime;
	@Bind(R.id.tv_create_id)
	TextView tvOrderId;
	@Bind(R.id.charge_success)
	LinearLayout charge_success;
	@Bind(R.id.tv_service_price_tip)
	TextView tv_service_price_tip;
	@Bind(R.id.tv_guahao)
	TextView tv_guahao;

	@Bind(R.id.tv_share)
	LinearLayout tv_share;
	/**
	 * Recreated by initListener on every onResume. It is handed to ShareToWhereDialog, and
	 * onActivityResult needs it to pass share results to mListener.
	 */
	Tencent mTencent;
	BaseUiListener mListener;
	/**
	 * Name of the first added-service item from the detail response, shown with "(不含挂号费)"
	 * appended.
	 */
	private String servicePriceTip="";

	/**
	 * Date part of the order's create time, the first ten characters of orderDateTime, shown as
	 * the publish time.
	 */
	private String createTime = "";
	/**
	 * share_title_ll is only used as the view whose postDelayed schedules building the share
	 * dialog in getShareContent.
	 */
	@Bind(R.id.sharetonewdialog_qrcode_ll)
	LinearLayout share_qrcode_ll;
	@Bind(R.id.sharetonewdialog_patient_rl)
	LinearLayout shsre_patient_ll;
	@Bind(R.id.sharetonewdialog_patient_add_bottom)
	RelativeLayout share_bottom_ll;
	@Bind(R.id.sharetonewdialog_title_ll)
	LinearLayout share_title_ll;

	TextView recherNameTv;
	TextView recherPlaceTv;
	TextView tvUserAddress;
	TextView tvUserSexAge;
	AlertDialog dialog;

	private String isCheckCoupons = "1";
    private String money = "";// 代金卷金钱
	/**
	 * "1" shows the agree-to-reschedule text and its extra label, "0" shows the other text, and
	 * any other value hides both.
	 */
	private String isChangeDate = ""; // 是否同意改期


	/**
	 * Service name from the detail response, passed to ShareToWhereDialog as the share content.
	 */
	private String shareServiceName = "";// 分享
	/**
	 * Registered by initBroadcast on each onResume after the previous instance is unregistered, so
	 * only one is registered at a time. It is unregistered again in onDestroy.
	 */
	BroadcastReceiver mWeixinShareBroadcast;
	ShareToWhereDialog sharetodialog;

	/**
	 * cancelTip and cancelReasonList come from the detail response and feed the cancel dialog in
	 * showTipDialog for any tag other than 1.
	 */
	private String cancelTip="";
	private List<MGNoSortHashTable> cancelReasonList = new ArrayList<>();
	/**
	 * Rescheduled service window. A missing half falls back to the original start or end time from
	 * the same response.
	 */
	private String serviceTimeStart1 = "";
	private String serviceTimeEnd1 = "";

	/**
	 * Server flag: "1" shows the dial icon. The private-message flag below works the same way for
	 * sixinLl.
	 */
	private String isPhoneVisible = "0";

	private String isSiXinVisible = "0";
	/**
	 * Hospital registration-flow text. When it is empty, ll_gh_liucheng is hidden.
	 */
	private String ghHospitalRegFlow = "";

	ShareDialog reddialog;
	/**
	 * Created lazily by play and reused across calls. onDestroy always releases it, while onStop
	 * and onResume release it only if it is playing.
	 */
	MediaPlayer mediaPlayer;

    private String isHasVoucher = "0";

	/**
	 * Set by getshareId from the server and reset to "" when that request fails. getCreateVoucher
	 * sends it with its request.
	 */
	private String mshareid = "";
	/**
	 * Comes from the intent. onCreate strips ".0", and the cleaned value is used as the order key
	 * in every request here.
	 */
	private String orderid = "";
	/**
	 * Id of the serving user (escort) from the detail response. It goes to chat, evaluation and
	 * the unread-count request. In the expired branch, whether it is empty picks the message text.
	 */
	private String m_userid= "";
	/**
	 * Keeps "0.0" until the server sends a value that StringUtil.checkNull accepts. It is parsed
	 * as a double in init for statuses "1" and "2" and passed to the payment screen.
	 */
	private String onlyPrice = "0.0";
	private String pzName = "";
	private String aPrice = "0.0";
	private String voucher_sum = "";
	private String realMoney = "";
	private String packagePrice = "";
	private String price = "";

    /**
     * Read once from the app singleton when the activity object is constructed, not refreshed
     * afterwards.
     */
    private String longitude = CaiboApp.getInstance().longitude;
    private String latitude = CaiboApp.getInstance().latitude;
    private String payStatus = "";
	private String cityCode = CaiboApp.getInstance().getCityCode();

	/**
	 * Comes from the "formappoint" extra. jumpToHome treats "1" specially.
	 */
	private String mfrom = "";

	private String address;
	private String consigneeAddress;
	private String consigneeCity;
	private String consigneeCitycode;
	private String consigneeLatitudeLongitude;
	private String consigneeMobile;
	private String consigneeName;
	private String consigneeProvince;
	private String depart1;
	private String depart2;
	private String description;
	private String doctorId;
	private String doctorName;
	private String hasExperience;
	private String hospitalId;
	private String needTools;
	private String orderType;
	private String patientArchivesId;
	private String picture1;
	private String picture2;
	private String picture3;
	private String picture4;
	private String professionCode;
	private String roletype;
	private String serviceTimeStart;
	private String serviceTimeEnd;
	private String targetCityCode;
	private String times;
	private String voice1;
	private String voice2;
	private String voice3;
	private String voice4;
	long cloneTime = 0;

	/**
	 * Only binds views, reads extras and installs handlers. The first data load comes from
	 * onResume, which follows onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_order_detail);
		ButterKnife.bind(this);
		// Without the extra, orderid stays "", so the ".0" check below still runs on a non-null
		// string.
		if (getIntent().hasExtra("orderid")){
			this.orderid = getIntent().getStringExtra("orderid");
		}
		if (getIntent().hasExtra("formappoint")){
			mfrom = getIntent().getStringExtra("formappoint");
		}
		// Example: an id delivered as "12345.0" becomes "12345". String.replace removes every ".0"
		// occurrence, not only a trailing one.
		if (orderid.contains(".0")){
			orderid = orderid.replace(".0","");
		}
		// The signed-in user's id, sent as the requester in the price-number, door, cancel and
		// voucher calls.
		userid = CaiboApp.getInstance().getCurrentAccount().userId;
		// The toolbar back arrow goes through jumpToHome, the same path as the hardware back key
		// in onKeyDown.
		getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToHome();
			}
		});
		// Pull-to-refresh is allowed only when the content cannot scroll further up, as
		// checkContentCanBePulledDown decides. Each pull reloads through getDetailInfo, which ends
		// the refresh on success and on error.
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				getDetailInfo();
            }
        });
	}

	/**
	 * With "1" in mfrom, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which pops
	 * activities above an existing MainActivity before this one finishes. An empty or any other
	 * mfrom simply finishes.
	 */
	private void jumpToHome(){
		if (StringUtil.checkNull(mfrom)){
			finish();
		}else {
			if (mfrom.equals("1")){
				Intent intent =  new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}else {
				finish();
			}

		}
	}

	/**
	 * super.onKeyDown is not called, and false is returned for every key. For the back key,
	 * navigation depends only on jumpToHome.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				jumpToHome();
				break;
		}
		return false;
	}


	/**
	 * Seconds elapsed since the scramble (pay) date, set by updateTimeClone and sent as the "time"
	 * extra in onSelectProvider.
	 */
	private long time = 0;


    /**
     * Does not call any cancel request. It only offers to dial the registration hotline, with the
     * app's register mobile and "取消" as the two choices.
     */
    public void cancelOrder() {
		Util.showDailDialog(this, "是否拨打挂号陪诊客服专线？", new String[]{CaiboApp.getInstance().getRegisterMoble(), "取消"});
    }

	/**
	 * Dispatches on btn_confirm's current text, which init set from the status: "确认已就诊" for status
	 * 1, "评价" for status 2, "去支付" for status 4. "重新预约" opens a new appointment form. Any other
	 * text does nothing.
	 */
	public void confirmBtn() {
		String btnName = btn_confirm.getText().toString();
		if (btnName.equals("确认已就诊")) {
			showTipDialog(1);
		}else if (btnName.equals("评价")){
			Intent i = new Intent(this, EvaluationActivity.class);
			Bundle b = new Bundle();
			// These Bundle keys match the ones built in showTipDialog's success path.
			// EvaluationActivity receives both under "friendInfo", so keep the two in step.
			b.putString("userId", m_userid);
			b.putString("orderId", orderid);
			b.putString("headUrl", headUrl);
			b.putString("userName", userName);
			b.putString("hospitalName", hospitalName);
			b.putString("title", title);
			b.putString("departmentName", departmentName);
			b.putString("type", "1");
			b.putString("roleType", mroletype);
			b.putString("serverUserIntroduction", serverUserIntroduction);

			i.putExtra("friendInfo", b);
			startActivity(i);
		}else if (btnName.equals("去支付")){
			// Pays onlyPrice with type "003" and the order's serviceCode. The result returns to
			// onActivityResult under REQUEST_PAYMENT_CODE.
			startActivityForResult(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, onlyPrice, orderid, "003", serviceCode, "", "", false), REQUEST_PAYMENT_CODE);
		}else if (btnName.equals("重新预约")){
            Intent intent = new Intent();
			intent.setClass(this, AppointmentRegistrationActivity.class);
			startActivity(intent);
		}
	}


	/**
	 * Opens the dialer prefilled with the app-wide register mobile. ACTION_DIAL places no call by
	 * itself. This is not the server mobile shown in tv_dianhua's text, and nothing happens when
	 * the register mobile is empty.
	 */
	@OnClick(R.id.tv_dianhua)
	void clickHotLine(){
		if (!TextUtils.isEmpty(CaiboApp.getInstance().getRegisterMoble())){

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + CaiboApp.getInstance().getRegisterMoble());
			intent.setData(data);
			startActivity(intent);
		}
	}
	/**
	 * Same hotline dialog as cancelOrder, but skipped when no register mobile is configured.
	 */
	@OnClick(R.id.img_dails)
	void clickServicedail(){
		if (!TextUtils.isEmpty(CaiboApp.getInstance().getRegisterMoble())) {
			Util.showDailDialog(this, "是否拨打挂号陪诊客服专线？", new String[]{CaiboApp.getInstance().getRegisterMoble(), "取消"});
		}
	}

	/**
	 * Saves a Nurse record with order type "4" and this order id through CaiboSetting, then opens
	 * chat with the server user. userName and headUrl are filled only after a successful detail
	 * load; userName needs a status from 1 to 4.
	 */
	@OnClick(R.id.sixin_ll)
	void jumpToSiXin(){
		Nurse nurse = new Nurse();
		nurse.setUserId(m_userid);
		nurse.setUserRealName(pzName);
		nurse.setHeadPicUrl(headUrl);
		nurse.setMsgStatus("");
		nurse.setOrderType("4");
		nurse.setOrderId(orderid);

		CaiboSetting.setObject(MGRegistrationOrderActivity.this, nurse);
		startTimChat(m_userid, userName, headUrl);

	}


	/**
	 * The remaining fields in this block are assigned in getDetailInfo before init runs and are
	 * read by init and the click handlers.
	 */
	private String morderstatus; // 订单状态：0 待接单, 1 待服务, 2 待评价, 3 已取消, 4 待付款, 7 人工取消, -1 已过期
	private String mroletype;
	private String mordertype;
	private String mprizeStatus;
	private String mservermobile;
    private String mVoucherId = "";
	private String mgetVoucherMOney = "";
	private String mobile;
	private String registrationName;
	private String registrationMobile;
	private String registrationIdCard;
	private String mactualString = "";
	/**
	 * Create time in "yyyy-MM-dd HH:mm:ss" form. It is the countdown base for status "0" in
	 * getOfferPriceCount, and init needs at least 10 characters of it.
	 */
	private String orderDateTime;
	private String service;
	private String serviceCode;
	private String subService;
	/**
	 * Scramble date in "yyyy-MM-dd HH:mm:ss" form, the countdown base for status "4" in
	 * updateTimeClone.
	 */
	private String orderPayDateTime;
	private List<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedService = new ArrayList<>();
	/**
	 * Runs only from getDetailInfo after the fields are copied. It needs orderDateTime of ten or
	 * more characters, and non-null morderstatus and mroletype, because it calls substring and
	 * equals on them. Common header views come first. Then status "0" or one of the "3", "2", "1",
	 * "-1", "4", "7" sub-branches sets visibility. An unlisted status keeps only the shared
	 * defaults.
	 */
	public void init() {
		createTime = orderDateTime.substring(0, 10);

		tvCreateTime.setText("发布时间 " + createTime);
		tvOrderId.setText("预约号 " + orderid);
		tv_confirm_tip.setVisibility(View.GONE);
		orderDetailComplainBtn.setVisibility(View.GONE);
		// A non-zero prize status means the order was already rated, so the confirm button is
		// hidden. Branch "2" applies the same test.
		if(!TextUtils.isEmpty(mprizeStatus)) {
			if (!mprizeStatus.equals("0"))
			btn_confirm.setVisibility(View.GONE);
		}
//		初始信息
		if (mservermobile != null && mservermobile.length() > 0) {
			String tel = StringUtil.getReplaceString(mservermobile, 2, 4);
			tv_dianhua.setText("联系电话  " + tel);
		}
        rl_doctor_info.setVisibility(View.GONE);
		// Adds the currency suffix only when it is missing. Example: "150" shows "150元", while
		// "150元" is left unchanged.
		tv_feefw.setText(price.contains("元")?price:price+"元");
		tv_feefw.setVisibility(View.VISIBLE);
		if (TextUtils.equals("1",isSiXinVisible)){
			sixinLl.setVisibility(View.VISIBLE);
		}else {
			sixinLl.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
            img_dails.setVisibility(View.VISIBLE);
        } else {
            img_dails.setVisibility(View.GONE);
        }
            // Status "0", waiting for acceptance, shows the confirm countdown label.
            // getOfferPriceCount then fetches server time and starts the timer.
            if (morderstatus.equals("0")) {
			ll_remain_time.setVisibility(View.VISIBLE);
			tv_remain_timetip_tv.setText("确认剩余时间 ");
			orderDetailWaittingforLl.setVisibility(View.VISIBLE);
			vGuahaoWorkflow.setVisibility(View.GONE);
			tvOrderRadarTipTitle.setText("正在等待确认...");
			tvOrderRadarTipDetail.setVisibility(View.GONE);
			tv_guahao.setVisibility(View.VISIBLE);
			// The service code chooses the fee label. "001" gets the no-registration-fee note in
			// red at size 13, "003" gets the bed-fee note, and anything else a plain label. Null
			// or empty codes fall to the plain label.
			if (serviceCode!=null && serviceCode.equals("001")) {
				tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
			}else if (serviceCode!=null && serviceCode.equals("003")) {
				tv_guahao.setText("服务费(不包含床位费)");
			}else {
				tv_guahao.setText("服务费");
			}
			orderDetailStatus.setText("待接单");
			btSelectProvider.setVisibility(View.GONE);
			tvOrderTip.setVisibility(View.GONE);
			orderDoorFee.setVisibility(View.GONE);
			orderPaymentStatus.setVisibility(View.GONE);
	        ll_bottom_btn.setVisibility(View.GONE);
			ll_right.setVisibility(View.GONE);
			btn_right.setVisibility(View.GONE);
			btn_right.setText("人工取消");
			btn_confirm.setVisibility(View.GONE);
			getOfferPriceCount();
			ll_actual_money.setVisibility(View.GONE);
		} else  {
			ll_actual_money.setVisibility(View.GONE);
			btSelectProvider.setVisibility(View.GONE);
			orderDetailStatus.setVisibility(View.VISIBLE);
			orderDoorFee.setVisibility(View.VISIBLE);
			orderDetailWaittingforLl.setVisibility(View.GONE);
			vGuahaoWorkflow.setVisibility(View.GONE);
	        ll_bottom_btn.setVisibility(View.GONE);
               // Status "3", cancelled by the user, hides the countdown, price block and action
               // buttons and shows the grey alarm icon.
               if (morderstatus.equals("3")) {
				ll_gh_liucheng.setVisibility(View.GONE);
				ll_remain_time.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);
				guhaoPriceLl.setVisibility(View.GONE);

			    vGuahaoWorkflow.setVisibility(View.GONE);
				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				img_rada_bottom.setVisibility(View.VISIBLE);
                img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);
                tvOrderRadarTipTitle.setText("您已取消预约");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
                tvOrderRadarTipDetail.setVisibility(View.GONE);
				orderDetailStatus.setText("已取消");
				orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);
				tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
                btn_right.setVisibility(View.GONE);
				ll_right.setVisibility(View.GONE);
				btn_confirm.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
            }else if (morderstatus.equals("2")){
				ll_remain_time.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
				orderPaymentStatus.setVisibility(View.VISIBLE);
				orderDoorFee.setVisibility(View.VISIBLE);
				orderDetailWaittingforLl.setVisibility(View.GONE);
			    vGuahaoWorkflow.setVisibility(View.VISIBLE);
                rl_doctor_info.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
                    orderDetailStatus.setText("已服务");
					btn_right.setVisibility(View.GONE);
					ll_right.setVisibility(View.GONE);
					btn_confirm.setVisibility(View.GONE);
				}else {
					orderDetailStatus.setText("待评价");
					btn_right.setVisibility(View.GONE);
					ll_right.setVisibility(View.GONE);
					btn_confirm.setVisibility(View.VISIBLE);
					btn_confirm.setText("评价");
                    ll_bottom_btn.setVisibility(View.VISIBLE);
				}
			tvOrderTip.setVisibility(View.GONE);

				   // onlyPrice must be a numeric string here, since Double.parseDouble throws on
				   // null or empty input; an empty voucher_sum counts as 0. Example: onlyPrice "120"
				   // and voucher_sum "20" give realMoney from 100.0 and money from 20.0.
				   double voucherMoney = TextUtils.isEmpty(voucher_sum) ? 0 : Double.parseDouble(voucher_sum);
				   double actualMoney = Double.parseDouble(onlyPrice)-voucherMoney;
				   realMoney = StringUtil.getPriceDisplayStr(String.valueOf(actualMoney));
				   money = StringUtil.getPriceDisplayStr(String.valueOf(voucherMoney));
				   String voucherTip = "使用" + money + "元代金券";
				   tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)","(不含挂号费)", "#e6454a", 13));
				   orderDoorFee.setVisibility(View.GONE);
                   iv_other_service.setVisibility(View.GONE);
				   cloneTimeTv.setVisibility(View.GONE);
		           ll_actual_money.setVisibility(View.VISIBLE);
		}else if (morderstatus.equals("1")) {
			confirmTip.setVisibility(View.VISIBLE);
			ll_remain_time.setVisibility(View.GONE);
			charge_success.setVisibility(View.GONE);
			cloneTimeTv.setVisibility(View.GONE);
			orderDetailWaittingforLl.setVisibility(View.GONE);
			vGuahaoWorkflow.setVisibility(View.VISIBLE);
                   rl_doctor_info.setVisibility(View.VISIBLE);
			String tel = StringUtil.getReplaceString(mservermobile, 2, 4);
			orderPaymentStatus.setVisibility(View.VISIBLE);
			orderDoorFee.setVisibility(View.VISIBLE);
			orderDetailStatus.setText("待服务");
			tvOrderTip.setVisibility(View.GONE);
				btn_right.setVisibility(View.GONE);
				ll_right.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.VISIBLE);
			btn_confirm.setText("确认已就诊");
                    ll_bottom_btn.setVisibility(View.VISIBLE);
			tv_confirm_tip.setVisibility(View.VISIBLE);
                   orderDetailComplainBtn.setVisibility(View.GONE);
			orderDoorFee.setVisibility(View.GONE);
					iv_other_service.setVisibility(View.GONE);
			// Same rule and arithmetic as the "2" branch.
			double voucherMoney = TextUtils.isEmpty(voucher_sum) ? 0 : Double.parseDouble(voucher_sum);
			   double actualMoney = Double.parseDouble(onlyPrice)-voucherMoney;
			realMoney = StringUtil.getPriceDisplayStr(String.valueOf(actualMoney));
			   money = StringUtil.getPriceDisplayStr(String.valueOf(voucherMoney));
			   String voucherTip = "使用" + money + "元代金券";
			   tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)","(不含挂号费)", "#e6454a", 13));
			cloneTimeTv.setVisibility(View.GONE);
		           ll_actual_money.setVisibility(View.VISIBLE);
		}else if (morderstatus.equals("-1")) { //已过期
			ll_gh_liucheng.setVisibility(View.GONE);
			ll_remain_time.setVisibility(View.GONE);
			cloneTimeTv.setVisibility(View.GONE);
			charge_success.setVisibility(View.GONE);
			orderDetailWaittingforLl.setVisibility(View.VISIBLE);
			vGuahaoWorkflow.setVisibility(View.GONE);
			img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);
			img_rada_bottom.setVisibility(View.VISIBLE);
			orderDetailStatus.setText("已过期");
			if (!TextUtils.isEmpty(m_userid)) {
                tvOrderRadarTipTitle.setText("您的预约超时未支付,\n系统已自动关闭");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.text_102));
			} else {
                tvOrderRadarTipTitle.setText("您的预约超时接单失败,\n系统已自动关闭");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.text_102));
			}
            tvOrderRadarTipDetail.setVisibility(View.GONE);
			orderPaymentStatus.setVisibility(View.GONE);
            orderDoorFee.setVisibility(View.GONE);
                   iv_other_service.setVisibility(View.GONE);
			tvOrderTip.setVisibility(View.GONE);
			tv_guahao.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(serviceCode) && serviceCode.equals("001")){
				tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
			}else if (!TextUtils.isEmpty(serviceCode) && serviceCode.equals("003")){
				tv_guahao.setText("服务费(不包含床位费)");
			}else {
				tv_guahao.setText("服务费");
			}
			btn_right.setVisibility(View.GONE);
			ll_right.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
			cloneTimeTv.setVisibility(View.GONE);
			} else if (morderstatus.equals("4")) {

				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				vGuahaoWorkflow.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);
				tvOrderRadarTipTitle.setText("恭喜您申请成功");
				ll_remain_time.setVisibility(View.VISIBLE);
				tv_remain_timetip_tv.setText("支付剩余时间 ");
				tvOrderRadarTipDetail.setText("请在30分钟内完成付款，过期将自动取消");
				tvOrderRadarTipDetail.setVisibility(View.VISIBLE);
                img_rada_bottom.setVisibility(View.VISIBLE);
                img_rada_bottom.setImageResource(R.drawable.icon_order_detail_success);
				tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
				orderPaymentStatus.setVisibility(View.VISIBLE);
				orderDoorFee.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.GONE);
       			rl_doctor_info.setVisibility(View.VISIBLE);
				btn_right.setVisibility(View.GONE);
				btn_right.setText("人工取消");
			ll_right.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.VISIBLE);
			btn_confirm.setText("去支付");
	        ll_bottom_btn.setVisibility(View.VISIBLE);
			orderDetailStatus.setText("待付款");
			iv_other_service.setVisibility(View.VISIBLE);
			updateTimeClone();

			tv_guahao.setVisibility(View.VISIBLE);
			// This second setText at size 13 replaces the size-12 text set a few lines above, so
			// size 13 is what shows.
			tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
			ll_actual_money.setVisibility(View.VISIBLE);
		}else if (morderstatus.equals("7")) {
			ll_gh_liucheng.setVisibility(View.GONE);
			ll_remain_time.setVisibility(View.GONE);
			tvOrderTip.setVisibility(View.GONE);
			cloneTimeTv.setVisibility(View.GONE);
            charge_success.setVisibility(View.GONE);
			guhaoPriceLl.setVisibility(View.GONE);

			vGuahaoWorkflow.setVisibility(View.GONE);
			orderDetailWaittingforLl.setVisibility(View.VISIBLE);
			img_rada_bottom.setVisibility(View.VISIBLE);
			img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);
			tvOrderRadarTipTitle.setText("您已取消预约");
			tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
			tvOrderRadarTipDetail.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
			btn_right.setVisibility(View.GONE);
			ll_right.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
			orderDoorFee.setVisibility(View.GONE);
				   orderPaymentStatus.setVisibility(View.GONE);
				   iv_other_service.setVisibility(View.GONE);
            tv_guahao.setText(StringUtil.showDiffSizeString("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
		}
            // Runs for every status except "0", including "4". For "4", updateTimeClone answers
            // asynchronously, so its countdown starts after this hide, and onTick makes the label
            // visible again.
            cloneTimeTv.setVisibility(View.GONE);
		}
        if (mroletype.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
        }

		// The status color is chosen from the displayed text, not from morderstatus. A new
		// in-progress label gets the orange color only if it is added to this list.
		String status = orderDetailStatus.getText().toString();
        if (status.equals("待付款") || status.equals("待评估") || status.equals("待服务") || status.equals("退款中") || status.equals("陪诊中") || status.equals("待接单") || status.equals("待确认") ) {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_153));
        }
	}


	/**
	 * Only the server's current time is used from this response, so the device clock does not
	 * affect the countdown. Example: scramble date at 09:00:00 and server time 09:12:30 give 750
	 * seconds elapsed and a 1050-second countdown (17:30). Beyond 1800 seconds no timer starts.
	 */
	private void updateTimeClone(){
		bindObservable(mAppClient.getPriceNumberByOrderId(this.userid,this.orderid), new Action1<OfferPriceNumber>() {
			@Override
			public void call(OfferPriceNumber priceNumber) {
				// hasGetTime lets only the first response per activity instance start the pay
				// countdown. Reloads on each onResume do not restart it, and it stays set even
				// when parsing fails.
				if (!hasGetTime){
					hasGetTime = true;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						Date ghDate = sdf.parse(orderPayDateTime);
						Date now = sdf.parse(priceNumber.getCurTime());
						// A scramble date later than the server time gives a negative difference,
						// and then the countdown is longer than 30 minutes.
						long second = (now.getTime()-ghDate.getTime())/1000;
						time = second;
						if (second<=30*60) {
							startCountDown((int) (30 * 60 - second));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}, new ErrorAction(this){
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}
		});
	}

	/**
	 * hasGetTime guards the status "4" countdown in updateTimeClone, and hasPayTime guards the
	 * status "0" countdown in getOfferPriceCount. Both are one-shot per activity instance.
	 */
	boolean hasGetTime = false;
	boolean hasPayTime = false;
	/**
	 * Same server-time request as updateTimeClone, but the base is the create time, and a
	 * non-"0000" code shows the server message as a toast. Example: created 09:00:00 with server
	 * time 09:25:00 gives 1500 seconds elapsed and a 300-second (05:00) countdown.
	 */
	private void getOfferPriceCount() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                closeDialog();
                if (offerPriceNumber.getCode().equals("0000")) {
					if (!hasPayTime){
					  hasPayTime = true;
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					  try {
						Date  ghDate = sdf.parse(orderDateTime);
						Date now = sdf.parse(offerPriceNumber.getCurTime());
                        long second = (now.getTime()-ghDate.getTime())/1000;
						if (second<=30*60) {
							startCountDown((int) (30 * 60 - second));
						}
					  } catch (ParseException e) {
						 e.printStackTrace();
					  }
					}
					int count = offerPriceNumber.getNum();
				} else {
					showToast(offerPriceNumber.getMessage());
				}
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

	/**
	 * headUrl is set on every successful load. The other fields here are set only for statuses 1
	 * to 4 and feed chat and EvaluationActivity.
	 */
	private String headUrl;
	private String title;
	private String departmentName;
	private String hospitalName;
	private String userName;
	private String userid;
    private String serverUserIntroduction;
	private String scope;
	/**
	 * Reloads the order with orderid and "0". Both success and error end the pull-to-refresh. On
	 * "0000", fields used by init (status, times, prices, voucher, flags, m_userid) are assigned
	 * before init runs. Values set after init, such as userName and the fee rows, are not seen by
	 * init on this pass.
	 */
	private void getDetailInfo(){
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid,"0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                mPtrFrameLayout.refreshComplete();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
					if (makeAppointmentDetailData.getData().getCancelMessage()!=null) {
						// The list is replaced only when the server sends one, so a null list
						// keeps the previous reasons.
						cancelReasonList.clear();
						cancelReasonList.addAll(makeAppointmentDetailData.getData().getCancelMessage());
					}
					cancelTip = makeAppointmentDetailData.getData().getCanceltips();
					addedService.clear();
					// Only the first added-service item's name is used for the fee tip. Without
					// items, the default label is shown.
					if (makeAppointmentDetailData.getData().getAddedService()!=null && makeAppointmentDetailData.getData().getAddedService().size()>0) {
						addedService.addAll(makeAppointmentDetailData.getData().getAddedService());
						servicePriceTip = addedService.get(0).getAddedServiceItem();
						tv_service_price_tip.setText(servicePriceTip+"(不含挂号费)");
					}else {
						tv_service_price_tip.setText("服务费(不含挂号费)");
					}

                    headUrl=makeAppointmentDetailData.getData().getServerUserHeadPicUrl();
					morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
					mroletype = makeAppointmentDetailData.getData().getRoleType();
					mordertype = makeAppointmentDetailData.getData().getOrderType();
					mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
					mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
					mobile = makeAppointmentDetailData.getData().getMobile();
					orderDateTime = makeAppointmentDetailData.getData().getCreateTime();
					service = makeAppointmentDetailData.getData().getService();
					serviceCode = makeAppointmentDetailData.getData().getServiceCode();
					subService = makeAppointmentDetailData.getData().getSubService();
					orderPayDateTime = makeAppointmentDetailData.getData().getScrambleDate();
					voucher_sum = makeAppointmentDetailData.getData().getVoucher_sum();
					price = makeAppointmentDetailData.getData().getPrice();
					isHasVoucher = makeAppointmentDetailData.getData().getIshaveVoucher();
					isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();
					isSiXinVisible = makeAppointmentDetailData.getData().getMessageFlag();
					ghHospitalRegFlow = makeAppointmentDetailData.getData().getGhHospitalRegFlow();
					isChangeDate = makeAppointmentDetailData.getData().getIsChangeDate();
					shareServiceName = makeAppointmentDetailData.getData().getService();
					payStatus = makeAppointmentDetailData.getData().getPayStatus();
					packagePrice = makeAppointmentDetailData.getData().getPackagePrice();
					if ("1".equals(isChangeDate)) {
						tv_ischangedate.setText(getResources().getString(R.string.mg_registration_order_tab));
						tv_agree_change_date.setVisibility(View.VISIBLE);
					} else if ("0".equals(isChangeDate)) {
						tv_ischangedate.setText(getResources().getString(R.string.mg_registration_order_tab_false));
						tv_agree_change_date.setVisibility(View.GONE);
					} else {
						tv_ischangedate.setVisibility(View.GONE);
						tv_agree_change_date.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(ghHospitalRegFlow)){
						tv_gh_liucheng.setText(ghHospitalRegFlow);
						ll_gh_liucheng.setVisibility(View.VISIBLE);
					}else{
						ll_gh_liucheng.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())){
						tv_beizhu.setText(makeAppointmentDetailData.getData().getDesc());
						ll_beizhu.setVisibility(View.VISIBLE);
					}else{
						ll_beizhu.setVisibility(View.GONE);
					}
					// scope, onlyPrice and aPrice are overwritten only when StringUtil.checkNull
					// accepts the new value, so otherwise the previous or default value stays.
					if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getScope())){
						scope = makeAppointmentDetailData.getData().getScope();
					}
					if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getOnlyPrice())){
						onlyPrice = makeAppointmentDetailData.getData().getOnlyPrice();
					}
					if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getaPrice())){
						aPrice = makeAppointmentDetailData.getData().getaPrice();
					}
                    serverUserIntroduction = makeAppointmentDetailData.getData().getServerUserIntroduction();
					if (serverUserIntroduction==null){
						serverUserIntroduction = "";
					}
					// The "latest registration time" note appears only for statuses "1" and "2"
					// with a non-empty ghDate, and the date part is highlighted in red.
					if ((morderstatus.equals("1") || morderstatus.equals("2")) && makeAppointmentDetailData.getData().getGhDate()!=null && makeAppointmentDetailData.getData().getGhDate().length()>0){
						llConfirmInfo.setVisibility(View.VISIBLE);
						tvConfirmInfo.setText(StringUtil.showDiffSizeString("注意：您的最新挂号时间为"+makeAppointmentDetailData.getData().getGhDate()+ "！",makeAppointmentDetailData.getData().getGhDate()+ "！","#E84345",13));
					}else {
						llConfirmInfo.setVisibility(View.GONE);
					}
					// Assigned before init because the expired branch reads it to pick its
					// message.
					m_userid = makeAppointmentDetailData.getData().getServerUserId(); //陪诊师id
					init();
					// Server-user details apply for statuses 1 to 4. The id length check below
					// needs getServerUserId to be non-null for these statuses.
					if (morderstatus.equals("1") || morderstatus.equals("2") || morderstatus.equals("3")||morderstatus.equals("4")) {
						userName = makeAppointmentDetailData.getData().getServerUserName();
						title = makeAppointmentDetailData.getData().getServerUserProfessionName();
						StringBuffer stringBuffer = new StringBuffer();
						if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
							stringBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());
							hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
						}
						if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
							stringBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
							departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
						}
						if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
							userName = makeAppointmentDetailData.getData().getServerUserName();
							title = makeAppointmentDetailData.getData().getServerUserProfessionName();
						}
						pzName = makeAppointmentDetailData.getData().getServerUserName();
						if (!StringUtil.checkNull(pzName)){
							tv_zhuyuan.setText(getPeizhen()+"  "+pzName);
						}
						// The unread-message badge is fetched only here and from
						// onEventMainThread.
						getUnReadSixinNum();
					}




                    // Shows the fee with a 元 suffix, for example "150元", or an empty string when
                    // no price was sent.
                    orderDoorFee.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getOnlyPrice())?makeAppointmentDetailData.getData().getOnlyPrice()+"元":"");

					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayStatus())) {
						if (makeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
							} else if (makeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setText("已成交");
						} else if (makeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
						} else if (makeAppointmentDetailData.getData().getPayStatus().equals("-1")) {
                            orderPaymentStatus.setText("未付款");
						}
							orderPaymentStatus.setVisibility(View.GONE);
					}
							// Status "4" with payStatus "-1" shows the amount due from onlyPrice
							// and hides the coupon row. payStatus must be non-null at this point.
							if (morderstatus.equals("4") && payStatus.equals("-1")){
								tv_pay_money_tip.setText("应付金额");
								tv_actual_money.setText(onlyPrice+"元");
								ll_actual_money.setVisibility(View.VISIBLE);
								ll_coupons.setVisibility(View.GONE);
							}else if (morderstatus.equals("1") || morderstatus.equals("2")){
								// For statuses "1" and "2", Integer.parseInt needs payPrice as
								// whole-number text, because "99.5" would throw. Empty or "0"
								// hides the paid row. Example: "120" shows "实付金额" with "120元".
								if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayPrice()) || (Integer.parseInt(makeAppointmentDetailData.getData().getPayPrice()) == 0)){
									ll_actual_money.setVisibility(View.GONE);
								}else{
									tv_pay_money_tip.setText("实付金额");
									tv_actual_money.setText(makeAppointmentDetailData.getData().getPayPrice()+"元");
									ll_actual_money.setVisibility(View.VISIBLE);
									// The coupon row appears only for a non-zero voucher_sum. It
									// shows "-" plus getPriceDisplayStr of the sum plus "元".
									if (TextUtils.isEmpty(voucher_sum) || (Double.parseDouble(voucher_sum) == 0) || (Double.parseDouble(voucher_sum) == 0D)){
										ll_coupons.setVisibility(View.GONE);
									}else {
										tv_my_coumpons.setText("-"+ StringUtil.getPriceDisplayStr(voucher_sum) + "元");
										ll_coupons.setVisibility(View.VISIBLE);
									}
								}
							}else {
								ll_actual_money.setVisibility(View.GONE);
								ll_coupons.setVisibility(View.GONE);
							}
					// Appointment content is the service name, plus "  【type】" when role type is
					// "003" and service code is "001". The service name part is then drawn at size
					// 16 in dark grey. serviceCode must be non-null when role type is "003".
					StringBuffer stringBuffer = new StringBuffer();
					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())){
						stringBuffer.append(makeAppointmentDetailData.getData().getService());
					}
					if ((mroletype.equals("003")&&serviceCode.equals("001")) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhType())) {
						stringBuffer.append("  【"+makeAppointmentDetailData.getData().getPzGhType()+"】");
					}
					String appointmentContent = stringBuffer.toString();
					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService()) && appointmentContent.contains(makeAppointmentDetailData.getData().getService())){
						tvMakeAppointmentContent.setText(StringUtil.showDiffSizeString(appointmentContent,makeAppointmentDetailData.getData().getService(),"#222222",16));
					}else {
						tvMakeAppointmentContent.setText(appointmentContent);
					}
					tvMakeAppointmentContent.setVisibility(View.VISIBLE);

					// For role type "003", the hospital, department with doctor name, and id card
					// are shown only when present. Absent values leave those views at their
					// existing visibility.
					if (mroletype.equals("003")) {
						if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhHospital())) {
							tvUserPzhospital.setText(makeAppointmentDetailData.getData().getPzGhHospital());
							tvUserPzhospital.setVisibility(View.VISIBLE);
						}
						if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDepartName())){
							StringBuffer departmentBuffer = new StringBuffer();
							departmentBuffer.append(makeAppointmentDetailData.getData().getDepartName());
							if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzDoctorName())) {
								departmentBuffer.append("  "+makeAppointmentDetailData.getData().getPzDoctorName());
							}
							tvUserPzdepartment.setText(departmentBuffer);
							tvUserPzdepartment.setVisibility(View.VISIBLE);
						}
						if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzUserIdcard())) {
							tvUserPzidcard.setText(makeAppointmentDetailData.getData().getPzUserIdcard());
							tvUserPzidcard.setVisibility(View.VISIBLE);
						}
					}
					String timeStart="", timeEnd="";
					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDiseaseName())) {
						tv_disease_name.setText(makeAppointmentDetailData.getData().getDiseaseName());
						tv_disease_name.setVisibility(View.VISIBLE);
					} else {
						tv_disease_name.setVisibility(View.GONE);
					}
					// When start equals end, only the date part before the space is shown. When
					// they differ on the same day, one date is shown; on different days,
					// "start至end" is shown. Example: "D1 08:00" and "D1 12:00" give "D1". Equal
					// values without a space set nothing.
					if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart()) || TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd())){

					}else {
						timeStart = makeAppointmentDetailData.getData().getServiceTimeStart();
						timeEnd = makeAppointmentDetailData.getData().getServiceTimeEnd();
						if (timeStart.equals(timeEnd)) {
							if (timeStart.contains(" ")) {
								String[] str = timeStart.split(" ");
								tvUserDate.setText(str[0]);
								tvUserDate.setVisibility(View.VISIBLE);
								tv_user_date_content.setVisibility(View.VISIBLE);
							}
						} else if (!timeStart.equals(timeEnd)) {
							String[] strStart = timeStart.split(" ");
							String[] strEnd = timeEnd.split(" ");
							if (strStart.length > 1 && strEnd.length > 1 && strStart[0].equals(strEnd[0])) {
								tvUserDate.setText(strStart[0]);
								tv_user_date_content.setVisibility(View.VISIBLE);
								tvUserDate.setVisibility(View.VISIBLE);
							} else if (strStart.length > 1 && strEnd.length > 1 && !strStart[0].equals(strEnd[0])) {
								tvUserDate.setText(strStart[0] + "至" + strEnd[0]);
								tv_user_date_content.setVisibility(View.VISIBLE);
								tvUserDate.setVisibility(View.VISIBLE);
							}
						}
					}
                    // The reschedule block is shown when either new bound exists. The new date is
                    // drawn, in red when start and end match, with "--" between different days,
                    // and the old date is greyed. Statuses "1" and "2" are marked date-confirmed,
                    // and status "4" unpaid asks for confirmation.
                    if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1()) && TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())){
						tv_user_new_date.setVisibility(View.GONE);
						view_user_date_old.setVisibility(View.GONE);
						tvUserDate.setTextColor(getResources().getColor(R.color.text_34));
						ll_new_date.setVisibility(View.GONE);
					}else {
						serviceTimeStart1 = (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1())) ? makeAppointmentDetailData.getData().getServiceTimeStart1() : makeAppointmentDetailData.getData().getServiceTimeStart();
						serviceTimeEnd1 = (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) ? makeAppointmentDetailData.getData().getServiceTimeEnd1() : makeAppointmentDetailData.getData().getServiceTimeEnd();
						if (serviceTimeStart1.equals(serviceTimeEnd1)) {
							if (serviceTimeStart1.contains(" ")) {
								String[] str = serviceTimeStart1.split(" ");
								tv_user_new_date.setText(StringUtil.showDiffSizeString(str[0],str[0],"#FF0000",12));
							}
						} else if (!serviceTimeStart1.equals(serviceTimeEnd1)) {
							String[] strStart = serviceTimeStart1.split(" ");
							String[] strEnd = serviceTimeEnd1.split(" ");
							if (strStart.length > 1 && strEnd.length > 1 && strStart[0].equals(strEnd[0])) {
								tv_user_new_date.setText(strStart[0]);
							} else if (strStart.length > 1 && strEnd.length > 1 && !strStart[0].equals(strEnd[0])) {
								tv_user_new_date.setText(strStart[0] + "--" + strEnd[0]);
							}
						}
						tv_user_new_date.setVisibility(View.VISIBLE);
						view_user_date_old.setVisibility(View.VISIBLE);
						tvUserDate.setTextColor(getResources().getColor(R.color.text_102));
						ll_new_date.setVisibility(View.VISIBLE);
						tv_agree_change_date.setVisibility(View.GONE);
						if (morderstatus.equals("1") || morderstatus.equals("2")){
							tv_confirm_new_date.setText("  【日期已确认】");
							tv_confirm_new_date.setTextColor(getResources().getColor(R.color.text_102));
						}else if (morderstatus.equals("4") && payStatus.equals("-1")){
							tv_confirm_new_date.setText("  【请确认日期】");
							tv_confirm_new_date.setTextColor(getResources().getColor(R.color.allcolor));
						}

					}




					// Patient line format: name, then 男 for sex "0" and 女 for anything else, then
					// age with 岁 when present, then relationship. It is shown only when a
					// relationship is sent, and getPatientSex must be non-null.
					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())){
						tvUserOrderforwho.setText(makeAppointmentDetailData.getData().getPatientName()+"  "+ (makeAppointmentDetailData.getData().getPatientSex().equals("0")?"男":"女") +"  "+ (TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientAge()) ?"":(makeAppointmentDetailData.getData().getPatientAge()+"岁  "))+(TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship()) ? "自己" : makeAppointmentDetailData.getData().getRelationship()));
						tvUserOrderforwho.setVisibility(View.VISIBLE);
					}else {
						tvUserOrderforwho.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getCheckStatus())) {
						if (!makeAppointmentDetailData.getData().getCheckStatus().equals("0")) {
							if (makeAppointmentDetailData.getData().getCheckStatus().equals("1")){
							}
							}
					}

                    // Rebuilds the options menu after each successful load so it reflects the new
                    // data.
                    MGRegistrationOrderActivity.this.invalidateOptionsMenu();
                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
	}



	/**
	 * At most one countdown is live: startCountDown cancels the previous timer before replacing
	 * it, and onDestroy cancels the last one.
	 */
	CountDownTimer timer;
    /**
     * A shared static formatter that prints only minutes and seconds. It is used only from
     * CountDownTimer callbacks, which run on the main thread.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    TextView cloneTimeTv;
    /**
     * The argument is the number of seconds left, and the timer ticks once per second. While the
     * status is "4" or "0", the label shows mm:ss. If a reload moves the order to another status,
     * the next tick cancels the timer and hides the label.
     */
    private void startCountDown (int time){
		if(timer != null) {
			timer.cancel();
		}
		timer = new CountDownTimer(time*1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (morderstatus.equals("4") || morderstatus.equals("0")) {
					ll_remain_time.setVisibility(View.VISIBLE);
					if (morderstatus.equals("4")){
						tv_remain_timetip_tv.setText("支付剩余时间 ");
					}else {
						tv_remain_timetip_tv.setText("确认剩余时间 ");
					}

					cloneTimeTv.setVisibility(View.VISIBLE);
					// Only the minutes and seconds fields are set, because TIME_FORMAT prints just
					// those. Example: 625 seconds left gives minutes 10 and seconds 25, shown as
					// "10:25".
					Date date = new Date();
					int seconds = (int) millisUntilFinished / 1000;
					date.setMinutes(seconds / 60);
					date.setSeconds(seconds % 60);
					cloneTimeTv.setText(TIME_FORMAT.format(date));
				}else {
					if (timer!=null) {
						timer.cancel();
					}
					cloneTimeTv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				// Finishing only hides the label. The order status changes on screen only after
				// the next reload from the server.
				cloneTimeTv.setVisibility(View.GONE);
			}
		};
		timer.start();

	}
	/**
	 * Passes the order id and the elapsed seconds from updateTimeClone, which stays 0 if no status
	 * "4" countdown has been computed.
	 */
	@OnClick(R.id.bt_select_provider)
	void onSelectProvider(){
		Intent intent = new Intent(getBaseContext(),MGSelectOfferPriceProvider.class);
		intent.putExtra("orderId", orderid);
		intent.putExtra("time", time);
		startActivity(intent);
	}

	/**
	 * Tag 1 asks to confirm the visit. On confirm, getDoor is called; on success the order is
	 * reloaded and evaluation opens with the same Bundle as confirmBtn. Any other tag opens the
	 * cancel dialog with cancelTip and cancelReasonList.
	 */
	private void showTipDialog(final int tag) {
        String tip = cancelTip;
        if (tag == 1) tip = getResources().getString(R.string.confirm_order_tip);
		if (tag == 1)  new AlertDialog.Builder(MGRegistrationOrderActivity.this).setTitle("").setMessage(tip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                    @Override
                    public void call(Door door) {
                        if (door.getCode().equals("0000")) {
                            getDetailInfo();

                            orderDetailComplainBtn.setVisibility(View.GONE);
                            Intent i = new Intent(MGRegistrationOrderActivity.this, EvaluationActivity.class);
                            Bundle b = new Bundle();
                            b.putString("userId", m_userid);
                            b.putString("orderId", orderid);
                            b.putString("headUrl", headUrl);
                            b.putString("userName", userName);
                            b.putString("hospitalName", hospitalName);
                            b.putString("title", title);
                            b.putString("departmentName", departmentName);
                            b.putString("type", "1");
                            b.putString("roleType", mroletype);
                            b.putString("serverUserIntroduction", serverUserIntroduction);
                            i.putExtra("friendInfo", b);
                            startActivity(i);
                        } else {
                            showToast(door.getMessage());
                        }
                    }
                }, new ErrorAction(MGRegistrationOrderActivity.this));
            }
        }).setNegativeButton(R.string.common_cancle, null).show();
		else {
			new MGCancleGuaHaoDialog(this,tip,cancelReasonList,new IRespCallBack() {
				@Override
				public boolean callback(int ac, Object... param) {
					// The dialog's first callback parameter is cast to String and sent as the
					// cancel reason together with "0". On success the order is reloaded, a toast
					// is shown and the countdown label is hidden.
					bindObservable(mAppClient.getRegistrationCancel(orderid, userid, "0", (String) param[0]), new Action1<Cancel>() {
						@Override
						public void call(Cancel cancel) {
							if (cancel.getCode().equals("0000")) {
								getDetailInfo();
								showToast("该预约已取消");
								cloneTimeTv.setVisibility(View.GONE);
							} else {
								showToast(cancel.getMessage());
							}

						}
					}, new ErrorAction(MGRegistrationOrderActivity.this));
					return false;
				}
			}).show();
		}
    }
	/**
	 * Installs the same pull handler as onCreate and starts a daemon Timer. Its first run is after
	 * 2000 ms and then it repeats every 60 seconds. onStop and onDestroy cancel it.
	 */
	private void doRefresh() {

		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getDetailInfo();
			}
		});

		// 每分钟刷新一次详情
		refreshTimer = new Timer("refreshTimer", true);
		// The TimerTask runs on the timer's background thread, so it only posts message 1. The
		// handler then calls getDetailInfo on the thread that owns the handler.
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}, 2000, 1000 * 60);
	}

	private Timer refreshTimer;
	/**
	 * Created in a field initializer, so it uses the looper of the thread that constructs the
	 * activity. Message 1 triggers a detail reload, and other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					getDetailInfo();
					break;
			}
		}
	};


	/**
	 * One MediaPlayer is reused: reset clears the previous source before the new one is set.
	 * prepare is the blocking form, so start runs only once the source is ready. Each listed
	 * exception is logged, and playback is then skipped.
	 */
	private void play(String voiceUrl) {
		Uri mp3Uri = Uri.parse(voiceUrl);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(this, mp3Uri);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the player only while it is playing and cancels the periodic refresh timer. The
	 * countdown and broadcast receiver stay until onDestroy.
	 */
	@Override
	protected void onStop() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		super.onStop();
	}

	/**
	 * Releases the player whether or not it is playing, and cancels both timers. It also
	 * unregisters the receiver that the last onResume registered.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (mWeixinShareBroadcast != null) {
			unregisterReceiver(mWeixinShareBroadcast);
		}
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Each resume reloads the order, re-registers the share receiver after unregistering the old
	 * one, recreates the Tencent instance, and releases a playing MediaPlayer. When the stored
	 * share flag is set, it also fetches a share id.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getDetailInfo();
		if (mWeixinShareBroadcast != null) {
			unregisterReceiver(mWeixinShareBroadcast);
		}
		initBroadcast();
		initListener();

		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		// This flag is persisted through CaiboSetting. In this class it is set to true by the
		// share broadcast receiver.
		createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
		if (createdialog) {
			getshareId();
		}

	}

	/**
	 * A callback type of -1 first plays the dialog's slide-down animation and dismisses it 500 ms
	 * later, so the animation can run before the window goes away.
	 */
	@OnClick(R.id.tv_share)
	void clickShare() {
		ShowShareToWhereDialog(
				new IRespCallBack() {

					@Override
					public boolean callback(int type, Object... param) {

						if (type == -1) {
							sharetodialog.upToDownAnimation();
							Handler h = new Handler();
							h.postDelayed(new Runnable() {
								public void run() {
									sharetodialog.dismiss();
								}
							}, 500);

						}
						return false;
					}

				}, this);
	}

	public void ShowShareRedBagDialog(IRespCallBack _AlertCallBack) {
		reddialog = new ShareDialog(this, _AlertCallBack);
		reddialog.show();
	}

	/**
	 * Only delegates to getShareContent, which shows the dialog after a short delay.
	 */
	public void ShowShareToWhereDialog(IRespCallBack _AlertCallBack, Activity _mActivity) {
		getShareContent(_AlertCallBack, _mActivity);
	}

	/**
	 * mfilepath is passed to ShareToWhereDialog as its file path. heights is reset to 0 each time
	 * the share dialog is requested.
	 */
	int heights = 0;
	String mfilepath = "";

	/**
	 * Dialog creation is posted 100 ms later on share_title_ll. After creation, the dialog
	 * window's width is set to the full display width before show.
	 */
	public void getShareContent(final IRespCallBack _AlertCallBack, final Activity activity) {
		heights = 0;
				share_title_ll.postDelayed(new Runnable() {
					public void run() {
				sharetodialog = new ShareToWhereDialog(MGRegistrationOrderActivity.this, activity, _AlertCallBack,mfilepath,mListener,mTencent,shareServiceName);

				Display mDisplay = getWindowManager().getDefaultDisplay();
				final WindowManager.LayoutParams mParams = sharetodialog.getWindow().getAttributes();
				mParams.width = mDisplay.getWidth();
				sharetodialog.getWindow().setAttributes(mParams);
				sharetodialog.show();
					}
				}, 100);
	}


	boolean createdialog = false;

	/**
	 * A non-"0000" code or a missing id leaves mshareid unchanged. A network error clears it to
	 * "".
	 */
	private void getshareId() {
		bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
			@Override
			public void call(ShareVoucherData res) {
				if (!res.getCode().equals("0000")) {
					return;
				}
				if (StringUtil.checkNull(res.getData().getId())) {
					return;
				}
				mshareid = res.getData().getId();

				if (createdialog) {
					StringUtil.checkNull(mshareid);
				}
				res.getData().getIsEnable().equals("0");
			}
		}, new ErrorAction(this) {
			@Override
			public void call(Throwable throwable) {
				mshareid = "";
			}
		});
	}


	/**
	 * Shows a progress dialog that is closed on both success and error. It sends a voucher request
	 * with fixed arguments, including "10", mshareid and orderid. When voucher_flag is "1", it
	 * opens the red-packet dialog with "10" and the voucher end date.
	 */
	private void getCreateVoucher() {
		showDialog("请稍后");
		bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
			@Override
			public void call(CreateVoucherData res) {
				closeDialog();
				if (!res.getCode().equals("0000")) {
					return;
				}
				if (res.getVoucher_flag().equals("1")) {
					String endate = res.getVoucher_end_date();
					showRedPacketDialog("10", endate);
				}

				StringUtil.checkNull(res.getData());
			}
		}, new ErrorAction(this) {
			@Override
			public void call(Throwable throwable) {
				closeDialog();
			}
		});
	}


	/**
	 * Listens for the share action. When the key_weixinshare extra is true, it stores the
	 * iscreatesharedialog flag, which the next onResume reads to fetch a share id.
	 */
	public void initBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
		mWeixinShareBroadcast = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}
				if (intent.getBooleanExtra("key_weixinshare", false)) {
					CaiboSetting.setBooleanAttr(MGRegistrationOrderActivity.this, "iscreatesharedialog", true);
				}
			}

		};
		registerReceiver(mWeixinShareBroadcast, intentFilter);
	}

	/**
	 * Runs on every onResume, so mTencent and mListener are replaced each time with new instances.
	 */
	public void initListener() {
		this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		mListener = new BaseUiListener();
	}

	/**
	 * A payment result with code 1111 finishes this activity. The share handling below runs only
	 * when mTencent exists, and requestCode 10103 results go to mListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==REQUEST_PAYMENT_CODE&&resultCode==1111){
			finish();
		}

		if (mTencent == null) {
			return;
		}

		// QQ 分享结果回调
		if (requestCode == 10103) {
			Tencent.handleResultData(data, mListener);
		}
	}

	TextView tv_my_coumpons;
	/**
	 * Asks for unread messages for this order between the current user and the server user. A
	 * positive count shows the badge with the server's text as is, while "0" or empty hides it. A
	 * non-"0000" code leaves the badge unchanged, and the data must be numeric text for
	 * parseFloat.
	 */
	public void getUnReadSixinNum(){
		bindObservable(mAppClient.selectOrderResource(getUserId_2(),m_userid,orderid), new Action1<UnReadMsgNumData>() {
			@Override
			public void call(UnReadMsgNumData unReadMsgNumData) {
				if (unReadMsgNumData.getCode().equals("0000")) {
					if (!TextUtils.isEmpty(unReadMsgNumData.getData()) && Float.parseFloat(unReadMsgNumData.getData())>0) {
						sixinNumTv.setText(unReadMsgNumData.getData());
						sixinNumTv.setVisibility(View.VISIBLE);
					}else {
						sixinNumTv.setVisibility(View.GONE);
					}
				}
			}
		}, new ErrorAction(this){
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}
		});
	}

	/**
	 * A message count of 999 or 666 triggers a full order reload. Any other count refreshes only
	 * the unread-message badge.
	 */
	public void onEventMainThread(UpdateMessageEvent event){
		int msgsNum=event.getMsgsNum();
		if(msgsNum==999||msgsNum==666){
			getDetailInfo();
		}else{
			getUnReadSixinNum();
		}
	}
	Button btn_right;
	TextView tv_pay_money_tip;
	TextView tv_zhuyuan;
	TextView tv_disease_name;
}
