/*
 * Displays one home medicine delivery order, identified by the "orderid" intent extra, and lets
 * the user cancel it, confirm receipt, share it and open its images or address map. onCreate binds
 * views, prepares the list adapter and loads the order, and onResume loads it again and
 * re-registers the share broadcast receiver. Each load goes through initDatas: it copies the reply
 * into the m* string fields, fills prices, the item list, the memo and the images, then calls
 * initInfo to set status views from the morderstatus and medicineStatus codes. Cancelling or
 * confirming receipt calls the server and then initDatas again, so the screen always shows the
 * server's latest state. A share broadcast stores a flag that the next onResume reads to fetch a
 * share id.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MedicalData;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.MyMeasureListView;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

public class MedicineDeliverDetailActivity extends BaseActivity {
    @Bind(R.id.medical_detail_ll)
    LinearLayout medicalDetailLl;
    @Bind(R.id.order_details_delivery_name)
    TextView orderDetailsDeliveryName;
    @Bind(R.id.order_details_delivery_phone)
    TextView orderDetailsDeliveryPhone;
    @Bind(R.id.order_detail_phone_iv)
    ImageView orderDetailDelieryPhoneIv;
    @Bind(R.id.order_details_medicalshop_addess)
    TextView orderDetailsMedeicalshopAddess;
    @Bind(R.id.order_detail_delivery_info)
    LinearLayout orderDetailDeliveryInfo;
    @Bind(R.id.order_detail_delivery_rl)
    RelativeLayout orderDetailDeliveryRl;
    @Bind(R.id.order_detail_goods_allmoney_tip)
    TextView orderDetailGoodsAllmoneyTip;
    @Bind(R.id.order_detail_goods_allmoney)
    TextView orderDetailGoodsAllmoney;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_reacher)
    TextView orderDetailReacher;
    @Bind(R.id.order_detail_reach_phone)
    TextView orderDetailReachPhone;
    @Bind(R.id.order_detail_reach_phone_iv)
    ImageView orderDetailReachPhoneIv;
    @Bind(R.id.order_detail_reach_address)
    TextView orderDetailReachAddress;
    @Bind(R.id.order_detail_reach_location_iv)
    ImageView orderDetailReachLocationIv;
    @Bind(R.id.order_detail_delivery_info_ll)
    LinearLayout orderDetailDeliveryInfoLl;
    @Bind(R.id.order_detail_medical_num)
    TextView orderDetailMedicalNum;
    @Bind(R.id.order_detail_medical_arrow)
    ImageView orderDetailMedicalArrow;
    @Bind(R.id.order_detail_listshow)
    LinearLayout orderDetailListshow;
    @Bind(R.id.order_detail_medical_list_ll)
    MyMeasureListView orderDetailMedicalListLl;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.order_detail_receive_btn)
    Button orderDetailReceiveBtn;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.im_chufang_1)
    ImageView imChufang1;
    @Bind(R.id.im_chufang_2)
    ImageView imChufang2;
    @Bind(R.id.im_chufang_3)
    ImageView imChufang3;
    @Bind(R.id.im_chufang_4)
    ImageView imChufang4;
    @Bind(R.id.im_delivery_status_1)
    ImageView imStatus1;
    @Bind(R.id.im_delivery_status_2)
    ImageView imStatus2;
    @Bind(R.id.im_delivery_status_3)
    ImageView imStatus3;
    @Bind(R.id.im_delivery_status_4)
    ImageView imStatus4;
    @Bind(R.id.tv_status_1)
    TextView tvStatus1;
    @Bind(R.id.tv_status_2)
    TextView tvStatus2;
    @Bind(R.id.tv_status_3)
    TextView tvStatus3;
    @Bind(R.id.tv_status_4)
    TextView tvStatus4;
    @Bind(R.id.tv_delivery_arrow_1)
    TextView tvArrow1;
    @Bind(R.id.tv_delivery_arrow_2)
    TextView tvArrow2;
    @Bind(R.id.tv_delivery_arrow_3)
    TextView tvArrow3;
    @Bind(R.id.ll_delivery_status)
    LinearLayout llDeliveryStatus;
    @Bind(R.id.ll_chufang)
    LinearLayout llChufang;
    @Bind(R.id.medicine_total_price_tv)
    TextView tvTotalPrice;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;

    /**
     * These hold the four image URLs from the latest reply. The click handlers send the matching
     * one to ImagePreviewActivity, and a slot whose URL is null or empty is hidden, so it cannot
     * be tapped.
     */
    String strChufang1;
    String strChufang2;
    String strChufang3;
    String strChufang4;

    private Context mContext;
    /**
     * Read once, when the activity object is built, from the app's current account. This is the id
     * sent with the cancel, receipt and voucher calls.
     */
    String userid = CaiboApp.getInstance().getCurrentAccount().userId;
    int heights;
    String tip = "";
    MediaPlayer mediaPlayer;
    boolean createdialog = false;
    ShareToWhereDialog sharetodialog;
    private String shareFilePath = null;
    private String shareFileUrl = null;
    private Tencent mTencent = null;
    BaseUiListener mListener = null;
    private String orderid = "";
    private String morderstatus = "";
    private String medicineStatus = "";

    private String mshoplatitudeLongitude = "";
    private String mshopmobile = "";
    private String mshopId = "";
    private String mshopNickName = "";
    private String mshopAddress = "";

    private String mdeliveryId = "";
    private String mdeliverymobile = "";
    private String mdeliveryName = "";

    private String muserId = "";
    private String muserLatitudeLongitude = "";
    private String muserAddress = "";
    private String muserMobile = "";
    private String muserName = "";
    private String mshareid = "";
    private String mmedicaltotalnum = "";
    private MedicalListAdapter mAdapter;
    private String userId = CaiboApp.getInstance().getCurrentAccount().userId;

    /**
     * Backing list for the item adapter. The same instance is handed to MedicalListAdapter, so
     * clearing and refilling it in initDatas, followed by notifyDataSetChanged, is how the list
     * gets new rows.
     */
    ArrayList<MedicalData.DataEntity.MedicalListEntity> mlist = new ArrayList<>();
    /**
     * Flips on each tap of the item header. false means the next tap hides the list, and true
     * means the next tap shows it again.
     */
    private boolean showlist = false;

    /**
     * Opens the full-screen preview for the first image using the URL that initDatas last stored.
     * The other three handlers do the same for their own slots.
     */
    @OnClick(R.id.im_chufang_1)
    void onChufang1Click() {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_RES_URI, strChufang1);
        startActivity(intent);
    }

    @OnClick(R.id.im_chufang_2)
    void onChufang2Click() {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_RES_URI, strChufang2);
        startActivity(intent);
    }

    @OnClick(R.id.im_chufang_3)
    void onChufang3Click() {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_RES_URI, strChufang3);
        startActivity(intent);
    }

    @OnClick(R.id.im_chufang_4)
    void onChufang4Click() {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_RES_URI, strChufang4);
        startActivity(intent);
    }
    /**
     * Asks for confirmation before cancelling. On a "0000" reply it reloads through initDatas, so
     * initInfo shows the new status; any other code shows the server's message and leaves the
     * screen as it is.
     */
    @OnClick(R.id.tv_cancel_order)
    void onCancelOrder() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("是否取消预约?")
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends orderid, userid and the literal "0" to the cancel endpoint.
                        // bindObservable passes the reply to the Action1 and any failure to the
                        // ErrorAction.
                        bindObservable(mAppClient.getRegistrationCancel(orderid,userid,"0"), new Action1<Cancel>() {
                            @Override
                            public void call(Cancel cancel) {
                                if (cancel.getCode().equals("0000")) {
                                    initDatas();
                                    showToast("该预约已取消");
                                } else {
                                    showToast(cancel.getMessage());
                                }
                            }
                        }, new ErrorAction(MedicineDeliverDetailActivity.this));


                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
    }

    /**
     * Acts only when the button's label equals the exact text that initInfo sets for statuses "1",
     * "8" and "2". With any other label a tap does nothing, so the label doubles as the state
     * check.
     */
    @OnClick(R.id.order_detail_receive_btn)
    void ClickReceiveBtn() {
        //确认收货
        if (orderDetailReceiveBtn.getText().toString().equals("确认已收货")) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("确认已收到药品？")
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports receipt for this order and user. On a "0000" reply the order
                            // is reloaded so the status row updates, and otherwise the server
                            // message is shown.
                            bindObservable(mAppClient.getDoor(orderid,userid), new Action1<Door>() {
                                @Override
                                public void call(Door door) {
                                    if (door.getCode().equals("0000")) {
                                        initDatas();
                                    } else {
                                        showToast(door.getMessage());
                                    }
                                }
                            }, new ErrorAction(MedicineDeliverDetailActivity.this));


                        }
                    }).setNegativeButton(R.string.common_cancle, null).show();
        }
    }

    /**
     * Opens the share dialog. The callback handles type -1 by playing the dialog's slide-down
     * animation and dismissing it 500 ms later, so the animation can finish first. It returns
     * false for every type.
     */
    @OnClick(R.id.ll_share)
    void clickShare() {
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... params) {
                if (type == -1) {
                    sharetodialog.upToDownAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharetodialog.dismiss();
                        }
                    }, 500);
                }
                return false;
            }
        }, MedicineDeliverDetailActivity.this);
    }

    /**
     * Only forwards to getShareContent, which builds and shows the dialog after a short delay.
     */
    public void ShowShareToWhereDialog(IRespCallBack callback, Activity activity) {
        getShareContent(callback, activity);
    }

    /**
     * Runs after onCreate and on every return to the screen. It reloads the order and reinstalls
     * the refresh handler, registers the share receiver again and creates a new Tencent instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
        doRefresh();
        initBroadcast();
        initListener();
        // Resets and releases the player only while it is playing. A player that exists but is not
        // playing is left untouched.
        if(mediaPlayer!=null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
        // This flag is set by the share broadcast receiver. When it is true, the share id for this
        // order is fetched.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if(createdialog){
            getshareId();
        }
    }

    /**
     * Creates the Tencent instance and a fresh BaseUiListener, and getShareContent creates both
     * again just before showing the dialog.
     */
    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    /**
     * Holds the current receiver, so initBroadcast can unregister it before making a new one and
     * onDestroy can unregister the last one.
     */
    BroadcastReceiver mWeixinShareBroadcast;

    public void initBroadcast() {
        // onResume registers again on every return, so drop the previous receiver first
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action string reach the receiver.
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored. Otherwise only a true "key_weixinshare" extra has an
                // effect, and a missing extra counts as false.
                if (intent == null) {
                    return;
                }
                boolean isShare = intent.getBooleanExtra("key_weixinshare", false);
                if (isShare) {
                    // Saves the flag to settings instead of acting at once, so the share id is
                    // fetched on the next onResume.
                    CaiboSetting.setBooleanAttr(MedicineDeliverDetailActivity.this, "iscreatesharedialog", true);
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, filter);
    }


    /**
     * Asks the server for the share voucher id of this order. A "0000" reply with a non-empty id
     * is stored in mshareid, an empty id leaves the old value, and a network error clears it to an
     * empty string.
     */
    private void getshareId() {
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData data) {
                if (data.getCode().equals("0000")) {
                    if(StringUtil.checkNull(data.getData().getId())) {
                        return;
                    }
                    else {
                        mshareid = data.getData().getId();
                        if(createdialog){
                            StringUtil.checkNull(mshareid);
                        }
                    }
                }
            }
        }, new ErrorAction(this) {
            // This override replaces the default ErrorAction handling and only resets the share
            // id.
            @Override
            public void call(Throwable throwable) {
                mshareid = "";
            }
        });
    }

    /**
     * Requests a voucher tied to mshareid and orderid while a "please wait" dialog is shown. The
     * dialog is closed on both success and error, and a voucher_flag of "1" shows the red packet
     * dialog with amount "10" and the voucher's end date.
     */
    private void getCreateVoucher() {
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid,orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    if(data.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", data.getVoucher_end_date());
                    }
                    if(!StringUtil.checkNull(data.getData())) {
                        data.getData().size();
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
            }
        });
    }

    /**
     * Builds the dialog 100 ms after the call, posted through medicalDetailLl, so it runs on the
     * UI thread. The dialog's width is set to the full display width before show, and it receives
     * the current shareFilePath, listener and Tencent instance.
     */
    public void getShareContent(final IRespCallBack callback, final Activity activity) {
        heights = 0;
        medicalDetailLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MedicineDeliverDetailActivity.this);
                mListener = new BaseUiListener();
                sharetodialog = new ShareToWhereDialog(MedicineDeliverDetailActivity.this, activity, callback, shareFilePath, mListener, mTencent, "送药到家");
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                sharetodialog.getWindow().setAttributes(lp);
                sharetodialog.show();
            }
        }, 100);
    }


    /**
     * Order matters here. ButterKnife.bind must run before any field is used, mContext must be set
     * before initMedicallist passes it to the adapter, and the adapter must exist before
     * initDatas, whose reply calls notifyDataSetChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicalshop_delivery_detail);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("预约详情");
        orderid = getIntent().getStringExtra("orderid");
        mContext = this;
        // Removes every ".0" in the id, for example "123.0" becomes "123", so an id that arrived
        // formatted as a decimal matches the server's order id.
        if (orderid.contains(".0")){
            orderid=orderid.replace(".0","");
        }
        // Making the top layout focusable and requesting focus puts focus on it at startup instead
        // of on a child view.
        medicalDetailLl.setFocusable(true);
        medicalDetailLl.setFocusableInTouchMode(true);
        medicalDetailLl.requestFocus();
        initMedicallist();
        initDatas();
        doRefresh();
    }

    /**
     * A pull-down on the inherited refresh layout calls initDatas, and initDatas ends the refresh
     * indicator on every reply and on errors.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                initDatas();
            }
        });
    }

    /**
     * Loads the order through getSelectOrderForShopData. A "0000" reply fills every view, and any
     * other code only shows the server message, so the previous contents stay.
     */
    private void initDatas() {
        bindObservable(mAppClient.getSelectOrderForShopData(orderid), new Action1<MedicalData>() {
            @Override
            public void call(MedicalData data) {
                Log.i("cpm", "预约详情 = " + data.toString());
                // The refresh header is completed on every reply.
                mPtrFrameLayout.refreshComplete();
                if (data.getCode().equals("0000")) {
                    morderstatus = data.getData().getOrderStatus();
                    medicineStatus = data.getData().getMedicineStatus();
                    mdeliveryName = data.getData().getSongUserName();
                    mdeliverymobile = data.getData().getSongUserMobile();
                    mshopNickName = data.getData().getMedNickName();
                    mshopmobile = data.getData().getMedUserMobile();
                    mshopmobile = data.getData().getMedUserMobile();
                    mshoplatitudeLongitude = data.getData().getLatitudeLongitude();
                    mshopAddress = data.getData().getMedAddress();
                    muserName = data.getData().getUserName();
                    muserMobile = data.getData().getUserMobile();
                    muserAddress = data.getData().getUserAddress();
                    muserLatitudeLongitude = data.getData().getUserLatitudeLongitude();

                    // Amounts are parsed as doubles and shown as their absolute value with two
                    // decimals. Locale.US keeps the decimal point a dot, so "-12.5" becomes
                    // "12.50" followed by the currency suffix.
                    orderDetailGoodsAllmoney.setText(String.format(Locale.US, "%.2f", Math.abs(Double.valueOf(data.getData().getAmount()))) + "元");
                    String totalText = String.format(Locale.US, "%.2f", Math.abs(Double.valueOf(data.getData().getMedicalTotalAmount())));
                    // The formatted total appears twice: inside the full label and as the
                    // substring that showDiffSizeString styles with the given colour and size.
                    tvTotalPrice.setText(StringUtil.showDiffSizeString("总额" + (totalText + "元"),totalText + "元","#e6454a",12));

                    // The count label changes only when the reply has a non-empty count, and
                    // mmedicaltotalnum keeps that value for initInfo, which decides on it whether
                    // the list header can be tapped.
                    if (!TextUtils.isEmpty(data.getData().getMedicalCount())) {
                        mmedicaltotalnum = data.getData().getMedicalCount();
                        orderDetailMedicalNum.setText("共" + mmedicaltotalnum + "件");
                    }
                    tvOrderId.setText("预约号 " + data.getData().getOrderId());
                    // Shows only the first ten characters of the creation date, for example the
                    // yyyy-MM-dd part of a longer timestamp.
                    tvCreateTime.setText("发布日期 " + data.getData().getCreateDate().substring(0, 10));

                    // The list is replaced only when the reply has at least one item, so a reply
                    // with a null or empty list keeps the items already shown.
                    if (data.getData().getMedicalList()!=null && data.getData().getMedicalList().size()>0){
                        mlist.clear();
                        mlist.addAll(data.getData().getMedicalList());
                        mAdapter.notifyDataSetChanged();
                    }

                    //display memo
                    String memo = data.getData().getRemark();
                    // A null or empty remark is shown as the placeholder "无" rather than a blank
                    // line.
                    if (memo == null || memo.length() == 0) {
                        memo = "无";
                    }
                    tvMemo.setText(memo);
                    // Only the first item's SmartHardwareFlag is checked. When it is "1", the
                    // second step label gets a different text.
                    if(data.getData().getMedicalList()!=null&&data.getData().getMedicalList().size()>0&&
                            data.getData().getMedicalList().get(0).getSmartHardwareFlag().equals("1")){
                        tvStatus2.setText("待配货");
                    }
                    // initInfo runs before the call icon logic below because it always makes
                    // orderDetailDelieryPhoneIv visible. The checks that follow then set its final
                    // visibility.
                    initInfo();

                    if (!TextUtils.isEmpty(mdeliverymobile)) {
                        orderDetailsDeliveryPhone.setText("电    话   " + StringUtil.getReplaceString(mdeliverymobile,2,4));
                        // The call icon and its dial dialog are offered only when the courier
                        // number is non-empty and getSongUserMobileOpen is exactly "1". The
                        // visible number is passed through getReplaceString, while the dialog gets
                        // the full number.
                        if (!TextUtils.isEmpty(data.getData().getSongUserMobileOpen())&&data.getData().getSongUserMobileOpen().equals("1")) {
                            orderDetailDelieryPhoneIv.setVisibility(View.VISIBLE);
                            orderDetailDelieryPhoneIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Util.showDailDialog(MedicineDeliverDetailActivity.this, "是否拨打送药人员电话？", new String[]{mdeliverymobile, "取消"});
                                }
                            });
                        } else {
                            orderDetailDelieryPhoneIv.setVisibility(View.GONE);
                        }
                    } else {
                        orderDetailDelieryPhoneIv.setVisibility(View.GONE);
                    }

                    // Counts the image URLs that are not empty, from 0 to 4, and each one found is
                    // shown and loaded into its slot. For example, URLs only in slots 1 and 3 give
                    // 2, and the image row is shown with slots 2 and 4 hidden.
                    int hasPrescription = 0;
                    strChufang1 = data.getData().getPrescriptionImgUrl1();
                    if (strChufang1 == null || strChufang1.length() <= 0) {
                        imChufang1.setVisibility(View.GONE);
                    } else {
                        hasPrescription++;
                        imChufang1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(strChufang1, imChufang1);
                    }

                    strChufang2= data.getData().getPrescriptionImgUrl2();
                    if (strChufang2 == null || strChufang2.length() <= 0) {
                        imChufang2.setVisibility(View.GONE);
                    } else {
                        hasPrescription++;
                        imChufang2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(strChufang2, imChufang2);
                    }

                    strChufang3= data.getData().getPrescriptionImgUrl3();
                    if (strChufang3 == null || strChufang3.length() <= 0) {
                        imChufang3.setVisibility(View.GONE);
                    } else {
                        hasPrescription++;
                        imChufang3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(strChufang3, imChufang3);
                    }

                    strChufang4= data.getData().getPrescriptionImgUrl4();
                    if (strChufang4 == null || strChufang4.length() <= 0) {
                        imChufang4.setVisibility(View.GONE);
                    } else {
                        hasPrescription++;
                        imChufang4.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(strChufang4, imChufang4);
                    }
                    if(hasPrescription > 0)
                    {
                        llChufang.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        llChufang.setVisibility(View.GONE);
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this) {
            // Stops the refresh indicator, then calls super so the default ErrorAction handling
            // still runs.
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
            }
        });



    }

    /**
     * The adapter gets the activity's mlist instance itself, not a copy, and that is what lets
     * initDatas refresh the rows by changing mlist alone.
     */
    public void initMedicallist() {
        mAdapter = new MedicalListAdapter(mContext, mlist);
        orderDetailMedicalListLl.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Feeds order items to the list view. It binds only from the list it was given, returns null
     * from getItem and 0 from getItemId, so callers should read rows from mlist directly.
     */
    public  class  MedicalListAdapter extends BaseAdapter {

            LayoutInflater moneyInflater;
            Context mcontext;
            ArrayList<MedicalData.DataEntity.MedicalListEntity> mlist;

            public MedicalListAdapter(Context context, ArrayList<MedicalData.DataEntity.MedicalListEntity> list) {
                this.moneyInflater = LayoutInflater.from(context);
                this.mcontext = context;
                this.mlist = list;
            }

            @Override
            public int getCount() {
                return mlist.size();
            }

            private int selectItem = -1;

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The position is used to index the shared list directly, so rows always match the
                // current contents of mlist.
                final MedicalData.DataEntity.MedicalListEntity moneyinfo = mlist.get(position);
                ViewHolder holder;

                // When a row view is recycled its ViewHolder comes back from the tag, and
                // findViewById runs only when a row is first inflated.
                if (convertView == null) {
                    convertView = moneyInflater.inflate(R.layout.item_medical_shop_list, null);
                    holder = new ViewHolder();
                    holder.medicalimg = (ImageView) convertView.findViewById(R.id.item_medical_img);
                    holder.medicalname = (TextView) convertView.findViewById(R.id.item_medical_name);
                    holder.medicalnorms = (TextView) convertView.findViewById(R.id.item_medical_norms);
                    holder.medicalprice = (TextView) convertView.findViewById(R.id.item_medical_price);
                    holder.medicalnum = (TextView) convertView.findViewById(R.id.item_medical_num);
                    holder.medicalOrgPrice = (TextView) convertView.findViewById(R.id.tv_medicine_org_price);
                    // The strike-through flag is set once at inflation. It stays on for recycled
                    // rows, because this view is only ever used to show the original price.
                    holder.medicalOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    holder.isUnderControl = (TextView) convertView.findViewById(R.id.tv_medicine_under_control);
                    convertView.setTag(holder);
                } else {

                    holder = (ViewHolder) convertView.getTag();
                }


                GlideUtil.setNormalImage(mcontext,moneyinfo.getMedicalPic(),holder.medicalimg,R.drawable.ic_default_for_list1,-1);
                holder.medicalname.setText(moneyinfo.getMedicalName());
                holder.medicalnorms.setText("规格：" + moneyinfo.getMedicalSpec());
                // A promotion price that is null, empty or exactly "0" means there is no
                // promotion: the row shows the regular amount and hides the struck-through one.
                // Otherwise the promotion price is shown with the regular amount struck through
                // beside it.
                if (moneyinfo.getPromotionPrice() == null||moneyinfo.getPromotionPrice().length() <=0||moneyinfo.getPromotionPrice().equals("0")) {
                    holder.medicalprice.setText("￥" + moneyinfo.getMedicalAmount());
                    holder.medicalOrgPrice.setVisibility(View.GONE);
                } else {
                    holder.medicalprice.setText("￥" + moneyinfo.getPromotionPrice());
                    holder.medicalOrgPrice.setVisibility(View.VISIBLE);
                    holder.medicalOrgPrice.setText("￥" + moneyinfo.getMedicalAmount());
                }
                // The marker text is shown only when the item's prescription flag is "1", and
                // every other value hides it.
                if(moneyinfo.getPrescriptionflag().equals("1")){
                    holder.isUnderControl.setVisibility(View.VISIBLE);
                } else {
                    holder.isUnderControl.setVisibility(View.GONE);
                }
                    holder.medicalnum.setText("X" + moneyinfo.getMedicalCount());//购买数量

                return convertView;
            }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }
    }


    /**
     * Caches one row's child views in the row's tag, so getView sets text without looking the
     * views up again.
     */
    class ViewHolder {
        public ImageView medicalimg;
        public TextView medicalname;
        public TextView medicalnorms;
        public TextView medicalprice;
        public TextView medicalnum;
        public TextView medicalOrgPrice;
        public TextView isUnderControl;
    }

    /**
     * 待接单已撤销：已过期：人工取消：已拒收：已送达:在途:已报到:出单中
     */
    private void setDeliveryStatus() {
        if(medicineStatus.equals("0"))
        {
            //未出单

        }
        else if(medicineStatus.equals("1")){
            //出单中
            if(morderstatus.equals("0")) {
                //待接单
            }
            else if(morderstatus.equals("1")) {
                //配送中

            }
        }
    }

    /**
     * Sets the status texts, the visibility of the action and delivery views and the step colours
     * from morderstatus. The codes are "0" (waiting), "1" (in delivery), "3", "-1", "7", "8" or
     * "2" (delivered) and "9", and each is compared as "code".equals(...) so a null status falls
     * to the final else. Each branch sets only some of the views, and the rest keep the state from
     * the last render.
     */
    public void initInfo() {
        if ("0".equals(morderstatus)) {
            //待接单
            orderDetailStatus.setText("待接单");
            orderDetailStatus.setVisibility(View.GONE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            llDeliveryStatus.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);


            // Inside the waiting branch, medicineStatus "0" greys steps 2–4, and "1" turns step 2
            // and the first arrow green. Any other value leaves the step colours as they were.
            if(medicineStatus.equals("0")) {//未出单
                int gray = getResources().getColor(R.color.grey5);
                tvStatus2.setTextColor(gray);
                tvStatus3.setTextColor(gray);
                tvStatus4.setTextColor(gray);
                tvArrow1.setTextColor(gray);
                tvArrow2.setTextColor(gray);
                tvArrow3.setTextColor(gray);
                imStatus2.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_2_disable));
                imStatus3.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_3_disable));
                imStatus4.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_4_disable));

            }else if(medicineStatus.equals("1")) {//出单中
                int gray = getResources().getColor(R.color.grey5);
                int green = getResources().getColor(R.color.dark_green);
                tvStatus2.setTextColor(green);
                tvStatus3.setTextColor(gray);
                tvStatus4.setTextColor(gray);
                tvArrow1.setTextColor(green);
                tvArrow2.setTextColor(gray);
                tvArrow3.setTextColor(gray);
                imStatus2.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_2));
                imStatus3.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_3_disable));
                imStatus4.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_4_disable));
            }

        } else if ("1".equals(morderstatus)) {
            //配送中
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setText("配送中");
            orderDetailStatus.setVisibility(View.GONE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setText("确认已收货");
            int gray = getResources().getColor(R.color.grey5);
            int green = getResources().getColor(R.color.dark_green);
            tvStatus2.setTextColor(green);
            tvStatus3.setTextColor(green);
            tvStatus4.setTextColor(gray);
            tvArrow1.setTextColor(green);
            tvArrow2.setTextColor(green);
            tvArrow3.setTextColor(gray);
            imStatus2.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_2));
            imStatus3.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_3));
            imStatus4.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_4_disable));
            llDeliveryStatus.setVisibility(View.VISIBLE);
        }
        else if ("3".equals(morderstatus)) {
            //已取消
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            llDeliveryStatus.setVisibility(View.GONE);
        }  else if ("-1".equals(morderstatus)) {
            //已过期
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            llDeliveryStatus.setVisibility(View.GONE);
        }else if ("7".equals(morderstatus)) {
            //人工取消
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
            llDeliveryStatus.setVisibility(View.GONE);
        }
        else if ("8".equals(morderstatus)||"2".equals(morderstatus)) {
            //已送达
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setText("已送达");
            orderDetailStatus.setVisibility(View.GONE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setText("确认已收货");
            llDeliveryStatus.setVisibility(View.VISIBLE);
            int green = getResources().getColor(R.color.dark_green);
            tvStatus2.setTextColor(green);
            tvStatus3.setTextColor(green);
            tvStatus4.setTextColor(green);
            tvArrow1.setTextColor(green);
            tvArrow2.setTextColor(green);
            tvArrow3.setTextColor(green);
            imStatus2.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_2));
            imStatus3.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_3));
            imStatus4.setImageDrawable(getResources().getDrawable(R.drawable.ic_delivery_status_4));

        } else if ("9".equals(morderstatus)) {
            //已拒收
            tvCancelOrder.setVisibility(View.GONE);
            orderDetailStatus.setText("已拒收");
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            llDeliveryStatus.setVisibility(View.GONE);
        }  else {
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            orderDetailStatus.setText("");
        }
        orderDetailsDeliveryName.setText("送药员   " + mdeliveryName);
        orderDetailsMedeicalshopAddess.setText("药    店   " + mshopNickName);
        orderDetailReacher.setText(muserName);
        // The address and map icon are set only when an address is present. The map opens only
        // when coordinates are present too, otherwise a tap does nothing.
        if (!TextUtils.isEmpty(muserAddress)) {
            orderDetailReachAddress.setText(muserAddress);
            orderDetailReachLocationIv.setVisibility(View.VISIBLE);
            orderDetailReachLocationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtil.checkNull(muserLatitudeLongitude)) {
                        goToMap(muserLatitudeLongitude, muserAddress);
                    }
                }
            });
        }
        orderDetailReachPhone.setText(muserMobile);
        orderDetailDelieryPhoneIv.setVisibility(View.VISIBLE);
        // The header becomes a show/hide toggle only when the stored item count is greater than
        // zero. The listener is set again on each reload, which replaces the old one.
        if (!TextUtils.isEmpty(mmedicaltotalnum) && Integer.valueOf(mmedicaltotalnum) > 0) {
            orderDetailListshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace from the start, with showlist false: the first tap sets it to true,
                    // hides the list and shows the down arrow, and the next tap shows the list
                    // again with the up arrow.
                    if (showlist) {
                        showlist = false;
                        orderDetailMedicalListLl.setVisibility(View.VISIBLE);
                        orderDetailMedicalArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_account_uparrow_img));
                    } else {
                        showlist = true;
                        orderDetailMedicalListLl.setVisibility(View.GONE);
                        orderDetailMedicalArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_account_downarrow_img));
                    }
                }
            });
        }
    }

    /**
     * Passes the coordinate string and address to the map screen under the "p_latitude_longitude"
     * and "address" extras.
     */
    private void goToMap(String latitudeLongitude,String address){
        Intent intent = new Intent(this, NewMapViewActivity.class);
        intent.putExtra("p_latitude_longitude",latitudeLongitude);
        intent.putExtra("address",address);
        startActivity(intent);
    }

    /**
     * Releases a playing player and drops the reference, so onResume and onDestroy skip it
     * afterwards.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Unregisters the receiver that initBroadcast last registered, before super.onDestroy, so
        // it does not outlive the activity.
        if(mWeixinShareBroadcast !=null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();

    }
}
