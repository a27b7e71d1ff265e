/*
 * Lets a user rate a provider after an order, and also a second nurse when one is attached, then
 * sends the ratings and text to the server. onCreate takes a "friendInfo" bundle from the intent,
 * or builds one from the stored Nurse. It fills the header from that bundle and starts up to three
 * requests: the input hint, the tag list with the nurse, institution and voucher details, and the
 * reward summary with the server's default text. Those callbacks store voucher_flag, voucherPrice
 * and defaultEvalStr, which submit, commitData and reward read later. A successful submission then
 * shows a voucher dialog, opens RewardActivity, or closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.sylevo.cp365.caibodata.EvaluatData;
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

/**
 * The package-private view fields are filled by the generated ViewBinder when
 * ButterKnife.bind(this) runs in onCreate, and stay null before that.
 */
public class EvaluationActivity extends BaseActivity {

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
    LinearLayout nurseLl;
    TextView nursePzTv;
    TextView nurseTv;
    CircleImageView nurseHeadImg;
    TextView nurseNameTv;
    RatingBar nurseRatingBar;
    EditText nurseContentEt;
    CheckBox cbAnonymous;
    Button nurseRewardTopBtn;
    RelativeLayout nurseRewardTopRl;
    TextView nurseRewardBottomRightTv;
    /**
     * voucherPrice and voucher_flag stay empty until getEvaluationContent succeeds. If the user
     * submits before then, reward skips the voucher dialog.
     */
    String voucherPrice = "";
    private String voucher_flag = "";
    /**
     * "1" selects the institution header in place of the person header; any other value, including
     * the empty default, shows the person header.
     */
    private String isInstitutionFlag = "";
    OrderInfoData myOrder = new OrderInfoData();
    /**
     * Set only when the red packet condition in getEvaluationContent holds. It is read by
     * showDialogToSendMoney when that method first builds its dialog.
     */
    String orderToGetCoupons = "";
    private String mrole_type = "", wenzhen = "";
    FirstOrderGetCouponsDialog getCouponsDialog;
    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there.
     * Only what == 1 has an effect; it opens the coupon dialog.
     */
    Handler handlerOrder = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showDialogToSendMoney();
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Never null after onCreate, which builds a fallback bundle when the intent carries none.
     * Later methods call getString on it without checking.
     */
    private Bundle mO2OFriendInfo = null;
    private List<String> mEvaContentList = new ArrayList<String>();
    private TagAdapter mEvaContentAdapter;
    private ArrayList<EvaluationContentData.DataEntity> mEvaList = new ArrayList<>();
    private String experience = "";
    private String nativePlace = "";
    /**
     * The three gh fields are sent with every giveEvaluation call. They are filled only when
     * nurseId is non-empty; otherwise they are sent as "".
     */
    private String nurseId = "", nurseHeadPic = "", nurseName = "", nurseMobile = "",ghNursePubContent="",ghNurseContent="",ghNurseStar="";
    /**
     * defaultEvalStr is filled from getRewardData. submit falls back to it when an input is left
     * empty, and substitutes a fixed text if the server gave none.
     */
    private String defaultEvalStr = "",orderId="",serviceId="";

    /**
     * Opens the reward screen with the order, nurse and role of this evaluation; ButterKnife calls
     * it when nurse_reward_top_btn is clicked.
     */
    void jumpToReward() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("nurseId", nurseId);
        bundle.putString("roleType", mrole_type);
        readyGo(NurseRewardNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Binding must happen right after setContentView, because every step below touches the
        // bound views.
        ButterKnife.bind(this);
        mO2OFriendInfo = getIntent().getBundleExtra("friendInfo");

        Nurse nurse = CaiboSetting.getObject(this);
        // The fallback bundle has no roleType, serviceId, nurseid, isInstitutionFlag or experience
        // keys. Those values therefore stay "", and the person header is shown without a
        // role-specific hospital line.
        if (mO2OFriendInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", nurse.getUserId());
            bundle.putString("headUrl", nurse.getHeadPicUrl());
            bundle.putString("userName", nurse.getUserRealName());
            bundle.putString("hospitalName", nurse.getHospitalName());
            bundle.putString("title", nurse.getTitle());
            bundle.putString("departmentName", nurse.getDepartmentsName());
            bundle.putString("type", "0");
            bundle.putString("wenzhen", "1");
            bundle.putString("orderId", nurse.getOrderId());
            mO2OFriendInfo = new Bundle(bundle);
        }
        // Each isEmpty check turns a missing key (null) into "", so later equals calls on these
        // strings cannot hit null.
        serviceId=TextUtils.isEmpty(mO2OFriendInfo.getString("serviceId")) ? "" : mO2OFriendInfo.getString("serviceId");
        mrole_type = TextUtils.isEmpty(mO2OFriendInfo.getString("roleType")) ? "" : mO2OFriendInfo.getString("roleType");

        wenzhen = TextUtils.isEmpty(mO2OFriendInfo.getString("wenzhen")) ? "" : mO2OFriendInfo.getString("wenzhen");
        // A suffix is added only when a value exists; for example "5" becomes "5" followed by the
        // suffix. A missing value stays "", so the role 004–006 line may show just a space.
        experience = TextUtils.isEmpty(mO2OFriendInfo.getString("experience")) ? "" : mO2OFriendInfo.getString("experience") + "年工作经验";
        nativePlace = TextUtils.isEmpty(mO2OFriendInfo.getString("nativePlace")) ? "" : mO2OFriendInfo.getString("nativePlace") + "人";
        orderId = TextUtils.isEmpty(mO2OFriendInfo.getString("orderId")) ? "" : mO2OFriendInfo.getString("orderId");
        nurseId = TextUtils.isEmpty(mO2OFriendInfo.getString("nurseid")) ? "" : mO2OFriendInfo.getString("nurseid");
        // Only null is replaced. An empty string from the bundle is kept and also counts as not
        // "1".
        if (mO2OFriendInfo.getString("isInstitutionFlag") != null) {
            isInstitutionFlag = mO2OFriendInfo.getString("isInstitutionFlag");
        }
        // Both content requests send the bundle's userId. Without it, the tags, nurse section,
        // voucher banner and reward section keep their layout defaults.
        if (mO2OFriendInfo.getString("userId") != null) {
            getEvaluationContent();
            getRewardData();
        }
        //设置备注头部信息
        if (isInstitutionFlag.equals("1")) {
            rlInstitutionInformation.setVisibility(View.VISIBLE);
            rlNurseInformation.setVisibility(View.GONE);
        } else {
            if (!StringUtil.checkNull(mO2OFriendInfo.getString("headUrl"))) {
                GlideUtil.setHeadImage(this, mO2OFriendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);

            }
            //医生真实姓名
            doctorTvName.setText(mO2OFriendInfo.getString("userName"));
            doctorsTitle.setText(mO2OFriendInfo.getString("title"));
            // The role code picks what goes under the name: 001 and 002 show hospital/department,
            // 004 to 006 show place and experience, and 007 hides the line. Any other code leaves
            // the layout's text.
            if (mrole_type.equals("002") || mrole_type.equals("001")) {//显示单位和科室
                //所属医院
                doctorBelongHospital.setText(mO2OFriendInfo.getString("hospitalName") + "/" + mO2OFriendInfo.getString("departmentName"));
            } else if (mrole_type.equals("004") || mrole_type.equals("005") || mrole_type.equals("006")) {
                doctorBelongHospital.setText(nativePlace + " " + experience);
            } else if (mrole_type.equals("007")){
                doctorBelongHospital.setVisibility(View.GONE);
            }
            // The separator is hidden when either the hospital or the department is missing or
            // empty. INVISIBLE keeps its space in the layout.
            if ((mO2OFriendInfo.getString("hospitalName") == null || mO2OFriendInfo.getString("hospitalName").isEmpty()) || mO2OFriendInfo.getString("departmentName") == null || mO2OFriendInfo.getString("departmentName").isEmpty()) {
                separate.setVisibility(View.INVISIBLE);
            }
        }
        // Both bars share one listener class, which keeps each rating at least one star.
        rbPatientEvaluation.setOnRatingBarChangeListener(new RatingBarListener());
        nurseRatingBar.setOnRatingBarChangeListener(new RatingBarListener());
        // The hint request runs even when userId is missing, unlike the two requests above.
        getEvaluationDocData();
    }

    /**
     * Only a "0000" code replaces the main input's hint. Other codes are ignored without a
     * message, and errors go to ErrorAction.
     */
    private void getEvaluationDocData() {
        bindObservable(mAppClient.getEvaluationDocData(), new Action1<EvaluatData>() {
            @Override
            public void call(EvaluatData s) {
                if (TextUtils.equals("0000", s.getCode())) {
                    evaluationEtInput.setHint(s.getData());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * The request uses the bundle's orderId together with serviceId, which may be "". It supplies
     * the default review text and the reward state.
     */
    private void getRewardData(){
        bindObservable(mAppClient.getEvaluationDocDataNew(mO2OFriendInfo.getString("orderId"),serviceId), new Action1<EvaluationDocData>() {
            @Override
            public void call(EvaluationDocData evaluationLabelData) {
                if(evaluationLabelData.getCode().equals("0000")){
                    // The server text becomes both the nurse input's hint and the fallback content
                    // that submit uses.
                    defaultEvalStr=evaluationLabelData.getData().getEvaluation().getContent();
                    nurseContentEt.setHint(defaultEvalStr);
                    // The reward button is shown only when showReward is exactly "1"; a missing
                    // reward object or any other value hides it.
                    if(evaluationLabelData.getData().getReward()!=null&&!TextUtils.isEmpty(evaluationLabelData.getData().getReward().getShowReward())&&evaluationLabelData.getData().getReward().getShowReward().equals("1")){
                        nurseRewardTopBtn.setVisibility(View.VISIBLE);
                    }else {
                        nurseRewardTopBtn.setVisibility(View.GONE);
                    }
                    // A total above zero shows the running total with a unit suffix; for example
                    // "12.5" is shown as 12.5 followed by that suffix. It also switches the button
                    // label to the follow-up text, even if the button was hidden just above. Zero,
                    // an empty value or a missing reward hides the summary.
                    if(evaluationLabelData.getData().getReward()!=null&&!TextUtils.isEmpty(evaluationLabelData.getData().getReward().getRewardTotal())&&Double.parseDouble(evaluationLabelData.getData().getReward().getRewardTotal())>0){
                        nurseRewardBottomRightTv.setText(evaluationLabelData.getData().getReward().getRewardTotal()+"元");
                        nurseRewardTopRl.setVisibility(View.VISIBLE);
                        nurseRewardTopBtn.setText("继续打赏");
                    }else {
                        nurseRewardTopRl.setVisibility(View.GONE);
                        nurseRewardTopBtn.setText("打赏护士");
                    }
                }
            }
        }, new ErrorAction(this));
    }
    /**
     * Fills the tag flow layout, the nurse section and the institution header, and stores the
     * voucher values that reward needs. For role 002 it may also pop the red packet dialog.
     */
    public void getEvaluationContent() {
        bindObservable(mAppClient.getEvaluationContent(mO2OFriendInfo.getString("userId"), mO2OFriendInfo.getString("orderId"), mO2OFriendInfo.getString("type"),nurseId), new Action1<EvaluationContentData>() {
            @Override
            public void call(EvaluationContentData evaluationContentData) {
                if (evaluationContentData.getCode().equals("0000")) {
                    // The old list is cleared, then the field is pointed at the server's list, so
                    // the adapter below is built on the new data.
                    mEvaContentList.clear();
                    mEvaContentList = evaluationContentData.getData().getEvaluation_content();
                    nursePzTv.setText(evaluationContentData.getData().getRole_name());
                    // The nurse section appears only when the server returns a nurse name; the
                    // nurse picture and the name are stored for display.
                    if(!TextUtils.isEmpty(evaluationContentData.getData().getGhNurseName())){
                        nurseLl.setVisibility(View.VISIBLE);
                        nurseHeadPic=evaluationContentData.getData().getGhNursePic();
                        nurseName=evaluationContentData.getData().getGhNurseRealName();
                        nurseTv.setText(evaluationContentData.getData().getGhNurseRoleName());
                        GlideUtil.setHeadImage(EvaluationActivity.this,nurseHeadPic,nurseHeadImg,R.drawable.icon_intell_doctor_default,-1);
                        nurseNameTv.setText(nurseName);
                    }else {
                        nurseLl.setVisibility(View.GONE);
                    }
                    mEvaContentAdapter = new TagAdapter<String>(mEvaContentList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // mFlowlayout is passed as the parent only so the inflated view gets
                            // its layout params. The false flag leaves attaching to the flow
                            // layout.
                            TextView tv = (TextView) LayoutInflater.from(EvaluationActivity.this).inflate(R.layout.item_flowlayout_tv, mFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    mFlowlayout.setAdapter(mEvaContentAdapter);

                    voucher_flag = evaluationContentData.getData().getVoucher_flag();
                    voucherPrice = evaluationContentData.getData().getNeed_voucher_price();
                    if (isInstitutionFlag.equals("1")) {
                        GlideUtil.setHeadImage(EvaluationActivity.this, evaluationContentData.getData().getPic(), imgInstitution, R.drawable.img_defaul_institution, -1);
                        nameInstitution.setText(evaluationContentData.getData().getInstitutionName());
                        addressInstitution.setText(evaluationContentData.getData().getInstitutionAddress());
                        // getIsMedicare must be non-null when the institution flag is "1", since
                        // equals is called on it directly.
                        if (evaluationContentData.getData().getIsMedicare().equals("1")) {
                            icon_tip.setVisibility(View.VISIBLE);
                        } else {
                            icon_tip.setVisibility(View.GONE);
                        }
                    }
                    // The banner needs flag "1", a price above zero and a non-institution order.
                    // For example, price "10" with flag "1" shows a banner for 10 in place of the
                    // hidden one.
                    if (!TextUtils.isEmpty(voucher_flag) && voucher_flag.equals("1") && !TextUtils.isEmpty(voucherPrice) && Integer.parseInt(voucherPrice) > 0 && !isInstitutionFlag.equals("1")) {
                        tv_evaluation_get_coupons.setText("评价可获得" + voucherPrice + "元代金券");
                        evaluationNurseGetMoneyLl.setVisibility(View.VISIBLE);
                    } else {
                        evaluationNurseGetMoneyLl.setVisibility(View.GONE);
                    }
                    // The red packet dialog needs role 002, coupons_bl equal to "true" in the
                    // bundle, and a voucher price above zero. The price is stored first so the
                    // coupon dialog can reuse it.
                    if (mrole_type.equals("002") && !TextUtils.isEmpty(mO2OFriendInfo.getString("coupons_bl"))
                            && "true".equals(mO2OFriendInfo.getString("coupons_bl")) &&
                            !TextUtils.isEmpty(evaluationContentData.getData().getVoucher_price()) && Integer.parseInt(evaluationContentData.getData().getVoucher_price()) > 0) {
                        orderToGetCoupons = evaluationContentData.getData().getVoucher_price();
                        showRedPacketDialog(orderToGetCoupons, evaluationContentData.getData().getVoucher_end_date());
                    }
                } else {
                    showToast(evaluationContentData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

    }

    /**
     * The dialog is built once and reused. It keeps the orderToGetCoupons value from its first
     * creation, so later changes do not reach it.
     */
    private void showDialogToSendMoney() {
        if (getCouponsDialog == null) {
            getCouponsDialog = new FirstOrderGetCouponsDialog(this, orderToGetCoupons);
        }
        getCouponsDialog.show();
    }

    /**
     * Empty inputs fall back to the server's default text, or to a fixed text if none arrived.
     * Ratings are cut to whole stars, so 3.5 is sent as 3. Tags are always sent empty.
     */
    void submit() {
        if(TextUtils.isEmpty(defaultEvalStr)){
            defaultEvalStr="服务很周到，下次还会预约！";
        }
        int starCount = (int) rbPatientEvaluation.getRating();
        // Nurse rating and text are collected only when nurseId came with the bundle; otherwise
        // the gh fields keep their earlier values.
        if(!TextUtils.isEmpty(nurseId)){
            ghNurseStar= String.valueOf((int) nurseRatingBar.getRating());
            ghNursePubContent="";
            ghNurseContent=TextUtils.isEmpty(nurseContentEt.getText().toString())?defaultEvalStr:nurseContentEt.getText().toString();
        }
        reward(starCount, "", TextUtils.isEmpty(evaluationEtInput.getText().toString())?defaultEvalStr:evaluationEtInput.getText().toString(), mO2OFriendInfo.getString("type"));
    }

    /**
     * Builds the same submission as submit, but every empty input falls back to the fixed text and
     * the server-supplied default is never used.
     */
    void commitData(){
        int starCount = (int) rbPatientEvaluation.getRating();
        if(!TextUtils.isEmpty(nurseId)){
            ghNurseStar= String.valueOf((int) nurseRatingBar.getRating());
            ghNursePubContent="";
            ghNurseContent=TextUtils.isEmpty(nurseContentEt.getText().toString())?"服务很周到，下次还会预约！":nurseContentEt.getText().toString();
        }
        reward(starCount, "", TextUtils.isEmpty(evaluationEtInput.getText().toString())?"服务很周到，下次还会预约！":evaluationEtInput.getText().toString(), mO2OFriendInfo.getString("type"));
    }
    /**
     * Shows a progress dialog, maps the anonymous checkbox to "1" or "0", and sends the
     * evaluation. The current account is sent as the author and the bundle's userId as the person
     * being rated.
     */
    private void reward(final int starCount, String tags, final String content, final String type) {
        showDialog("请稍后");
        String ishide="0";
        if(cbAnonymous.isChecked()){
            ishide="1";
        }

        bindObservable(mAppClient.giveEvaluation(ishide,mO2OFriendInfo.getString("orderId"), CaiboApp.getInstance().getCurrentAccount().userId, mO2OFriendInfo.getString("userId"), String.valueOf(starCount), tags, content, type,nurseId,ghNursePubContent,ghNurseContent,ghNurseStar), new Action1<EvaluationData>() {
            @Override
            public void call(EvaluationData rewardData) {
                // The progress dialog is closed before the response is inspected, so it also
                // closes on a null response.
                closeDialog();
                if (rewardData != null) {
                    if (rewardData.getCode().equals("0000")) {
                        // When the voucher values stored by getEvaluationContent qualify, the
                        // dialog is shown with the server's expiry date. Closing the screen is
                        // left to the dialog callback.
                        if (!TextUtils.isEmpty(voucher_flag) && voucher_flag.equals("1") && !TextUtils.isEmpty(voucherPrice) && Integer.parseInt(voucherPrice) > 0) {
                            final String time = rewardData.getVoucher_end_date();
                            VoucherRedPacketDialog redPacketDialog = new VoucherRedPacketDialog(EvaluationActivity.this, new IRespCallBack() {
                                @Override
                                public boolean callback(int eventId, Object... obj) {
                                    // Event 0 opens the red packet detail with the price and
                                    // expiry date. Every event, including 0, then closes this
                                    // screen.
                                    if (eventId == 0) {
                                        Intent intent = RedPacketDetailActivity.getRedPacketDetailActivity(EvaluationActivity.this, voucherPrice, time);
                                        startActivity(intent);
                                    }
                                    finish();
                                    return true;
                                }
                            });
                            redPacketDialog.show();
                        } else {
                            // Four or more stars on a type "0" evaluation open RewardActivity with
                            // the same bundle; for example, 4 stars with type "0" go there, while
                            // 3 stars just close the screen.
                            if (starCount > 3 && "0".equals(mO2OFriendInfo.getString("type"))) {
                                Intent intent = new Intent(EvaluationActivity.this, RewardActivity.class);
                                intent.putExtra("friendInfo", mO2OFriendInfo);
                                startActivity(intent);
                                finish();
                            } else {
                                evaluationNurseGetMoneyLl.setVisibility(View.GONE);
                                finish();
                            }
                        }
                    } else {
                        // A non-"0000" code keeps the screen open and shows the server's message,
                        // so the user can submit again.
                        showToast(rewardData.getMessage());
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // closeDialog runs after ErrorAction's handling, so the progress dialog does not
                // stay up after a failed request.
                closeDialog();
            }
        });

    }

    /**
     * Keeps a rating bar from going below one star. A drag to 0.5 casts to 0 and is reset to 1.
     * The reset fires the listener again with 1, which passes, so the calls stop there.
     */
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            int starCount = (int) ratingBar.getRating();
            if (starCount == 0) {
                ratingBar.setRating(1);
            }
        }
    }
}
