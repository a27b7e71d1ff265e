/*
 * Runs the form where a user fills in an insurance purchase: it loads product details, picks the
 * toubao and beibao patients, asks the server for a premium, submits the order and then opens
 * TzInsurancePayActivity. The product code in mBaseData, read from the intent in initView, splits
 * the screen into two flows. Code "003" keeps a list of beibao rows in mAllBeibaoData, drawn by
 * BeibaoAdapter; every other code uses one inline beibao section held in the patient*Beibao
 * fields. Pickers and web pages are launched with startActivityForResult, and their answers land
 * in onActivityResult, which updates this shared state and then runs the matching age check or
 * premium request. initView must run before the network loads in onCreate, because it sets the
 * code-dependent watchers, age ranges and adapters that those loads rely on.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.InsuranceBeibaoAllData;
import com.sylevo.cp365.caibodata.InsuranceBeibaoData;
import com.sylevo.cp365.caibodata.InsuranceMoneyData;
import com.sylevo.cp365.caibodata.InsuranceWorkData;
import com.sylevo.cp365.caibodata.InsuranceWriteInfoData;
import com.sylevo.cp365.caibodata.MakeInsuranceOrderData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.TzInsuranceData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.jdaddressselector.BottomDialog;
import com.sylevo.cp365.jdaddressselector.DataProvider;
import com.sylevo.cp365.jdaddressselector.ISelectAble;
import com.sylevo.cp365.jdaddressselector.SelectedListener;
import com.sylevo.cp365.jdaddressselector.Selector;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 填写信息
 */
public class TzInsuranceWriteInfoActivity extends BaseActivity {
    /**
     * View references for the header, the toubao contact section, the inline beibao section and
     * the footer; initView and the network callbacks dereference them directly, so they must be
     * attached to the inflated layout before initView runs.
     */
    TextView insuranceTopNameTv;
    LinearLayout insuranceTopTimeLl;
    TextView insuranceTopDescTv;
    TextView insuranceMuyinTopTv;
    TextView insuranceTopBaoeTv;
    TextView insuranceTopBaoqiTv;
    TextView insuranceTopShouyirenTv;
    RecyclerView topRecyView;
    ImageView insuranceTopBaoeImg;
    LinearLayout insuranceTopContentLl;
    TextView insuranceTopTimeTv;
    ImageView insuranceTopTimeImg;
    LinearLayout insuranceToubaoNameLl;
    TextView insuranceToubaoNameTv;
    TextView insuranceToubaoVerifyTv;
    EditText insuranceToubaoPhoneEt;
    EditText insuranceToubaoEmailEt;
    EditText insuranceToubaoVerifyEt;
    TextView insuranceBeibaoAddTv;
    LinearLayout insuranceBeibaoAddLl;
    RecyclerView insuranceBeibaoRecycleview;
    LinearLayout insuranceBeibaoRecycleLl;
    TextView insuranceBeibaoNumTv;
    TextView insuranceBeibaoDeleteTv;
    LinearLayout insuranceBeibaoIncludeLl;
    TextView insuranceBeibaoPeopleTv;
    TextView insuranceBeibaoInfoTv;
    LinearLayout insuranceBeibaoPeopleLl;
    LinearLayout insuranceBeibaoInfoLl;
    LinearLayout insuranceBeibaoShebaoLl;
    TextView insuranceBeibaoShebaoTv;
    LinearLayout insuranceBeibaoHealthLl;
    TextView insuranceBeibaoHealthTv;
    LinearLayout insuranceBeibaoWorkLl;
    TextView insuranceBeibaoWorkTv;
    LinearLayout insuranceBeibaoYunqiLl;
    EditText insuranceBeibaoYunqiEt;
    TextView insuranceBeibaoYunqiUnitTv;
    TextView insuranceBeibaoMoneyTv;
    LinearLayout insuranceBeibaoMoneyLl;
    TextView insuranceBottomMoneyTv;
    TextView insuranceBottomTiaokuanTv;
    CheckBox insuranceBottomCk;
    Button insuranceBottomCommitBtn;

    /**
     * Starts as an empty bean and is replaced in initView by the "insuranceData" extra; its
     * getCode() value selects the flow in initView, the shared watcher, the patient loaders,
     * onClick and both order methods.
     */
    TzInsuranceData.DataBean mBaseData = new TzInsuranceData.DataBean();
    boolean canChangeTime = false;//时间是否可以选择
    boolean canClickContent = false;//保障内容可不可以点击
    /**
     * Stays true until the first successful code send; while it is true, a failed send also
     * disables the code input, but after one success a later failure leaves the input enabled.
     */
    boolean isFirst = true;
    /**
     * One-entry request list that getInsuranceMoneyForOneBeibao and getMoney clear and rebuild
     * before each quote; getTouBaoData later appends its contents to the inline order, so the
     * submitted beibao entry is the one built by the latest quote request.
     */
    ArrayList<InsuranceBeibaoData> mBeibaoData = new ArrayList<>();
    /**
     * Cleared and refilled by getAllTouBaoData and getTouBaoData, with the toubao entry placed at
     * index 0 in both.
     */
    ArrayList<InsuranceBeibaoData> mToubaoData = new ArrayList<>();//最终投保和被保人信息集合
    /**
     * Rows of the "003" flow, one per beibao, edited in place by onActivityResult, the row
     * selector and BeibaoAdapter; onClick lets it grow to at most 20 entries.
     */
    ArrayList<InsuranceBeibaoAllData> mAllBeibaoData = new ArrayList<>();

    /**
     * Keys taken from the intent extras and left empty when absent; gamy_key goes to the top-info
     * request, and all four are passed unchanged to the premium and order requests.
     */
    String gamy_key = "";
    String yxb_key1 = "";
    String yxb_key2 = "";
    String yxb_key3 = "";

    /**
     * Kept as the 1-based index into peopleList: picking "本人" at index 0 gives "1", picking "子女"
     * at index 3 gives "4".
     */
    String peopleData = "1";//被保关系
    /**
     * Holds the text picked from shebaoList; when a request is built, only the text "有" maps to
     * has_social_insurance = true.
     */
    String shebaoStatus = "有";//社保
    /**
     * Reset to "1" by clearOneBeibaoData; onActivityResult stores the "type" extra returned by the
     * health page, and the values "1" and "0" choose the two health labels.
     */
    String jkgz_healthStatus = "1";//健康状况 1可以
    String toubaoPhone = "";//投保人手机号
    /**
     * Set to "0" again each time the verify button is tapped and passed as the last argument of
     * getAuthCodeSend.
     */
    String sendType = "0";

    String verifyCode = "";//验证码
    /**
     * verifyCodeId from the latest successful send is what both order methods pass to
     * makeInsuranceOrder, next to the code the user typed.
     */
    String verifyCodeId = "";//验证码id
    /**
     * Latest inline premium exactly as the server returned it, or empty after a failed request.
     */
    String beibaoMoney = "";//被保人需要花的保费
    /**
     * spd is the display format used in timeList and insuranceTopTimeTv; spd1 is the server
     * format. The order methods parse the shown text with spd and send it reformatted with spd1.
     */
    SimpleDateFormat spd = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat spd1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request codes for startActivityForResult; the 102x values serve the "003" rows, and
     * onActivityResult matches these constants together with the same numbers written literally at
     * some call sites.
     */
    private static final int TIME_CODE = 1000;
    private static final int PEOPLE_CODE = 1001;
    private static final int SHEBAO_CODE = 1002;
    private static final int JKZK_CODE = 1003;
    private static final int REQEST_CODE_TOUBAO_PATIENT = 1010;
    private static final int REQEST_CODE_BEIBAO_PATIENT = 1011;
    private static final int REQUEST_CODE_NODEFAULT_TOUBAO_PATIENT = 1012;
    private static final int REQUEST_CODE_NODEFAULT_BEIBAO_PATIENT = 1013;
    private static final int PEOPLE_CODE_ALL = 1021;
    private static final int SHEBAO_CODE_ALL = 1022;
    private static final int JKZK_CODE_ALL = 1023;
    private static final int REQEST_CODE_BEIBAO_PATIENT_ALL = 1025;
    private static final int REQUEST_CODE_NODEFAULT_BEIBAO_PATIENT_ALL = 1027;

    /**
     * Allowed beibao age range in whole years, overwritten per code in initView: "003" and "005"
     * use 0 to 60, "001" uses 50 to 84, "002" 45 to 80 and "004" 18 to 40. A start of "0" makes
     * the age toasts speak of 30 days instead of years.
     */
    String startAge = "50";
    String endAge = "84";
    /**
     * Prefix of every h5_* page below; the h5_jkzk, h5_tiaokuan and h5_xuzhi slots stay empty
     * until initView copies the matching product page into them, and code "001" never sets
     * h5_jkzk.
     */
    public String h5_headUrl = "https://h5.example";
    //健康告知
    public String h5_jkzk = "";
    public String h5_health_yxb = h5_headUrl + "/page/tpybx/jkgz_yxb.jsp";
    public String h5_health_qjt = h5_headUrl + "/page/tpybx/jkgz_qjt.jsp";
    public String h5_health_grb = h5_headUrl + "/page/tpybx/jkgz_txb.jsp";
    //条款
    public String h5_tiaokuan = "";
    public String h5_xuzhi = "";
    public String h5_tiaokuan_yxb = h5_headUrl + "/page/tpybx/bxtk_yxb.jsp";
    public String h5_tiaokuan_qjt = h5_headUrl + "/page/tpybx/bxtk_qjt.jsp";
    public String h5_tiaokuan_muyin = h5_headUrl + "/page/tpybx/bxtk_gamy.jsp";
    public String h5_tiaokuan_txx = h5_headUrl + "/page/tpybx/bxtk_txx.jsp";
    public String h5_tiaokuan_grb = h5_headUrl + "/page/tpybx/bxtk_qjt.jsp";
    //须知
    public String h5_xuzhi_yxb = h5_headUrl + "/page/tpybx/tbxz_yxb.jsp";
    public String h5_xuzhi_qjt = h5_headUrl + "/page/tpybx/tbxz_qjt.jsp";
    public String h5_xuzhi_muyin = h5_headUrl + "/page/tpybx/tbxz_gamy.jsp";
    public String h5_xuzhi_txx = h5_headUrl + "/page/tpybx/tbxz_txx.jsp";
    public String h5_xuzhi_grb = h5_headUrl + "/page/tpybx/tbxz_qjt.jsp";

    /**
     * Coverage lines for the header list, replaced on each successful top-info load and read by
     * InsuranceTopAdapter by position.
     */
    ArrayList<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> mTopList = new ArrayList<>();
    InsuranceTopAdapter mTopAdapter;
    BeibaoAdapter mBeibaoAdapter;

    /**
     * Choices for the start-date picker, all in spd format: first the server's default date, then
     * extra days for codes "001" and "004".
     */
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> peopleList = new ArrayList<>();
    ArrayList<String> shebaoList = new ArrayList<>();
    /**
     * Index in mAllBeibaoData of the row whose picker was opened last; onActivityResult,
     * checkNeedGetMoney and clearAllBeibaoData all act on this row, so every row-level launch must
     * set it before calling startActivityForResult.
     */
    private int currentBeibao = 0;
    /**
     * One flag shared by the toubao and beibao pickers: true sends a tap to MyAddressListActivity,
     * false to PatientInformationSetActivity in "add" mode. The patient loaders and
     * onActivityResult all write it, so whichever ran last decides for both pickers.
     */
    private boolean ishasDefaultPatient = false;
    /**
     * Chosen toubao patient: sex as the label "男" or "女", age as a decimal string that
     * checkTouBaoAge parses, and the ID card number from which the birthday is derived.
     */
    private String patientSexToubao, patientAgeToubao, patientNameToubao, patientIdCardToubao;
    List<PatientListData.DataEntity> mToubaoPatientlist = new ArrayList<>();
    /**
     * Beibao patient of the inline flow; it is cleared whenever the relation changes and copied
     * from the toubao fields while the relation is "本人".
     */
    private String patientSexBeibao, patientAgeBeibao, patientNameBeibao, patientIdCardBeibao;
    List<PatientListData.DataEntity> mBeibaoPatientlist = new ArrayList<>();

    /**
     * Shared watcher that re-quotes the inline beibao; afterTextChanged asks for a premium only
     * once every field the current code needs is filled, and otherwise blanks both price labels so
     * no earlier price stays on screen.
     */
    public TextWatcher mBeibaoSingleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //孕周最多42周，有输入时显示单位
            if (insuranceBeibaoYunqiEt.getText().length() > 0) {
                // Replacing the text re-enters this watcher, and the second pass sees an in-range
                // value and leaves it; for example typed "45" ends as "42".
                if (Integer.parseInt(insuranceBeibaoYunqiEt.getText().toString()) > 42) {
                    insuranceBeibaoYunqiEt.setText("42");
                }
                insuranceBeibaoYunqiUnitTv.setVisibility(View.VISIBLE);
            } else {
                insuranceBeibaoYunqiUnitTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Code "001" needs only the four patient fields; code "003" matches none of these
            // branches, so for it this watcher does nothing, and its rows are quoted through
            // getMoney instead.
            if (mBaseData.getCode().equals("001")) {
                if (TextUtils.isEmpty(patientAgeBeibao) || TextUtils.isEmpty(patientNameBeibao) || TextUtils.isEmpty(patientSexBeibao) || TextUtils.isEmpty(patientIdCardBeibao)) {
                    insuranceBeibaoMoneyTv.setText("");
                    insuranceBottomMoneyTv.setText("");
                    return;
                }
                getInsuranceMoneyForOneBeibao();
            } else if (mBaseData.getCode().equals("002")) {

                // Codes "002" and "005" also need a health status and a work type; the work tag
                // holds the leaf id picked in showWorkDialog and is null before a pick or after
                // clearOneBeibaoData.
                if (TextUtils.isEmpty(patientAgeBeibao) || TextUtils.isEmpty(patientNameBeibao) ||
                        TextUtils.isEmpty(patientSexBeibao) || TextUtils.isEmpty(patientIdCardBeibao) ||
                        TextUtils.isEmpty(jkgz_healthStatus) || insuranceBeibaoWorkTv.getTag() == null) {

                    insuranceBeibaoMoneyTv.setText("");
                    insuranceBottomMoneyTv.setText("");
                    return;
                }
                getInsuranceMoneyForOneBeibao();
            } else if (mBaseData.getCode().equals("004")) {

                // Code "004" needs a gestational-week entry instead of health and work.
                if (TextUtils.isEmpty(patientAgeBeibao) || TextUtils.isEmpty(patientNameBeibao)
                        || TextUtils.isEmpty(patientSexBeibao) || TextUtils.isEmpty(patientIdCardBeibao) || TextUtils.isEmpty(insuranceBeibaoYunqiEt.getText().toString())) {
                    insuranceBeibaoMoneyTv.setText("");
                    insuranceBottomMoneyTv.setText("");
                    return;
                }

                getInsuranceMoneyForOneBeibao();
            }else if (mBaseData.getCode().equals("005")){

                if (TextUtils.isEmpty(patientAgeBeibao) || TextUtils.isEmpty(patientNameBeibao) ||
                        TextUtils.isEmpty(patientSexBeibao) || TextUtils.isEmpty(patientIdCardBeibao) ||
                        TextUtils.isEmpty(jkgz_healthStatus) || insuranceBeibaoWorkTv.getTag() == null) {

                    insuranceBeibaoMoneyTv.setText("");
                    insuranceBottomMoneyTv.setText("");
                    return;
                }
                getInsuranceMoneyForOneBeibao();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs first because it reads the extras that getTopInfoData sends and creates
        // the adapters that the loaders notify; flag "0" loads the default toubao without
        // resetting the beibao and without age toasts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzinsurance_writeinfo);
        initView();
        getTopInfoData();
        getTouBaoPatientData("0");
    }

    /**
     * 获取顶部信息
     */
    private void getTopInfoData() {
        // Sends the product code and gamy_key; on "0000" it fills the header, rebuilds timeList
        // and shows or hides the coverage list, and any other result code changes nothing on
        // screen.
        bindObservable(mAppClient.getDistributeRouteGate(mBaseData.getCode(), gamy_key),
                new Action1<InsuranceWriteInfoData>() {
                    @Override
                    public void call(InsuranceWriteInfoData insuranceWriteInfoData) {
                        if (insuranceWriteInfoData.getCode().equals("0000")) {

                            insuranceTopNameTv.setText(insuranceWriteInfoData.getData().getName());
                            insuranceTopDescTv.setText(insuranceWriteInfoData.getData().getProvider_desc());

                            insuranceTopBaoeTv.setText("保额:  "+insuranceWriteInfoData.getData().getInsurance_amount_desc());
                            insuranceTopBaoqiTv.setText("保期:  "+insuranceWriteInfoData.getData().getInsurance_duration());
                            insuranceTopShouyirenTv.setText("受益人:  "+insuranceWriteInfoData.getData().getInsurance_beneficiary());
                            // timeList is rebuilt from scratch so that a reload does not add the
                            // dates a second time.
                            timeList.clear();
                            // If the default date cannot be parsed, topTime stays 0, the header
                            // date keeps its current text, and the day offsets below are counted
                            // from the epoch instead of the default date.
                            long topTime = 0;
                            //时间
                            try {
                                Date d = spd1.parse(insuranceWriteInfoData.getData().getEffective_date_default());
                                topTime = d.getTime();
                                insuranceTopTimeTv.setText(spd.format(d));//设置默认的时间
                                timeList.add(spd.format(d));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            //保障内容
                            if (insuranceWriteInfoData.getData().getInsurance_amount_detail() != null && insuranceWriteInfoData.getData().getInsurance_amount_detail().size() > 0) {
                                mTopList.clear();
                                mTopList.addAll(insuranceWriteInfoData.getData().getInsurance_amount_detail());
                                mTopAdapter.notifyDataSetChanged();
                                canClickContent = true;
                                insuranceTopBaoeImg.setVisibility(View.VISIBLE);
                                insuranceTopBaoeImg.setImageResource(R.drawable.insurance_down);
                            } else {
                                insuranceTopContentLl.setVisibility(View.GONE);
                                insuranceTopBaoeImg.setVisibility(View.GONE);
                                canClickContent = false;
                            }

                            //添加可选的时间
                            if (mBaseData.getCode().equals("001")) {
                                // Adds 29 days after the default, 30 choices in all; i*24*60*60 is
                                // computed as an int and the 1000L turns the product into a long,
                                // so i = 1 gives 86,400,000 ms.
                                for (int i = 1; i < 30; i++) {
                                    long allTime = i * 24 * 60 * 60 * 1000L;
                                    Date d2 = new Date(topTime + allTime);
                                    timeList.add(spd.format(d2));
                                }
                            } else if (mBaseData.getCode().equals("004")) {

                                // Adds 364 days for 365 choices; the largest int part is
                                // 364*86,400 = 31,449,600, well inside int range before the long
                                // multiply.
                                for (int i = 1; i < 365; i++) {
                                    long allTime = i * 24 * 60 * 60 * 1000L;
                                    Date d2 = new Date(topTime + allTime);
                                    timeList.add(spd.format(d2));
                                }
                            }
                        }
                    }
                }, new ErrorAction(this));
    }

    /**
     * Reloads the patient list after a beibao was added in the inline flow and takes the first
     * entry whose ISDEFAULT is "1"; the return inside the loop stops at that entry, and if none is
     * marked default the beibao fields keep their previous values.
     */
    private void getBeiBaoPatientData() {
        bindObservable(mAppClient.getPatientList(getUserId_2(), "002", "001", "", "1"),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData bean) {
                        if (bean.getCode().equals("0000")) {
                            mBeibaoPatientlist.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mBeibaoPatientlist.addAll(bean.getData());
                                for (int i = 0; i < mBeibaoPatientlist.size(); i++) {
                                    if (mBeibaoPatientlist.get(i).getISDEFAULT().equals("1")) {
                                        ishasDefaultPatient = true;
                                        // SEX "0" maps to the label "男" and any other value to
                                        // "女"; the request builders later turn "男" into "1".
                                        patientSexBeibao = mBeibaoPatientlist.get(i).getSEX().equals("0") ? "男" : "女";
                                        patientAgeBeibao = mBeibaoPatientlist.get(i).getAGE();
                                        patientNameBeibao = mBeibaoPatientlist.get(i).getREAL_NAME();
                                        patientIdCardBeibao = mBeibaoPatientlist.get(i).getIDCARD_NO();
                                        // clearOneBeibaoData blanks insuranceBeibaoInfoTv itself,
                                        // so it has to run before the new text is set.
                                        clearOneBeibaoData();
                                        insuranceBeibaoInfoTv.setText(patientNameBeibao + " " + patientSexBeibao + " " + patientAgeBeibao + "岁");
                                        checkBeiBaoAge();
                                        return;
                                    }
                                }
                            } else {
                                patientNameBeibao = "";
                                patientSexBeibao = "";
                                patientIdCardBeibao = "";
                                insuranceBeibaoInfoTv.setText("");
                                ishasDefaultPatient = false;
                                clearOneBeibaoData();
                            }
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
     * Loads the same patient list as the beibao loader, takes the first ISDEFAULT entry as toubao,
     * and then copies it into every beibao that stands for the toubao. Flag "0", used at startup,
     * skips the beibao reset and both age checks; any other value runs them.
     */
    private void getTouBaoPatientData(String flag) {
        bindObservable(mAppClient.getPatientList(getUserId_2(), "002", "001", "", "1"),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData bean) {
                        if (bean.getCode().equals("0000")) {
                            mToubaoPatientlist.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mToubaoPatientlist.addAll(bean.getData());
                                for (int i = 0; i < mToubaoPatientlist.size(); i++) {
                                    if (mToubaoPatientlist.get(i).getISDEFAULT().equals("1")) {
                                        ishasDefaultPatient = true;
                                        patientSexToubao = mToubaoPatientlist.get(i).getSEX().equals("0") ? "男" : "女";
                                        patientAgeToubao = mToubaoPatientlist.get(i).getAGE();
                                        patientNameToubao = mToubaoPatientlist.get(i).getREAL_NAME();
                                        patientIdCardToubao = mToubaoPatientlist.get(i).getIDCARD_NO();
                                        insuranceToubaoNameTv.setText(patientNameToubao + " " + patientSexToubao + " " + patientAgeToubao + "岁");
                                        break;
                                    }
                                }
                            } else {
                                patientNameToubao = "";
                                patientSexToubao = "";
                                patientIdCardToubao = "";
                                insuranceToubaoNameTv.setText("");
                                ishasDefaultPatient = false;
                            }

                            // In the "003" flow every row with relation "1" or label "本人" receives
                            // the toubao identity, and notifyDataSetChanged rebinds all rows so
                            // the list shows it.
                            if (mBaseData.getCode().equals("003")) {
                                for (int i = 0; i < mAllBeibaoData.size(); i++) {
                                    if (mAllBeibaoData.get(i).getRelation().equals("1") || mAllBeibaoData.get(i).getRelation_str().equals("本人")) {
                                        mAllBeibaoData.get(i).setName(patientNameToubao);
                                        mAllBeibaoData.get(i).setAge(patientAgeToubao);
                                        mAllBeibaoData.get(i).setSex(patientSexToubao.equals("男") ? "1" : "0");
                                        mAllBeibaoData.get(i).setCard_no(patientIdCardToubao);
                                    }
                                }
                                mBeibaoAdapter.notifyDataSetChanged();
                            } else {
                                //非青佳通 如果被保人关系是本人，就得跟着投保人变
                                if (insuranceBeibaoPeopleTv.getText().toString().equals("本人")) {
                                    patientAgeBeibao = patientAgeToubao;
                                    patientNameBeibao = patientNameToubao;
                                    patientSexBeibao = patientSexToubao;
                                    patientIdCardBeibao = patientIdCardToubao;
                                    // Setting this text fires mBeibaoSingleWatcher, which requests
                                    // a quote once the fields needed by the current code are
                                    // filled.
                                    insuranceBeibaoInfoTv.setText(patientNameBeibao + " " + patientSexBeibao + " " + patientAgeBeibao + "岁");
                                    if (!flag.equals("0")) {
                                        clearOneBeibaoData();
                                        checkBeiBaoAge();
                                    }
                                }
                            }

                            if (!flag.equals("0")) {
                                checkTouBaoAge();
                            }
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
     * Reads the intent extras, fills the fixed picker lists and configures the screen for the
     * product code: visible sections, attached watchers, H5 pages, age range and whether the date
     * can be changed. The two list adapters are created last.
     */
    private void initView() {
        if (getIntent().hasExtra("insuranceData")) {//所有的信息
            mBaseData = (TzInsuranceData.DataBean) getIntent().getSerializableExtra("insuranceData");
        }

        if (getIntent().hasExtra("gamy_key")) {
            gamy_key = getIntent().getStringExtra("gamy_key");
        }
        if (getIntent().hasExtra("yxb_key1")) {
            yxb_key1 = getIntent().getStringExtra("yxb_key1");
        }
        if (getIntent().hasExtra("yxb_key2")) {
            yxb_key2 = getIntent().getStringExtra("yxb_key2");
        }
        if (getIntent().hasExtra("yxb_key3")) {
            yxb_key3 = getIntent().getStringExtra("yxb_key3");
        }

        // Order matters: onActivityResult turns the picked index into peopleData as index + 1, so
        // "本人" must stay first to map to relation "1".
        peopleList.add("本人");
        peopleList.add("父母");
        peopleList.add("配偶");
        peopleList.add("子女");

        shebaoList.add("有");
        shebaoList.add("无");

        insuranceToubaoNameTv.addTextChangedListener(mBeibaoSingleWatcher);//投保人信息改变时重新计算保费

        if (mBaseData.getCode().equals("003")) {//青佳通: 003
            // Code "003" shows the add button and the row list and hides the inline section; apart
            // from the toubao name, none of its inline views get the watcher.
            insuranceBeibaoAddLl.setVisibility(View.VISIBLE);
            insuranceBeibaoRecycleLl.setVisibility(View.VISIBLE);
            insuranceBeibaoIncludeLl.setVisibility(View.GONE);
            h5_tiaokuan = h5_tiaokuan_qjt;
            h5_xuzhi = h5_xuzhi_qjt;
            h5_jkzk = h5_health_qjt;
            startAge = "0";
            endAge = "60";
        } else {
            insuranceBeibaoAddLl.setVisibility(View.GONE);
            insuranceBeibaoRecycleLl.setVisibility(View.GONE);
            insuranceBeibaoIncludeLl.setVisibility(View.VISIBLE);
            insuranceBeibaoNumTv.setVisibility(View.GONE);
            insuranceBeibaoDeleteTv.setVisibility(View.GONE);
            // The watchers are attached before setText("本人"), so that call already runs
            // afterTextChanged; with no patient loaded yet it only blanks the price labels.
            insuranceBeibaoPeopleTv.addTextChangedListener(mBeibaoSingleWatcher);
            insuranceBeibaoInfoTv.addTextChangedListener(mBeibaoSingleWatcher);
            insuranceBeibaoPeopleTv.setText("本人");//非青佳通 当这个是"本人"的时候,被保人信息需要等于投保人信息，并且不显示
            insuranceBeibaoInfoLl.setVisibility(View.GONE);
            // Code "001" hides social insurance, health, work and weeks, so the watcher checks
            // only the patient fields; it also enables the date picker.
            if (mBaseData.getCode().equals("001")) {
                insuranceBeibaoShebaoLl.setVisibility(View.GONE);
                insuranceBeibaoHealthLl.setVisibility(View.GONE);
                insuranceBeibaoWorkLl.setVisibility(View.GONE);
                insuranceBeibaoYunqiLl.setVisibility(View.GONE);
                h5_tiaokuan = h5_tiaokuan_txx;
                h5_xuzhi = h5_xuzhi_txx;
                canChangeTime = true;
                insuranceTopTimeImg.setVisibility(View.VISIBLE);
                startAge = "50";
                endAge = "84";
            } else if (mBaseData.getCode().equals("002")) {
                insuranceBeibaoYunqiLl.setVisibility(View.GONE);
                h5_tiaokuan = h5_tiaokuan_yxb;
                h5_xuzhi = h5_xuzhi_yxb;
                h5_jkzk = h5_health_yxb;
                insuranceBeibaoShebaoTv.addTextChangedListener(mBeibaoSingleWatcher);
                insuranceBeibaoHealthTv.addTextChangedListener(mBeibaoSingleWatcher);
                insuranceBeibaoWorkTv.addTextChangedListener(mBeibaoSingleWatcher);
                startAge = "45";
                endAge = "80";
            } else if (mBaseData.getCode().equals("004")) {
                insuranceBeibaoShebaoLl.setVisibility(View.GONE);
                insuranceBeibaoHealthLl.setVisibility(View.GONE);
                insuranceBeibaoWorkLl.setVisibility(View.GONE);
                h5_tiaokuan = h5_tiaokuan_muyin;
                h5_xuzhi = h5_xuzhi_muyin;
                insuranceMuyinTopTv.setVisibility(View.VISIBLE);
                canChangeTime = true;
                insuranceTopTimeImg.setVisibility(View.VISIBLE);
                insuranceBeibaoYunqiEt.addTextChangedListener(mBeibaoSingleWatcher);
                startAge = "18";
                endAge = "40";
            }else if (mBaseData.getCode().equals("005")) {
                insuranceBeibaoYunqiLl.setVisibility(View.GONE);
                h5_tiaokuan = h5_tiaokuan_grb;
                h5_xuzhi = h5_xuzhi_grb;
                h5_jkzk = h5_health_grb;
                insuranceBeibaoShebaoTv.addTextChangedListener(mBeibaoSingleWatcher);
                insuranceBeibaoHealthTv.addTextChangedListener(mBeibaoSingleWatcher);
                insuranceBeibaoWorkTv.addTextChangedListener(mBeibaoSingleWatcher);
                startAge = "0";
                endAge = "60";
            }
        }
        topRecyView.setLayoutManager(new FullyLinearLayoutManager(this));
        mTopAdapter = new InsuranceTopAdapter();
        topRecyView.setAdapter(mTopAdapter);
        // Vertical scrolling is turned off for the row list through this anonymous
        // FullyLinearLayoutManager subclass.
        insuranceBeibaoRecycleview.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBeibaoAdapter = new BeibaoAdapter();
        insuranceBeibaoRecycleview.setAdapter(mBeibaoAdapter);
        insuranceBeibaoRecycleview.getItemAnimator().setChangeDuration(0L);//避免动画改变
    }

    /**
     * 保障内容
     */
    public class InsuranceTopAdapter extends RecyclerView.Adapter<InsuranceTopAdapter.InsuranceTopViewHolder> {

        @Override
        public InsuranceTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // row's root element.
            return new InsuranceTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_top, null));
        }

        @Override
        public void onBindViewHolder(InsuranceTopViewHolder holder, int position) {
            InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean mData = mTopList.get(position);
            holder.topNameTv.setText(mData.getName());
            holder.topValueTv.setText(mData.getAmount_desc());
        }

        @Override
        public int getItemCount() {
            return mTopList.size();
        }

        public class InsuranceTopViewHolder extends RecyclerView.ViewHolder {
            TextView topNameTv, topValueTv;

            public InsuranceTopViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 被保人
     */
    public class BeibaoAdapter extends RecyclerView.Adapter<BeibaoAdapter.BeibaoViewHolder> {

        @Override
        public BeibaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BeibaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beinsurance_layout, null));
        }

        @Override
        public void onBindViewHolder(final BeibaoViewHolder holder, final int position) {
            // Holders are reused, so the watcher stored in the tag by an earlier bind is removed
            // first; otherwise old watchers would keep firing with their earlier position and row.
            if (holder.insuranceBeibaoPeopleTv.getTag() instanceof TextWatcher) {
                holder.insuranceBeibaoPeopleTv.removeTextChangedListener((TextWatcher) holder.insuranceBeibaoPeopleTv.getTag());
            }
            if (holder.insuranceBeibaoInfoTv.getTag() instanceof TextWatcher) {
                holder.insuranceBeibaoInfoTv.removeTextChangedListener((TextWatcher) holder.insuranceBeibaoInfoTv.getTag());
            }
            final InsuranceBeibaoAllData mData = mAllBeibaoData.get(position);
            holder.insuranceBeibaoYunqiLl.setVisibility(View.GONE);
            // Row numbers are shown 1-based.
            holder.insuranceBeibaoNumTv.setText("" + (position + 1));
            holder.insuranceBeibaoDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; notifyDataSetChanged rebinds
                    // every row so each listener receives its new index, and the add button
                    // reappears once the count drops below 20.
                    mAllBeibaoData.remove(position);
                    mBeibaoAdapter.notifyDataSetChanged();
                    if (mAllBeibaoData.size() >= 20) {
                        insuranceBeibaoAddLl.setVisibility(View.GONE);
                    } else {
                        insuranceBeibaoAddLl.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Texts are set before the new watcher is attached below, so a bind by itself does not
            // trigger getMoney.
            holder.insuranceBeibaoPeopleTv.setText(mData.getRelation_str());
            holder.insuranceBeibaoShebaoTv.setText(mData.getShe_bao_str());
            holder.insuranceBeibaoHealthTv.setText(mData.getHealth_str());
            holder.insuranceBeibaoWorkTv.setText(mData.getProfession_type_text());

            if (holder.insuranceBeibaoPeopleTv.getText().toString().equals("本人")) {//关系是本人，就直接跟投保人信息保持一致

                holder.insuranceBeibaoInfoLl.setVisibility(View.GONE);
                holder.insuranceBeibaoInfoTv.setText("");
                // Each bind of a "本人" row rewrites it from the toubao fields and the current email
                // and phone texts, then re-runs checkTouBaoAge, so the under-18 toast can appear
                // again on rebinds.
                mAllBeibaoData.get(position).setAge(patientAgeToubao);
                mAllBeibaoData.get(position).setRelation("1");
                mAllBeibaoData.get(position).setName(patientNameToubao);
                mAllBeibaoData.get(position).setSex(patientSexToubao.equals("男") ? "1" : "0");
                mAllBeibaoData.get(position).setEmail(insuranceToubaoEmailEt.getText().toString());
                mAllBeibaoData.get(position).setPhone(insuranceToubaoPhoneEt.getText().toString());
                mAllBeibaoData.get(position).setCard_type("1");
                mAllBeibaoData.get(position).setCard_no(patientIdCardToubao);
                mAllBeibaoData.get(position).setBirthday(StringUtil.getBirthdayByIDCard(patientIdCardToubao));
                checkTouBaoAge();
            } else {
                holder.insuranceBeibaoInfoLl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.getName())) {
                    // A sex value of "1" shows "男"; rows store the encoded value, while the inline
                    // fields keep the label.
                    holder.insuranceBeibaoInfoTv.setText(mData.getName() + " " + (mData.getSex().equals("1") ? "男" : "女") + " " + mData.getAge() + "岁");
                    checkBeiBaoAge(position);
                } else {
                    holder.insuranceBeibaoInfoTv.setText("");
                }
            }

            holder.insuranceBeibaoPeopleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // currentBeibao is recorded before launching so onActivityResult knows which
                    // row the answer belongs to.
                    currentBeibao = position;
                    Intent intent = DossierWheelViewActivity.getPickViewActivityOne(TzInsuranceWriteInfoActivity.this, 1, "给谁投保", peopleList);
                    startActivityForResult(intent, 1021);
                }
            });

            holder.insuranceBeibaoInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentBeibao = position;
                    // The shared ishasDefaultPatient chooses between the patient list (1025) and
                    // the add screen (1027), the same way as for the inline pickers.
                    if (ishasDefaultPatient) {
                        Intent intent = MyAddressListActivity.getIntent(TzInsuranceWriteInfoActivity.this, 999);
                        intent.putExtra("roolCode", "002");
                        intent.putExtra("serviceCode", "001");
                        intent.putExtra("serviceAcode", "");
                        intent.putExtra("queryFlag", "3");
                        startActivityForResult(intent, 1025);
                    } else {
                        Intent intent2 = PatientInformationSetActivity.getPatientInfoIntent(TzInsuranceWriteInfoActivity.this, "add", "", "", "", "", "", "", "", "");
                        startActivityForResult(intent2, 1027);
                    }
                }
            });

            holder.insuranceBeibaoShebaoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentBeibao = position;
                    Intent intent = DossierWheelViewActivity.getPickViewActivityOne(TzInsuranceWriteInfoActivity.this, 1, "有无医保", shebaoList);
                    startActivityForResult(intent, 1022);
                }
            });

            holder.insuranceBeibaoHealthLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentBeibao = position;
                    Intent intent = new Intent(TzInsuranceWriteInfoActivity.this, ServiceProductionActivity.class);
                    intent.putExtra("h5_url", h5_jkzk);
                    intent.putExtra("isnnedShowTitle", true);
                    startActivityForResult(intent, 1023);
                }
            });

            holder.insuranceBeibaoWorkLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentBeibao = position;
                    showWorkDialog(position);
                }
            });

            // A money of 0 means not quoted yet or a failed quote, and is shown as a dash.
            if (mData.getMoney() > 0) {
                holder.insuranceBeibaoMoneyTv.setText("￥" + mData.getMoney());
            } else {
                holder.insuranceBeibaoMoneyTv.setText("￥——");
            }

            // Every bind recomputes the footer total, so the notifyItemChanged after getMoney also
            // refreshes the sum.
            setTotalMoney();

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The row watcher quotes only when name, health label and job text are all
                    // set; with any of them empty the empty branch leaves the row as it is.
                    if (TextUtils.isEmpty(mAllBeibaoData.get(position).getName())
                            || TextUtils.isEmpty(mAllBeibaoData.get(position).getHealth_str())
                            || TextUtils.isEmpty(mAllBeibaoData.get(position).getProfession_type_text())) {

                    } else {
                        getMoney(mData, position);
                    }
                }
            };

            holder.insuranceBeibaoPeopleTv.addTextChangedListener(watcher);
            holder.insuranceBeibaoInfoTv.addTextChangedListener(watcher);

            // The watcher is stored in both tags so the next bind of this holder can find and
            // remove it.
            holder.insuranceBeibaoPeopleTv.setTag(watcher);
            holder.insuranceBeibaoInfoTv.setTag(watcher);
        }

        @Override
        public int getItemCount() {
            return mAllBeibaoData.size();
        }

        public class BeibaoViewHolder extends RecyclerView.ViewHolder {
            TextView insuranceBeibaoNumTv, insuranceBeibaoDeleteTv;
            TextView insuranceBeibaoPeopleTv;
            TextView insuranceBeibaoInfoTv;
            LinearLayout insuranceBeibaoPeopleLl;
            LinearLayout insuranceBeibaoInfoLl;
            LinearLayout insuranceBeibaoIncludeLl;
            LinearLayout insuranceBeibaoShebaoLl;
            TextView insuranceBeibaoShebaoTv;
            LinearLayout insuranceBeibaoHealthLl;
            TextView insuranceBeibaoHealthTv;
            LinearLayout insuranceBeibaoWorkLl;
            TextView insuranceBeibaoWorkTv;
            LinearLayout insuranceBeibaoYunqiLl;
            EditText insuranceBeibaoYunqiEt;
            TextView insuranceBeibaoYunqiUnitTv;
            TextView insuranceBeibaoMoneyTv;
            LinearLayout insuranceBeibaoMoneyLl;

            public BeibaoViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Dispatches taps by view id; the request codes used here decide which onActivityResult case
     * handles each answer.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.insurance_top_baoe_ll://: 点击展开或收缩
                // canClickContent is false when the server sent no coverage lines, which makes
                // taps on the header do nothing.
                if (canClickContent) {
                    if (insuranceTopContentLl.getVisibility() == View.VISIBLE) {
                        insuranceTopBaoeImg.setImageResource(R.drawable.insurance_down);
                        insuranceTopContentLl.setVisibility(View.GONE);
                    } else {
                        insuranceTopBaoeImg.setImageResource(R.drawable.insurance_up);
                        insuranceTopContentLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.insurance_top_time_ll:// : 点击选择生效日期
                // Only codes "001" and "004" set canChangeTime, so every other code keeps the
                // server's default date.
                if (canChangeTime) {
                    intent = DossierWheelViewActivity.getPickViewActivityOne(TzInsuranceWriteInfoActivity.this, 1, "生效日期", timeList);
                    startActivityForResult(intent, TIME_CODE);
                }
                break;
            case R.id.insurance_toubao_verify_tv:
                // toubaoPhone captured here is the number makeInsuranceOrder later receives
                // alongside the code id, independent of later edits to the phone field.
                toubaoPhone = insuranceToubaoPhoneEt.getText().toString();
                sendType = "0";
                if (!StringUtil.checkNull(toubaoPhone) && StringUtil.verifyPhone(toubaoPhone)) {
                    //验证码
                    getVerifyData();
                } else {
                    showToast("请输入正确的手机号");
                    insuranceToubaoVerifyEt.setEnabled(false);
                }
                break;
            case R.id.insurance_toubao_name_ll://：点击选择投保人信息
                if (ishasDefaultPatient) {
                    Intent intent2 = MyAddressListActivity.getIntent(TzInsuranceWriteInfoActivity.this, 999);
                    intent2.putExtra("roolCode", "002");
                    intent2.putExtra("serviceCode", "001");
                    intent2.putExtra("serviceAcode", "");
                    intent2.putExtra("queryFlag", "3");
                    startActivityForResult(intent2, 1010);
                } else {
                    Intent intent3 = PatientInformationSetActivity.getPatientInfoIntent(TzInsuranceWriteInfoActivity.this, "add", "", "", "", "", "", "", "", "");
                    startActivityForResult(intent3, 1012);
                }
                break;

            case R.id.insurance_beibao_add_tv://+：添加被保人
                // Adds an empty row while there are fewer than 20; the add button is hidden once
                // the count reaches 20.
                if (mAllBeibaoData.size() < 20) {
                    InsuranceBeibaoAllData data = new InsuranceBeibaoAllData();
                    mAllBeibaoData.add(data);
                    checkBeiBaoAge(mAllBeibaoData.size() - 1);
                    mBeibaoAdapter.notifyDataSetChanged();
                }
                if (mAllBeibaoData.size() >= 20) {
                    insuranceBeibaoAddLl.setVisibility(View.GONE);
                } else {
                    insuranceBeibaoAddLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.insurance_beibao_info_ll://：点击选择被保人信息
                if (ishasDefaultPatient) {
                    Intent intent4 = MyAddressListActivity.getIntent(TzInsuranceWriteInfoActivity.this, 999);
                    intent4.putExtra("roolCode", "002");
                    intent4.putExtra("serviceCode", "001");
                    intent4.putExtra("serviceAcode", "");
                    intent4.putExtra("queryFlag", "3");
                    startActivityForResult(intent4, 1011);
                } else {
                    Intent intent2 = PatientInformationSetActivity.getPatientInfoIntent(TzInsuranceWriteInfoActivity.this, "add", "", "", "", "", "", "", "", "");
                    startActivityForResult(intent2, 1013);
                }
                break;
            case R.id.insurance_beibao_people_ll://： 点击选择被保之间的关系
                intent = DossierWheelViewActivity.getPickViewActivityOne(TzInsuranceWriteInfoActivity.this, 1, "给谁投保", peopleList);
                startActivityForResult(intent, PEOPLE_CODE);
                break;
            case R.id.insurance_beibao_shebao_ll://：点击选择有无社保
                intent = DossierWheelViewActivity.getPickViewActivityOne(TzInsuranceWriteInfoActivity.this, 1, "有无医保", shebaoList);
                startActivityForResult(intent, SHEBAO_CODE);
                break;
            case R.id.insurance_beibao_health_ll://：点击选择被保人健康状况
                intent = new Intent(TzInsuranceWriteInfoActivity.this, ServiceProductionActivity.class);
                intent.putExtra("h5_url", h5_jkzk);
                intent.putExtra("isnnedShowTitle", true);
                startActivityForResult(intent, JKZK_CODE);
                break;
            case R.id.insurance_beibao_work_ll://：点击选择被保人的工作类别
                // The inline flow passes the text view itself; the dialog writes the pick into its
                // tag and text, and for codes "002" and "005" that text change fires
                // mBeibaoSingleWatcher.
                showWorkDialog(insuranceBeibaoWorkTv);
                break;
            case R.id.insurance_bottom_tiaokuan_tv://：条款
                intent = new Intent(TzInsuranceWriteInfoActivity.this, ServiceProductionActivity.class);
                intent.putExtra("h5_url", h5_tiaokuan);
                intent.putExtra("isnnedShowTitle", true);
                startActivity(intent);
                break;
            case R.id.insurance_bottom_xuzhi_tv://： 须知
                intent = new Intent(TzInsuranceWriteInfoActivity.this, ServiceProductionActivity.class);
                intent.putExtra("h5_url", h5_xuzhi);
                intent.putExtra("isnnedShowTitle", true);
                startActivity(intent);
                break;
            case R.id.insurance_bottom_commit_btn://： 下单
                // Code "003" submits all rows; every other code submits the toubao plus the single
                // inline beibao.
                if (mBaseData.getCode().equals("003")) {
                    doMakeAllOrder();
                } else {
                    doMakeOrderForOneBeibao();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyData() {
        // On "0000" it locks the send button, enables the code input, starts the 60 s countdown
        // and keeps the returned code id; on another reply or an error the button is re-enabled,
        // and the input is disabled only while no send has succeeded yet.
        showDialog("正在发送验证码，请稍后...");
        bindObservable(mAppClient.getAuthCodeSend(toubaoPhone, "9", sendType)
                , new Action1<AuthCodeData>() {
                    @Override
                    public void call(AuthCodeData authCodeData) {
                        closeDialog();
                        if ("0000".equals(authCodeData.getCode())) {
                            isFirst = false;
                            insuranceToubaoVerifyTv.setEnabled(false);
                            insuranceToubaoVerifyEt.setEnabled(true);
                            startCountDown();
                            verifyCode = authCodeData.getAuth_code();
                            verifyCodeId = authCodeData.getCodeid();
                        } else {
                            showToast(authCodeData.getMessage());
                            insuranceToubaoVerifyTv.setEnabled(true);
                            if (isFirst) {
                                insuranceToubaoVerifyEt.setEnabled(false);
                            }
                        }
                    }
                }, new ErrorAction(TzInsuranceWriteInfoActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        closeDialog();
                        insuranceToubaoVerifyTv.setEnabled(true);
                        if (isFirst) {
                            insuranceToubaoVerifyEt.setEnabled(false);
                        }
                        super.call(throwable);
                    }
                });
    }

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // Ticks every second for 60 s and shows the whole seconds left, truncated, so 4,999 ms
        // left shows "4秒"; onFinish enables the button again and restores its label.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                insuranceToubaoVerifyTv.setEnabled(false);
                insuranceToubaoVerifyTv.setText((millisUntilFinished / 1000) + "秒");
            }

            public void onFinish() {
                insuranceToubaoVerifyTv.setEnabled(true);
                insuranceToubaoVerifyTv.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Opens a three-level job selector in a bottom dialog, where each level is fetched through
     * getWorkDatas with the parent id; the final pick stores the third level's id in the view tag
     * and shows the three names joined with " - ".
     */
    public void showWorkDialog(final TextView type) {
        final BottomDialog dialog = new BottomDialog(TzInsuranceWriteInfoActivity.this);
        Selector selector = new Selector(TzInsuranceWriteInfoActivity.this, 3, new IRespCallBack() {

            @Override
            public boolean callback(int actoin, Object... obj) {
                dialog.dismiss();
                return true;
            }
        });
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, String preId,
                                    DataReceiver receiver) {
                //根据上级id获取下一级的职业数据
                Log.i("insertaddress", "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);

                // The level sent to the server is currentDeep + 1, together with the parent id of
                // the previous pick.
                getWorkDatas(currentDeep + 1, preId, receiver);
            }

        });


        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> items) {
                // items is read at indices 0 to 2, which matches the depth of 3 given to the
                // Selector.
                type.setTag(items.get(2).getId());
                type.setText(items.get(0).getName() + " - " + items.get(1).getName() + " - " + items.get(2).getName());
                dialog.dismiss();
            }
        });

        dialog.init(TzInsuranceWriteInfoActivity.this, selector);
        dialog.show();
    }

    /**
     * Wraps each returned job type as an ISelectAble with its type name and id and passes the list
     * to the receiver; if the reply is not "0000" or the list is empty, send is not called.
     */
    private void getWorkDatas(int id, String item, final DataProvider.DataReceiver receiver) {
        bindObservable(mAppClient.getWorkData(id + "", item + ""),
                new Action1<InsuranceWorkData>() {
                    @Override
                    public void call(final InsuranceWorkData insuranceWorkData) {
                        if (insuranceWorkData.getCode().equals("0000")) {
                            if (insuranceWorkData.getData() != null && insuranceWorkData.getData().size() > 0) {
                                ArrayList<ISelectAble> list = new ArrayList<>();
                                for (int j = 0; j < insuranceWorkData.getData().size(); j++) {
                                    final int finalJ = j;
                                    list.add(new ISelectAble() {
                                        @Override
                                        public String getName() {
                                            return insuranceWorkData.getData().get(finalJ).getTypeName();
                                        }

                                        @Override
                                        public String getId() {
                                            return insuranceWorkData.getData().get(finalJ).getTypeId();
                                        }

                                        @Override
                                        public String getCityCode() {
                                            return "";
                                        }
                                    });
                                }
                                receiver.send(list);
                            }
                        }
                    }
                }, new ErrorAction(this));
    }

    /**
     * 获取被保人保险费用
     */
    public void getInsuranceMoneyForOneBeibao() {
        // Builds one beibao entry from the inline fields, replacing the contents of mBeibaoData,
        // and asks for its premium; success shows the price in the beibao row and in the footer,
        // failure clears both.
        mBeibaoData.clear();
        InsuranceBeibaoData beibaoData = new InsuranceBeibaoData();
        beibaoData.setAge(patientAgeBeibao);
        beibaoData.setRelation(peopleData);
        beibaoData.setName(patientNameBeibao);
        // Any label other than "男" encodes as "0", including an empty sex.
        beibaoData.setSex(patientSexBeibao.equals("男") ? "1" : "0");
        beibaoData.setEmail("");//随意
        beibaoData.setPhone("");//随意
        beibaoData.setCard_type("1");//随意
        beibaoData.setCard_no(patientIdCardBeibao);
        beibaoData.setBirthday(StringUtil.getBirthdayByIDCard(patientIdCardBeibao));
        // The work tag is null until a job is picked and then holds the leaf id written by
        // showWorkDialog.
        beibaoData.setProfession_type(insuranceBeibaoWorkTv.getTag() == null ? "" : insuranceBeibaoWorkTv.getTag().toString());
        beibaoData.setGestational_weeks(!TextUtils.isEmpty(insuranceBeibaoYunqiEt.getText().toString()) ? insuranceBeibaoYunqiEt.getText().toString() : "");//随意
        // Social insurance and health become booleans here: only "有" and "1" give true.
        beibaoData.setHas_social_insurance(shebaoStatus.equals("有"));
        beibaoData.setHealthy_notify(jkgz_healthStatus.equals("1"));//健康告知 true可以
        beibaoData.setIs_insured(true);
        mBeibaoData.add(beibaoData);
        bindObservable(mAppClient.getInsuranceMoney(mBaseData.getCode(), gamy_key, yxb_key1, yxb_key2, yxb_key3, mBeibaoData),
                new Action1<InsuranceMoneyData>() {
                    @Override
                    public void call(InsuranceMoneyData insuranceMoneyData) {
                        if (insuranceMoneyData.getCode().equals("0000")) {
                            beibaoMoney = insuranceMoneyData.getData();
                            insuranceBeibaoMoneyTv.setText("￥" + insuranceMoneyData.getData());
                            insuranceBottomMoneyTv.setText("￥" + insuranceMoneyData.getData());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        beibaoMoney = "";
                        insuranceBeibaoMoneyTv.setText("");
                        insuranceBottomMoneyTv.setText("");
                        super.call(throwable);
                    }
                });
    }

    /**
     * Only RESULT_OK answers are handled, so a cancelled picker leaves all state untouched; each
     * case writes the picked value into the inline fields or into row currentBeibao and then runs
     * the age check or quote that depends on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TIME_CODE://生效时间

                    String timeData = data.getStringExtra("firstColum");
                    insuranceTopTimeTv.setText(timeData);
                    break;
                case PEOPLE_CODE://被保关系
                    String peopleStr = data.getStringExtra("firstColum");
                    // For example picking "配偶" at index 2 stores "3".
                    peopleData = (data.getIntExtra("firstIndex", 0) + 1) + "";
                    insuranceBeibaoPeopleTv.setText(peopleStr);
                    // The beibao is cleared before being refilled, so a change of relation never
                    // keeps the previous person, health, work or weeks.
                    patientAgeBeibao = "";
                    patientNameBeibao = "";
                    patientSexBeibao = "";
                    patientIdCardBeibao = "";
                    clearOneBeibaoData();
                    if (peopleStr.equals("本人")) {//被保人等于投保人
                        insuranceBeibaoInfoLl.setVisibility(View.GONE);
                        patientAgeBeibao = patientAgeToubao;
                        patientNameBeibao = patientNameToubao;
                        patientSexBeibao = patientSexToubao;
                        patientIdCardBeibao = patientIdCardToubao;
                        insuranceBeibaoInfoTv.setText(patientNameBeibao + " " + patientSexBeibao + " " + patientAgeBeibao + "岁");
                        checkBeiBaoAge();
                    } else {
                        insuranceBeibaoInfoLl.setVisibility(View.VISIBLE);
                    }
                    break;
                case SHEBAO_CODE://社保
                    String shebaoData = data.getStringExtra("firstColum");
                    shebaoStatus = shebaoData;
                    insuranceBeibaoShebaoTv.setText(shebaoData);
                    break;
                case JKZK_CODE://健康状况
                    // The health page returns its answer in "type"; "1" and "0" choose the
                    // matching label.
                    jkgz_healthStatus = data.getStringExtra("type");
                    if (jkgz_healthStatus.equals("1")) {
                        insuranceBeibaoHealthTv.setText("可以正常投保");
                    } else if (jkgz_healthStatus.equals("0")) {
                        insuranceBeibaoHealthTv.setText("不可以正常投保");
                    }
                    break;
                case 1010://投保信息
                    // "isHasDefault" counts as true when absent; an empty returned name still
                    // clears all four toubao fields so they stay consistent with the shown text.
                    if (data.getBooleanExtra("isHasDefault", true)) {
                        ishasDefaultPatient = true;
                        patientSexToubao = data.getStringExtra("patientSex");
                        patientAgeToubao = data.getStringExtra("patientAge");
                        patientNameToubao = data.getStringExtra("patientName");
                        patientIdCardToubao = data.getStringExtra("patientIdCard");
                        if (TextUtils.isEmpty(patientNameToubao)) {
                            patientSexToubao = "";
                            patientAgeToubao = "";
                            patientNameToubao = "";
                            patientIdCardToubao = "";
                            insuranceToubaoNameTv.setText("");
                        } else {
                            insuranceToubaoNameTv.setText(patientNameToubao + " " + patientSexToubao + " " + patientAgeToubao + "岁");
                        }
                    } else {
                        patientSexToubao = "";
                        patientAgeToubao = "";
                        patientNameToubao = "";
                        patientIdCardToubao = "";
                        insuranceToubaoNameTv.setText("");
                        // Without a selection, "isempty" (true when absent) says whether the
                        // patient list is empty, which decides whether the next tap opens the add
                        // screen.
                        if (data.getBooleanExtra("isempty", true)) {
                            ishasDefaultPatient = false;
                        } else {
                            ishasDefaultPatient = true;
                        }
                    }

                    // Same propagation as in getTouBaoPatientData: rows or the inline beibao that
                    // stand for the toubao follow the new toubao.
                    if (mBaseData.getCode().equals("003")) {
                        for (int i = 0; i < mAllBeibaoData.size(); i++) {
                            if (mAllBeibaoData.get(i).getRelation().equals("1") || mAllBeibaoData.get(i).getRelation_str().equals("本人")) {
                                mAllBeibaoData.get(i).setName(patientNameToubao);
                                mAllBeibaoData.get(i).setAge(patientAgeToubao);
                                mAllBeibaoData.get(i).setSex(patientSexToubao.equals("男") ? "1" : "0");
                                mAllBeibaoData.get(i).setCard_no(patientIdCardToubao);
                            }
                        }
                        mBeibaoAdapter.notifyDataSetChanged();
                    } else {
                        //非青佳通 如果被保人关系是本人，就得跟着投保人变
                        if (insuranceBeibaoPeopleTv.getText().toString().equals("本人")) {

                            patientAgeBeibao = patientAgeToubao;
                            patientNameBeibao = patientNameToubao;
                            patientSexBeibao = patientSexToubao;
                            patientIdCardBeibao = patientIdCardToubao;
                            insuranceBeibaoInfoTv.setText(patientNameBeibao + " " + patientSexBeibao + " " + patientAgeBeibao + "岁");
                            checkBeiBaoAge();
                        }
                    }

                    // checkTouBaoAge runs on every toubao result, even right after the fields were
                    // cleared; an empty age shows no toast.
                    checkTouBaoAge();
                    break;
                case 1011://被保信息
                    if (data.getBooleanExtra("isHasDefault", true)) {
                        ishasDefaultPatient = true;
                        patientSexBeibao = data.getStringExtra("patientSex");
                        patientAgeBeibao = data.getStringExtra("patientAge");
                        patientNameBeibao = data.getStringExtra("patientName");
                        patientIdCardBeibao = data.getStringExtra("patientIdCard");
                        // clearOneBeibaoData blanks insuranceBeibaoInfoTv, so it runs before the
                        // new text is set.
                        clearOneBeibaoData();
                        if (TextUtils.isEmpty(patientNameBeibao)) {
                            patientSexBeibao = "";
                            patientAgeBeibao = "";
                            patientNameBeibao = "";
                            patientIdCardBeibao = "";
                            insuranceBeibaoInfoTv.setText("");
                        } else {
                            insuranceBeibaoInfoTv.setText(patientNameBeibao + " " + patientSexBeibao + " " + patientAgeBeibao + "岁");
                            checkBeiBaoAge();
                        }
                    } else {
                        patientSexBeibao = "";
                        patientAgeBeibao = "";
                        patientNameBeibao = "";
                        patientIdCardBeibao = "";
                        insuranceBeibaoInfoTv.setText("");
                        clearOneBeibaoData();
                        if (data.getBooleanExtra("isempty", true)) {
                            ishasDefaultPatient = false;
                        } else {
                            ishasDefaultPatient = true;
                        }
                    }
                    break;
                case 1012://投保信息
                    // A patient was just added through the add screen, so the list is reloaded;
                    // flag "1" lets the loader reset the beibao and run both age checks.
                    getTouBaoPatientData("1");
                    break;
                case 1013://被保信息
                    getBeiBaoPatientData();
                    break;
                case 1021://被保关系：青佳通
                    String peopleStr1 = data.getStringExtra("firstColum");
                    peopleData = (data.getIntExtra("firstIndex", 0) + 1) + "";
                    // The row is wiped first, which also resets its money to 0 and its social
                    // insurance to "有", and only then is the new relation written.
                    clearAllBeibaoData();
                    mAllBeibaoData.get(currentBeibao).setRelation(peopleData);
                    mAllBeibaoData.get(currentBeibao).setRelation_str(peopleStr1);
                    if (peopleStr1.equals("本人")) {
                        mAllBeibaoData.get(currentBeibao).setName(patientNameToubao);
                        mAllBeibaoData.get(currentBeibao).setAge(patientAgeToubao);
                        mAllBeibaoData.get(currentBeibao).setSex(patientSexToubao.equals("男") ? "1" : "0");
                        mAllBeibaoData.get(currentBeibao).setCard_no(patientIdCardToubao);
                        checkBeiBaoAge(currentBeibao);
                    }

                    // notifyItemChanged rebinds the row; for "本人" the bind also copies the toubao
                    // email and phone into it.
                    mBeibaoAdapter.notifyItemChanged(currentBeibao);
                    break;

                case 1025://被保信息：青佳通
                    if (data.getBooleanExtra("isHasDefault", true)) {
                        ishasDefaultPatient = true;
                        patientSexBeibao = data.getStringExtra("patientSex");
                        patientAgeBeibao = data.getStringExtra("patientAge");
                        patientNameBeibao = data.getStringExtra("patientName");
                        patientIdCardBeibao = data.getStringExtra("patientIdCard");
                        if (TextUtils.isEmpty(patientNameBeibao)) {
                            patientSexBeibao = "";
                            patientAgeBeibao = "";
                            patientNameBeibao = "";
                            patientIdCardBeibao = "";
                        }
                    } else {
                        patientSexBeibao = "";
                        patientAgeBeibao = "";
                        patientNameBeibao = "";
                        patientIdCardBeibao = "";
                        if (data.getBooleanExtra("isempty", true)) {
                            ishasDefaultPatient = false;
                        } else {
                            ishasDefaultPatient = true;
                        }
                    }

                    // The row is wiped before the new patient is written, so health, job and money
                    // from the previous person do not carry over.
                    clearAllBeibaoData();
                    mAllBeibaoData.get(currentBeibao).setName(patientNameBeibao);
                    mAllBeibaoData.get(currentBeibao).setAge(patientAgeBeibao);
                    mAllBeibaoData.get(currentBeibao).setSex(patientSexBeibao.equals("男") ? "1" : "0");
                    mAllBeibaoData.get(currentBeibao).setCard_no(patientIdCardBeibao);
                    checkBeiBaoAge(currentBeibao);

                    mBeibaoAdapter.notifyItemChanged(currentBeibao);
                    break;
                case 1027://被保信息：青佳通
                    getBeiBaoPatientDataAll();
                    break;
                case 1022://社保：青佳通

                    // A social insurance change re-quotes only when the row already has a name, a
                    // health label and a job.
                    shebaoStatus = data.getStringExtra("firstColum");
                    mAllBeibaoData.get(currentBeibao).setShe_bao_str(shebaoStatus);
                    if (shebaoStatus.equals("有")) {
                        mAllBeibaoData.get(currentBeibao).setHas_social_insurance(true);
                    } else {
                        mAllBeibaoData.get(currentBeibao).setHas_social_insurance(false);
                    }

                    mBeibaoAdapter.notifyItemChanged(currentBeibao);
                    checkNeedGetMoney();

                    break;
                case 1023://健康状况：青佳通
                    jkgz_healthStatus = data.getStringExtra("type");
                    if (jkgz_healthStatus.equals("1")) {
                        mAllBeibaoData.get(currentBeibao).setHealth_str("可以正常投保");
                        mAllBeibaoData.get(currentBeibao).setHealthy_notify(true);
                    } else if (jkgz_healthStatus.equals("0")) {
                        mAllBeibaoData.get(currentBeibao).setHealth_str("不可以正常投保");
                        mAllBeibaoData.get(currentBeibao).setHealthy_notify(false);
                    }

                    mBeibaoAdapter.notifyItemChanged(currentBeibao);
                    checkNeedGetMoney();
                    break;
            }
        }
    }

    /**
     * Acts on row currentBeibao; for example a row with a name and a health label but no job text
     * returns without a request.
     */
    private void checkNeedGetMoney() {
        if(TextUtils.isEmpty(mAllBeibaoData.get(currentBeibao).getName()) || TextUtils.isEmpty(mAllBeibaoData.get(currentBeibao).getHealth_str())
                || TextUtils.isEmpty(mAllBeibaoData.get(currentBeibao).getProfession_type_text())){
            return;
        }else {
            getMoney(mAllBeibaoData.get(currentBeibao),currentBeibao);
        }
    }

    /**
     * 清除非青佳通的被保数据
     */
    private void clearOneBeibaoData() {
        // Resets inline health to "1" and clears the work tag and weeks, but leaves the patient
        // fields and shebaoStatus alone, so callers set those themselves; each setText here fires
        // mBeibaoSingleWatcher where it is attached.
        insuranceBeibaoInfoTv.setText("");
        jkgz_healthStatus = "1";
        insuranceBeibaoHealthTv.setText("");
        insuranceBeibaoWorkTv.setTag(null);
        insuranceBeibaoWorkTv.setText("");
        insuranceBeibaoYunqiEt.setText("");
    }
    /**
     * 清除青佳通当前被保人的部分信息
     */
    private void clearAllBeibaoData() {
        // Leaves relation, card type and is_insured as they were, and puts social insurance back
        // to "有"/true and health notify back to true.
        mAllBeibaoData.get(currentBeibao).setName("");
        mAllBeibaoData.get(currentBeibao).setAge("");
        mAllBeibaoData.get(currentBeibao).setSex("");
        mAllBeibaoData.get(currentBeibao).setCard_no("");
        mAllBeibaoData.get(currentBeibao).setBirthday("");
        mAllBeibaoData.get(currentBeibao).setEmail("");
        mAllBeibaoData.get(currentBeibao).setPhone("");
        mAllBeibaoData.get(currentBeibao).setShe_bao_str("有");
        mAllBeibaoData.get(currentBeibao).setHas_social_insurance(true);
        mAllBeibaoData.get(currentBeibao).setHealth_str("");
        mAllBeibaoData.get(currentBeibao).setHealthy_notify(true);
        mAllBeibaoData.get(currentBeibao).setProfession_type_text("");
        mAllBeibaoData.get(currentBeibao).setProfession_type("");
        mAllBeibaoData.get(currentBeibao).setMoney(0);
    }

    boolean isTouBaoToast = false;
    /**
     * 检查投保人年龄
     */
    public void checkTouBaoAge() {
        // Only warns with a toast when the toubao age is below 18; nothing is blocked here.
        if (!TextUtils.isEmpty(patientAgeToubao)) {
            if (Integer.parseInt(patientAgeToubao) < 18) {
                isTouBaoToast = true;
                showToast("投保人年龄需要满18周岁");
            }
        }

    }
    /**
     * 检查被保人年龄是否符合
     */
    public void checkBeiBaoAge() {
        // Inclusive range check: with code "001", age 84 passes and 85 shows the toast; this
        // method only warns and does not block the order.
        if (!TextUtils.isEmpty(patientAgeBeibao)) {
            if (Integer.parseInt(patientAgeBeibao) < Integer.parseInt(startAge) || Integer.parseInt(patientAgeBeibao) > Integer.parseInt(endAge)) {
                if(startAge.equals("0")){
                    showToast("被保人年龄需要在30天到" + endAge + "周岁");
                }else{
                    showToast("被保人年龄需要在" + startAge + "周岁到" + endAge + "周岁");
                }
            }
        }
    }

    /**
     * 检查青佳通的被保人年龄是否合法
     */
    public void checkBeiBaoAge(int position) {
        // Same inclusive check for one "003" row, reading the age stored in that row.
        String ageStr = mAllBeibaoData.get(position).getAge();
        if (!TextUtils.isEmpty(ageStr)) {

            if (Integer.parseInt(ageStr) < Integer.parseInt(startAge) || Integer.parseInt(ageStr) > Integer.parseInt(endAge)) {
                if(startAge.equals("0")){
                    showToast("被保人年龄需要在30天到" + endAge + "周岁");
                }else{
                    showToast("被保人年龄需要在" + startAge + "周岁到" + endAge + "周岁");
                }

            }
        }
    }

    /**
     * 获取每一个保额
     */
    public void getMoney(final InsuranceBeibaoAllData mData, final int position) {
        // Quotes one "003" row: the reply string is parsed as an int and stored as the row's
        // money, then notifyItemChanged rebinds the row, which also recomputes the total; on
        // failure the money goes back to 0.
        mBeibaoData.clear();
        InsuranceBeibaoData beibaoData = new InsuranceBeibaoData();
        beibaoData.setAge(mData.getAge());
        beibaoData.setRelation(mData.getRelation());
        beibaoData.setName(mData.getName());
        beibaoData.setSex(mData.getSex());
        beibaoData.setEmail(mData.getEmail());//随意
        beibaoData.setPhone(mData.getPhone());//随意
        beibaoData.setCard_type(mData.getCard_type());
        beibaoData.setCard_no(mData.getCard_no());
        // The birthday is derived from the card number rather than taken from the row's own
        // birthday field.
        beibaoData.setBirthday(StringUtil.getBirthdayByIDCard(mData.getCard_no()));
        beibaoData.setProfession_type(mData.getProfession_type());
        beibaoData.setHas_social_insurance(mData.isHas_social_insurance());
        beibaoData.setHealthy_notify(mData.isHealthy_notify());//健康告知 true可以
        beibaoData.setIs_insured(true);
        mBeibaoData.add(beibaoData);
        bindObservable(mAppClient.getInsuranceMoney(mBaseData.getCode(), gamy_key, yxb_key1, yxb_key2, yxb_key3, mBeibaoData),
                new Action1<InsuranceMoneyData>() {
                    @Override
                    public void call(InsuranceMoneyData insuranceMoneyData) {
                        if (insuranceMoneyData.getCode().equals("0000")) {
                            mAllBeibaoData.get(position).setMoney(Integer.parseInt(insuranceMoneyData.getData()));
                            mBeibaoAdapter.notifyItemChanged(position);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        mAllBeibaoData.get(position).setMoney(0);
                        mBeibaoAdapter.notifyItemChanged(position);
                        super.call(throwable);
                    }
                });
    }

    /**
     * 设置青佳通保险的总价
     */
    public void setTotalMoney() {
        // Sums the row money; for example rows of 120, 80 and 0 show "￥200", and a total of 0
        // clears the label.
        int allMoney = 0;
        for (int i = 0; i < mAllBeibaoData.size(); i++) {
            allMoney = allMoney + mAllBeibaoData.get(i).getMoney();
        }

        if (allMoney > 0) {
            insuranceBottomMoneyTv.setText("￥" + allMoney);
        } else {
            insuranceBottomMoneyTv.setText("");
        }
    }


    /**
     * 青佳通选择职业类别
     */
    public void showWorkDialog(final int position) {
        // Row variant of the job selector: the pick goes into the text and id of row position,
        // then checkNeedGetMoney quotes row currentBeibao, which the click listener set to the
        // same position.
        final BottomDialog dialog = new BottomDialog(TzInsuranceWriteInfoActivity.this);
        Selector selector = new Selector(TzInsuranceWriteInfoActivity.this, 3, new IRespCallBack() {
            @Override
            public boolean callback(int actoin, Object... obj) {
                dialog.dismiss();
                return true;
            }
        });
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, String preId, DataReceiver receiver) {
                //根据上级id获取下一级的职业数据
                Log.i("insertaddress", "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);
                getWorkDatas(currentDeep + 1, preId, receiver);
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> items) {
                mAllBeibaoData.get(position).setProfession_type_text(items.get(0).getName() + " - " + items.get(1).getName() + " - " + items.get(2).getName());
                mAllBeibaoData.get(position).setProfession_type(items.get(2).getId());
                mBeibaoAdapter.notifyItemChanged(position);
                checkNeedGetMoney();
                dialog.dismiss();
            }
        });
        dialog.init(TzInsuranceWriteInfoActivity.this, selector);
        dialog.show();
    }

    /**
     * Reloads the list after a patient was added for a "003" row and writes the first ISDEFAULT
     * entry into row currentBeibao; an empty list wipes that row instead.
     */
    private void getBeiBaoPatientDataAll() {
        bindObservable(mAppClient.getPatientList(getUserId_2(), "002", "001", "", "1"),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData bean) {
                        if (bean.getCode().equals("0000")) {
                            mBeibaoPatientlist.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mBeibaoPatientlist.addAll(bean.getData());
                                for (int i = 0; i < mBeibaoPatientlist.size(); i++) {
                                    if (mBeibaoPatientlist.get(i).getISDEFAULT().equals("1")) {
                                        ishasDefaultPatient = true;
                                        clearAllBeibaoData();
                                        mAllBeibaoData.get(currentBeibao).setName(mBeibaoPatientlist.get(i).getREAL_NAME());
                                        mAllBeibaoData.get(currentBeibao).setAge(mBeibaoPatientlist.get(i).getAGE());
                                        // SEX "0" becomes "1" here, the same encoding that the
                                        // label "男" gets elsewhere.
                                        mAllBeibaoData.get(currentBeibao).setSex(mBeibaoPatientlist.get(i).getSEX().equals("0") ? "1" : "0");
                                        mAllBeibaoData.get(currentBeibao).setCard_no(mBeibaoPatientlist.get(i).getIDCARD_NO());
                                        checkBeiBaoAge(currentBeibao);
                                        break;
                                    }
                                }
                            } else {
                                clearAllBeibaoData();
                                ishasDefaultPatient = false;
                            }
                            mBeibaoAdapter.notifyItemChanged(currentBeibao);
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
     * 完成青佳通
     */
    public void doMakeAllOrder() {
        // Validates in a fixed order and stops at the first failure with a toast: date, toubao,
        // email, phone, code, at least 3 rows, one row labelled "本人", then names, health and jobs
        // on every row, then the terms checkbox.
        if (TextUtils.isEmpty(insuranceTopTimeTv.getText().toString())) {
            showToast("请选择生效日期");
            return;
        }

        if (TextUtils.isEmpty(patientNameToubao)) {
            showToast("请选择投保人信息");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoEmailEt.getText().toString()) || !StringUtil.verifyEmail(insuranceToubaoEmailEt.getText().toString())) {
            showToast("请输入正确的邮箱");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoPhoneEt.getText().toString()) || !StringUtil.verifyPhone(insuranceToubaoPhoneEt.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoVerifyEt.getText().toString())) {
            showToast("请输入验证码");
            return;
        }

        if (mAllBeibaoData.size() < 3) {
            showToast("被保人人数必须满3人或3人以上");
            return;
        }

        boolean hasBenRen = false;
        boolean isHasName = true;
        boolean isHasHealth = true;
        boolean isHasWork = true;
        // One pass collects all flags; the messages are then shown in fixed priority, so a missing
        // "本人" row is reported before a missing name.
        for (int i = 0; i < mAllBeibaoData.size(); i++) {
            if(mAllBeibaoData.get(i).getRelation_str().equals("本人")){
                hasBenRen = true;
            }

            if(TextUtils.isEmpty(mAllBeibaoData.get(i).getName())){
                isHasName = false;
            }
            if(TextUtils.isEmpty(mAllBeibaoData.get(i).getHealth_str())){
                isHasHealth = false;
            }
            if(TextUtils.isEmpty(mAllBeibaoData.get(i).getProfession_type_text())){
                isHasWork = false;
            }
        }

        if(!hasBenRen){
            showToast("被保人中必须包含投保人本人");
            return;
        }
        if(!isHasName){
            showToast("请选择被保人信息");
            return;
        }
        if(!isHasHealth){
            showToast("请选择健康状况");
            return;
        }
        if(!isHasWork){
            showToast("请选择职业类别");
            return;
        }

        if (!insuranceBottomCk.isChecked()) {
            showToast("请阅读保险条款");
            return;
        }

        // The shown date is converted back: the spd text is parsed and reformatted with spd1, and
        // on a parse failure an empty date string is sent.
        String seleteTime = "";
        try {
            Date d = spd.parse(insuranceTopTimeTv.getText().toString());
            seleteTime = spd1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showDialog("下单中...");
        // The typed code, verifyCodeId and toubaoPhone are sent together with the list built by
        // getAllTouBaoData.
        bindObservable(mAppClient.makeInsuranceOrder(getUserId_2(),mBaseData.getCode(),seleteTime,getAllTouBaoData(),gamy_key,yxb_key1,yxb_key2
                        ,yxb_key3,insuranceToubaoVerifyEt.getText().toString(),verifyCodeId,toubaoPhone)
                ,new Action1<MakeInsuranceOrderData>() {
                    @Override
                    public void call(MakeInsuranceOrderData makeInsuranceOrderData) {
                        closeDialog();
                        // Only "0000" moves on to TzInsurancePayActivity with the order id and
                        // closes this screen; any other reply just leaves the form open after the
                        // dialog closes.
                        if(makeInsuranceOrderData.getCode().equals("0000")){
                            Map<String, CharSequence> elementsMap = new HashMap<>();
                            elementsMap.put("business_name", getSupportActionBar().getTitle());
                            Intent intent = new Intent(TzInsuranceWriteInfoActivity.this,TzInsurancePayActivity.class);
                            intent.putExtra("order_id",makeInsuranceOrderData.getData().getOrder_id());
                            intent.putExtra("name",mBaseData.getName());
                            intent.putExtra("from","write");
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new ErrorAction(this));
    }



    //青佳通被保人
    public ArrayList<InsuranceBeibaoData> getAllTouBaoData() {
        // Builds the order list: the toubao entry first with is_insured false, then one entry per
        // row in list order, so three rows yield four entries.
        mToubaoData.clear();

        InsuranceBeibaoData data = new InsuranceBeibaoData();
        data.setAge(patientAgeToubao);//投保人年龄
        data.setRelation("1");//投保人关系
        data.setName(patientNameToubao);//投保人姓名
        data.setSex(patientSexToubao.equals("男") ? "1" : "0");//投保人性别
        data.setEmail(insuranceToubaoEmailEt.getText().toString());//邮箱
        data.setPhone(insuranceToubaoPhoneEt.getText().toString());//手机号
        data.setCard_type("1");//证件类型
        data.setCard_no(patientIdCardToubao);//证件号码
        data.setBirthday(StringUtil.getBirthdayByIDCard(patientIdCardToubao));//生日
        data.setProfession_type("");//随便
        data.setHas_social_insurance(true);//随便
        data.setHealthy_notify(true);//随便
        data.setIs_insured(false);//随便
        // add(0, …) on the just-cleared list is the same as appending; the toubao entry therefore
        // ends up first.
        mToubaoData.add(0, data);

        for (int i = 0; i < mAllBeibaoData.size(); i++) {
            InsuranceBeibaoAllData mData = mAllBeibaoData.get(i);
            InsuranceBeibaoData beibaoData = new InsuranceBeibaoData();
            beibaoData.setAge(mData.getAge());
            beibaoData.setRelation(mData.getRelation());
            beibaoData.setName(mData.getName());
            beibaoData.setSex(mData.getSex());
            beibaoData.setEmail(mData.getEmail());
            beibaoData.setPhone(mData.getPhone());
            beibaoData.setCard_type(mData.getCard_type());
            beibaoData.setCard_no(mData.getCard_no());
            beibaoData.setBirthday(StringUtil.getBirthdayByIDCard(mData.getCard_no()));
            beibaoData.setProfession_type(mData.getProfession_type());
            beibaoData.setHas_social_insurance(mData.isHas_social_insurance());
            beibaoData.setHealthy_notify(mData.isHealthy_notify());
            beibaoData.setIs_insured(mData.isIs_insured());
            mToubaoData.add(beibaoData);
        }
        return mToubaoData;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 非青佳通 创建下单数据
     */
    public void doMakeOrderForOneBeibao() {
        // Same gate as doMakeAllOrder but for the one inline beibao; the health and job checks
        // apply only to codes "002" and "005", and the week checks only to "004".
        if (TextUtils.isEmpty(insuranceTopTimeTv.getText().toString())) {
            showToast("请选择生效日期");
            return;
        }
        if (TextUtils.isEmpty(patientNameToubao)) {
            showToast("请选择投保人信息");
            return;
        }
        if (TextUtils.isEmpty(patientNameBeibao)) {
            showToast("请选择被保人信息");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoEmailEt.getText().toString()) || !StringUtil.verifyEmail(insuranceToubaoEmailEt.getText().toString())) {
            showToast("请输入正确的邮箱");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoPhoneEt.getText().toString()) || !StringUtil.verifyPhone(insuranceToubaoPhoneEt.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(insuranceToubaoVerifyEt.getText().toString())) {
            showToast("请输入验证码");
            return;
        }

        if ((mBaseData.getCode().equals("002") || mBaseData.getCode().equals("005")) && TextUtils.isEmpty(insuranceBeibaoHealthTv.getText().toString())) {
            showToast("请选择健康状况");
            return;
        }

        if ((mBaseData.getCode().equals("002") || mBaseData.getCode().equals("005")) && (insuranceBeibaoWorkTv.getTag() == null || TextUtils.isEmpty(insuranceBeibaoWorkTv.getTag().toString()))) {
            showToast("请选择职业类别");
            return;
        }

        if (mBaseData.getCode().equals("004") && TextUtils.isEmpty(insuranceBeibaoYunqiEt.getText().toString())) {
            showToast("请填写孕周");
            return;
        }
        // Runs after the empty check above, so parseInt gets a non-empty value; 27 weeks is
        // refused and 28 passes.
        if (mBaseData.getCode().equals("004") && (Integer.parseInt(insuranceBeibaoYunqiEt.getText().toString()) < 28)) {
            showToast("孕周需满28周");
            return;
        }

        // For code "004" a beibao whose sex label is "男" is refused.
        if (mBaseData.getCode().equals("004") && (patientSexBeibao.equals("男"))) {
            showToast("被保人需是年龄在18周岁至40周岁之间的孕妇");
            return;
        }

        if (!insuranceBottomCk.isChecked()) {
            showToast("请阅读保险条款");
            return;
        }

        String seleteTime = "";
        try {
            Date d = spd.parse(insuranceTopTimeTv.getText().toString());
            seleteTime = spd1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showDialog("下单中...");
        bindObservable(mAppClient.makeInsuranceOrder(getUserId_2(), mBaseData.getCode(), seleteTime, getTouBaoData(), gamy_key, yxb_key1, yxb_key2
                        , yxb_key3, insuranceToubaoVerifyEt.getText().toString(), verifyCodeId, toubaoPhone)
                , new Action1<MakeInsuranceOrderData>() {
                    @Override
                    public void call(MakeInsuranceOrderData makeInsuranceOrderData) {
                        closeDialog();
                        if (makeInsuranceOrderData.getCode().equals("0000")) {
                            Map<String, CharSequence> elementsMap = new HashMap<>();
                            elementsMap.put("business_name", getSupportActionBar().getTitle());
                            Intent intent = new Intent(TzInsuranceWriteInfoActivity.this, TzInsurancePayActivity.class);
                            intent.putExtra("order_id", makeInsuranceOrderData.getData().getOrder_id());
                            intent.putExtra("name", mBaseData.getName());
                            intent.putExtra("from", "write");
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new ErrorAction(this));

    }

    //非青佳通的投保人和被保人信息
    public ArrayList<InsuranceBeibaoData> getTouBaoData() {
        // Toubao entry first, followed by whatever mBeibaoData holds, which is the entry built by
        // the latest quote request; the submitted beibao therefore depends on a quote having been
        // requested for the current inline fields.
        mToubaoData.clear();

        InsuranceBeibaoData data = new InsuranceBeibaoData();
        data.setAge(patientAgeToubao);//投保人年龄
        data.setRelation("1");//投保人关系
        data.setName(patientNameToubao);//投保人姓名
        data.setSex(patientSexToubao.equals("男") ? "1" : "0");//投保人性別
        data.setEmail(insuranceToubaoEmailEt.getText().toString());//邮箱
        data.setPhone(insuranceToubaoPhoneEt.getText().toString());//手机号
        data.setCard_type("1");//证件类型
        data.setCard_no(patientIdCardToubao);//证件号码
        data.setBirthday(StringUtil.getBirthdayByIDCard(patientIdCardToubao));//生日
        data.setProfession_type("");//随便
        data.setHas_social_insurance(true);//随便
        data.setHealthy_notify(true);//随便
        data.setIs_insured(false);//随便
        mToubaoData.add(0, data);

        for (int i = 0; i < mBeibaoData.size(); i++) {
            mToubaoData.add(mBeibaoData.get(i));
        }

        return mToubaoData;
    }
}
