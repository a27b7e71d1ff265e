/*
 * Shows an evaluation form for one service order and sends its ratings, text and selected tag to
 * the server, or shows an earlier evaluation read-only. onCreate reads the friendInfo bundle,
 * fills an institution or person header and starts independent requests: type names decide how
 * many rating rows appear, reward data sets the default text, the reward button and the tag list,
 * and doc data sets the hint. submit gathers the bars and text, and subEvaluation sends them at
 * most once per three seconds. MidBtnAdapter keeps one selected tag in mMidData and writes its
 * type into the shared type field.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.EvaluatData;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.EvaluationDocData;
import com.sylevo.cp365.caibodata.EvaluationTypeData;
import com.sylevo.cp365.caibodata.GetEvaluationData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.dialog.FirstOrderGetCouponsDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OnTouchListener only for the input field, so the text can scroll inside a scrolling
 * parent.
 */
public class EvaluationNurseActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Values read from the friendInfo extras in onCreate and sent with the submission and to the
     * reward screen; serviceTimes defaults to 1 when absent.
     */
    String orderId, serviceId, nurseId, serviceTimes;
    String voucherPrice = "";
    Toolbar toolbarActionbar;
    private String voucher_flag = "";
    CircleImageView evaluationDoctorAvatar;
    TextView doctorTvName;
    TextView doctorsTitle;
    TextView doctorBelongHospital;
    TextView doctorBelongDepartment;
    EditText evaluationEtInput;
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

    TextView evaluationNurseTimeTv;
    LinearLayout evaluationNurseTimeLl;
    LinearLayout evaluationTypeLl;
    CheckBox noNameCheckBtn;
    Button subBtn;
    RelativeLayout subRl;
    /**
     * 打赏相关
     */
    Button nurseRewardTopBtn;
    RelativeLayout nurseRewardTopRl;
    TextView nurseRewardBottomRightTv;

    /**
     * 中间按钮
     */
    LinearLayout midBtnLl;
    RecyclerView midBtnRv;

    /**
     * Parallel arrays of six rows from the binder; index i across all three is one rating row, and
     * only the first evaluationTypeList.size() rows are made visible.
     */
    LinearLayout[] rbViewLl;
    TextView[] rbViewTv;
    RatingBar[] rbView;

    private String isInstitutionFlag = "";
    OrderInfoData myOrder = new OrderInfoData();
    //订单送优惠劵dialog
    FirstOrderGetCouponsDialog getCouponsDialog;
    String orderToGetCoupons = "";
    private String mrole_type = "", wenzhen = "";
    //评价数据
    public List<String> evaluationTypeList = new ArrayList<>();
    /**
     * One string per rating row, filled from the bars by submit; slots not covered by an
     * evaluation type keep the empty string.
     */
    String[] ratingList = new String[]{"", "", "", "", "",""};
    /**
     * isNoName mirrors noNameCheckBtn as 1 when checked or 0 when unchecked, and starts at 1;
     * content holds the text chosen in submit.
     */
    String isNoName = "1", content;
    String finalIsEvalutionStr = "0";//判断是否已经评价过0没有评价1已经评价
    /**
     * Time of the last submission request in milliseconds; 0 means none yet, which lets the first
     * submit pass the three-second guard.
     */
    long currentTime = 0;
    private Bundle mO2OFriendInfo = null;
    private String experience = "";
    private String nativePlace = "";
    /**
     * Fallback text used when the input is empty; set from the reward data, or from a fixed
     * literal in submit if still empty then.
     */
    private String defaultEvalStr = "";
    MidBtnAdapter midBtnAdapter;
    private ArrayList<EvaluationDocData.DataBean.ZszdBean> mMidData = new ArrayList<>();
    /**
     * Sent as the last argument of saveEvalution; stays empty if no tag item has been bound as
     * selected or clicked.
     */
    private String type = "";//评价标签中间按钮点击的唯一标识

    void onChange(boolean isChecked) {
        isNoName = isChecked ? "1" : "0";
    }

    /**
     * Copies each shown rating into ratingList, picks the text and sends it. Only as many slots
     * are filled as evaluationTypeList has entries, and the (int) cast truncates, so a bar at 4.5
     * is sent as 4.
     */
    void submit() {
        int i = 0;
        for (String str : evaluationTypeList) {
            ratingList[i] = ((int) rbView[i].getRating()) + "";
            i++;
        }
        // The fixed literal applies only when the server gave no default; once set, it is reused
        // on later submits.
        if (TextUtils.isEmpty(defaultEvalStr)) {
            defaultEvalStr = "服务很周到，下次还会预约！";
        }
        // TextUtils.isEmpty only checks for zero length, so input made only of spaces is sent as
        // typed rather than replaced.
        content = TextUtils.isEmpty(evaluationEtInput.getText().toString()) ?
                defaultEvalStr : evaluationEtInput.getText().toString();


        subEvaluation();
    }

    private void subEvaluation() {
        // With a request at 10000 ms, a tap at 12000 ms gives 2000, below 3000, and is dropped
        // silently; a tap at 13000 ms goes through. currentTime is set once the request is
        // started, not when it finishes.
        if (currentTime == 0 || (System.currentTimeMillis() - currentTime) >= 3000) {
            // Sends five rating slots, the isNoName flag, the text, the nurse id and the selected
            // tag type, together with the order and service ids and the current account's user id.
            bindObservable(mAppClient.saveEvalution(orderId, serviceId, CaiboApp.getInstance().getCurrentAccount().userId,
                    ratingList[0], ratingList[1], ratingList[2], ratingList[3], ratingList[4], isNoName, content, nurseId,type), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                    // A success code shows a fixed message and any other code shows the server's
                    // message; either way the screen then closes.
                    if (baseData.getCode().equals("0000"))
                        showToast("评价成功");
                    else
                        showToast(baseData.getMessage());

                    finish();
                }
            }, new ErrorAction(EvaluationNurseActivity.this){
                @Override
                public void call(Throwable throwable) {
                    // After the shared error handling, the throwable's message is also shown; the
                    // screen stays open, so the user can submit again once three seconds have
                    // passed.
                    super.call(throwable);
                    showToast(throwable.getMessage());
                }
            });
            currentTime = System.currentTimeMillis();
        }
    }

    /**
     * Creates the dialog on first use with the current orderToGetCoupons and reuses that instance
     * afterwards, so later changes to that field do not reach it.
     */
    private void showDialogToSendMoney() {
        if (getCouponsDialog == null) {
            getCouponsDialog = new FirstOrderGetCouponsDialog(this, orderToGetCoupons);
        }
        getCouponsDialog.show();
    }

    /**
     * Keeps every editable rating bar at 1 or more: a change whose whole-number part is 0, such as
     * 0.5 or 0, is reset to 1.0. The reset fires this listener again with a whole part of 1, so it
     * does not loop.
     */
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            int num = (int) ratingBar.getRating(); //获取整数部分
            if (num == 0) {
                ratingBar.setRating(1.0f);

            }
        }
    }


    /**
     * Hands the order id, nurse id and role code to NurseRewardNewActivity through readyGo.
     */
    void jumpToReward() {
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putString("nurseId",nurseId);
        bundle.putString("roleType",mrole_type);

        readyGo(NurseRewardNewActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_nurse);
        // Views must be bound before any widget field is used below; every widget field is null
        // until this call.
        ButterKnife.bind(this);

        evaluationEtInput.setOnTouchListener(this);

        // Every later read in onCreate and in the requests comes from this bundle, so the activity
        // needs the friendInfo extra to start.
        mO2OFriendInfo = getIntent().getBundleExtra("friendInfo");

        mrole_type = !TextUtils.isEmpty(mO2OFriendInfo.getString("roleType")) ?
                mO2OFriendInfo.getString("roleType") : "";

        wenzhen = !TextUtils.isEmpty(mO2OFriendInfo.getString("wenzhen")) ?
                mO2OFriendInfo.getString("wenzhen") : "";

        // The fixed suffix is appended only when a value is present, for example 5 becomes 5 plus
        // the suffix; an empty or missing value leaves the field empty.
        experience = !TextUtils.isEmpty(mO2OFriendInfo.getString("experience")) ?
                mO2OFriendInfo.getString("experience") + "年工作经验" : "";

        nativePlace = !TextUtils.isEmpty(mO2OFriendInfo.getString("nativePlace")) ?
                mO2OFriendInfo.getString("nativePlace") + "人" : "";

        orderId = mO2OFriendInfo.getString("orderId");
        serviceId = mO2OFriendInfo.getString("serviceId");
        nurseId = mO2OFriendInfo.getString("nurseId");
        serviceTimes = mO2OFriendInfo.getString("serviceTimes", "1");

        evaluationNurseTimeTv.setText("第" + serviceTimes + "次服务");

        // A value of 1 means the order was already evaluated; it switches the screen to read-only
        // here, in showEvaluationTypeView and in the tag adapter.
        finalIsEvalutionStr = mO2OFriendInfo.getString("isEvalutionStr", "0");

        if (mO2OFriendInfo.getString("isInstitutionFlag") != null) {
            isInstitutionFlag = mO2OFriendInfo.getString("isInstitutionFlag");
        }

        // The content, tag list and reward requests run only when the extras include a userId.
        // initRecyclerView runs before getRewardData, so the adapter exists when the reward
        // callback notifies it.
        if (mO2OFriendInfo.getString("userId") != null) {
            getEvaluationContent();
            initRecyclerView();
            getRewardData();
        }

        // Institution orders show the institution block, which getEvaluationContent fills later;
        // other orders fill the person header from the extras right away.
        if (isInstitutionFlag.equals("1")) {
            rlInstitutionInformation.setVisibility(View.VISIBLE);
            rlNurseInformation.setVisibility(View.GONE);
        } else {
            if (!StringUtil.checkNull(mO2OFriendInfo.getString("headUrl")))
                GlideUtil.setHeadImage(this, mO2OFriendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);

            doctorTvName.setText(mO2OFriendInfo.getString("userName"));
            doctorsTitle.setText(mO2OFriendInfo.getString("title"));//title
            // The role code chooses the second line: 001 and 002 show hospital/department, 004 to
            // 006 show native place and experience, 007 hides the line, and any other code leaves
            // the layout's text.
            if (mrole_type.equals("002") || mrole_type.equals("001")) {
                doctorBelongHospital.setText(mO2OFriendInfo.getString("hospitalName") + "/" + mO2OFriendInfo.getString("departmentName"));//所属医院/科室
            } else if (mrole_type.equals("004") || mrole_type.equals("005") || mrole_type.equals("006")) {
                doctorBelongHospital.setText(nativePlace + " " + experience);

            } else if (mrole_type.equals("007")) {
                doctorBelongHospital.setVisibility(View.GONE);
            }

            // The separator is hidden if either the hospital or the department is missing or
            // empty, whatever the role code.
            if (mO2OFriendInfo.getString("hospitalName") == null || mO2OFriendInfo.getString("hospitalName").isEmpty()
                    ||
                    mO2OFriendInfo.getString("departmentName") == null || mO2OFriendInfo.getString("departmentName").isEmpty()) {
                separate.setVisibility(View.INVISIBLE);
            }
        }

        // An evaluated order loses the submit button and its container, so submit cannot be
        // reached.
        if (finalIsEvalutionStr.equals("1")) {
            subBtn.setVisibility(View.GONE);
            subRl.setVisibility(View.GONE);
        }

        // These two requests run for every order, whether or not a userId is present; their
        // callbacks are independent of the ones started above.
        getEvaluationType();
        getEvaluationDocData();
    }

    /**
     * The adapter reads mMidData, which stays empty until getRewardData fills it.
     */
    private void initRecyclerView() {
        //如果RecyclerView使用在嵌套布局中时，需要调用
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        midBtnRv.setLayoutManager(linearLayoutManager);
        midBtnAdapter = new MidBtnAdapter();
        midBtnRv.setAdapter(midBtnAdapter);
    }

    /**
     * Sets the input hint from the server on success. getRewardData also sets the hint, so
     * whichever callback arrives last decides the text shown.
     */
    private void getEvaluationDocData() {
        bindObservable(mAppClient.getEvaluationDocData()
                , new Action1<EvaluatData>() {
                    @Override
                    public void call(EvaluatData evaluatData) {
                        if (TextUtils.equals("0000", evaluatData.getCode())) {
                            evaluationEtInput.setHint(evaluatData.getData());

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
     * Rows are set up only when the code is 0000 and at least one type name arrives; otherwise
     * showEvaluationTypeView is not called.
     */
    private void getEvaluationType() {
        bindObservable(mAppClient.getEvaluationType(), new Action1<EvaluationTypeData>() {
            @Override
            public void call(EvaluationTypeData evaluationTypeData) {
                if (evaluationTypeData.getCode().equals("0000") && evaluationTypeData.getData().size() > 0) {
                    evaluationTypeList.addAll(evaluationTypeData.getData());

                    showEvaluationTypeView();
                }
            }
        }, new ErrorAction(this));

    }

    private void showEvaluationTypeView() {
        // For an evaluated order, fetches the saved evaluation and shows it read-only; otherwise
        // makes one row editable per type name.
        if (finalIsEvalutionStr.equals("1")) {
            bindObservable(mAppClient.getEvalution(orderId, serviceId), new Action1<GetEvaluationData>() {
                @Override
                public void call(GetEvaluationData getEvaluationData) {
                    evaluationEtInput.setText(getEvaluationData.getData().getEVALUATION_CONTENT());
                    evaluationEtInput.setEnabled(false);
                    noNameCheckBtn.setChecked(getEvaluationData.getData().getISNONAME().equals("1") ? true : false);
                    noNameCheckBtn.setEnabled(false);

                    rbView[0].setRating(Float.parseFloat(TextUtils.isEmpty(getEvaluationData.getData().getFIRSTEVALUATION()) ? "5" : getEvaluationData.getData().getFIRSTEVALUATION()));
                    rbView[1].setRating(Float.parseFloat(TextUtils.isEmpty(getEvaluationData.getData().getSECEVALUATION()) ? "5" : getEvaluationData.getData().getSECEVALUATION()));
                    rbView[2].setRating(Float.parseFloat(TextUtils.isEmpty(getEvaluationData.getData().getTHIRDEVALUTION()) ? "5" : getEvaluationData.getData().getTHIRDEVALUTION()));
                    rbView[3].setRating(Float.parseFloat(TextUtils.isEmpty(getEvaluationData.getData().getFOURTHEVALUTION()) ? "5" : getEvaluationData.getData().getFOURTHEVALUTION()));
                    rbView[4].setRating(Float.parseFloat(TextUtils.isEmpty(getEvaluationData.getData().getFIFTHEVALUTION()) ? "5" : getEvaluationData.getData().getFIFTHEVALUTION()));
                    int i = 0;
                    // One row per type name is labeled, locked with setIsIndicator and shown,
                    // after the saved ratings are applied; empty saved ratings show as 5.
                    for (String str : evaluationTypeList) {
                        rbViewTv[i].setText(str);
                        rbView[i].setIsIndicator(true);
                        rbViewLl[i].setVisibility(View.VISIBLE);
                        i++;
                    }
                }
            }, new ErrorAction(this));
        } else {
            int i = 0;
            for (String str : evaluationTypeList) {
                // Each editable row gets its own RatingBarListener, so no bar can be left below 1.
                rbView[i].setOnRatingBarChangeListener(new RatingBarListener());
                rbViewTv[i].setText(str);
                rbViewLl[i].setVisibility(View.VISIBLE);
                i++;
            }
        }

    }

    public void getEvaluationContent() {
        // Uses the userId, orderId and type values from the extras; the voucher values are stored,
        // and the institution block is filled only for institution orders.
        bindObservable(mAppClient.getEvaluationContent(mO2OFriendInfo.getString("userId"),
                mO2OFriendInfo.getString("orderId"),
                mO2OFriendInfo.getString("type")),
                new Action1<EvaluationContentData>() {
                    @Override
                    public void call(EvaluationContentData data) {
                        if (data.getCode().equals("0000")) {
                            voucher_flag = data.getData().getVoucher_flag();
                            voucherPrice = data.getData().getNeed_voucher_price();
                            if (isInstitutionFlag.equals("1")) {
                                GlideUtil.setNormalImage(EvaluationNurseActivity.this,
                                        data.getData().getPic(), imgInstitution,
                                        R.drawable.img_defaul_institution, -1);
                                nameInstitution.setText(data.getData().getInstitutionName());
                                addressInstitution.setText(data.getData().getInstitutionAddress());
                                // Only the exact value 1 shows the tip icon; any other value hides
                                // it.
                                if (data.getData().getIsMedicare().equals("1")) {
                                    icon_tip.setVisibility(View.VISIBLE);
                                } else {
                                    icon_tip.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private void getRewardData() {
        bindObservable(mAppClient.getEvaluationDocDataNew(mO2OFriendInfo.getString("orderId"), serviceId)
                , new Action1<EvaluationDocData>() {
                    @Override
                    public void call(EvaluationDocData data) {
                        if (data.getCode().equals("0000")) {
                            // The server's default text becomes both the input hint and the text
                            // that submit falls back to.
                            defaultEvalStr = data.getData().getEvaluation().getContent();//评价接口的

                            evaluationEtInput.setHint(defaultEvalStr);

                            // The reward button is shown only when showReward is exactly 1; a
                            // missing reward object or an empty flag hides it.
                            if (data.getData().getReward() != null && !TextUtils.isEmpty(data.getData().getReward().getShowReward())
                                    && data.getData().getReward().getShowReward().equals("1"))
                                nurseRewardTopBtn.setVisibility(View.VISIBLE);
                            else
                                nurseRewardTopBtn.setVisibility(View.GONE);

                            // A total above zero, for example 12.5, shows 12.5 with a fixed
                            // suffix, reveals the reward row and relabels the button; a total of 0
                            // or an absent total hides the row and uses the other label.
                            if (data.getData().getReward() != null && !TextUtils.isEmpty(data.getData().getReward().getRewardTotal())) {

                                if (Double.parseDouble(data.getData().getReward().getRewardTotal()) > 0) {
                                    nurseRewardBottomRightTv.setText(data.getData().getReward().getRewardTotal() + "元");
                                    nurseRewardTopRl.setVisibility(View.VISIBLE);
                                    nurseRewardTopBtn.setText("继续打赏");
                                } else {
                                    nurseRewardTopRl.setVisibility(View.GONE);
                                    nurseRewardTopBtn.setText("打赏护士");
                                }
                            } else {
                                nurseRewardTopRl.setVisibility(View.GONE);
                                nurseRewardTopBtn.setText("打赏护士");
                            }

                            // A non-empty tag list replaces the evaluation type area with the
                            // middle buttons; an empty or missing list hides the buttons and
                            // leaves the type area as it is.
                            if (data.getData().getZszd() != null && data.getData().getZszd().size() > 0) {//评价标签没有就不显示
                               // Appends rather than replaces, so the list would grow if this
                               // callback ran again.
                               mMidData.addAll(data.getData().getZszd());
                               midBtnAdapter.notifyDataSetChanged();
                               midBtnLl.setVisibility(View.VISIBLE);

                               evaluationTypeLl.setVisibility(View.GONE);//隐藏评价标签view
                            } else {
                                midBtnLl.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new ErrorAction(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 响应Menu点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The ignore action closes the screen; when wenzhen is 1, it first starts MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing instance.
        // The base handler still runs afterwards, and its result is returned.
        if (id == R.id.actionbar_ignore) {
            if (wenzhen.equals("1")) {//如果只是问诊，返回时跳到首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the input can scroll, the parent is told not to intercept, so drags scroll the
        // text instead of the page; the block is lifted on ACTION_UP. Returning false lets the
        // EditText still handle the touch itself.
        if (v.getId() == R.id.evaluation_et_input && canVerticalScroll(evaluationEtInput)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动
     * false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Worked example: content 500 px tall in a 300 px view with 20 px padding top and bottom
        // gives an extent of 260 and a difference of 240. Equal heights give 0 and return false.
        if (scrollDifference == 0) {
            return false;
        }
        // With a difference of 240, scrollY 0 returns true because 0 < 239, and any scrollY above
        // 0 also returns true. Content shorter than the view gives a negative difference, so then
        // only a scrollY above 0 returns true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Shows mMidData as a single-choice list: selection lives in each bean's select flag, and the
     * chosen type goes into the activity's type field.
     */
    public class MidBtnAdapter extends RecyclerView.Adapter<MidBtnAdapter.MidBtnViewHolder> {

        @Override
        public MidBtnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MidBtnViewHolder(LayoutInflater.from(EvaluationNurseActivity.this).inflate(R.layout.mid_btn_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MidBtnViewHolder holder, final int position) {
            EvaluationDocData.DataBean.ZszdBean bean = mMidData.get(position);
            GlideUtil.setNormalImage(getApplicationContext(),bean.getIcon(),holder.midItemImg,-1,-1);

            holder.midItemTv.setText(bean.getContent());

            // A bean already flagged 1 is drawn as selected and its type becomes the default, so
            // an untouched list still submits the server's preset choice.
            if (bean.getSelect().equals("1")) {
                holder.midItemTv.setTextColor(getResources().getColor(R.color.color_FE9437));
                holder.midItemLl.setBackgroundResource(R.drawable.mid_item_select_bg);

                type = mMidData.get(position).getType();//默认选中

            } else {
                holder.midItemTv.setTextColor(getResources().getColor(R.color.green_pressed_text));
                holder.midItemLl.setBackgroundResource(R.drawable.mid_item_normal_bg);
            }

            // Evaluated orders get no click listener, so their saved selection cannot change.
            if (!finalIsEvalutionStr.equals("1"))
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking an unselected item clears every flag, sets this one to 1 and
                    // redraws, and rebinding then assigns type as well; clicking the selected item
                    // only reassigns type.
                    if (!mMidData.get(position).getSelect().equals("1")) {
                        int size = mMidData.size();
                        for (int i = 0; i < size; i++) {
                            mMidData.get(i).setSelect("0");
                        }

                        mMidData.get(position).setSelect("1");
                        notifyDataSetChanged();
                    }

                    type = mMidData.get(position).getType();//点击选中
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMidData.size();
        }

        public class MidBtnViewHolder extends RecyclerView.ViewHolder {
            ImageView midItemImg;
            TextView midItemTv;
            LinearLayout midItemLl;

            public MidBtnViewHolder(View itemView) {
                super(itemView);
                // Binds midItemImg, midItemTv and midItemLl from the item view through the
                // holder's binder, so the item layout must contain all three ids.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
