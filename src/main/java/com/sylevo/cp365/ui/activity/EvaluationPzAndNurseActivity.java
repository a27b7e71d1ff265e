/*
 * This screen lets a user rate a completed order and its nurse: two star ratings, two review texts
 * and an anonymity checkbox, sent in one request. onCreate takes the order data from the intent
 * bundle "friendInfo". If that bundle is missing, it builds one from the stored Nurse object. It
 * then fills either the institution header or the person header, and when a userId is present it
 * starts two server requests. getEvaluationContent fills the tag suggestions and the voucher
 * fields, and getRewardData sets the default review text and the reward button. submit reads those
 * results, and reward shows a voucher dialog, opens RewardActivity, or closes the screen,
 * depending on the response and the rating.
 */
package com.sylevo.cp365.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.EvaluationData;
import com.sylevo.cp365.caibodata.EvaluationDocData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.FirstOrderGetCouponsDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EvaluationPzAndNurseActivity extends BaseActivity {

    /**
     * Set from need_voucher_price by getEvaluationContent. reward reads it again later, so a
     * submit made before that request returns acts as if there is no voucher.
     */
    String voucherPrice = "";
    private String voucher_flag = "";
    private String isInstitutionFlag="";
    OrderInfoData myOrder = new OrderInfoData();
    /**
     * Holds the voucher_price amount from getEvaluationContent. The coupon dialog is built from
     * it.
     */
    String orderToGetCoupons = "";
    private String mrole_type="";
    private String wenzhen="";//是否是问诊评价
    /**
     * Text used when a review box is left empty. getRewardData replaces it with server text, and
     * submit falls back to a fixed phrase when it is still empty.
     */
    private String defaultEvalStr="";

    Toolbar toolbarActionbar;
    CircleImageView evaluationDoctorAvatar;
    TextView doctorTvName;
    TextView doctorsTitle;
    TextView doctorBelongHospital;
    TextView doctorBelongDepartment;
    RatingBar rbPatientEvaluation;
    LinearLayout evaluationContentLl;
    EditText evaluationEtInput;
    TagFlowLayout mFlowlayout;
    TextView separate;
    LinearLayout evaluationNurseGetMoneyLl;
    TextView evaluationMoneyEveryTimeTv;
    LinearLayout evaluationLl;
    TextView tv_evaluation_get_coupons;
    RelativeLayout rlNurseInformation;
    RelativeLayout rlInstitutionInformation;
    ImageView imgInstitution;
    TextView nameInstitution;
    TextView addressInstitution;
    ImageView icon_tip;
    CircleImageView nurseHeadImg;
    TextView nurseNameTv;
    RatingBar nurseRatingBar;
    EditText nurseContentEt;
    CheckBox cbAnonymous;
    Button nurseRewardTopBtn;
    RelativeLayout nurseRewardTopRl;
    TextView nurseRewardBottomRightTv;

    FirstOrderGetCouponsDialog getCouponsDialog;

    @SuppressLint("HandlerLeak")
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //发放优惠券
                    showDialogToSendMoney();
                    break;
            }
        }
    };

    /**
     * Order and person data for the whole screen. onCreate guarantees it is non-null, and every
     * request and submit reads its keys.
     */
    private Bundle mO2OFriendInfo=null;
    private List<String> mEvaContentList=new ArrayList<String>();
    private TagAdapter mEvaContentAdapter;
    private ArrayList<EvaluationContentData.DataEntity> mEvaList = new ArrayList<>();
    private String experience="";//工作经验,单位年
    private String nativePlace="";//籍贯,单位人

    private String nurseId="";
    private String nurseHeadPic="";
    private String nurseName="";
    private String nurseMobile="";

    /**
     * The three gh* fields are filled by submit right before reward reads them into the request,
     * so they are only valid during a submit.
     */
    private String ghNursePubContent="";
    private String ghNurseContent="";
    private String ghNurseStar="";
    String serviceId="";

    /**
     * Collects both ratings and both texts, substitutes default text for empty boxes, and hands
     * everything to reward together with the bundle's "type".
     */
    void submit() {
        // This covers the case where getRewardData has not returned yet or sent empty content, so
        // an empty review is never sent as blank text.
        if(TextUtils.isEmpty(defaultEvalStr))
        {
            defaultEvalStr="服务很周到，下次还会预约！";
        }
        // The cast drops the fraction: a rating of 3.5 becomes 3. The listener below keeps it from
        // being 0.
        int count = (int)rbPatientEvaluation.getRating();
        ghNurseStar=String.valueOf((int)nurseRatingBar.getRating());

        // The public review text for the nurse and the one for the order (pubContent) are both
        // always sent as empty strings.
        ghNursePubContent="";

        // An empty nurse box sends defaultEvalStr instead, which matches the hint that
        // getRewardData shows in that box.
        ghNurseContent=TextUtils.isEmpty(nurseContentEt.getText().toString())?defaultEvalStr:nurseContentEt.getText().toString();
        String pubContent = "";
        String content=TextUtils.isEmpty(evaluationEtInput.getText().toString())?defaultEvalStr:evaluationEtInput.getText().toString();
        reward(count, pubContent, content, mO2OFriendInfo.getString("type"));
    }

    /**
     * The dialog is created on the first call with the orderToGetCoupons value at that moment and
     * is reused on later calls.
     */
    private void showDialogToSendMoney() {
        if (getCouponsDialog == null)
            getCouponsDialog = new FirstOrderGetCouponsDialog(this,orderToGetCoupons);
        getCouponsDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Views have to be bound before any field such as nurseNameTv is used below, or those
        // fields are still null.
        ButterKnife.bind(this);

        mO2OFriendInfo= getIntent().getBundleExtra("friendInfo");
        Nurse currentNurse = CaiboSetting.getObject(this);
        // With no bundle in the intent, one is built from the stored Nurse. Its type "0" and
        // wenzhen "1" make the ignore menu return to MainActivity and let reward open
        // RewardActivity for high ratings.
        if (mO2OFriendInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", currentNurse.getUserId());
            bundle.putString("headUrl", currentNurse.getHeadPicUrl());
            bundle.putString("userName", currentNurse.getUserRealName());
            bundle.putString("hospitalName", currentNurse.getHospitalName());
            bundle.putString("title", currentNurse.getTitle());
            bundle.putString("departmentName", currentNurse.getDepartmentsName());
            bundle.putString("type", "0");
            bundle.putString("wenzhen", "1");
            bundle.putString("orderId", currentNurse.getOrderId());
            mO2OFriendInfo = new Bundle(bundle);
        }

        // Each optional key falls back to "" when it is missing or empty, so the equals checks
        // below never run on null.
        serviceId=TextUtils.isEmpty(mO2OFriendInfo.getString("serviceId"))?"":mO2OFriendInfo.getString("serviceId");
        mrole_type=TextUtils.isEmpty(mO2OFriendInfo.getString("roleType"))?"":mO2OFriendInfo.getString("roleType");
        wenzhen=TextUtils.isEmpty(mO2OFriendInfo.getString("wenzhen"))?"":mO2OFriendInfo.getString("wenzhen");
        // The suffix is added only when a value exists: "5" becomes "5" plus the
        // years-of-experience suffix, and a missing value stays "", so no bare suffix is ever
        // shown.
        experience=TextUtils.isEmpty(mO2OFriendInfo.getString("experience"))?"":mO2OFriendInfo.getString("experience")+"年工作经验";
        nativePlace=TextUtils.isEmpty(mO2OFriendInfo.getString("nativePlace"))?"":mO2OFriendInfo.getString("nativePlace")+"人";

        nurseId=TextUtils.isEmpty(mO2OFriendInfo.getString("nurseid"))?"":mO2OFriendInfo.getString("nurseid");
        nurseName=TextUtils.isEmpty(mO2OFriendInfo.getString("nursename"))?"":mO2OFriendInfo.getString("nursename");
        nurseMobile=TextUtils.isEmpty(mO2OFriendInfo.getString("nursemoblie"))?"":mO2OFriendInfo.getString("nursemoblie");
        nurseHeadPic=TextUtils.isEmpty(mO2OFriendInfo.getString("nursepic"))?"":mO2OFriendInfo.getString("nursepic");

        nurseNameTv.setText(nurseName);

        // isInstitutionFlag keeps its "" default unless the bundle holds a value. Only "1" selects
        // the institution layout.
        if (mO2OFriendInfo.getString("isInstitutionFlag") != null) {
            isInstitutionFlag =   mO2OFriendInfo.getString("isInstitutionFlag");
        }

        // Both requests need the rated user's id, so without it the tags, vouchers and reward
        // information are never loaded.
        if ( mO2OFriendInfo.getString("userId") != null) {
            getEvaluationContent();
            getRewardData();
        }
        // The institution header is only made visible here. Its picture, name and address are
        // filled in later by getEvaluationContent.
        if (isInstitutionFlag.equals("1"))
        {
            rlInstitutionInformation.setVisibility(View.VISIBLE);
            rlNurseInformation.setVisibility(View.GONE);
        }
        else
        {
            if (!StringUtil.checkNull(mO2OFriendInfo.getString("headUrl")))
               GlideUtil.setHeadImage(this, mO2OFriendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);
            doctorTvName.setText(mO2OFriendInfo.getString("userName"));
            doctorsTitle.setText(mO2OFriendInfo.getString("title"));
            // The role code picks the second line of text: "002" or "001" shows
            // hospital/department, "004" to "006" shows native place and experience, and "007"
            // hides the line. Any other code leaves the layout's own text.
            if(mrole_type.equals("002") || mrole_type.equals( "001"))
            {
                doctorBelongHospital.setText(mO2OFriendInfo.getString("hospitalName")
                    + "/" + mO2OFriendInfo.getString("departmentName"));
            }
            else if(mrole_type.equals("004") || mrole_type.equals("005")|| mrole_type.equals("006"))
            {
                doctorBelongHospital.setText(nativePlace+" "+experience);
            }
            else if(mrole_type.equals("007"))
            {
                doctorBelongHospital.setVisibility(View.GONE);
            }

            // The separator is hidden when the hospital or the department is missing or empty.
            // INVISIBLE still keeps its space, so the layout does not shift.
            if(mO2OFriendInfo.getString("hospitalName") == null || mO2OFriendInfo.getString("hospitalName").isEmpty() ||
                mO2OFriendInfo.getString("departmentName") == null || mO2OFriendInfo.getString("departmentName").isEmpty())
            {
                separate.setVisibility(View.INVISIBLE);
            }
        }

        // Each rating bar gets its own listener instance, which keeps no state. Both apply the
        // minimum of one star.
        rbPatientEvaluation.setOnRatingBarChangeListener(new RatingBarListener());
        nurseRatingBar.setOnRatingBarChangeListener(new RatingBarListener());
    }

    /**
     * A drag that ends below one star (0 or 0.5, cast to 0) is raised to 1. That setRating call
     * fires the listener again with 1, which changes nothing, so it does not loop.
     */
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            //把只能选择0变成选择1
            int count = (int) ratingBar.getRating();
            if (count == 0) {
                ratingBar.setRating(1);
            }
        }
    }

    /**
     * Asks for review defaults and reward state using the bundle's orderId and serviceId. Nothing
     * is changed unless the response code is "0000".
     */
    private void getRewardData() {
        bindObservable(this.mAppClient.getEvaluationDocDataNew(mO2OFriendInfo.getString("orderId"),serviceId),
                        new Action1<EvaluationDocData>() {
                            @Override
                            public void call(EvaluationDocData evaluationDocData) {
                                if (evaluationDocData.getCode().equals("0000"))
                                {

                                    // The server text becomes both the hint in the nurse review
                                    // box and the value submit sends when that box is left empty.
                                    defaultEvalStr=  evaluationDocData.getData().getEvaluation().getContent();
                                    nurseContentEt.setHint(defaultEvalStr);
                                    // The reward button is shown only when a reward object exists
                                    // and showReward is exactly "1". A null reward or any other
                                    // value hides it.
                                    if (evaluationDocData.getData().getReward() != null && !TextUtils.isEmpty(evaluationDocData.getData().getReward().getShowReward()) && evaluationDocData.getData().getReward().getShowReward().equals("1")) {
                                        nurseRewardTopBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        nurseRewardTopBtn.setVisibility(View.GONE);
                                    }
                                    // For a rewardTotal of "12.5", the total is shown as "12.5元"
                                    // and the button reads continue-reward. "0" or an empty value
                                    // hides the total row, and the button reads reward-nurse.
                                    if (evaluationDocData.getData().getReward() != null && !TextUtils.isEmpty(evaluationDocData.getData().getReward().getRewardTotal()) && Double.parseDouble(evaluationDocData.getData().getReward().getRewardTotal()) > 0) {
                                        nurseRewardBottomRightTv.setText(evaluationDocData.getData().getReward().getRewardTotal()+"元");
                                        nurseRewardTopRl.setVisibility(View.VISIBLE);
                                        nurseRewardTopBtn.setText("继续打赏");
                                    } else {
                                        nurseRewardTopRl.setVisibility(View.GONE);
                                        nurseRewardTopBtn.setText("打赏护士");
                                    }
                                }
                            }
                        },new ErrorAction(this));
    }

    /**
     * 请求评价内容
     */
    public void getEvaluationContent() {
        // Loads the suggested review tags and the voucher data for this user, order, type and
        // nurseId. Any other response code only shows the server's message.
        bindObservable(mAppClient.getEvaluationContent(mO2OFriendInfo.getString("userId"),
                mO2OFriendInfo.getString("orderId"), mO2OFriendInfo.getString("type"),nurseId),
                        new Action1<EvaluationContentData>() {

                            @Override
                            public void call(EvaluationContentData evaluationContentData) {
                                if (evaluationContentData.getCode().equals("0000")) {
                                    // The old list is cleared and then replaced by the server's
                                    // list. The new adapter below is built on that new list.
                                    mEvaContentList.clear();
                                    mEvaContentList = evaluationContentData.getData().getEvaluation_content();
                                    //初始化流式布局
                                    mFlowlayout.setAdapter(mEvaContentAdapter = new TagAdapter<String>(mEvaContentList) {

                                        @Override
                                        public View getView(FlowLayout parent, int position, String t) {
                                            TextView tv = (TextView) LayoutInflater.from(EvaluationPzAndNurseActivity.this)
                                                    .inflate(R.layout.item_flowlayout_tv, mFlowlayout, false);
                                            tv.setText(t);
                                            return tv;
                                        }
                                    });
                                    // These two values are stored for reward, which decides after
                                    // a submit whether to show the voucher dialog.
                                    voucher_flag = evaluationContentData.getData().getVoucher_flag();
                                    voucherPrice = evaluationContentData.getData().getNeed_voucher_price();
                                    // The institution header is filled here because onCreate only
                                    // made it visible. The medicare icon shows only when
                                    // getIsMedicare is "1".
                                    if (isInstitutionFlag.equals("1"))
                                    {
                                        GlideUtil.setHeadImage(EvaluationPzAndNurseActivity.this, evaluationContentData.getData().getPic(), imgInstitution, R.drawable.img_defaul_institution, -1);
                                        nameInstitution.setText(evaluationContentData.getData().getInstitutionName());
                                        addressInstitution.setText(evaluationContentData.getData().getInstitutionAddress());
                                        if (evaluationContentData.getData().getIsMedicare().equals("1"))
                                        {
                                            icon_tip.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            icon_tip.setVisibility(View.GONE);
                                        }
                                    }

                                    // The voucher banner needs flag "1", a price above zero and a
                                    // non-institution order. A price of "10" shows that 10元 can be
                                    // earned by reviewing.
                                    if (!TextUtils.isEmpty(voucher_flag) && voucher_flag.equals("1") &&
                                            !TextUtils.isEmpty(voucherPrice) && Integer.parseInt(voucherPrice) > 0 && !isInstitutionFlag.equals("1")) {
                                        tv_evaluation_get_coupons.setText("评价可获得" + voucherPrice + "元代金券");
                                        evaluationNurseGetMoneyLl.setVisibility(View.VISIBLE);
                                    } else {
                                        evaluationNurseGetMoneyLl.setVisibility(View.GONE);
                                    }

                                    // The red packet dialog is shown only for role "002", when the
                                    // bundle's coupons_bl is "true" and voucher_price is above
                                    // zero. The amount is also kept in orderToGetCoupons.
                                    if (mrole_type.equals("002") && !TextUtils.isEmpty(mO2OFriendInfo.getString("coupons_bl")) && "true".equals(mO2OFriendInfo.getString("coupons_bl"))
                                            && !TextUtils.isEmpty(evaluationContentData.getData().getVoucher_price()) && Integer.parseInt(evaluationContentData.getData().getVoucher_price()) > 0) {
                                        orderToGetCoupons = evaluationContentData.getData().getVoucher_price();
                                        showRedPacketDialog(orderToGetCoupons, evaluationContentData.getData().getVoucher_end_date());
                                    }
                                } else {
                                    showToast(evaluationContentData.getMessage());
                                }
                            }
                        }, new ErrorAction(this) {
                            // Errors go to ErrorAction's default handling; this override adds
                            // nothing to it.
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });

    }

    /**
     * Sends the evaluation and routes the user afterwards. The request carries the order, the
     * current account, the rated user, the order rating and text, type, nurse data and the
     * anonymity flag.
     */
    private void reward(int count, String pubContent,String content, String type) {
        showDialog("请稍后");
        // Checking the box sends the evaluation as hidden, which the request passes as ishide.
        boolean ishide = cbAnonymous.isChecked();
        bindObservable(mAppClient.giveEvaluation(mO2OFriendInfo.getString("orderId"),
                CaiboApp.getInstance().getCurrentAccount().userId, mO2OFriendInfo.getString("userId"),
                String.valueOf(count), pubContent,content, type,nurseId,ghNursePubContent, ghNurseContent,ghNurseStar,ishide),
                        new Action1<EvaluationData>() {
                            @Override
                            public void call(final EvaluationData evaluationData) {
                                // The progress dialog is closed for every response, including a
                                // null one, before anything else happens.
                                closeDialog();
                                if (evaluationData != null) {
                                    if (evaluationData.getCode().equals("0000")) {
                                        // This repeats the banner's voucher test without the
                                        // institution check. When it passes, the red packet dialog
                                        // replaces the normal exit.
                                        if (!TextUtils.isEmpty(voucher_flag) && voucher_flag.equals("1") &&
                                                !TextUtils.isEmpty(voucherPrice) && Integer.parseInt(voucherPrice) > 0) {
                                            final String time = evaluationData.getVoucher_end_date();
                                            VoucherRedPacketDialog voucherRedPacketDialog = new VoucherRedPacketDialog(EvaluationPzAndNurseActivity.this, new IRespCallBack() {
                                                @Override
                                                public boolean callback(int action, Object... params) {
                                                    // Action 0 opens the red packet details with the
                                                    // price and end date. Every action then closes this
                                                    // screen.
                                                    if (action == 0) {
                                                        Intent mIntent = RedPacketDetailActivity.getRedPacketDetailActivity(EvaluationPzAndNurseActivity.this, voucherPrice, time);
                                                        startActivity(mIntent);
                                                    }
                                                    finish();
                                                    return true;
                                                }
                                            });
                                            voucherRedPacketDialog.show();
                                        } else {
                                            // Only ratings of 4 or 5 (count above 3) on a type "0"
                                            // order go to RewardActivity, which receives the same
                                            // bundle. A 3-star rating just closes the screen.
                                            if (count > 3 && "0".equals(mO2OFriendInfo.getString("type"))) {
                                                Intent intent = new Intent(EvaluationPzAndNurseActivity.this, RewardActivity.class);
                                                intent.putExtra("friendInfo", mO2OFriendInfo);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                evaluationNurseGetMoneyLl.setVisibility(View.GONE);
                                                finish();
                                            }
                                        }
                                    } else {
                                        // For any other response code the user sees the server
                                        // message and the screen stays open, so they can submit
                                        // again.
                                        showToast(evaluationData.getMessage());
                                    }
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                // The progress dialog must be closed after a failure as well, or
                                // it would stay on screen after ErrorAction reports the error.
                                super.call(throwable);
                                closeDialog();
                            }
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_evaluation_ignore, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ignore item either returns to MainActivity or closes the screen. Any other item goes
        // straight to the parent.
        if (item.getItemId() == R.id.actionbar_ignore) {
            if(wenzhen.equals("1")){
                Intent intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing
                // MainActivity in the task instead of adding another one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }else {
                finish();
            }
        }
        // The parent's handler runs for every item, including the ignore item after finish has
        // already been called.
        return super.onOptionsItemSelected(item);
    }

}
