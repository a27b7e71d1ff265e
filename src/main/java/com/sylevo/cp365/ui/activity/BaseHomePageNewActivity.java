/*
 * Shows the profile page of one service provider, with the role picked from a numeric code in the
 * launch Intent. onCreate binds views, reads the extras into fields, sets section visibility by
 * role and entry point, then requests the profile and the first two comments; every reply closes
 * the loading dialog, and a successful profile reply fills the views through initData. The follow
 * icon toggles isCollected through a server call, and the booking row opens one of several screens
 * chosen from h5url, service_code, indexCode and role_code, sending logged-out users to login
 * instead. Callers should build the Intent with a getIntent overload.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommentRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.Nursedata;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 医护人员主页
 * 展示人员信息和评论，并提供关注、聊天和预约入口
 */
public class BaseHomePageNewActivity extends BaseActivity {
    /**
     * View fields are package-private so the binder in the same package can assign them during
     * ButterKnife.bind and set them to null on unbind.
     */
    Toolbar toolbarActionbar;
    CircleImageView headerImageIv;
    TextView goodTv;
    TextView answerTv;
    TextView attentionTv;
    ImageView collectionIv;
    TextView collectionTv;
    TextView usernameTv;
    TextView personinfoTv;
    TextView personwhereinfoTv;
    LinearLayout scoreLl;
    LinearLayout certificateLl;
    TextView orderTv;
    LinearLayout orderLl;
    RecyclerView recyclerView;
    TextView goodAtTv;
    TextView commentcountTv;
    RelativeLayout commentRl;
    LinearLayout goodatLl;
    TextView tv_nurse_certificate;

    /**
     * Extra keys written by the getIntent overloads and read by getBundleData; KEY_INDEXCODE's
     * value is "sCode", not its own name, so a caller putting the index code by hand must use that
     * string.
     */
    public static final String KEY_USERID = "KEY_USERID";
    public static final String KEY_HOMEPAGE = "KEY_HOMEPAGE";
    public static final String KEY_FROMWHERE = "KEY_FROMWHERE";
    public static final String KEY_H5URL = "KEY_H5URL";
    public static final String KEY_DISTANCE = "KEY_DISTANCE";
    public static final String KEY_SERVICECODE = "KEY_SERVICECODE";
    public static final String KEY_INDEXCODE = "sCode";
    public static final String KEY_SERVICEACODE = "KEY_SERVICEACODE";
    public static final String KEY_ANGLEVALUE = "KEY_ANGLEVALUE";
    public static final String KEY_TITLE = "KEY_TITLE";//进入内页时title
    /**
     * Integer values of the KEY_HOMEPAGE extra; initTitle, getInfoData, initView and initData
     * branch on them, and a value outside 1 to 6 leaves the title and roleName unset and starts no
     * profile request.
     */
    public static final int TYPE_DOCTOR = 1;//医生
    public static final int TYPE_NURSE = 2;//护士
    public static final int TYPE_WITHPATIENT = 3;//陪诊
    public static final int TYPE_NURSEWORKER = 4;//护工
    public static final int TYPE_MATERNAL = 5;//月嫂
    public static final int TYPE_PROLACTIN = 6;//催乳师
    /**
     * Entry-point values stored in fromwhere; of these, only FROMSEARCH can show the booking row.
     */
    public static final int FROMNORMAL = 0;
    public static final int FROMSEARCH = 1;
    public static final int FROMOTHER = 2;

    /**
     * Follow state, set from the profile reply and flipped after each successful follow request;
     * it decides which flag getCollection sends and which way the follower count moves.
     */
    private boolean isCollected;
    private String service_code;//服务码
    /**
     * Raw KEY_HOMEPAGE string, kept alongside its integer form in type because clickOrderBtn and
     * initView compare the string against codes such as "003".
     */
    private String role_code;//角色码
    private int type;//区分角色
    private int anglevalue;
    private String userid;
    private String m_userid;//医生id
    private int fromwhere;
    private Class jumpClass;
    private String distance;// 距离
    private String h5url;//跳转页面时地址
    private String indexCode;
    private String serviceAcode;
    private String title;//进入内页时title
    private List<EvaluationsData.DataEntity.EvaluationsEntity> mCommentsList;
    private String titleCode;//职称
    CommentRecyclerViewAdapter mAdapter;
    /**
     * Page size for the comment request: this page shows only the first two comments, and the rest
     * are reached through AllCommentActivity.
     */
    private static final int COMMENT_COUNT = 2;
    /**
     * The defaults "0" and "" keep the follow views visible unless the Intent carries both
     * fromchatnurse "1" and a non-empty doctorusername.
     */
    private String fromchatnurse = "0";
    private String doctorusername = "";
    private String doctorheadpic = "";

    /**
     * Profile values cached by initData and later packed by saveNurseData; they stay null until a
     * profile reply arrives, so a booking tap before then stores them empty.
     */
    private String department;
    private String experienced;
    private String skilledSymptom;
    private String hostitalName;
    private String userRealName;
    private String userHeadPicUrl;

    /**
     * Follower count parsed from the profile reply and moved by one after each successful follow
     * toggle.
     */
    private int attentionNum;
    private String roleName;

    private String departmentName;//科室名称
    private String firstDepartmentId;//一级科室id
    private String secondDepartmentId;//二级科室id

    String msex = "";

    /**
     * Disables the icon and shows the dialog before the request so a second tap cannot start
     * another; getCollection re-enables it on both success and error. It sends "1" when already
     * followed and "0" otherwise, and logged-out users are sent to login instead.
     */
    void clickCollectionBtn() {
        if (CaiboApp.getInstance().isLogin()) {
            collectionIv.setEnabled(false);
            showDialog("正在联网, 请稍后。。。");
            getCollection(isCollected ? "1" : "0");
        } else {
            startActivity(new Intent(BaseHomePageNewActivity.this, MGNewLoginActivity.class));
        }
    }

    /**
     * Uses doctorusername and doctorheadpic from the extras, which stay empty strings when the
     * Intent did not supply them.
     */
    void jumpToChat() {
        if (CaiboApp.getInstance().isLogin()) {
            startTimChatSx(m_userid, doctorusername, doctorheadpic);
        } else {
            startActivity(new Intent(BaseHomePageNewActivity.this, MGNewLoginActivity.class));
        }
    }

    /**
     * Picks the booking screen in four tiers: a present h5url routes by indexCode and forwards the
     * URL and title; otherwise a present service_code routes by that code; otherwise a present
     * indexCode routes by it; otherwise role_code decides, falling back to the service search
     * list. In every tier a logged-out user gets the login screen, with the chosen class name
     * under "className". Example: h5url and service_code empty and indexCode "002" saves the nurse
     * data and opens InjectionInfusionActivity with fromDiscover set.
     */
    void clickOrderBtn() {
        Intent intent = null;
        if (!StringUtil.checkNull(h5url)) {
            if (indexCode.equals("000")) {//预约挂号
                jumpClass = AppointmentRegistrationActivity.class;
                intent = new Intent(this, AppointmentRegistrationActivity.class);
                if (!CaiboApp.getInstance().isLogin()) {
                    intent = new Intent(this, MGNewLoginActivity.class);
                    intent.putExtra("className", jumpClass.getName());
                }
                // The booking extras are added to whichever Intent was chosen, so when the user is
                // logged out the login screen receives them as well.
                intent.putExtra("title", title);
                intent.putExtra("service_code", service_code);
                intent.putExtra("role_code", role_code);
                intent.putExtra("role_name", roleName);
                intent.putExtra("h5_url", h5url);
                intent.putExtra("targetUserId", m_userid);
                intent.putExtra("professionCode", titleCode);

            } else if (indexCode.equals("001")) {//中医理疗
                jumpClass = AppointmentChineseMedicineTherapy.class;
                intent = new Intent(this, AppointmentChineseMedicineTherapy.class);
                if (!CaiboApp.getInstance().isLogin()) {
                    intent = new Intent(this, MGNewLoginActivity.class);
                    intent.putExtra("className", jumpClass.getName());
                }
                intent.putExtra("title", title);
                intent.putExtra("service_code", service_code);
                intent.putExtra("role_code", role_code);
                intent.putExtra("role_name", roleName);
                intent.putExtra("service_a_code", serviceAcode);
                intent.putExtra("h5_url", h5url);
                intent.putExtra("targetUserId", m_userid);
                intent.putExtra("professionCode", titleCode);
            } else if (indexCode.equals("002"))  //输液或者打针

            {
                jumpClass = InfusionActivity.class;
                intent = new Intent(this, InfusionActivity.class);
                if (!CaiboApp.getInstance().isLogin()) {
                    intent = new Intent(this, MGNewLoginActivity.class);
                    intent.putExtra("className", jumpClass.getName());
                }
                intent.putExtra("title", title);
                intent.putExtra("service_code", service_code);
                intent.putExtra("role_code", role_code);
                intent.putExtra("role_name", roleName);
                intent.putExtra("h5_url", h5url);
                intent.putExtra("targetUserId", m_userid);
                intent.putExtra("professionCode", titleCode);
                // The type extra is "001" only when the title is exactly 打针; any other title gives
                // "002".
                intent.putExtra("type", title.equals("打针") ? "001" : "002");
            } else if (indexCode.equals("003")) {
                jumpClass = AppointmentMessageActivity.class;
                intent = new Intent(this, AppointmentMessageActivity.class);
                if (!CaiboApp.getInstance().isLogin()) {
                    intent = new Intent(this, MGNewLoginActivity.class);
                    intent.putExtra("className", jumpClass.getName());
                }

                intent.putExtra("title", title);
                intent.putExtra("service_code", service_code);
                intent.putExtra("role_code", role_code);
                intent.putExtra("role_name", roleName);
                intent.putExtra("service_a_code", serviceAcode);
                intent.putExtra("h5_url", h5url);
                intent.putExtra("targetUserId", m_userid);
                intent.putExtra("professionCode", titleCode);
            }
        } else if (!StringUtil.checkNull(service_code))
        {
            // Unlike the h5url tier, this tier forwards the doctor as doctor_userid and the title
            // as title_code, and only here is isspecial sent.
            if (service_code.equals("003")) {//中医保健
                jumpClass = ChineseMedicineTherapyActivity.class;
                intent = new Intent(this, ChineseMedicineTherapyActivity.class);
            } else if (service_code.equals("002")) {
                jumpClass = ChornicDiseaseVisicActivity.class;
                intent = new Intent(this, ChornicDiseaseVisicActivity.class);
            } else if (service_code.equals("001")) {//催乳
                jumpClass = ProlactinWorkerActivity.class;
                intent = new Intent(this, ProlactinWorkerActivity.class);
            }
            // Returns without starting anything when service_code matched none of the three codes.
            if (intent == null) return;
            if (!CaiboApp.getInstance().isLogin()) {
                intent = new Intent(this, MGNewLoginActivity.class);
                intent.putExtra("className", jumpClass.getName());
            }
            intent.putExtra("role_code", role_code);
            intent.putExtra("service_code", service_code);
            intent.putExtra("doctor_userid", m_userid);
            intent.putExtra("title_code", titleCode);
            intent.putExtra("isspecial", "0");
            Log.i("mytag", role_code + " @ " + service_code + " @ " + m_userid + " @ " + titleCode);
        } else if (StringUtil.checkNull(service_code) && !StringUtil.checkNull(indexCode))
        {
            if (indexCode.equals("000"))
            {
                jumpClass = RegisterWithDiagnosisActivity.class;
                intent = new Intent(this, RegisterWithDiagnosisActivity.class);
            } else if (indexCode.equals("002"))
            {
                jumpClass = InjectionInfusionActivity.class;
                // Writes the cached profile to settings before the next screen opens, so it must
                // run after a profile reply has filled the cached fields.
                saveNurseData();
                intent = new Intent(this, InjectionInfusionActivity.class);
                intent.putExtra("fromDiscover", "fromDiscover");
            } else if (indexCode.equals("006"))  //催乳
            {
                jumpClass = ProlactinWorkerActivity.class;
                intent = new Intent(this, ProlactinWorkerActivity.class);
            }
            if (intent == null) return;
            if (!CaiboApp.getInstance().isLogin()) {
                intent = new Intent(this, MGNewLoginActivity.class);
                intent.putExtra("className", jumpClass.getName());
            }
            // service_code is still forwarded even though this tier runs only when checkNull
            // reports it absent.
            intent.putExtra("role_code", role_code);
            intent.putExtra("service_code", service_code);
            intent.putExtra("doctor_userid", m_userid);
            intent.putExtra("title_code", titleCode);

            Log.i("mytag", role_code + " @ " + service_code + " @ " + m_userid + " @ " + titleCode + " @ " + indexCode + "@");
        } else {
            // role_code is the KEY_HOMEPAGE string, so "006" matches only when the caller passed
            // the code zero-padded; a plain "6" falls through to the search list.
            if (role_code.equals("006")) {
                jumpClass = ProlactinWorkerActivity.class;
                intent = new Intent(this, ProlactinWorkerActivity.class);
            } else if (role_code.equals("002")) {
                jumpClass = InjectionInfusionActivity.class;
                saveNurseData();
                intent = new Intent(this, InjectionInfusionActivity.class);
                intent.putExtra("fromDiscover", "fromDiscover");
            } else {
                jumpClass = ServiceSearchListActivity.class;
                intent = new Intent(this, ServiceSearchListActivity.class);
            }
            if (!CaiboApp.getInstance().isLogin()) {
                intent = new Intent(this, MGNewLoginActivity.class);
                intent.putExtra("className", jumpClass.getName());
            }
            intent.putExtra("role_code", role_code);
            intent.putExtra("service_code", service_code);
            intent.putExtra("doctor_userid", m_userid);
            intent.putExtra("title_code", titleCode);
        }
        // intent can be null here only when the h5url tier's indexCode matched no branch; the
        // other tiers either return early or always assign one.
        if (intent != null) startActivity(intent);
    }

    /**
     * Passes only m_userid, under the key doctorid, to the full comment list.
     */
    void clickAllCommentTv() {
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", m_userid);
        readyGo(AllCommentActivity.class, bundle);
    }

    /**
     * Order matters: ButterKnife.bind must come before getBundleData, which can hide the follow
     * views, and getBundleData must set type, m_userid and userid before initView and getInfoData
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basehomepage_new);
        ButterKnife.bind(this);
        getBundleData();
        initView();
        getInfoData(type);
    }

    /**
     * type is the role code as a string and must parse as an integer in getBundleData; this
     * overload leaves the angle value, index code, h5url and title unset, so clickOrderBtn routes
     * by service_code or role_code.
     */
    public static Intent getIntent(Context context, String userid, String type, int fromWhere, String distance, String serviceCode) {
        Intent intent = new Intent(context, BaseHomePageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, userid);
        bundle.putString(KEY_HOMEPAGE, type);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Adds the angle value that saveNurseData stores; without it getBundleData reads 0.
     */
    public static Intent getIntent(Context context, String userid, String type, int fromWhere, String distance, String serviceCode, int angleValue) {
        Intent intent = new Intent(context, BaseHomePageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, userid);
        bundle.putString(KEY_HOMEPAGE, type);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putInt(KEY_ANGLEVALUE, angleValue);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Stores indexCode under "sCode", which the third tier of clickOrderBtn uses when service_code
     * is absent.
     */
    public static Intent getIntent(Context context, String userid, String type, int fromWhere, String distance, String serviceCode, String indexCode) {
        Intent intent = new Intent(context, BaseHomePageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, userid);
        bundle.putString(KEY_HOMEPAGE, type);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_INDEXCODE, indexCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The only overload that sets h5url, title and serviceACode, and therefore the only one that
     * can reach the first tier of clickOrderBtn.
     */
    public static Intent getIntent(Context context, String userid, String type, int fromWhere, String distance, String serviceCode, String serviceACode, String indexCode, String h5url, String title) {
        Intent intent = new Intent(context, BaseHomePageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, userid);
        bundle.putString(KEY_HOMEPAGE, type);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SERVICEACODE, serviceACode);
        bundle.putString(KEY_INDEXCODE, indexCode);
        bundle.putString(KEY_H5URL, h5url);
        bundle.putString(KEY_TITLE, title);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * With no extras every field keeps its default: type 0, fromwhere 0 and null codes. When
     * extras exist, Integer.valueOf throws NumberFormatException if KEY_HOMEPAGE is missing or not
     * a decimal integer, so callers must always supply it.
     */
    private void getBundleData() {
        if (getIntent().getExtras() != null) {
            role_code = getIntent().getExtras().getString(KEY_HOMEPAGE);
            type = Integer.valueOf(role_code);
            if (getIntent().hasExtra("fromchatnurse")) {
                fromchatnurse = getIntent().getStringExtra("fromchatnurse");
            }

            if (getIntent().hasExtra("doctorusername")) {
                doctorusername = getIntent().getStringExtra("doctorusername");
            }

            if (getIntent().hasExtra("doctorheadpic")) {
                doctorheadpic = getIntent().getStringExtra("doctorheadpic");
            }

            // Example: fromchatnurse "1" with doctorusername set hides both follow views, while
            // "1" with an empty name keeps them shown.
            if (fromchatnurse.equals("1") && !TextUtils.isEmpty(doctorusername)) {
                collectionTv.setVisibility(View.GONE);
                collectionIv.setVisibility(View.GONE);
            }

            switch (type) {
                case TYPE_DOCTOR://医生
                    roleName = "医生";
                    break;
                case TYPE_NURSE://护士
                    roleName = "护士";
                    break;
                case TYPE_WITHPATIENT://陪诊
                    roleName = getPeizhen();
                    break;
                case TYPE_NURSEWORKER://护工
                    roleName = "护工";
                    break;
                case TYPE_MATERNAL://月嫂
                    roleName = "月嫂";
                    break;
                case TYPE_PROLACTIN://催乳
                    roleName = "催乳师";
                    break;
                default:
                    break;

            }
            // getInt returns 0 for an absent key, so a missing entry point counts as FROMNORMAL
            // and hides the booking row.
            anglevalue = getIntent().getExtras().getInt(KEY_ANGLEVALUE);
            fromwhere = getIntent().getExtras().getInt(KEY_FROMWHERE);
            m_userid = getIntent().getExtras().getString(KEY_USERID);
            service_code = getIntent().getExtras().getString(KEY_SERVICECODE);
            indexCode = getIntent().getExtras().getString(KEY_INDEXCODE);

            // With no logged-in account userid becomes the empty string, which the profile and
            // follow requests then send.
            if (CaiboApp.getInstance().getCurrentAccount() == null) {
                userid = "";
            } else {
                userid = CaiboApp.getInstance().getCurrentAccount().userId;
            }
            distance = getIntent().getExtras().getString(KEY_DISTANCE);
            h5url = getIntent().getExtras().getString(KEY_H5URL);
            serviceAcode = getIntent().getExtras().getString(KEY_SERVICEACODE);
            title = getIntent().getExtras().getString(KEY_TITLE);

        }
    }

    /**
     * Shows the loading dialog that the first reply closes, then sets sections by role:
     * certificates for doctors, nurses and any type outside 1 to 6, the nurse certificate line
     * only for nurses, and the info line hidden for care workers, maternity nurses and lactation
     * specialists.
     */
    private void initView() {
        showDialog("正在联网, 请稍后。。。");
        initTitle();//设置title
        //护工、陪诊、月嫂、催乳师时隐藏证书
        certificateLl.setVisibility(type == TYPE_NURSEWORKER
                || type == TYPE_WITHPATIENT
                || type == TYPE_MATERNAL
                || type == TYPE_PROLACTIN
                ? View.GONE : View.VISIBLE);
        tv_nurse_certificate.setVisibility(type == TYPE_NURSE
                ? View.VISIBLE : View.GONE);
        personinfoTv.setVisibility(type == TYPE_NURSEWORKER || type == TYPE_MATERNAL || type == TYPE_PROLACTIN ? View.GONE : View.VISIBLE);//护工、月嫂、催乳师隐藏头像右侧信息，其他显示
        // The booking row shows only when opened from search and only for role codes other than
        // "003", "004" and "005"; initData can still hide it for a doctor whose proxy status is
        // "1", and a fromwhere outside 0 to 2 leaves the layout's default.
        if (fromwhere == FROMNORMAL)
        {
            orderLl.setVisibility(View.GONE);
        } else if (fromwhere == FROMSEARCH) {
            orderLl.setVisibility(View.VISIBLE);
            if (role_code.equals("003") || role_code.equals("004") || role_code.equals("005")
            ) //陪诊、护工、月嫂不显示预约
            {
                orderLl.setVisibility(View.GONE);
            } else {
                orderLl.setVisibility(View.VISIBLE);
            }
        } else if (fromwhere == FROMOTHER) {
            orderLl.setVisibility(View.GONE);
        }

        initRecyclerView();
    }

    /**
     * getCommentData is started before mAdapter is assigned, while its reply calls
     * mAdapter.setData, so that reply relies on being delivered after this method returns.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        createCommentData();
        getCommentData();
        // The adapter starts on the empty list; a successful reply replaces mCommentsList and
        // hands the new list to setData.
        mAdapter = new CommentRecyclerViewAdapter(this, mCommentsList,"2");

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 创建评论数据
     */
    private void createCommentData() {
        mCommentsList = new ArrayList<>();
    }

    /**
     * 设置actionbar的title
     */
    private void initTitle() {
        // Besides the title, it also starts the profile request for the role, with care workers,
        // maternity nurses and lactation specialists using the doctor request; for a type outside
        // 1 to 6 no title is set and no request starts.
        switch (type) {
            case TYPE_DOCTOR://医生
                getSupportActionBar().setTitle("医生详情");
                getDoctorInfoData();
                break;
            case TYPE_NURSE://护士
                getSupportActionBar().setTitle("护士详情");
                getNurseInfoData();
                break;
            case TYPE_WITHPATIENT://陪诊
                getSupportActionBar().setTitle(getPeizhen() + "详情");
                getPatientWithInfoData();
                break;
            case TYPE_NURSEWORKER://护工
                getSupportActionBar().setTitle("护工详情");
                getDoctorInfoData();
                break;
            case TYPE_MATERNAL://月嫂
                getSupportActionBar().setTitle("月嫂详情");
                getDoctorInfoData();
                break;
            case TYPE_PROLACTIN://催乳
                getSupportActionBar().setTitle("催乳师详情");
                getDoctorInfoData();
                break;
        }
    }

    /**
     * 查看评论列表
     */
    private void getCommentData() {
        // Requests page 1 of COMMENT_COUNT items for m_userid. On "0000" the list is replaced only
        // when the data and its evaluations are non-null, and the count label shows the total in
        // parentheses, e.g. a count of "15" gives "(15)"; any other code shows the server message.
        // Both the reply and the error path close the dialog.
        bindObservable(
                mAppClient.getNurseWorkerCommentInfo(m_userid, 1, COMMENT_COUNT, true),
                new Action1<EvaluationsData>() {
                    @Override
                    public void call(EvaluationsData evaluationsData) {
                        closeDialog();
                        if (evaluationsData.getCode().equals("0000")) {
                            if (evaluationsData.getData() != null && evaluationsData.getData().getEvaluations() != null) {
                                mCommentsList = evaluationsData.getData().getEvaluations();
                                mAdapter.setData(mCommentsList);
                            }
                            if (evaluationsData.getData() != null && !StringUtil.checkNull(evaluationsData.getData().getCount()))//评论总数
                            {
                                commentcountTv.setText("(" + evaluationsData.getData().getCount() + ")");
                            }
                        } else {
                            showToast(evaluationsData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    /**
     * 查看护士信息
     */
    private void getNurseInfoData() {
        // Sends the viewed user's id, the viewer's userid (empty when logged out) and the device
        // code; only "0000" fills the page through initData, and "0000".equals keeps a null code
        // on the message path.
        bindObservable(
                mAppClient.getNurseInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()),
                new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        if ("0000".equals(doctorHomePageData.getCode())) {
                            initData(doctorHomePageData.getData());
                        } else {
                            showToast(doctorHomePageData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    /**
     * 查看陪诊员信息
     */
    private void getPatientWithInfoData() {
        // Same reply handling as the nurse request, against the escort profile request.
        bindObservable(
                mAppClient.getPatientWithInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()),
                new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        if ("0000".equals(doctorHomePageData.getCode())) {
                            initData(doctorHomePageData.getData());
                        } else {
                            showToast(doctorHomePageData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    /**
     * 查看医生信息
     */
    private void getDoctorInfoData() {
        // The argument order differs from the other profile requests: the viewer's userid comes
        // first, the viewed m_userid second, and no device code is sent.
        bindObservable(
                mAppClient.getDoctorInfo(userid, m_userid),
                new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        if ("0000".equals(doctorHomePageData.getCode())) {
                            initData(doctorHomePageData.getData());
                        } else {
                            showToast(doctorHomePageData.getMessage());
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    /**
     * 查看护工信息
     */
    private void getWorkerInfoData() {
        // Same reply handling as the other profile requests, against the care worker request with
        // the device code.
        bindObservable(
                mAppClient.getNurseWorkerInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()),
                new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        if ("0000".equals(doctorHomePageData.getCode())) {
                            initData(doctorHomePageData.getData());
                        } else {
                            showToast(doctorHomePageData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }
        );
    }

    /**
     * On success the toast and the count change both read isCollected before it is flipped, so the
     * flip must stay after them. Example: 3 followers while not followed gives 4 and 关注成功;
     * followed with 0 gives -1, displayed as 0 while attentionNum keeps -1. A failure code or
     * error leaves the state unchanged and re-enables the icon.
     */
    private void getCollection(String iscollection) {
        bindObservable(
                mAppClient.getCollection(userid, m_userid, iscollection),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData body) {
                        closeDialog();
                        collectionIv.setEnabled(true);
                        if ("0000".equals(body.getCode())) {
                            if (!isCollected) {
                                showToast("关注成功");
                            } else {
                                showToast("取消关注");
                            }

                            attentionNum = isCollected ? attentionNum - 1 : attentionNum + 1;
                            attentionTv.setText(StringUtil.showDiffSizeString((attentionNum < 0 ? 0 : attentionNum) + "\n粉丝", "粉丝","#999999",13));
                            isCollected = !isCollected;

                            collectionIv.setImageResource(isCollected ? R.drawable.icon_homepage_attentioned : R.drawable.icon_homepage_no_attentioned);
                        } else {
                            showToast(body.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        collectionIv.setEnabled(true);
                    }
                }
        );
    }

    /**
     * Maps type to the same profile request that initTitle uses for it; a type outside 1 to 6
     * starts none.
     */
    private void getInfoData(int type) {
        switch (type) {
            case TYPE_DOCTOR://医生
                getDoctorInfoData();
                break;
            case TYPE_NURSE://护士
                getNurseInfoData();
                break;
            case TYPE_WITHPATIENT://陪诊
                getPatientWithInfoData();
                break;
            case TYPE_NURSEWORKER://护工
                getDoctorInfoData();
                break;
            case TYPE_MATERNAL://月嫂
                getDoctorInfoData();
                break;
            case TYPE_PROLACTIN://催乳
                getDoctorInfoData();
                break;
            default:
                break;
        }
    }

    /**
     * 按角色设置不同的数据
     */
    private void initData(Nurse entity) {
        // A null entity skips every view update. Values are cached first for saveNurseData, then
        // the experience line is written; later branches overwrite it for maternity, lactation,
        // care worker and nurse types, so this first text stays only for doctors and escorts.
        if (entity != null) {
            skilledSymptom = entity.getSkilledSymptom();
            hostitalName = entity.getHostitalName();
            userRealName = entity.getUserRealName();
            experienced = entity.getExperienced();
            userHeadPicUrl = entity.getUserHeadPicUrl();
            department = entity.getName();

            personwhereinfoTv.setText(entity.getExperienced() + "年经验");

            if (type == TYPE_DOCTOR)
            {
                // Doctors take the follow state from collectionStatus alone, and a proxyStatus of
                // "1" hides booking even when initView showed it.
                if (!StringUtil.checkNull(entity.getCollectionStatus()))//判断是否关注
                {
                    isCollected = "1".equals(entity.getCollectionStatus());
                    collectionIv.setImageResource(isCollected ? R.drawable.icon_homepage_attentioned : R.drawable.icon_homepage_no_attentioned);
                }
                // Example: department "Cardiology" with title "Chief" gives "Cardiology | Chief";
                // an empty title leaves just the department.
                personinfoTv.setText(entity.getDepartmentsName() + (TextUtils.isEmpty(entity.getTitle()) ? "" : (" | " + entity.getTitle())));
                departmentName = entity.getDepartmentsName();
                firstDepartmentId = entity.getFirstDepartId();
                secondDepartmentId = entity.getDepartmentsId();
                titleCode = entity.getTitleCode();
                GlideUtil.setHeadImage(this, entity.getHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                if ("1".equals(entity.getProxyStatus()))//值等于1时隐藏预约
                {
                    orderLl.setVisibility(View.GONE);
                }
            } else {
                if (type == TYPE_MATERNAL || type == TYPE_PROLACTIN || type == TYPE_NURSEWORKER) {
                    StringBuilder sb = new StringBuilder();
                    // Joins native place and experience, e.g. "Hunan" and "5" give "Hunan | 5年经验";
                    // with no native place the text starts with " | ", and with no experience only
                    // the place remains.
                    if (!TextUtils.isEmpty(entity.getNativePlace()))
                        sb.append(entity.getNativePlace());
                    if (!TextUtils.isEmpty(entity.getExperienced()))
                        sb.append(" | " + entity.getExperienced() + "年经验");
                    personwhereinfoTv.setText(sb.toString());

                } else if (type == TYPE_NURSE) {
                    personwhereinfoTv.setText(entity.getExperienced() + "年经验");
                }

                // Care worker, lactation and maternity profiles use headPicUrl, while nurses and
                // escorts use userHeadPicUrl.
                if (type == TYPE_NURSEWORKER || type == TYPE_PROLACTIN || type == TYPE_MATERNAL) {
                    GlideUtil.setHeadImage(this, entity.getHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                } else {
                    GlideUtil.setHeadImage(this, entity.getUserHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                }

                // isCollected takes precedence over collectionStatus; when neither is present the
                // follow state and icon keep their previous values.
                if (!StringUtil.checkNull(entity.getIsCollected())) {
                    isCollected = "1".equals(entity.getIsCollected());
                    collectionIv.setImageResource(isCollected ? R.drawable.icon_homepage_attentioned : R.drawable.icon_homepage_no_attentioned);
                } else if (!StringUtil.checkNull(entity.getCollectionStatus())) {
                    isCollected = "1".equals(entity.getCollectionStatus());
                    collectionIv.setImageResource(isCollected ? R.drawable.icon_homepage_attentioned : R.drawable.icon_homepage_no_attentioned);
                }


                if (type == TYPE_WITHPATIENT) {
                    personinfoTv.setText(getPeizhen());
                } else if (type == TYPE_NURSE) {
                    personinfoTv.setText(entity.getName() + (TextUtils.isEmpty(entity.getRoleName()) ? "" : (" | " + entity.getRoleName())));
                } else {
                    // Covers care workers, maternity nurses and lactation specialists: hospital,
                    // name and role name joined by single spaces.
                    personinfoTv.setText(entity.getHostitalName() + " " + entity.getName() + " " + entity.getRoleName());
                }
            }

            if (!StringUtil.checkNull(entity.getUserRealName()))//姓名
            {
                usernameTv.setText(entity.getUserRealName());
            }

            // Each statistic is written only when present, so an absent value keeps the layout's
            // text; the rating gets a percent sign, e.g. "98" shows "98%" above 好评率.
            if (!StringUtil.checkNull(entity.getFeedbackate())) {
                goodTv.setText(StringUtil.showDiffSizeString(entity.getFeedbackate()+"%" + "\n好评率","好评率","#999999",13));//好评率
            }

            if (!StringUtil.checkNull(entity.getSubscribeSize())) {
                answerTv.setText(StringUtil.showDiffSizeString(entity.getSubscribeSize() + "\n接单数", "接单数","#999999",13));
            }
            if (!StringUtil.checkNull(entity.getAttentionSize())) {
                // Integer.valueOf throws NumberFormatException on a non-integer follower count;
                // the parsed value is the base that getCollection later moves up or down.
                attentionNum = Integer.valueOf(entity.getAttentionSize());
                attentionTv.setText(StringUtil.showDiffSizeString((attentionNum + "\n粉丝"),"粉丝","#999999",13));
            }

            // Text that is blank after trimming hides the speciality row, while the text shown is
            // the untrimmed value.
            if (entity.getSkilledSymptom() != null && !StringUtil.checkNull(entity.getSkilledSymptom().trim()))//擅长不为空时显示
            {
                goodatLl.setVisibility(View.VISIBLE);
                goodAtTv.setText(entity.getSkilledSymptom());
            } else {
                goodatLl.setVisibility(View.GONE);
            }
        }


        recyclerView.invalidate();
    }

    /**
     * Concatenates both texts and colors only the second part red, since the span runs from
     * text1's length to the total length; e.g. "Rating " and "98" color characters 7 to 9.
     */
    private SpannableString setSpannableText(String text1, String text2) {
        String text = text1 + text2;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan, text1.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 保存护士Data
     */
    private void saveNurseData() {
        // Snapshots the cached profile and the angle value as JSON under the "nursedata" setting;
        // the angle becomes a string such as "0", and fields initData has not filled are left out
        // because Gson skips nulls by default.
        Nursedata nursedata = new Nursedata();
        nursedata.setAngelValue(anglevalue + "");
        nursedata.setDepartment(department);
        nursedata.setExperienced(experienced);
        nursedata.setHostitalName(hostitalName);
        nursedata.setSkilledSymptom(skilledSymptom);
        nursedata.setUserHeadPicUrl(userHeadPicUrl);
        nursedata.setUserRealName(userRealName);
        CaiboSetting.setStringAttr(this, "nursedata", new Gson().toJson(nursedata));

    }


}
