/*
 * Runs a booking form screen that collects an address, an optional hospital, a visit time, a
 * patient, a phone number, a remark and, when the service item carries insurance, insurance
 * details, then submits them as one subscription order. On creation it reads launch extras, then
 * asks mAppClient for the user's default address, default patient and default price, each reply
 * filling fields and labels asynchronously. Picker screens opened by onClick return through
 * onActivityResult, which updates the same shared fields and re-requests the price when the
 * address or hospital changes. doCommitData checks every required field in a fixed order before
 * calling saveSubscribe and routing to payment or to a result screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HospitalRankListData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class TzPzServiceWriteInfoActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the returning pickers
     * apart only by these values, so each must stay distinct.
     */
    private static final int REQUEST_CODE_TIME = 444;
    private static final int REQUEST_CODE_PATIENT = 111;
    private static final int REQUEST_CODE_HOSPITAL = 333;
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 777;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 222;
    private static final int REQUEST_CODE_ADDRESS = 666;
    private static final int TIME_CODE = 555;
    @Bind(R.id.tz_pzservicewriteinfo_mobile_et)
    EditText tzPzservicewriteinfoMobileEt;
    @Bind(R.id.tz_pzservicewriteinfo_mobile_rl)
    RelativeLayout tzPzservicewriteinfoMobileRl;
    @Bind(R.id.tz_pzservicewriteinfo_remark_et)
    EditText tzPzservicewriteinfoRemarkEt;
    @Bind(R.id.tz_pzservicewriteinfo_remark_rl)
    RelativeLayout tzPzservicewriteinfoRemarkRl;
    @Bind(R.id.tz_pzservicewriteinfo_bottom_btn)
    Button tzPzservicewriteinfoBottomBtn;
    @Bind(R.id.tz_pzservicewriteinfo_time_rl)
    RelativeLayout tzPzservicewriteinfoTimeRl;
    @Bind(R.id.tz_pzservicewriteinfo_time_name_tv)
    TextView tzPzservicewriteinfoTimeNameTv;
    @Bind(R.id.tz_pzservicewriteinfo_person_rl)
    RelativeLayout tzPzservicewriteinfoPersonRl;
    @Bind(R.id.tz_pzservicewriteinfo_person_name_tv)
    TextView tzPzservicewriteinfoPersonNameTv;
    @Bind(R.id.tz_pzservicewriteinfo_address_name_tv)
    TextView tzPzservicewriteinfoAddressNameTv;
    @Bind(R.id.tz_pzservicewriteinfo_address_rl)
    RelativeLayout tzPzservicewriteinfoAddressRl;
    @Bind(R.id.tz_pzservicewriteinfo_effecttime_tv)
    TextView tzPzservicewriteinfoEffecttimeTv;
    @Bind(R.id.tz_pzservicewriteinfo_effecttime_rl)
    RelativeLayout tzPzservicewriteinfoEffecttimeRl;
    @Bind(R.id.tz_pzservicewriteinfo_place_tv)
    TextView tzPzservicewriteinfoPlaceTv;
    @Bind(R.id.tz_pzservicewriteinfo_place_ll)
    LinearLayout tzPzservicewriteinfoPlaceLl;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tz_pzservicewriteinfo_hospital_rl)
    RelativeLayout tzPzservicewriteinfoHospitalRl;
    @Bind(R.id.tz_pzservicewriteinfo_hospital_name_tv)
    TextView tzPzservicewriteinfoHospitalNameTv;
    @Bind(R.id.tz_pzinsurance_ll)
    LinearLayout tzPzinsuranceLl;
    @Bind(R.id.tz_pzservicewriteinfo_email_et)
    EditText tzPzservicewriteinfoEmailEt;
    @Bind(R.id.tz_pzservicewriteinfo_email_rl)
    RelativeLayout tzPzservicewriteinfoEmailRl;
    @Bind(R.id.tz_pzservicewriteinfo_yunqi_et)
    EditText tzPzservicewriteinfoYunqiEt;
    @Bind(R.id.tz_pzservicewriteinfo_yunqi_rl)
    RelativeLayout tzPzservicewriteinfoYunqiRl;
    @Bind(R.id.insurance_bottom_top_ck)
    CheckBox insuranceBottomTopCk;
    @Bind(R.id.insurance_bottom_ck)
    CheckBox insuranceBottomCk;
    @Bind(R.id.insurance_bottom_tiaokuan_tv)
    TextView insuranceBottomTiaokuanTv;
    @Bind(R.id.pz_insurance_bottom_tip_ll)
    LinearLayout pzInsuranceBottomTipLl;
    @Bind(R.id.right_address_iv)
    ImageView rightAddressIv;
    @Bind(R.id.address_line)
    View addressLine;

    @Bind(R.id.right_hospital_iv)
    ImageView rightHospitalIv;
    @Bind(R.id.address_line_hospital)
    View addressLineHospital;
    @Bind(R.id.pz_bottom_tip_tv)
    TextView pzBottomTipTv;
    @Bind(R.id.right_time_iv)
    ImageView rightTimeIv;
    @Bind(R.id.right_person_iv)
    ImageView rightPersonIv;
    @Bind(R.id.right_effecttime_iv)
    ImageView rightEffecttimeIv;

    String roleCode;
    String serviceCode;
    String professionId;
    String selectAmount;
    /**
     * Set from the service item; the exact value "1" turns on the insurance section in initData
     * and the extra insurance checks in doCommitData.
     */
    String accompanyInsure = "";
    String selectNumber;
    String choosePriceId;
    String choosePriceStr;
    String muserLatitudeLongitude;
    String muserAddress;
    String departId;
    String subDepartId;
    String doctorName;
    String doctorId;
    /**
     * Sent unchanged as the change-time consent flag in the saveSubscribe call; nothing on this
     * screen modifies it.
     */
    String isAgreedChangeTime = "0";
    String insuranceEffectTime;
    String insuranceEmail;
    String insuranceGesta;
    /**
     * Empty unless the launch intent carries a health plan order id; a non-empty value hides the
     * price on the button and sends a successful submit to the result screen instead of payment.
     */
    String healthPlanOrderId = "";
    String packageType;

    double chooseHospitalLat;
    double chooseHospitalLon;
    String chooseHospitalStr;
    String chooseHospitalId;
    String chooseTimeStr;
    String timeStart;
    String timeEnd;
    String timeAll;
    String choosePatientNameStr;
    String choosePatientId;
    String chooseMobileStr;
    String commitRemarkStr;
    String titleStr;
    String patientRelation;
    String patientArchivesId;
    /**
     * Starts empty so getDefaultPrice makes no request until a city code or an address id has been
     * set.
     */
    String chooseHospitalCityCode = "";
    /**
     * Chooses what tapping the patient row opens: the patient list when true, the add-patient form
     * when false.
     */
    boolean ishasDefaultPatient = false;
    /**
     * Id of the chosen address, sent to the server on submit; an empty value blocks submission
     * while the address is required.
     */
    String address = "";
    String addressStr = "";
    String patientName;
    /**
     * Shared by initTime, which formats the effective-date choices with it, and the effective-date
     * result handler, which parses the chosen entry back with it.
     */
    SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Produces the hyphenated date form sent as insuranceEffectTime, converted from a
     * chineseDateFormat string.
     */
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String patientIdCard;
    String gender;
    String age;
    /**
     * Price options from the last successful price reply; cleared and refilled on each reply so
     * options from an earlier hospital or address do not linger.
     */
    public ArrayList<NurseSerPriceData.NurseSerPriceBean> mNurseSerPriceBean = new ArrayList<>();
    HomePageListData.PageItem pageItem;
    /**
     * Effective-date choices built by initTime and handed to the wheel picker; the picker returns
     * one of these strings, which the TIME_CODE branch parses.
     */
    ArrayList<String> timeList = new ArrayList<>();
    public String h5_headUrl = "https://h5.service.example";
    public String h5_tiaokuan_muyin = h5_headUrl + "/page/tpybx/bxtk_gamy.jsp";
    public String h5_xuzhi_muyin = h5_headUrl + "/page/tpybx/tbxz_gamy.jsp";
    String subServiceCode;
    String shuyeCode;

    /**
     * Opens the web page screen on the terms page with its title bar shown; jumpXuzhi does the
     * same for the notice page.
     */
    void jumpTiankuan() {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", h5_tiaokuan_muyin);
        i.putExtra("isnnedShowTitle", true);
        startActivity(i);
    }

    void jumpXuzhi() {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", h5_xuzhi_muyin);
        i.putExtra("isnnedShowTitle", true);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pzservicewriteinfo);
        // Binding must come before initView and initData because both touch the @Bind views, which
        // are null until bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        // Shows a toast on each change while the remark is longer than 200 characters; the text is
        // not cut, so the user must shorten it.
        tzPzservicewriteinfoRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() > 200) {
                    showToast("文字不超过200字，请删减");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows the map row only when coordinates are known, so muserLatitudeLongitude must be
        // assigned before the hospital name text is set; every path here sets the coordinates
        // first.
        tzPzservicewriteinfoHospitalNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(muserLatitudeLongitude)) {
                    tzPzservicewriteinfoPlaceLl.setVisibility(View.GONE);
                } else {
                    tzPzservicewriteinfoPlaceLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hidden at start; only a later change to the hospital name, with coordinates present, can
        // show it.
        tzPzservicewriteinfoPlaceLl.setVisibility(View.GONE);
        initTime();
    }

    /**
     * Fills timeList with 365 consecutive days starting eight days from now, each formatted with
     * chineseDateFormat. The eight-day offset is 691,200,000 ms, within int range, and the loop
     * step uses 1000L so i times one day is computed in long; for i = 364 the offset would
     * otherwise overflow int.
     */
    private void initTime() {

        timeList.clear();
        long now = new Date().getTime();
        long startTime = now + 1000 * 60 * 60 * 24 * 8;
        for (int i = 0; i < 365; i++) {
            long showTime = startTime + i * 1000L * 60 * 60 * 24;
            Date showDate = new Date(showTime);
            String showTimeStr = chineseDateFormat.format(showDate);
            timeList.add(showTimeStr);
        }
    }

    /**
     * Reads launch extras into fields, sets the visible rows, then starts the default address,
     * price and patient requests. A reorder launch fills the hospital, phone and address straight
     * from extras and asks for the price; any other launch loads the user's default address, which
     * in turn requests the price.
     */
    private void initData() {
        Intent intent = getIntent();
        // A launcher may wrap the real extras in a nested Intent under "intent"; when present it
        // replaces the launch intent, and its class loader is set so the serializable service item
        // can be read from it.
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }
        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }
        // "pzserviceitem" takes precedence over "item"; when neither is present pageItem stays
        // null and the role, service and title fields stay null as well.
        if (intent.hasExtra("pzserviceitem")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("pzserviceitem");
        } else {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
        }
        if (pageItem != null) {
            pageItem.setClientJumpType("1");
            roleCode = intent.getStringExtra("role_code");
            titleStr = intent.getStringExtra("servetitle");
            serviceCode = intent.getStringExtra("service_code");
            subServiceCode = intent.getStringExtra("service_a_code");
            accompanyInsure = pageItem.getAccompanyInsure();
        }
        if (getIntent().hasExtra("addressType")) {
            getIntent().getStringExtra("addressType");
        }
        // The address row is shown and the hospital row hidden on every launch, matching
        // isOnlyIndoorAddress returning true.
        tzPzservicewriteinfoAddressRl.setVisibility(View.VISIBLE);
        addressLine.setVisibility(View.VISIBLE);
        tzPzservicewriteinfoHospitalRl.setVisibility(View.GONE);
        addressLineHospital.setVisibility(View.GONE);
        if (intent.hasExtra("reorder")) {
            chooseHospitalStr = intent.getStringExtra("pzGhHospital");
            chooseHospitalId = intent.getStringExtra("pzGhHospitalId");
            chooseHospitalCityCode = intent.getStringExtra("pzGhHospitalCityCode");
            chooseMobileStr = intent.getStringExtra("registrationMobile");
            // The coordinates are parsed only when both extras are non-empty; for example "31.2"
            // and "121.5" give muserLatitudeLongitude "31.2_121.5", the form goToMap passes to the
            // map screen.
            if (!TextUtils.isEmpty(intent.getStringExtra("latitude")) && !TextUtils.isEmpty(intent.getStringExtra("lontitude"))) {
                chooseHospitalLat = Double.parseDouble(intent.getStringExtra("latitude"));
                chooseHospitalLon = Double.parseDouble(intent.getStringExtra("lontitude"));
                muserLatitudeLongitude = chooseHospitalLat + "_" + chooseHospitalLon;
            } else {
                chooseHospitalLat = 0;
                chooseHospitalLon = 0;
                muserLatitudeLongitude = "";
            }
            muserAddress = intent.getStringExtra("address");
            tzPzservicewriteinfoMobileEt.setText(chooseMobileStr);
            // isIndoorAddress returns false and isOnlyIndoorAddress returns true, so on a reorder
            // the second branch runs: it takes the address from extras and clears the hospital and
            // coordinates read above.
            if (isIndoorAddress()) {
                address = intent.getStringExtra("chooseAddressId");
                addressStr = intent.getStringExtra("chooseAddress");
                tzPzservicewriteinfoAddressNameTv.setText(addressStr);
                ishasDefaultAddress = !TextUtils.isEmpty(address);
            } else if (isOnlyIndoorAddress()) {
                address = intent.getStringExtra("chooseAddressId");
                addressStr = intent.getStringExtra("chooseAddress");
                tzPzservicewriteinfoAddressNameTv.setText(addressStr);
                ishasDefaultAddress = !TextUtils.isEmpty(address);

                chooseHospitalLat = 0;
                chooseHospitalLon = 0;
                muserLatitudeLongitude = "";
                chooseHospitalStr = "";
                chooseHospitalId = "";
            }
            // Setting the hospital name fires its watcher, which uses the muserLatitudeLongitude
            // value just assigned to show or hide the map row.
            tzPzservicewriteinfoHospitalNameTv.setText(chooseHospitalStr);
            getDefaultPrice();
        } else {
            if (isIndoorAddress() || isOnlyIndoorAddress()) {
                setDefaultAddress();
            }
        }

        getSupportActionBar().setTitle(titleStr);

        // The exact value "1" shows the insurance fields and their bottom tip and hides the plain
        // tip; any other value, including null, does the reverse.
        if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
            tzPzinsuranceLl.setVisibility(View.VISIBLE);
            pzInsuranceBottomTipLl.setVisibility(View.VISIBLE);
            pzBottomTipTv.setVisibility(View.GONE);
        } else {
            tzPzinsuranceLl.setVisibility(View.GONE);
            pzInsuranceBottomTipLl.setVisibility(View.GONE);
            pzBottomTipTv.setVisibility(View.VISIBLE);
        }
        getDefaultPatient();
    }

    /**
     * Loads the user's address list and selects the first entry whose ISDEFAULT is "1", showing
     * its address, doorplate and detail and storing its id before asking for the price. A
     * non-empty list marks an address as available even when no entry is default, in which case
     * the label is cleared and no price request follows. An empty list, or a request error, still
     * calls getDefaultPrice. Replies whose code is not "0000" change nothing.
     */
    public void setDefaultAddress() {
        bindObservable(mAppClient.getAddressList(getUserId_2(), roleCode, serviceCode, subServiceCode),
                new Action1<AddressData>() {
                    @Override
                    public void call(AddressData addressData) {
                        if (addressData.getCode().equals("0000")) {
                            mAddresslist.clear();
                            int size = addressData.getData().size();

                            if (size > 0) {
                                mAddresslist.addAll(addressData.getData());
                                ishasDefaultAddress = true;
                                // The return stops at the first default entry, so entries after it
                                // are not looked at and the else branch only clears the label for
                                // entries before it.
                                for (int i = 0; i < addressData.getData().size(); i++) {
                                    if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                        tzPzservicewriteinfoAddressNameTv.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                        address = mAddresslist.get(i).getID();
                                        getDefaultPrice();
                                        return;
                                    } else {
                                        tzPzservicewriteinfoAddressNameTv.setText("");
                                    }
                                }
                            } else {
                                ishasDefaultAddress = false;
                                tzPzservicewriteinfoAddressNameTv.setText("");
                                getDefaultPrice();
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        getDefaultPrice();
                    }
                });
    }

    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    /**
     * Chooses what tapping the address row opens: the address list when true, the add-address form
     * when false.
     */
    private boolean ishasDefaultAddress = false;

    /**
     * Loads the user's patients and fills the patient fields, label and phone from the first entry
     * whose ISDEFAULT is "1". The patient list is shown on the next tap whenever the list is
     * non-empty, even without a default; an empty list clears every patient field and shows the
     * hint. Replies whose code is not "0000" and request errors leave the fields unchanged.
     */
    private void getDefaultPatient() {
        bindObservable(mAppClient.getPatientList(getUserId_2(), "", "", "", ""),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData patientListData) {
                        if (patientListData.getCode().equals("0000")) {
                            int size = patientListData.getData().size();
                            if (size > 0) {
                                ishasDefaultPatient = true;
                                for (int i = 0; i < patientListData.getData().size(); i++) {
                                    if (patientListData.getData().get(i).getISDEFAULT().equals("1")) {
                                        patientName = patientListData.getData().get(i).getREAL_NAME();
                                        patientIdCard = patientListData.getData().get(i).getIDCARD_NO();
                                        patientArchivesId = patientListData.getData().get(i).getID();
                                        patientRelation = patientListData.getData().get(i).getRELATIONSHIP();
                                        choosePatientNameStr = patientName;
                                        choosePatientId = patientArchivesId;

                                        // SEX "1" maps to one gender label and any other value to
                                        // the other.
                                        gender = patientListData.getData().get(i).getSEX().equals("1") ? "女" : "男";
                                        // The unit suffix is appended to the age here;
                                        // doCommitData strips it again before parsing the age as
                                        // an integer.
                                        age = patientListData.getData().get(i).getAGE() + "岁";
                                        tzPzservicewriteinfoPersonNameTv.setHint("");
                                        tzPzservicewriteinfoPersonNameTv.setText(patientName + " " + gender + " " + age + " " + patientRelation);
                                        tzPzservicewriteinfoMobileEt.setText(patientListData.getData().get(i).getMOBILE());
                                        return;
                                    }
                                }
                            } else {
                                tzPzservicewriteinfoPersonNameTv.setText("");
                                tzPzservicewriteinfoPersonNameTv.setHint("就诊人");
                                tzPzservicewriteinfoMobileEt.setText("");
                                patientArchivesId = "";
                                patientIdCard = "";
                                patientName = "";
                                patientRelation = "";
                                gender = "";
                                age = "";
                                ishasDefaultPatient = false;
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
     * Requests prices only once a hospital city code or an address id is set; with both empty it
     * does nothing. Only the city code is sent, not the address id.
     */
    private void getDefaultPrice() {
        if (TextUtils.isEmpty(chooseHospitalCityCode) && TextUtils.isEmpty(address)) {

        } else {
            bindObservable(mAppClient.selectNurseSerPrice(roleCode, serviceCode, chooseHospitalCityCode, subServiceCode, "", "", "", "", healthPlanOrderId),
                    new Action1<NurseSerPriceData>() {
                        @Override
                        public void call(NurseSerPriceData nurseSerPriceData) {
                            if (nurseSerPriceData.getCode().equals("0000")) {
                                mNurseSerPriceBean.clear();
                                if (nurseSerPriceData.getData().size() > 0) {
                                    mNurseSerPriceBean.addAll(nurseSerPriceData.getData());
                                    // The loop does not stop at a match, so when several options
                                    // are marked default the last one sets the price id, price
                                    // text and times count.
                                    for (NurseSerPriceData.NurseSerPriceBean nurseSerPriceBean : mNurseSerPriceBean) {
                                        if (nurseSerPriceBean.getDefaultSelect().equals("1")) {
                                            choosePriceId = nurseSerPriceBean.getCode();
                                            choosePriceStr = nurseSerPriceBean.getValue();
                                            selectNumber = nurseSerPriceBean.getTimes();
                                            // Under a health plan order the button keeps its
                                            // existing text without a price.
                                            if (TextUtils.isEmpty(healthPlanOrderId)) {
                                                tzPzservicewriteinfoBottomBtn.setText("立即预约(￥" + choosePriceStr + ")");
                                            }

                                        }
                                    }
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
    }

    /**
     * Routes taps by view id: the patient and hospital rows open pickers, the bottom button
     * submits, the map row opens the map only when coordinates exist, and the time, address and
     * effective-date rows open pickers whose results return with the matching request codes.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.tz_pzservicewriteinfo_person_rl:
                jumpToChossePatient();
                break;
            case R.id.tz_pzservicewriteinfo_bottom_btn:
                doCommitData();
                break;

            case R.id.tz_pzservicewriteinfo_hospital_rl:
                jumpToHospital();
                break;
            case R.id.tz_pzservicewriteinfo_place_ll:
                // When no coordinates are stored the tap is ignored, so no map opens for a
                // hospital without a location.
                if (StringUtil.checkNull(muserLatitudeLongitude)) {

                } else {

                    goToMap(muserLatitudeLongitude, muserAddress);
                }
                break;

            case R.id.tz_pzservicewriteinfo_time_rl:

                intent = new Intent(TzPzServiceWriteInfoActivity.this, TzTimePickActivity.class);
                startActivityForResult(intent, REQUEST_CODE_TIME);

                break;
            case R.id.tz_pzservicewriteinfo_address_rl:
                // With a known address the list screen opens for these role and service codes,
                // with an empty string in place of a null sub-service code; otherwise the
                // add-address form opens, and its result triggers setDefaultAddress.
                if (ishasDefaultAddress) {
                    Intent intent2 = MyAddressListActivity.getIntent(this, 99);
                    intent2.putExtra("roolCode", roleCode);
                    intent2.putExtra("serviceCode", serviceCode);
                    intent2.putExtra("serviceAcode", TextUtils.isEmpty(subServiceCode) ? "" : subServiceCode);
                    startActivityForResult(intent2, REQUEST_CODE_ADDRESS);
                } else {
                    intent = InsertAddressActivity.getAddressIntent(this, "add", "", "", "", "", "", "", "");
                    startActivityForResult(intent, REQUEST_CODE_NODEFAULT_ADDDRESS);
                }

                break;
            case R.id.tz_pzservicewriteinfo_effecttime_rl:
                // Opens a one-column wheel over timeList; the chosen string comes back as
                // "firstColum" under TIME_CODE.
                startActivityForResult(DossierWheelViewActivity.getPickViewActivityOne(TzPzServiceWriteInfoActivity.this, 1, "生效日期", timeList), TIME_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web page screen on the purchase agreement; the handler below does the same for the
     * recording agreement.
     */
    @OnClick(R.id.insurance_bottom_top_tv)
    void jumpToBuyAgreement() {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", "https://m.service.example/nurseTask/goumaixieyi.html");
        startActivity(i);
    }

    @OnClick(R.id.insurance_bottom_tiaokuan_tv)
    void jumpToAudioAgreement() {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", "https://m.service.example/nurseTask/luyinxinxishoujixieyi.html");
        startActivity(i);
    }

    /**
     * Validates the form in a fixed order, showing a toast and returning at the first failure,
     * then submits every collected value in one saveSubscribe call. The address is required
     * because isOnlyIndoorAddress returns true, and for the same reason the hospital check is
     * skipped. Phone and remark are read from their fields here, so later edits are picked up at
     * submit time.
     */
    private void doCommitData() {
        if (isIndoorAddress() || isOnlyIndoorAddress()) {
            if (TextUtils.isEmpty(address)) {
                showToast("请选择地址");
                return;
            }
        }
        if (!isOnlyIndoorAddress()) {
            if (TextUtils.isEmpty(chooseHospitalStr)) {
                showToast("请选择需要陪诊医院");
                return;
            }
        }
        if (TextUtils.isEmpty(chooseTimeStr)) {
            showToast("请选择陪诊时间");
            return;
        }
        if (TextUtils.isEmpty(choosePatientNameStr)) {
            showToast("请选择就诊人");
            return;
        }
        chooseMobileStr = tzPzservicewriteinfoMobileEt.getText().toString();
        if (TextUtils.isEmpty(chooseMobileStr)) {
            showToast("请填写手机号码");
            return;
        }
        if (!StringUtil.verifyPhone(chooseMobileStr)) {
            showToast("请填写正确的手机号码");
            return;
        }
        commitRemarkStr = tzPzservicewriteinfoRemarkEt.getText().toString();
        if (TextUtils.isEmpty(commitRemarkStr)) {
            showToast("请填写陪诊备注");
            return;
        }
        // Insurance checks run only when accompanyInsure is "1": age between 18 and 40 inclusive,
        // a valid email, at least 28 weeks of pregnancy, both insurance boxes ticked and an
        // effective date chosen.
        if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
            insuranceEmail = tzPzservicewriteinfoEmailEt.getText().toString();
            // The age stored with its suffix is stripped and parsed; for example a stored "25岁"
            // gives 25 and passes, while "17岁" or "41岁" fails.
            if (Integer.parseInt(age.replace("岁", "")) < 18 || Integer.parseInt(age.replace("岁", "")) > 40) {
                showToast("被保人年龄需在18周岁至40周岁之间");
                return;
            }
            if (TextUtils.isEmpty(insuranceEmail)) {
                showToast("请填写邮箱");
                return;
            }
            if (!StringUtil.verifyEmail(insuranceEmail)) {
                showToast("请填写正确的邮箱");
                return;
            }

            insuranceGesta = tzPzservicewriteinfoYunqiEt.getText().toString();
            if (TextUtils.isEmpty(insuranceGesta)) {
                showToast("请填写孕周");
                return;
            }
            // The weeks value is parsed as an integer; "27" is rejected, "28" passes.
            if (Integer.parseInt(insuranceGesta) < 28) {
                showToast("投保时怀孕不能低于28周");
                return;
            }
            if (!insuranceBottomTopCk.isChecked()) {
                showToast("请确认投保人及承保机构");
                return;
            }
            if (!insuranceBottomCk.isChecked()) {
                showToast("请阅读并同意《保险条款》");
                return;
            }
            if (TextUtils.isEmpty(insuranceEffectTime)) {
                showToast("请选择生效日期");
                return;
            }
        }

        if (!cbAgreement.isChecked()) {
            showToast("请先同意购买协议和录音协议");
            return;
        }
        // Arguments are positional and must stay in the order saveSubscribe declares; the
        // longitude and latitude sent come from stored settings, not from the chosen hospital.
        bindObservable(mAppClient.saveSubscribe("",
                CaiboApp.getInstance().getCurrentAccount().userId,
                CaiboApp.getInstance().getCurrentAccount().userName,
                "",
                roleCode,
                serviceCode,
                subServiceCode,
                "1",
                choosePriceStr,//套餐价格
                commitRemarkStr, //服务备注
                timeStart,     // 开始时间
                timeEnd,
                CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LONGTITUDE"), //   经度
                CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LATITUDE"), //   纬度
                address,
                "",
                "",
                patientArchivesId,//  就诊人档案id
                chooseHospitalCityCode,//  所选择医院的城市编码
                professionId,  // 专业ID
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                selectNumber,
                departId,
                subDepartId,
                "0",
                "",
                chooseHospitalId,
                doctorName,
                doctorId,
                patientName,
                chooseMobileStr,     // 联系电话
                patientIdCard,     // 身份证号码
                chooseHospitalCityCode,
                "",
                "",
                "",
                "",
                "0",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                isAgreedChangeTime,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                healthPlanOrderId,
                insuranceEmail,
                insuranceGesta,
                insuranceEffectTime),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData saveSubcribeData) {
                        if (saveSubcribeData.getCode().equals("0000")) {
                            HashMap<String, CharSequence> map = new HashMap<String, CharSequence>();
                            map.put("business_name", getSupportActionBar().getTitle());
                            // Without a health plan order the user goes to payment with the chosen
                            // price and new order id and this screen stays open; with one, the
                            // result screen opens carrying the health plan id and this screen
                            // finishes.
                            if (TextUtils.isEmpty(healthPlanOrderId)) {
                                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(TzPzServiceWriteInfoActivity.this,
                                        choosePriceStr, saveSubcribeData.getData().getOrderId(), roleCode, serviceCode, subServiceCode, "0", false);
                                startActivity(intent);
                            } else {
                                Intent intentPo = OrderPaymentResultActivity.getOrderPaymentResultIntent(TzPzServiceWriteInfoActivity.this,
                                        "", saveSubcribeData.getData().getOrderId(), roleCode, serviceCode,
                                        false, false, false, false, false, "", subServiceCode);
                                intentPo.putExtra("healthPlanOrderId", healthPlanOrderId);
                                startActivity(intentPo);
                                finish();
                            }

                        } else {
                            // Any reply code other than "0000" shows the server's message and
                            // keeps the form as it is.
                            showToast(saveSubcribeData.getMessage());
                        }


                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    /**
     * Passes the service item to the hospital picker, whose choice returns under
     * REQUEST_CODE_HOSPITAL.
     */
    private void jumpToHospital() {
        Intent intent = new Intent(TzPzServiceWriteInfoActivity.this, TzPzHomeActivity.class);
        intent.putExtra("item", pageItem);
        startActivityForResult(intent, REQUEST_CODE_HOSPITAL);
    }

    /**
     * Coordinates are passed in the "lat_lon" form built when a hospital or reorder location is
     * stored.
     */
    private void goToMap(String coordinates, String address) {
        Intent intent = new Intent(this, NewMapViewActivity.class);
        intent.putExtra("p_latitude_longitude", coordinates);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    /**
     * With a known patient the list screen opens; otherwise the add-patient form opens, and its
     * result reloads the default patient.
     */
    private void jumpToChossePatient() {
        if (ishasDefaultPatient) {
            Intent intent = MyAddressListActivity.getIntent(this, 999);
            startActivityForResult(intent, REQUEST_CODE_PATIENT);
        } else {
            Intent intent = PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", "");
            startActivityForResult(intent, REQUEST_CODE_NODEFAULT_PATIENT);
        }
    }

    /**
     * Applies the result of whichever picker returned, chosen by request code. Most branches act
     * only on RESULT_OK, but the patient and address branches also handle a cancel by clearing
     * their fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PATIENT) {

            // The result code is checked first, so a cancelled picker with null data never reaches
            // getBooleanExtra; a missing "isempty" extra counts as empty and clears the patient.
            if (resultCode != RESULT_OK || data.getBooleanExtra("isempty", true)) {
                age = "";
                gender = "";
                patientName = "";
                patientIdCard = "";
                patientRelation = "";
                choosePatientNameStr = "";
                tzPzservicewriteinfoPersonNameTv.setText("");
                choosePatientId = patientArchivesId;
                tzPzservicewriteinfoPersonNameTv.setHint("就诊人");
                tzPzservicewriteinfoMobileEt.setText("");
                ishasDefaultPatient = false;
                return;
            }

            // The returned age gets the unit suffix appended, so doCommitData can strip it; a
            // returned "30" is stored as "30岁".
            gender = data.getStringExtra("patientSex");
            age = data.getStringExtra("patientAge") + "岁";

            choosePatientNameStr = data.getStringExtra("patientName");

            patientRelation = data.getStringExtra("patientRelation");
            patientName = data.getStringExtra("patientName");
            patientIdCard = data.getStringExtra("patientIdCard");
            tzPzservicewriteinfoPersonNameTv.setText(patientName + " " + gender + " " + age + " " + patientRelation);
            tzPzservicewriteinfoMobileEt.setText(data.getStringExtra("patientMobile"));
            tzPzservicewriteinfoPersonNameTv.setHint("");

            patientArchivesId = data.getStringExtra("archives_number");
            choosePatientId = patientArchivesId;
            Log.e("patientRelation", "===============================================patientRelation=" + patientRelation);
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT && resultCode == RESULT_OK) {

            getDefaultPatient();

        } else if (requestCode == REQUEST_CODE_HOSPITAL && resultCode == RESULT_OK) {
            // Stores the chosen hospital's name, city code and id, then derives the coordinate
            // string or clears it when either coordinate is empty. The city code lets
            // getDefaultPrice run, and the coordinates must be set before the name so the watcher
            // shows the map row correctly.
            HospitalRankListData.DataBean hospitalData = (HospitalRankListData.DataBean) data.getSerializableExtra("hospitalData");

            chooseHospitalStr = hospitalData.getHospitalName();
            chooseHospitalCityCode = hospitalData.getCityCode();
            chooseHospitalId = hospitalData.getHospitalId() + "";
            if (!TextUtils.isEmpty(hospitalData.getLatitude()) && !TextUtils.isEmpty(hospitalData.getLongitude())) {
                chooseHospitalLat = Double.parseDouble(hospitalData.getLatitude());
                chooseHospitalLon = Double.parseDouble(hospitalData.getLongitude());
                muserLatitudeLongitude = chooseHospitalLat + "_" + chooseHospitalLon;
            } else {
                chooseHospitalLat = 0;
                chooseHospitalLon = 0;
                muserLatitudeLongitude = "";
            }
            muserAddress = chooseHospitalStr;

            tzPzservicewriteinfoHospitalNameTv.setText(chooseHospitalStr);
            getDefaultPrice();

        } else if (requestCode == REQUEST_CODE_TIME && resultCode == RESULT_OK) {

            // The returned "time" is in "yyyy-MM-dd HH:mm" form; it is shown as month, day and
            // time, stored with seconds added as the start, and the end is the same day at
            // 19:00:00. A value ending in "09:30" gives a start ending in "09:30:00" and an end
            // ending in "19:00:00".
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                tzPzservicewriteinfoTimeNameTv.setText(sdf2.format(sdf1.parse(data.getStringExtra("time"))));
                chooseTimeStr = data.getStringExtra("time") + ":00";
                timeAll = data.getStringExtra("time") + ":00";

                timeStart = data.getStringExtra("time") + ":00";
                timeEnd = data.getStringExtra("time").split(" ")[0] + " 19:00:00";

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("StringTime", "===========================================开始时间=" + timeStart);
            Log.e("StringTime", "===========================================截止时间=" + timeEnd);

        } else if (requestCode == TIME_CODE && resultCode == RESULT_OK) {
            // The returned string is one of the timeList entries; parsing it with
            // chineseDateFormat and formatting with isoDateFormat turns its year-month-day parts
            // into the hyphenated form sent on submit.
            String time = data.getStringExtra("firstColum");
            tzPzservicewriteinfoEffecttimeTv.setText(time);
            try {
                insuranceEffectTime = isoDateFormat.format(chineseDateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS) {
            // As in the patient branch, the result code is checked before data is read; a cancel
            // or an empty list clears the address and switches the next tap to the add-address
            // form.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                tzPzservicewriteinfoAddressNameTv.setText(data.getStringExtra("address"));
                address = data.getStringExtra("id");
                getDefaultPrice();
            } else {
                tzPzservicewriteinfoAddressNameTv.setText("");
                address = "";
                ishasDefaultAddress = false;
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS && resultCode == RESULT_OK) {

            // A newly added address is not read from the result; the whole list is fetched again
            // so the default entry and the price are picked up the usual way.
            setDefaultAddress();
        }

    }

    /**
     * Returns a constant false here, so only isOnlyIndoorAddress decides the address and hospital
     * rules.
     */
    private boolean isIndoorAddress() {
        return false;
    }

    /**
     * Returns a constant true, so the address is always required and the hospital check in
     * doCommitData is always skipped.
     */
    private boolean isOnlyIndoorAddress() {
        return true;
    }

}
