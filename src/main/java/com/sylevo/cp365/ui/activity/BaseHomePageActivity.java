/*
 * Shows the profile page of one medical or care worker, of the six kinds given by the TYPE_
 * constants, chosen by a numeric role code in the launching Intent. onCreate reads the extras
 * built by the getIntent helpers into fields and sets visibility and colours by type. It then
 * starts network requests whose success callbacks feed initData and the comment list adapter.
 * Fields such as isCollected and attentionNum are set from the loaded profile and then changed by
 * the follow button's request. The order button picks its target screen from h5url, service_code,
 * indexCode and role_code.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommentRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 医护主页(医生首页, 护士首页, 陪诊首页, 护工首页, 月嫂首页, 催乳师首页)
 */
public class BaseHomePageActivity extends BaseActivity {
    /**
     * Extra keys shared by the three getIntent helpers and getBundleData; KEY_HOMEPAGE carries the
     * role code string, which getBundleData parses into type.
     */
    public static final String KEY_HOMEPAGE = "KEY_HOMEPAGE";
    public static final String KEY_FROMWHERE = "KEY_FROMWHERE";
    public static final String KEY_USERID = "KEY_USERID";
    public static final String KEY_DISTANCE = "KEY_DISTANCE";
    public static final String KEY_SERVICECODE = "KEY_SERVICECODE";
    public static final String KEY_H5URL = "KEY_H5URL";
    public static final String KEY_SERVICEACODE = "KEY_SERVICEACODE";
    /**
     * Unlike the other keys, the index-code extra is stored under the literal name "sCode", so a
     * caller that puts it by hand must use that string.
     */
    public static final String KEY_INDEXCODE = "sCode";

    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Values for KEY_FROMWHERE: initView uses them to show or hide the order area and button, and
     * FROMOTHER also switches the counter label in initData to the answer count.
     */
    public static final int FROMNORMAL = 0;
    public static final int FROMSEARCH = 1;
    public static final int FROMOTHER = 2;
    /**
     * TYPE_ values match the integer form of role_code, so role code "003" parses to
     * TYPE_WITHPATIENT; any other number matches no case in the type switches.
     */
    public static final int TYPE_DOCTOR = 1;
    public static final int TYPE_NURSE = 2;
    public static final int TYPE_WITHPATIENT = 3;
    public static final int TYPE_NURSEWORKER = 4;
    public static final int TYPE_MATERNAL = 5;
    public static final int TYPE_PROLACTIN = 6;

    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.header_image_iv)
    CircleImageView headerImageIv;
    @Bind(R.id.collection_tv)
    TextView collectionTv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.personinfo_tv)
    TextView personinfoTv;
    @Bind(R.id.personsexinfo_tv)
    TextView personsexinfoTv;
    @Bind(R.id.personwhereinfo_tv)
    TextView personwhereinfoTv;
    @Bind(R.id.good_tv)
    TextView goodTv;
    @Bind(R.id.answer_tv)
    TextView answerTv;
    @Bind(R.id.attention_tv)
    TextView attentionTv;
    @Bind(R.id.score_ll)
    LinearLayout scoreLl;
    @Bind(R.id.certificate_ll)
    LinearLayout certificateLl;
    @Bind(R.id.order_ll)
    LinearLayout orderLl;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.comment_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.servicedistance_tv)
    TextView serviceDistanceTv;
    @Bind(R.id.goodat_tv)
    TextView goodAtTv;
    @Bind(R.id.education_tv)
    TextView educationTv;
    @Bind(R.id.winning_tv)
    TextView winningTv;
    @Bind(R.id.education_ll)
    LinearLayout educationLl;
    @Bind(R.id.winning_ll)
    LinearLayout winningLl;
    @Bind(R.id.commentcount_tv)
    TextView commentcountTv;
    @Bind(R.id.comment_rl)
    RelativeLayout commentRl;
    @Bind(R.id.order_tv)
    TextView orderTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.tipinfo_other)
    TextView otherInfoTv;
    @Bind(R.id.tipsinfo_goodat)
    TextView tipsinfoGoodAt;
    @Bind(R.id.goodat_ll)
    LinearLayout goodatLl;
    @Bind(R.id.experience_rl)
    RelativeLayout experienceRl;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.certificate_nurse_tv)
    TextView tv_nurse_certificate;

    /**
     * Created in initRecyclerView with an empty list; the comment callback replaces its rows
     * through setData.
     */
    CommentRecyclerViewAdapter mAdapter;
    private List<EvaluationsData.DataEntity.EvaluationsEntity> mCommentsList;
    private static final int COMMENT_COUNT = 2;
    private String m_userid;//接收的用户id
    /**
     * Whether the viewer follows this profile; set from the profile response and inverted after
     * each successful follow request.
     */
    private boolean isCollected;
    /**
     * Stays empty until initData reads a sex value, so an empty sex leaves the age line without a
     * prefix.
     */
    String msex = "";
    /**
     * One of the TYPE_ constants, or 0 when the activity was started without extras.
     */
    private int type;
    private int fromwhere;
    private String role_code;
    private String roleName;
    /**
     * Id of the logged-in account, or an empty string when no one is logged in; sent with m_userid
     * in the profile and follow requests.
     */
    private String userid;
    private String distance;
    private String service_code;
    /**
     * Follower count parsed from the profile, then changed by one locally after each follow toggle
     * instead of reloading.
     */
    private int attentionNum;//关注数
    private String departmentName;//科室名称
    /**
     * Profession code copied only from a doctor profile and forwarded by clickOrderBtn as
     * title_code or professionCode, so for other types it stays null.
     */
    private String titleCode;//医生的身份代码

    private String firstDepartmentId;//一级科室Id

    private String secondDepartmentId;//二级科室Id
    /**
     * When non-empty, clickOrderBtn routes by indexCode to the appointment screens instead of the
     * service_code and role_code routes.
     */
    private String h5url;
    private String serviceAcode;
    private String indexCode;
    private String title;


    /**
     * 点击关注
     */
    void clickCollectionBtn() {
        // Disabled until the toggle response arrives so a second tap cannot send another request.
        // The response and error callbacks enable it again.
        if (CaiboApp.getInstance().isLogin()) {
            collectionTv.setEnabled(false);
            showDialog("正在联网, 请稍后。。。");
            // Sends the current state, "1" when already followed and "0" otherwise; getCollection
            // flips isCollected only after a success code.
            getCollection(isCollected ? "1" : "0");
        } else {
            // Without a login the tap opens the login screen, and the button stays enabled because
            // it was never disabled.
            startActivity(new Intent(this, MGNewLoginActivity.class));
        }
    }

    /**
     * 点击预约
     */
    void clickOrderBtn() {
        // Orders need a logged-in user; otherwise the login screen opens, as for the follow
        // button.
        if (CaiboApp.getInstance().isLogin()) {
            // Stays null when no branch below matches, and the check before startActivity then
            // starts nothing.
            Intent it = null;
            // An empty h5url selects the first routing tree, which tries service_code, then
            // indexCode, then role_code.
            if (StringUtil.checkNull(h5url)) {
                if (!StringUtil.checkNull(service_code)) {//服务code不为空<上门护理||慢病随访||中医调理>中的一种
                    // For example service_code "002" opens ChornicDiseaseVisicActivity with role,
                    // service, user and title codes plus isspecial "0"; a code other than the
                    // three listed returns without starting anything.
                    if (service_code.equals("003")) {
                        it = new Intent(this, ChineseMedicineTherapyActivity.class);//中医调理
                    } else if (service_code.equals("002")) {
                        it = new Intent(this, ChornicDiseaseVisicActivity.class);//慢病随访
                    } else if (service_code.equals("001")) {
                        it = new Intent(this, ProlactinWorkerActivity.class);//催乳师
                    } else {
                        return;
                    }
                    it.putExtra("role_code", role_code);
                    it.putExtra("service_code", service_code);
                    it.putExtra("doctor_userid", m_userid);
                    it.putExtra("title_code", titleCode);
                    it.putExtra("isspecial", "0");
                    Log.i("mytag", role_code + " @ " + service_code + " @ " + m_userid + " @ " + titleCode);
                } else {

                    // service_code is empty on this path, so only a non-empty indexCode decides;
                    // codes other than "000", "002" and "006" return without navigating.
                    if (StringUtil.checkNull(service_code) && !StringUtil.checkNull(indexCode)) {
                        if (indexCode.equals("000")) {
                            it = new Intent(this, RegisterWithDiagnosisActivity.class);//代面诊
                        } else if (indexCode.equals("002")) {
                            it = new Intent(this, InjectionInfusionActivity.class);//输液
                        } else if (indexCode.equals("006")) {
                            it = new Intent(this, ProlactinWorkerActivity.class);//催乳师
                        } else {
                            return;
                        }
                        it.putExtra("role_code", role_code);
                        it.putExtra("service_code", service_code);
                        it.putExtra("doctor_userid", m_userid);
                        it.putExtra("title_code", titleCode);
                        Log.i("mytag", role_code + " @ " + service_code + " @ " + m_userid + " @ " + titleCode + " @ " + indexCode + "@");

                    } else {//当服务code 或者  服务a_code 为空<小B 护工 护士....>时
                        // Last fallback when both codes are empty: roles "006" and "002" get their
                        // own screens, and every other role goes to ServiceSearchListActivity.
                        if (role_code.equals("006")) {
                            it = new Intent(this, ProlactinWorkerActivity.class);//催乳师
                        } else {
                            if (role_code.equals("002")) {
                                it = new Intent(this, InjectionInfusionActivity.class);//打针
                            } else {
                                it = new Intent(this, ServiceSearchListActivity.class);
                            }
                        }
                        it.putExtra("role_code", role_code);
                        it.putExtra("service_code", service_code);
                        it.putExtra("doctor_userid", m_userid);
                        it.putExtra("title_code", titleCode);
                    }
                }

            } else {
                // With an h5url, indexCode picks one of four appointment screens, and the extras
                // use other names, such as targetUserId and professionCode, than the branch above.
                if (indexCode.equals("000")) {//代表代面诊
                    it = new Intent(this, AppointmentRegistrationActivity.class);
                    it.putExtra("title", title);
                    it.putExtra("service_code", service_code);
                    it.putExtra("role_code", role_code);
                    it.putExtra("role_name", roleName);
                    it.putExtra("h5_url", h5url);
                    it.putExtra("targetUserId", m_userid);
                    it.putExtra("professionCode", titleCode);
                } else if (indexCode.equals("001")) {
                    it = new Intent(this, AppointmentChineseMedicineTherapy.class);//中医调理
                    it.putExtra("title", title);
                    it.putExtra("service_code", service_code);
                    it.putExtra("role_code", role_code);
                    it.putExtra("role_name", roleName);
                    it.putExtra("service_a_code", serviceAcode);
                    it.putExtra("h5_url", h5url);
                    it.putExtra("targetUserId", m_userid);
                    it.putExtra("professionCode", titleCode);
                } else if (indexCode.equals("002")) {
                    it = new Intent(this, InfusionActivity.class);//输液
                    it.putExtra("title", title);
                    it.putExtra("service_code", service_code);
                    it.putExtra("role_code", role_code);
                    it.putExtra("role_name", roleName);
                    it.putExtra("h5_url", h5url);
                    it.putExtra("targetUserId", m_userid);
                    it.putExtra("professionCode", titleCode);
                    // The type extra is "001" only when title is exactly "打针" and "002" otherwise;
                    // title must be set for this index code, since equals is called on it.
                    it.putExtra("type", title.equals("打针") ? "001" : "002");
                } else if (indexCode.equals("003")) {//远程会诊
                    it = new Intent(this, AppointmentMessageActivity.class);
                    it.putExtra("title", title);
                    it.putExtra("service_code", service_code);
                    it.putExtra("role_code", role_code);
                    it.putExtra("role_name", roleName);
                    it.putExtra("service_a_code", serviceAcode);
                    it.putExtra("h5_url", h5url);
                    it.putExtra("targetUserId", m_userid);
                    it.putExtra("professionCode", titleCode);
                }
            }

            // An unmatched indexCode under an h5url leaves it null, so nothing is started.
            if (it != null) startActivity(it);
        } else {
            startActivity(new Intent(this, MGNewLoginActivity.class));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basehomepage);
        // Binding must come before initView and before any request callback, because they all
        // write to the bound fields.
        ButterKnife.bind(this);
        // Fills type, role_code, fromwhere and the ids that initView and the request methods read.
        getBundleData();
        initView();
        // Starts the profile request for the type; initTitle inside initView starts the same
        // request, and every successful response goes through initData.
        getInfoData(type);
    }

    /**
     * 提供查看医生信息和护士信息跳转时传递数据
     *
     * @param context     上下文
     * @param m_userid    医护id
     * @param role_code   医护身份id
     * @param fromWhere   来源
     * @param distance    与我的距离
     * @param service_code 服务类别 专家会诊 线下陪诊
     * @return Intent
     */
    public static Intent getIntent(Context context, String m_userid, String role_code, int fromWhere, String distance, String service_code) {
        // Builds the basic profile launch; without an index code, url or title, the order button
        // can route only by service_code or role_code.
        Intent it = new Intent(context, BaseHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, m_userid);
        bundle.putString(KEY_HOMEPAGE, role_code);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, service_code);
        it.putExtras(bundle);
        return it;
    }

    /**
     * c端服务信息跳转
     *
     * @param context     上下文
     * @param m_userid    医护id
     * @param role_code   医护身份id
     * @param fromWhere   来源
     * @param distance    与我的距离
     * @param service_code 服务类别 专家会诊 线下陪诊
     * @param code        首页code
     * @return Intent
     */
    public static Intent getIntent(Context context, String m_userid, String role_code, int fromWhere, String distance, String service_code, String code) {
        // Adds the home page index code under "sCode"; with no h5url, clickOrderBtn uses it when
        // service_code is empty.
        Intent it = new Intent(context, BaseHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, m_userid);
        bundle.putString(KEY_HOMEPAGE, role_code);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, service_code);
        bundle.putString(KEY_INDEXCODE, code);
        it.putExtras(bundle);
        return it;
    }

    /**
     * c端服务详情跳转
     *
     * @param context      上下文
     * @param m_userid     医护id
     * @param role_code    医护身份id
     * @param fromWhere    来源
     * @param distance     与我的距离
     * @param service_code 服务类别 专家会诊 线下陪诊
     * @param serviceAcode
     * @param code         首页code
     * @param url
     * @return Intent
     */
    public static Intent getIntent(Context context, String m_userid, String role_code, int fromWhere, String distance, String service_code, String serviceAcode, String code, String url, String title) {
        // Carries every extra; a non-empty url makes clickOrderBtn use the appointment screens,
        // and title is then read on the infusion route.
        Intent it = new Intent(context, BaseHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, m_userid);
        bundle.putString(KEY_HOMEPAGE, role_code);
        bundle.putInt(KEY_FROMWHERE, fromWhere);
        bundle.putString(KEY_DISTANCE, distance);
        bundle.putString(KEY_SERVICECODE, service_code);
        bundle.putString(KEY_SERVICEACODE, serviceAcode);
        bundle.putString(KEY_INDEXCODE, code);
        bundle.putString(KEY_H5URL, url);
        bundle.putString(KEY_TITLE, title);
        it.putExtras(bundle);
        return it;
    }

    /**
     * 获取传递的数据
     */
    private void getBundleData() {
        // Without extras every field keeps its default: type 0, fromwhere 0 and null strings.
        if (getIntent().getExtras() != null) {
            role_code = getIntent().getExtras().getString(KEY_HOMEPAGE);
            // role_code must be a decimal integer string, since Integer.valueOf throws
            // NumberFormatException for null or any other text before the remaining extras are
            // read; for example "002" gives 2, TYPE_NURSE.
            type = Integer.valueOf(role_code);
            // roleName is forwarded only by clickOrderBtn's appointment routes; a type outside 1
            // to 6 leaves it null.
            switch (type) {
                case TYPE_DOCTOR:
                    roleName="医生";
                    break;
                case TYPE_NURSE:
                    roleName="护士";
                    break;
                case TYPE_WITHPATIENT:
                    roleName = getPeizhen();
                    break;
                case TYPE_NURSEWORKER:
                    roleName="护工";
                    break;
                case TYPE_MATERNAL:
                    roleName="月嫂";
                    break;
                case TYPE_PROLACTIN:
                    roleName="催乳师";
                    break;
            }
            // getInt returns 0, equal to FROMNORMAL, when the key is absent.
            fromwhere = getIntent().getExtras().getInt(KEY_FROMWHERE);
            m_userid = getIntent().getExtras().getString(KEY_USERID);
            service_code = getIntent().getExtras().getString(KEY_SERVICECODE);
            indexCode = getIntent().getExtras().getString(KEY_INDEXCODE);
            //当前登录账号为空时,userid为空,否则赋真实的值
            if (CaiboApp.getInstance().getCurrentAccount() == null) {
                // Empty rather than null, so requests that send userid pass an empty string for a
                // logged-out viewer.
                userid = "";
            } else {
                userid = CaiboApp.getInstance().getCurrentAccount().userId;
            }
            // Distance is a string of whole metres; when non-empty and the type allows it,
            // initView parses it with Integer.parseInt, so it must be an integer string.
            distance = getIntent().getExtras().getString(KEY_DISTANCE);
            h5url = getIntent().getExtras().getString(KEY_H5URL);
            serviceAcode = getIntent().getExtras().getString(KEY_SERVICEACODE);
            title = getIntent().getExtras().getString(KEY_TITLE);
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Every request callback, on success or error, closes this loading dialog.
        showDialog("正在联网, 请稍后。。。");
        //初始化ToolBar
        initTitle();
        /**
         * 底部Layout高度为屏幕宽度的一半
         */
        DisplayMetrics dm = new DisplayMetrics(); //屏幕相关信息
        // getMetrics fills dm with the default display's size in pixels; its width sets the bottom
        // panel's height.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;//宽度
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        // Half the screen width, so a 1080-pixel-wide screen gives a 540-pixel bottom panel; the
        // cast needs bottom's parent to be a RelativeLayout.
        lps.height = screenWidth / 2;
        bottom.setLayoutParams(lps);

        // Certificates show for doctors and nurses (and type 0); the nurse certificate text below
        // is limited to TYPE_NURSE.
        certificateLl.setVisibility(type != TYPE_NURSEWORKER && type != TYPE_WITHPATIENT && type != TYPE_MATERNAL && type != TYPE_PROLACTIN ? View.VISIBLE : View.GONE);
        tv_nurse_certificate.setVisibility(type == TYPE_NURSE ? View.VISIBLE : View.GONE);
        // Doctor, nurse and escort types keep the person info line; the three home-care types use
        // the sex and origin lines set below instead.
        personinfoTv.setVisibility(type != TYPE_NURSEWORKER && type != TYPE_MATERNAL && type != TYPE_PROLACTIN ? View.VISIBLE : View.GONE);
        educationLl.setVisibility(type != TYPE_NURSEWORKER && type != TYPE_WITHPATIENT ? View.VISIBLE : View.GONE);
        winningLl.setVisibility(type != TYPE_NURSEWORKER && type != TYPE_WITHPATIENT ? View.VISIBLE : View.GONE);
        // These two lines overwrite the pair above, so after initView the education and award rows
        // are visible only for TYPE_DOCTOR; initData hides them again when the doctor has no text
        // for them.
        educationLl.setVisibility(type == TYPE_DOCTOR ? View.VISIBLE : View.GONE);
        winningLl.setVisibility(type == TYPE_DOCTOR ? View.VISIBLE : View.GONE);
        personsexinfoTv.setVisibility(type == TYPE_NURSEWORKER || type == TYPE_MATERNAL || type == TYPE_PROLACTIN ? View.VISIBLE : View.GONE);
        personwhereinfoTv.setVisibility(type == TYPE_NURSEWORKER || type == TYPE_MATERNAL || type == TYPE_PROLACTIN ? View.VISIBLE : View.GONE);
        // Example: distance "2350" for a doctor shows "距我2.3km" and reveals experienceRl; an empty
        // distance or a home-care or escort type hides it.
        if (!StringUtil.checkNull(distance) && type != TYPE_NURSEWORKER && type != TYPE_WITHPATIENT && type != TYPE_MATERNAL && type != TYPE_PROLACTIN) {
            String value = distanceValue(Integer.parseInt(distance));
            distanceTv.setText("距我" + value);
            experienceRl.setVisibility(View.VISIBLE);
        } else {
            experienceRl.setVisibility(View.GONE);
        }

        // A fromwhere outside 0 to 2 leaves both the order area and the button as the layout
        // defines them.
        switch (fromwhere) {
            case FROMNORMAL:
                orderLl.setVisibility(View.GONE);
                break;
            case FROMSEARCH:
                orderTv.setVisibility(View.VISIBLE);
                // From search, role codes "003", "004" and "005" hide the whole order area even
                // though orderTv was just made visible.
                if (role_code.equals("003") || role_code.equals("004") || role_code.equals("005")) {
                    orderLl.setVisibility(View.GONE);
                } else {
                    orderLl.setVisibility(View.VISIBLE);
                }
                break;
            // Only the button is hidden here; orderLl keeps the layout's visibility.
            case FROMOTHER:
                orderTv.setVisibility(View.GONE);
                break;
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(this, 20);
        divider.setDividerColorId(R.color.grey_bg);
        recyclerView.addItemDecoration(divider);
        // The list must exist before the adapter is built below, and the comment callback calls
        // setData on mAdapter, which is assigned right after this request starts.
        createCommentData();
        getCommentData();
        mAdapter = new CommentRecyclerViewAdapter(this, mCommentsList, "2");
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Starts empty so the adapter shows no rows until comments arrive.
     */
    private void createCommentData() {
        mCommentsList = new ArrayList<>();
    }

    private void initTitle() {
        // Besides setting colours, each case starts the profile request for its type; the three
        // home-care types use the doctor request, and the escort type shares the green colours
        // with two of them.
        switch (type) {
            case TYPE_DOCTOR:
                getDoctorInfoData();
                commentRl.setBackgroundResource(R.color.doctor_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_doctor);
                bottom.setBackgroundResource(R.color.doctor_comment_title);
                break;
            case TYPE_NURSE:
                getNurseInfoData();
                commentRl.setBackgroundResource(R.color.nurse_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_nurse);
                bottom.setBackgroundResource(R.color.nurse_comment_title);
                break;
            case TYPE_WITHPATIENT:
                getPatientWithInfoData();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);
                break;
            case TYPE_NURSEWORKER:
                getDoctorInfoData();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);
                break;
            case TYPE_MATERNAL:
                getDoctorInfoData();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);
                break;
            case TYPE_PROLACTIN:
                getDoctorInfoData();
                commentRl.setBackgroundResource(R.color.nurse_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_nurse);
                bottom.setBackgroundResource(R.color.nurse_comment_title);
                break;
        }
    }

    /**
     * 获取评论信息
     */
    private void getCommentData() {
        // Fetches comments for m_userid, whatever the page type; the list and the count label
        // change only on a "0000" code.
        bindObservable(mAppClient.getNurseWorkerCommentInfo(m_userid, 1, 2, true), new Action1<EvaluationsData>() {
            @Override
            public void call(EvaluationsData evaluationsData) {
                // Closes the shared loading dialog, which a profile response may also close.
                closeDialog();
                if (evaluationsData.getCode().equals("0000")) {
                    // A null data or evaluations list keeps the current list, which starts empty,
                    // in the adapter.
                    if (evaluationsData.getData() != null && evaluationsData.getData().getEvaluations() != null) {
                        mCommentsList = evaluationsData.getData().getEvaluations();
                        mAdapter.setData(mCommentsList);
                    }
                    // Example: a count of "15" sets the label to "(15)"; an empty count leaves the
                    // label's current text.
                    if (evaluationsData.getData() != null && !StringUtil.checkNull(evaluationsData.getData().getCount())) {
                        commentcountTv.setText("(" + evaluationsData.getData().getCount() + ")");
                    }
                } else {
                    // Any other code shows the server's message as a toast and leaves the list
                    // unchanged.
                    showToast(evaluationsData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            // ErrorAction's own handling runs first, then the dialog closes; the comment list
            // stays as it was.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * 护士
     */
    private void getNurseInfoData() {
        // 联网,获取数据
        bindObservable(mAppClient.getNurseInfo(m_userid, userid, CaiboApp.getInstance().getMacCode())
                , new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        // Putting the literal first means a null code takes the toast branch
                        // instead of throwing.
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
                });
    }

    /**
     * 即时陪诊
     */
    private void getPatientWithInfoData() {
        // Used for TYPE_WITHPATIENT; sends the viewed user id, the viewer id and the device code
        // from CaiboApp.
        bindObservable(mAppClient.getPatientWithInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()),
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
                });
    }

    /**
     * 医生
     */
    private void getDoctorInfoData() {
        // 联网,获取数据
        bindObservable(mAppClient.getDoctorInfo(userid, m_userid), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                // getDoctorInfo takes the viewer id first and the viewed id second, the reverse of
                // the other profile requests; it serves the doctor and all three home-care types.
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
        });
    }

    /**
     * 护工
     */
    private void getWorkerInfoData() {
        bindObservable(mAppClient.getNurseWorkerInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()), new Action1<DoctorHomePageData>() {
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
        });
    }

    /**
     * 关注或取消关注
     */
    private void getCollection(String state) {
        // Sends the viewer, the viewed user and the state chosen by clickCollectionBtn, which
        // calls this only after its login check.
        bindObservable(mAppClient.getCollection(userid, m_userid, state), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                closeDialog();
                // Re-enabled on every response, success or not, so the button becomes usable
                // again.
                collectionTv.setEnabled(true);
                if ("0000".equals(baseData.getCode())) {
                    // isCollected still holds the state from before this request, so false means
                    // the user just followed.
                    if (!isCollected) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注");
                    }
                    // Example: 12 followers and not yet followed, success makes it 13; unfollowing
                    // from 0 gives -1, which the next line shows as "0".
                    attentionNum = isCollected ? attentionNum - 1 : attentionNum + 1;
                    attentionTv.setText(setSpannableText("关注 ", attentionNum < 0 ? "0" : (attentionNum + "")));
                    // The flag flips only after the counter and the toast, which both read the old
                    // value.
                    isCollected = !isCollected;
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                } else {
                    showToast(baseData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                // On failure isCollected and the counter keep their old values, and only the
                // button is re-enabled.
                collectionTv.setEnabled(true);
            }
        });
    }

    /**
     * 获取详细数据
     *
     * @param view_type view_type
     */
    private void getInfoData(int view_type) {
        // Sends one profile request per type; the home-care types share the doctor request, and an
        // unknown type sends none.
        switch (view_type) {
            case TYPE_DOCTOR:
                getDoctorInfoData();
                break;
            case TYPE_NURSE:
                getNurseInfoData();
                break;
            case TYPE_WITHPATIENT:
                getPatientWithInfoData();
                break;
            case TYPE_NURSEWORKER:
                getDoctorInfoData();
                break;
            case TYPE_MATERNAL:
                getDoctorInfoData();
                break;
            case TYPE_PROLACTIN:
                getDoctorInfoData();
                break;
        }
    }

    /**
     * 填入数据
     *
     * @param data 详细数据
     */
    private void initData(final Nurse data) {
        // A null profile leaves every view as initView set it; only the list invalidation at the
        // end still runs.
        if (data != null) {
            // Doctors read the follow state only from getCollectionStatus; other types prefer
            // getIsCollected and fall back to it.
            if (type == TYPE_DOCTOR) {//医生
                //关注
                if (!StringUtil.checkNull(data.getCollectionStatus())) {
                    // Any status other than "1" counts as not followed.
                    isCollected = "1".equals(data.getCollectionStatus());
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                }
                // Department and title are joined by a space; a missing value shows as the text
                // "null" through string concatenation.
                personinfoTv.setText(data.getDepartmentsName() + " " + data.getTitle());
                if (!TextUtils.isEmpty(data.getEducationalBackground())) {
                    educationTv.setText(data.getEducationalBackground());
                    educationLl.setVisibility(View.VISIBLE);
                } else {
                    educationLl.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getAcademicResearch())) {
                    winningTv.setText(data.getAcademicResearch());
                    winningLl.setVisibility(View.VISIBLE);
                } else {
                    winningLl.setVisibility(View.GONE);
                }
                // These values are kept in fields; of them, titleCode is read later by
                // clickOrderBtn.
                departmentName = data.getDepartmentsName();
                firstDepartmentId = data.getFirstDepartId();
                secondDepartmentId = data.getDepartmentsId();
                titleCode = data.getTitleCode();
                GlideUtil.setHeadImage(BaseHomePageActivity.this, data.getHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                // When getProxyStatus() is "1" the order button is hidden.
                if ("1".equals(data.getProxyStatus())) {
                    orderTv.setVisibility(View.GONE);
                }
                // Tapping the avatar opens ShowPicActivity with the same head picture URL that was
                // loaded into it.
                headerImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BaseHomePageActivity.this, ShowPicActivity.class);
                        intent.putExtra("url", data.getHeadPicUrl());
                        startActivity(intent);
                    }
                });
            } else {
                if (type == TYPE_NURSEWORKER || type == TYPE_MATERNAL || type == TYPE_PROLACTIN) {//护工,月嫂,催乳师
                    if (!TextUtils.isEmpty(data.getSex())) {
                        // Sex "0" maps to 男 and any other non-empty value to 女; an empty value
                        // keeps msex as it was, so the age line may start without it.
                        if (data.getSex().equals("0")) {
                            msex = "男";
                        } else {
                            msex = "女";
                        }
                    }
                    // The age line is set only when an age exists; for example sex "1" and age
                    // "45" give "女  45岁".
                    if (!TextUtils.isEmpty(data.getAge()))
                        personsexinfoTv.setText(msex + "  " + data.getAge() + "岁");
                    // Joins origin and experience with two spaces, so a native place plus "8"
                    // gives the place followed by "  8年经验"; with no place the text starts with the
                    // two spaces.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(data.getNativePlace()))
                        builder.append(data.getNativePlace());
                    if (!TextUtils.isEmpty(data.getExperienced()))
                        builder.append("  " + data.getExperienced() + "年经验");
                    personwhereinfoTv.setText(builder.toString());
                }
                // Home-care types load the avatar from getHeadPicUrl, nurse and escort types from
                // getUserHeadPicUrl; the tap handler below picks the same field.
                if (type == TYPE_NURSEWORKER || type == TYPE_PROLACTIN || type == TYPE_MATERNAL) {
                    GlideUtil.setHeadImage(BaseHomePageActivity.this, data.getHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                } else {
                    GlideUtil.setHeadImage(BaseHomePageActivity.this, data.getUserHeadPicUrl(), headerImageIv, R.drawable.icon_intell_doctor_default, -1);
                }
                if (!StringUtil.checkNull(data.getIsCollected())) {
                    isCollected = "1".equals(data.getIsCollected());
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                } else if (!StringUtil.checkNull(data.getCollectionStatus())) {
                    //关注
                    isCollected = "1".equals(data.getCollectionStatus());
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                }
                // Escort pages show getPeizhen()'s text; nurses show name and role, and the
                // home-care types put the hospital name in front of both.
                if (type == TYPE_WITHPATIENT) {
                    personinfoTv.setText(getPeizhen());
                } else {
                    if (type == TYPE_NURSE) {
                        personinfoTv.setText(data.getName() + " " + data.getRoleName());
                    } else {
                        personinfoTv.setText(data.getHostitalName() + " " + data.getName() + " " + data.getRoleName());
                    }
                }
                headerImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BaseHomePageActivity.this, ShowPicActivity.class);
                        intent.putExtra("url", type == TYPE_NURSEWORKER || type == TYPE_PROLACTIN || type == TYPE_MATERNAL ? data.getHeadPicUrl() : data.getUserHeadPicUrl());
                        startActivity(intent);
                    }
                });
            }
            //真实姓名
            if (!StringUtil.checkNull(data.getUserRealName())) {
                // The real name replaces the layout's text only when present, for every type.
                usernameTv.setText(data.getUserRealName());
            }
            // Example: feedback rate "98" shows "好评率 98%" with "98%" in red.
            if (!StringUtil.checkNull(data.getFeedbackate())) {
                //好评率
                goodTv.setText(setSpannableText("好评率 ", data.getFeedbackate() + "%"));
            }
            //关注数
            if (!StringUtil.checkNull(data.getAttentionSize())) {
                // Attention size must be an integer string here because Integer.valueOf parses it;
                // the value seeds attentionNum for later follow toggles.
                attentionNum = Integer.valueOf(data.getAttentionSize());
                attentionTv.setText(setSpannableText("关注 ", data.getAttentionSize()));
            }
            //预约数
            String subscribeVal = "预约数";
            //来源为FROMOTHER时显示"抢答数"
            if (fromwhere == FROMOTHER) {
                // The label and the field go together: FROMOTHER shows the answer count, and every
                // other source shows the subscribe count.
                subscribeVal = "抢答数";
            }
            if (subscribeVal.equals("抢答数")) {
                answerTv.setText(setSpannableText("抢答数 ", data.getAnswerSize()));
            } else {
                answerTv.setText(setSpannableText("预约数 ", data.getSubscribeSize()));
            }

            //服务距离, 护工,即时陪诊,月嫂,催乳师不显示
            if (!StringUtil.checkNull(data.getServiceDistance())) {
                // Only doctors, nurses and type 0 show the service distance, and experienceRl is
                // shown even if initView hid it for lack of a distance extra.
                if (type != TYPE_NURSEWORKER && type != TYPE_WITHPATIENT && type != TYPE_MATERNAL && type != TYPE_PROLACTIN) {
                    experienceRl.setVisibility(View.VISIBLE);
                    double distance_num = Double.parseDouble(data.getServiceDistance());
                    // Example: "3000" gives "3km" and "2500" gives "2.50km" through String.format,
                    // which uses the default locale's decimal separator.
                    if (distance_num >= 1000) {
                        serviceDistanceTv.setVisibility(View.VISIBLE);
                        if (distance_num % 1000 == 0)
                            serviceDistanceTv.setText((int) distance_num / 1000 + "km");
                        else
                            serviceDistanceTv.setText(String.format("%.2f", distance_num / 1000) + "km");
                    } else {
                        // Below 1000 the raw string is shown with "m", and only the exact text "0"
                        // hides the field, so "0.0" still shows as "0.0m".
                        if (data.getServiceDistance().equals("0")) {
                            serviceDistanceTv.setVisibility(View.GONE);
                        } else {
                            serviceDistanceTv.setVisibility(View.VISIBLE);
                            serviceDistanceTv.setText(data.getServiceDistance() + "m");
                        }
                    }
                }
            }

            //擅长
            if (data.getSkilledSymptom() != null && !StringUtil.checkNull(data.getSkilledSymptom().trim())) {
                // A skilled-symptom text that is blank after trimming hides the row; home-care
                // types hide it even when text exists.
                if (type == TYPE_NURSEWORKER || type == TYPE_MATERNAL || type == TYPE_PROLACTIN) {
                    goodatLl.setVisibility(View.GONE);
                } else {
                    goodatLl.setVisibility(View.VISIBLE);
                    goodAtTv.setText(data.getSkilledSymptom());
                }
            } else {
                goodatLl.setVisibility(View.GONE);
            }

            // Escort pages relabel the two info headers and hide the award and distance rows,
            // overriding the visibility set above.
            if (type == TYPE_WITHPATIENT) {
                winningLl.setVisibility(View.GONE);
                otherInfoTv.setText("其他信息");
                tipsinfoGoodAt.setText("擅长医院科室");
                experienceRl.setVisibility(View.GONE);
            }
        }
        // invalidate only asks the list view to redraw; it does not reload the adapter's data.
        recyclerView.invalidate();
    }

    /**
     * 距离的值
     */
    private String distanceValue(int distance) {
        // Example: 2350 gives km 2 and tenths digit (2350 / 100) % 10 = 3, so "2.3km"; 2050 has
        // tenths 0 and gives "2km"; metres below the tenth are dropped, not rounded.
        if (distance >= 1000) {
            int kmValue = distance / 1000;
            int decmalVlue = (distance / 100) % 10;
            String value = (decmalVlue != 0 ? ("." + decmalVlue + "km") : "km");
            return kmValue + value;
        } else {
            // Below 1000, for example 850 gives "850m"; negative values also end up here.
            return distance + "m";
        }
    }

    /**
     * 设置SpannableString
     */
    private SpannableString setSpannableText(String left, String right) {
        // Only the right-hand part is coloured: for "关注 " and "12" the span covers indexes 3 to 5,
        // the digits; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured.
        SpannableString ss = new SpannableString(left + right);
        ss.setSpan(new ForegroundColorSpan(Color.RED), left.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 点击查看更多
     */
    void clickAllCommentTv() {
        // Opens AllCommentActivity with the viewed user's id under "doctorid", whatever the page
        // type.
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", m_userid);
        readyGo(AllCommentActivity.class, bundle);
    }
}
