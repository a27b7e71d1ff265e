/*
 * Drives a booking form for a hospital service: it reads the hospital, department and optional
 * doctor from the launching Intent and loads profession types and bookable dates from the server.
 * It splits the dates into up to three ViewPager pages of time fragments. When a fragment reports
 * a tapped morning or afternoon slot, the page lists are re-marked and the choice is stored in
 * submitDateStr. Choosing a doctor, patient or disease opens another screen, and onActivityResult
 * writes the returned values into shared fields. Submitting checks the slot, the patient and the
 * login, saves the booking, and then either pays directly or opens a VIP card screen, depending on
 * the server reply.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyPagerAdapter;
import com.sylevo.cp365.caibodata.GhServiceData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.VipCenterListSubmitData;
import com.sylevo.cp365.callback.TzPzTimeCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.TzPzTimeFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * Implements TzPzTimeCallBack so that each time-page fragment can report the slot the user tapped
 * through callBackData.
 */
public class TzRegistrationWriteInfoActivity extends BaseActivity implements TzPzTimeCallBack {

    @Bind(R.id.tzregistration_hospital_img)
    CircleImageView tzregistrationHospitalImg;
    @Bind(R.id.tzregistration_hospital_name_tv)
    TextView tzregistrationHospitalNameTv;
    @Bind(R.id.tzregistration_department_name_tv)
    TextView tzregistrationDepartmentNameTv;
    /**
     * Hosts the three profession radio buttons; its listener is attached only after a successful
     * service-data reply.
     */
    @Bind(R.id.tzregistration_profession_group)
    RadioGroup tzregistrationProfessionGroup;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.tzregistration_profession_ll)
    LinearLayout tzregistrationProfessionLl;
    /**
     * Shows one TzPzTimeFragment per non-empty date page, with at most three pages.
     */
    @Bind(R.id.tzregistration_time_viewpager)
    ViewPager tzregistrationTimeViewpager;
    @Bind(R.id.tzregistration_time_dot_one_img)
    ImageView tzregistrationTimeDotOneImg;
    @Bind(R.id.tzregistration_time_dot_two_img)
    ImageView tzregistrationTimeDotTwoImg;
    @Bind(R.id.tzregistration_time_dot_three_img)
    ImageView tzregistrationTimeDotThreeImg;
    /**
     * Row of page-indicator dots; coverflowpointSelected finds a dot by its child index here, so
     * that index must match a page position.
     */
    @Bind(R.id.tzregistration_time_dot_ll)
    LinearLayout tzregistrationTimeDotLl;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.doctor_tv_head)
    TextView doctorTvHead;
    @Bind(R.id.doctor_name_tv)
    TextView doctorNameTv;
    @Bind(R.id.doctor_name_img)
    ImageView doctorNameImg;
    @Bind(R.id.doctor_rl_name)
    RelativeLayout doctorRlName;
    @Bind(R.id.disease_name_tv)
    TextView diseaseNameTv;
    @Bind(R.id.disease_name_iv)
    ImageView diseaseNameIv;
    @Bind(R.id.disease_rl_name)
    RelativeLayout diseaseRlName;
    @Bind(R.id.patient_tv_who)
    TextView patientTvWho;
    @Bind(R.id.patient_info_rl)
    RelativeLayout patientInfoRl;
    @Bind(R.id.text_et)
    EditText textEt;
    @Bind(R.id.et_info_iv)
    ImageView etInfoIv;
    @Bind(R.id.text_rl)
    RelativeLayout textRl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.sv_root)
    ScrollView svRoot;
    @Bind(R.id.tzregistration_hospital_tip_tv)
    TextView getTzregistrationHospitalTipTv;
    @Bind(R.id.tzregistration_profession_normal_rbtn)
    RadioButton tzregistrationProfessionNormalRbtn;
    @Bind(R.id.tzregistration_profession_expert_rbtn)
    RadioButton tzregistrationProfessionExpertRbtn;
    @Bind(R.id.tzregistration_profession_specialdoctor_rbtn)
    RadioButton tzregistrationProfessionSpecialdoctorRbtn;
    /**
     * Its checked state is read only at submit time and sent as isAgreedChangeTime, "1" when
     * checked and "0" otherwise.
     */
    @Bind(R.id.tzregistration_cb)
    CheckBox tzregistrationCb;
    /**
     * Service item taken from the "item" extra; initData reads its role and service codes, and the
     * menu handler reads its name, description and codes, so a missing extra fails at the first of
     * these.
     */
    HomePageListData.PageItem item;

    /**
     * Profession entries from the last reply; entries 0, 1 and 2 back the normal, expert and
     * special-doctor buttons in that order, and any further entries are ignored.
     */
    ArrayList<GhServiceData.DataBean.GetProfessionListBean.ProListBean>professionListBeen= new ArrayList<>();
    /**
     * Full date list from the latest reply, from which the three page lists are rebuilt.
     */
    ArrayList<GhServiceData.DataBean.ServiceDateBean> timeData= new ArrayList<>();

    MyPagerAdapter mPagerAdapter;

    /**
     * Page lists hold timeData indexes 0–6, 7–13 and 14 onward; for example 20 dates give pages of
     * 7, 7 and 6.
     */
    ArrayList<GhServiceData.DataBean.ServiceDateBean> timeDataOne= new ArrayList<>();
    ArrayList<GhServiceData.DataBean.ServiceDateBean> timeDataTwo= new ArrayList<>();
    ArrayList<GhServiceData.DataBean.ServiceDateBean> timeDataThree= new ArrayList<>();

    /**
     * One fragment per non-empty page in page order; because pages fill in order, a fragment's
     * position here matches the page index passed to it.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Request codes are matched in onActivityResult; the payment-result screen uses the literal
     * 11111 instead of a constant.
     */
    private static final int REQUEST_CODE_DOCTOR                = 111;
    private static final int REQUEST_CODE_CHOOSE_DISEASE        = 333;
    private static final int REQEST_CODE_PATIENT                = 222;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT     = 444;
    /**
     * True once the patient list has at least one entry; it decides whether the patient row opens
     * the list picker or the add-patient form.
     */
    private boolean                               ishasDefaultPatient = false;

    String cityCode;
    String hospitalId="";//医院id
    String hospitalName="";//医院名称
    String hospitalPic="";//医院图片地址
    String departmentName="";//科室名称
    /**
     * Always set to the empty string in initData and sent unchanged in every request that takes
     * it.
     */
    String subServiceCode;//服务子code
    String roleCode;//服务角色code
    String serviceCode;//服务类型code

    String professionId="";//职称id
    String professionName="";//职称名称

    String departId="";//科室id
    String subDepartId="";//子科室id

    String subDepartName="";//子科室名称

    String scope="";

    /**
     * Chosen slot as date + "_" + "am" or "pm"; empty means no slot chosen, and doCommitData
     * refuses to submit in that case.
     */
    String submitDateStr="";//提交的时间串
    String age;
    String gender;
    /**
     * Passed as the h5_url extra when the project introduction menu item is picked.
     */
    public static final String jumpUrl = "http://m.health-portal.example/hzb/project-zhuanzhen.shtml";

    /**
     * initData and setDefaulPatient each start their own request, so their replies may arrive in
     * either order and touch separate fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzregistration_writeinfo_layout);
        initView();
        initData();
        setDefaulPatient();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the project introduction item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.actionbar_menu_project_introduction, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the introduction item is handled here; the next-step button is disabled by passing
        // false, and every item still falls through to super.
        if (itemId == R.id.project_introduction) {
            Intent i = new Intent(TzRegistrationWriteInfoActivity.this, ServiceProductionHasNextStepActivity.class);
            i.putExtra("h5_url", jumpUrl);
            i.putExtra("servetitle", this.item.getName());
            i.putExtra("shareDesc", this.item.getDescrip());
            i.putExtra("roleCode",this.item.getRole_code());
            i.putExtra("serviceCode", this.item.getService_code());
            i.putExtra("isneedshownextbtn",false);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Server id of the chosen patient; it stays null until a patient is loaded or picked, and an
     * empty or null value blocks submission.
     */
    String patientArchivesId;
    private void initView() {
        // Copies the remark text on every edit, so doCommitData can send remarkStr without reading
        // the view.
        textEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remarkStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    String remarkStr="";

    /**
     * String form of the agree checkbox, refreshed at the start of each submit attempt.
     */
    String isAgreedChangeTime="0";

    String payFee="";

    /**
     * Set to true once the normal or expert button has been handled. The special-doctor branch
     * uses it to forget a doctor chosen earlier, and the first two branches use it so that a
     * preset doctor is cleared only once.
     */
    boolean hasChangeType=false;

    /**
     * Fills the header from Intent extras, then requests professions and dates. Any extra that is
     * absent leaves its field null, including doctorId, which TextUtils.isEmpty treats as no
     * doctor.
     */
    private void initData() {
        this.item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        cityCode = getIntent().getStringExtra("cityCode");
        hospitalId = getIntent().getStringExtra("hospitalId");
        hospitalName = getIntent().getStringExtra("hospitalName");
        hospitalPic = getIntent().getStringExtra("hospitalPic");
        departmentName = getIntent().getStringExtra("departmentName");
        departId = getIntent().getStringExtra("department1");
        subDepartId = getIntent().getStringExtra("department2");
        subDepartName = getIntent().getStringExtra("selecttechoff");
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");

        tzregistrationHospitalNameTv.setText(hospitalName);

        tzregistrationDepartmentNameTv.setText(subDepartName);
        GlideUtil.setNormalImage(this, hospitalPic, tzregistrationHospitalImg, R.drawable.icon_intell_hospital_default, -1);

        roleCode = item.getRole_code();

        serviceCode = item.getService_code();

        subServiceCode = "";
        // A guest with no account sends an empty user id instead of failing.
        String userId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "";
        bindObservable(mAppClient.getGhServiceData(roleCode, serviceCode, subServiceCode, userId,cityCode),
                new Action1<GhServiceData>() {
                    @Override
                    public void call(final GhServiceData datas) {
                        // Only code "0000" is handled; any other code leaves the form without
                        // professions or dates and shows nothing.
                        if (datas.getCode().equals("0000")) {
                            getTzregistrationHospitalTipTv.setText(datas.getData().getServiceRemark());
                            //加载职称
                            if (datas.getData().getGetProfessionList().getSize() > 0){
                                professionListBeen.clear();
                                professionListBeen.addAll(datas.getData().getGetProfessionList().getProList());
                                int size = professionListBeen.size();
                                // Shows one button per available entry, up to three, so a button
                                // index never goes past the list size.
                                if (size >= 1) {
                                    tzregistrationProfessionNormalRbtn.setText(professionListBeen.get(0).getProfessionName());
                                    tzregistrationProfessionNormalRbtn.setVisibility(View.VISIBLE);
                                }
                                if (size >= 2) {
                                    tzregistrationProfessionExpertRbtn.setText(professionListBeen.get(1).getProfessionName());
                                    tzregistrationProfessionExpertRbtn.setVisibility(View.VISIBLE);
                                }
                                if ( size >= 3) {
                                    tzregistrationProfessionSpecialdoctorRbtn.setText(professionListBeen.get(2).getProfessionName());
                                    tzregistrationProfessionSpecialdoctorRbtn.setVisibility(View.VISIBLE);
                                }


                                // Registered before the setChecked calls at the end of this block,
                                // so the initial selection also goes through this listener.
                                tzregistrationProfessionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        switch (checkedId){
                                            case R.id.tzregistration_profession_normal_rbtn:
                                                // Normal type takes profession entry 0 and hides the
                                                // doctor row, because only the special-doctor type
                                                // asks for a doctor.
                                                professionName = professionListBeen.get(0).getProfessionName();
                                                professionId = professionListBeen.get(0).getProfessionId();

                                                //需判断是否先前选择过特约医生
                                                if (!hasChangeType) {
                                                    if (!TextUtils.isEmpty(doctorId)){
                                                        submitDateStr="";
                                                        doctorId="";
                                                        doctorName="";
                                                        notifyServiceDate();
                                                    }
                                                }
                                                doctorNameTv.setText(doctorName);
                                                doctorRlName.setVisibility(View.GONE);
                                                hasChangeType=true;
                                                break;
                                            case R.id.tzregistration_profession_expert_rbtn:
                                                // Same steps as the normal case, using profession
                                                // entry 1.
                                                professionName = professionListBeen.get(1).getProfessionName();
                                                professionId = professionListBeen.get(1).getProfessionId();
                                                //需判断是否先前选择过特约医生
                                                if (!hasChangeType) {
                                                    if (!TextUtils.isEmpty(doctorId)){
                                                        submitDateStr="";
                                                        doctorId="";
                                                        doctorName="";
                                                        notifyServiceDate();
                                                    }
                                                }
                                                doctorNameTv.setText(doctorName);
                                                doctorRlName.setVisibility(View.GONE);
                                                hasChangeType=true;
                                                break;
                                            case R.id.tzregistration_profession_specialdoctor_rbtn:
                                                // Special-doctor type takes entry 2 and shows the
                                                // doctor row. A slot picked for some doctor is
                                                // always cleared, and a doctor is forgotten when the
                                                // user comes from another type (hasChangeType true).
                                                // Dates are reloaded for the doctor only if one is
                                                // still set, which happens when the doctor came from
                                                // the Intent.
                                                professionName = professionListBeen.get(2).getProfessionName();
                                                professionId = professionListBeen.get(2).getProfessionId();
                                                if (!TextUtils.isEmpty(doctorId)){
                                                    submitDateStr="";
                                                }
                                                if (hasChangeType) {
                                                    doctorId="";
                                                    doctorName="";
                                                    hasChangeType=false;
                                                }
                                                doctorNameTv.setText(doctorName);
                                                doctorRlName.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(doctorId)){
                                                    notifyServiceDate();
                                                }
                                                break;
                                        }
                                    }
                                });

                                //加载时间数据
                                if (datas.getData().getServiceDate().size() > 0) {
                                    fragmentList.clear();
                                    timeData.clear();
                                    timeData.addAll(datas.getData().getServiceDate());

                                    int dateSize = timeData.size();
                                    for (int i = 0; i < dateSize; i++) {
                                        if (i>=0&&i<=6){
                                            timeDataOne.add(timeData.get(i));
                                        }else if (i>=7&&i<=13){
                                            timeDataTwo.add(timeData.get(i));
                                        }else {
                                            timeDataThree.add(timeData.get(i));
                                        }
                                    }

                                    if (timeDataOne.size()>0) {
                                        TzPzTimeFragment fragmentOne = new TzPzTimeFragment();
                                        // The last argument is the page index that the fragment
                                        // passes back as pageIndex in callBackData.
                                        fragmentOne.setData(timeDataOne, TzRegistrationWriteInfoActivity.this,0);
                                        fragmentList.add(fragmentOne);
                                    }

                                    if (timeDataTwo.size()>0) {
                                        TzPzTimeFragment fragmentTwo = new TzPzTimeFragment();
                                        fragmentTwo.setData(timeDataTwo, TzRegistrationWriteInfoActivity.this,1);
                                        fragmentList.add(fragmentTwo);
                                    }

                                    if (timeDataThree.size()>0) {
                                        TzPzTimeFragment fragmentThree = new TzPzTimeFragment();
                                        fragmentThree.setData(timeDataThree, TzRegistrationWriteInfoActivity.this,2);
                                        fragmentList.add(fragmentThree);
                                    }

                                    // A new adapter over the current fragment list replaces
                                    // whatever the pager showed before.
                                    mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
                                    tzregistrationTimeViewpager.setAdapter(mPagerAdapter);

                                    tzregistrationTimeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                                        }

                                        @Override
                                        public void onPageSelected(final int positionIndex) {
                                            // Returns early on an empty adapter so the modulo
                                            // never divides by zero; since a position is always
                                            // below the count, index equals positionIndex.
                                            if (mPagerAdapter.getCount() == 0) return;
                                            int index = positionIndex % mPagerAdapter.getCount();
                                            if (mPagerAdapter != null && timeData.size() > 0) {
                                                coverflowpointSelected(index);
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                    // Highlights the first dot and shows page 0 whenever a first
                                    // page exists.
                                    if (timeDataOne.size()>0) {
                                        coverflowpointSelected(0);
                                        tzregistrationTimeViewpager.setCurrentItem(0);
                                    }
                                }
                                // Starts on the special-doctor type only when a doctor id arrived
                                // and a third profession exists; otherwise it starts on normal,
                                // and the listener above then runs for that choice.
                                if (TextUtils.isEmpty(doctorId) || size < 3){
                                    tzregistrationProfessionNormalRbtn.setChecked(true);
                                }else {
                                    tzregistrationProfessionSpecialdoctorRbtn.setChecked(true);
                                }
                            }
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
     * Reloads the bookable dates after the doctor or profession changes. With a doctor it calls
     * getGhServiceDate with professionId and doctorId; without one it repeats the general service
     * request. Both replies close the loading dialog, empty every date list and rebuild the pages.
     */
    public void notifyServiceDate(){
        showDialog("加载中...");

        if (!TextUtils.isEmpty(doctorId)) {
            bindObservable(mAppClient.getGhServiceDate(roleCode, serviceCode, professionId,doctorId,getUserId_2(),cityCode),
                    new Action1<GhServiceData>() {
                        @Override
                        public void call(final GhServiceData datas) {
                            closeDialog();
                            // Only the doctor branch clears the slot itself; the no-doctor branch
                            // relies on the profession listener having cleared submitDateStr
                            // before calling.
                            submitDateStr = "";
                            fragmentList.clear();

                            timeData.clear();
                            timeDataOne.clear();
                            timeDataTwo.clear();
                            timeDataThree.clear();

                            //加载时间数据
                            if (datas.getCode().equals("0000") && datas.getData().getServiceDate().size() > 0) {
                                timeData.addAll(datas.getData().getServiceDate());

                                int size = timeData.size();
                                for (int i = 0; i < size; i++) {
                                    if (i >= 0 && i <= 6) {
                                        timeDataOne.add(timeData.get(i));
                                    } else if (i >= 7 && i <= 13) {
                                        timeDataTwo.add(timeData.get(i));
                                    } else {
                                        timeDataThree.add(timeData.get(i));
                                    }
                                }
                                if (timeDataOne.size() > 0) {
                                    TzPzTimeFragment fragmentOne = new TzPzTimeFragment();
                                    fragmentOne.setData(timeDataOne, TzRegistrationWriteInfoActivity.this, 0);
                                    fragmentList.add(fragmentOne);
                                }
                                if (timeDataTwo.size() > 0) {
                                    TzPzTimeFragment fragmentTwo = new TzPzTimeFragment();
                                    fragmentTwo.setData(timeDataTwo, TzRegistrationWriteInfoActivity.this, 1);
                                    fragmentList.add(fragmentTwo);
                                }
                                if (timeDataThree.size() > 0) {
                                    TzPzTimeFragment fragmentThree = new TzPzTimeFragment();
                                    fragmentThree.setData(timeDataThree, TzRegistrationWriteInfoActivity.this, 2);
                                    fragmentList.add(fragmentThree);
                                }
                            }
                            // Replacing the adapter drops fragments built for the previous doctor,
                            // even when the new list is empty.
                            mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
                            tzregistrationTimeViewpager.setAdapter(mPagerAdapter);
                            if (timeDataOne.size() > 0) {
                                coverflowpointSelected(0);
                                tzregistrationTimeViewpager.setCurrentItem(0);
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        }else{
            bindObservable(mAppClient.getGhServiceData(roleCode, serviceCode, subServiceCode, getUserId_2(),cityCode),
                    new Action1<GhServiceData>() {
                        @Override
                        public void call(final GhServiceData datas) {
                            // No-doctor branch: keeps the current submitDateStr and rebuilds pages
                            // from the general service data.
                            closeDialog();
                            fragmentList.clear();

                            timeData.clear();
                            timeDataOne.clear();
                            timeDataTwo.clear();
                            timeDataThree.clear();

                            //加载时间数据
                            if (datas.getCode().equals("0000") && datas.getData().getServiceDate().size() > 0) {
                                timeData.addAll(datas.getData().getServiceDate());

                                int size = timeData.size();
                                for (int i = 0; i < size; i++) {
                                    if (i>=0&&i<=6){
                                        timeDataOne.add(timeData.get(i));
                                    }else if (i>=7&&i<=13){
                                        timeDataTwo.add(timeData.get(i));
                                    }else {
                                        timeDataThree.add(timeData.get(i));
                                    }
                                }
                                if (timeDataOne.size()>0) {
                                    TzPzTimeFragment fragmentOne = new TzPzTimeFragment();
                                    fragmentOne.setData(timeDataOne, TzRegistrationWriteInfoActivity.this,0);
                                    fragmentList.add(fragmentOne);
                                }
                                if (timeDataTwo.size()>0) {
                                    TzPzTimeFragment fragmentTwo = new TzPzTimeFragment();
                                    fragmentTwo.setData(timeDataTwo, TzRegistrationWriteInfoActivity.this,1);
                                    fragmentList.add(fragmentTwo);
                                }
                                if (timeDataThree.size()>0) {
                                    TzPzTimeFragment fragmentThree = new TzPzTimeFragment();
                                    fragmentThree.setData(timeDataThree, TzRegistrationWriteInfoActivity.this,2);
                                    fragmentList.add(fragmentThree);
                                }
                            }
                            mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
                            tzregistrationTimeViewpager.setAdapter(mPagerAdapter);

                            if (timeDataOne.size()>0) {
                                coverflowpointSelected(0);
                                tzregistrationTimeViewpager.setCurrentItem(0);
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        }
    }

    /**
     * Greys all three dots, then turns the dot at index green; with at most three pages the index
     * stays within 0–2.
     */
    public void coverflowpointSelected(int index){
        coverflowpointNormal();
        ImageView childImg = (ImageView) tzregistrationTimeDotLl.getChildAt(index);
        childImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_pz_green_dot));
    }

    /**
     * The dot row always has three fixed images, whatever the number of pages.
     */
    public void coverflowpointNormal(){
        tzregistrationTimeDotOneImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_pz_grey_dot));
        tzregistrationTimeDotTwoImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_pz_grey_dot));
        tzregistrationTimeDotThreeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_pz_grey_dot));
    }

    /**
     * Empty or null means no doctor; this value picks the request branch in notifyServiceDate and
     * is sent with the booking along with doctorName.
     */
    String doctorId="";
    String doctorName="";
    /**
     * ButterKnife routes taps on these four views here, and each is sent to its own handler.
     */
    @OnClick({R.id.next_btn,R.id.patient_info_rl,R.id.doctor_rl_name,R.id.disease_rl_name})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.doctor_rl_name:
                jumpToChooseDoctor();
                break;
            case R.id.next_btn:
                doCommitData();
                break;
            case R.id.patient_info_rl:
                jumpToChossePatient();
                break;
            case R.id.disease_rl_name:
                jumpToChooseDisease();
                break;
        }
    }

    /**
     * The doctor list is narrowed by hospital and department ids; the result comes back under
     * REQUEST_CODE_DOCTOR.
     */
    private void jumpToChooseDoctor() {
        Intent nextIntent = new Intent(TzRegistrationWriteInfoActivity.this, ChooseDoctorListActivity.class);
        nextIntent.putExtra("hospitalId", hospitalId);
        nextIntent.putExtra("departId", departId);
        nextIntent.putExtra("subDepartId", subDepartId);
        startActivityForResult(nextIntent, REQUEST_CODE_DOCTOR);
    }

    private void jumpToChooseDisease() {
        // Passes hospital and both department levels so the disease list can match the current
        // department.
        Intent intent = ChooseDiseaseListActivity.getChooseDiseaseIntent(TzRegistrationWriteInfoActivity.this,hospitalId,departId,departmentName,subDepartId,subDepartName);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_DISEASE);
    }

    private void jumpToChossePatient() {
        // With patients on file it opens the list picker (argument 999); otherwise it opens the
        // add-patient form with blank fields, and a RESULT_OK from that form reloads the default
        // patient.
        if (ishasDefaultPatient){
            startActivityForResult(MyAddressListActivity.getIntent(this,999), REQEST_CODE_PATIENT);
        }else {
            startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(TzRegistrationWriteInfoActivity.this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
        }
    }

    String diseaseName="";
    String diseaseId="";

    /**
     * Checks run in order: a slot, then a patient, then a signed-in account; the first one that
     * fails shows a toast or opens login and stops the submit.
     */
    private void doCommitData() {

        isAgreedChangeTime=tzregistrationCb.isChecked()?"1":"0";
        if (TextUtils.isEmpty(submitDateStr)){
            showToast("请选择预约时间");
            return;
        }

        if (TextUtils.isEmpty(patientArchivesId)){
            showToast("请选择就诊患者");
            return;
        }

        // Without a signed-in account the login screen opens and returns here; nothing is sent.
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            startActivity(new Intent(this, MGNewLoginActivity.class).putExtra("needJumpToHome", false));
            return;
        }

        // Arguments are positional and mostly empty strings, so any change must follow the client
        // method's parameter order. The call includes the stored longitude and latitude, cityCode
        // in two positions, the chosen ids, the remark and the slot string near the end.
        bindObservable(mAppClient.saveSubscribe("",
                        CaiboApp.getInstance().getCurrentAccount().userId,
                        CaiboApp.getInstance().getCurrentAccount().userName,
                        "",roleCode,serviceCode,subServiceCode,"1","",
                        remarkStr, "", "",
                        CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LONGTITUDE"),
                        CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LATITUDE"),"","","",
                        patientArchivesId,cityCode,professionId,"","","",
                        "","","","","","",
                        departId,subDepartId,"0","",hospitalId,doctorName,doctorId,
                        patientName,"",patientIdCard,cityCode,"","","","",
                        "0",
                        "","","","",
                        "","","","",
                        isAgreedChangeTime,
                        "",diseaseId,"","","","","",submitDateStr,""),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData datas) {

                        if (datas.getCode().equals("0000")) {
                            //判断是否要通知会员中心购买
                            if (!TextUtils.isEmpty(datas.getData().getZpzVip().getType())) {
                                if (datas.getData().getZpzVip().getType().equals("1")){
                                    doPayTzPzOrder(datas.getData().getOrderId(),getUserId_2(),"","","3",datas.getData().getZpzVip().getOrder_no());
                                }else{
                                    VipCenterListSubmitData vipCenterListSubmitData = new VipCenterListSubmitData();
                                    vipCenterListSubmitData.setRoleType(roleCode);
                                    vipCenterListSubmitData.setServiceCode(serviceCode);
                                    vipCenterListSubmitData.setProfessionCode(professionId);
                                    vipCenterListSubmitData.setOrderId(datas.getData().getOrderId());
                                    vipCenterListSubmitData.setHospitalId(hospitalId);
                                    vipCenterListSubmitData.setDepentmentId(departId);
                                    vipCenterListSubmitData.setSubDepentmentId(subDepartId);
                                    Intent myVipCardDetailActivity = MyVipCardDetailActivity.getMyVipCardDetailActivity(TzRegistrationWriteInfoActivity.this, "", "", true, true, "4", vipCenterListSubmitData,datas.getData().getZpzVip());
                                    startActivity(myVipCardDetailActivity);
                                }
                            }
                        } else {
                            // Any code other than "0000" shows the server message and leaves the
                            // form as it is.
                            showToast(datas.getMessage());
                        }
                    }
                },
                new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * The second parameter receives the caller's user id. On "0000" it opens the payment result
     * screen with a fixed message, the order id, the service codes and the reply's employee-pay
     * flag, under request code 11111.
     */
    private void doPayTzPzOrder(String orderId, String convertString, String couponIds, String remark,String payType,String order_id) {
        bindObservable(mAppClient.getPayOrder(orderId,convertString,couponIds,remark,payType,order_id,""), new Action1<ListenPayResult>() {
                    @Override
                    public void call(final ListenPayResult datas) {
                        if (datas.getCode().equals("0000")) {
                            Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(TzRegistrationWriteInfoActivity.this, "\u5DF2\u4E3A\u60A8\u9884\u7EA6\u8F6C\u8BCA\u966A\u8BCA\u670D\u52A1\uFF0C\u7A0D\u540E\u4F1A\u4E0E\u60A8\u53D6\u5F97\u8054\u7CFB\uFF0C\u8BF7\u4FDD\u6301\u7535\u8BDD\u7545\u901A\u3002", orderId, roleCode, serviceCode, false, false, false,false,false,datas.data.isEmployeePayFlag,subServiceCode);
                            startActivityForResult(intent, 11111);
                        } else {
                            // A non-success code shows a fixed payment-failure toast; request
                            // errors go to the default ErrorAction.
                            showToast("支付失败");
                        }
                    }
                },
                new ErrorAction(this));
    }

    /**
     * Filled by setDefaulPatient or the patient picker; patientName and patientIdCard are sent
     * with the booking, and patientRelation is used only for display.
     */
    String patientName;
    String patientIdCard;
    String patientRelation;

    //设置默认就诊人
    public void setDefaulPatient() {
        bindObservable(mAppClient.getPatientList(getUserId_2(), "", "", "",""),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData listData) {
                        if (listData.getCode().equals("0000")) {
                            if (listData.getData().size() > 0) {
                                ishasDefaultPatient = true;

                                for (int i = 0; i < listData.getData().size(); i++) {
                                    if (listData.getData().get(i).getISDEFAULT().equals("1")) {
                                        patientName = listData.getData().get(i).getREAL_NAME();
                                        patientIdCard = listData.getData().get(i).getIDCARD_NO();
                                        patientArchivesId = listData.getData().get(i).getID();
                                        patientRelation = listData.getData().get(i).getRELATIONSHIP();
                                        // SEX "1" maps to the female label and every other value
                                        // to the male label; the age gets a unit suffix.
                                        gender = listData.getData().get(i).getSEX().equals("1")?"女":"男";
                                        age = listData.getData().get(i).getAGE()+"岁";
                                        patientTvWho.setHint("");
                                        // Display order is relation, name, gender, age, with
                                        // spaces in between; the picker result uses the same
                                        // format.
                                        patientTvWho.setText(patientRelation+"   "+patientName+"  "+gender+"  "+age);

                                        break;
                                    }

                                }
                            } else {
                                patientTvWho.setText("");
                                patientTvWho.setHint("就诊患者");
                                patientArchivesId="";
                                patientIdCard="";
                                patientName="";
                                patientRelation="";
                                gender="";
                                age="";

                                ishasDefaultPatient = false;
                            }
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

    @Override
    public void callBackData(String date,String timeStr, int position,int pageIndex) {
        reSetTimeAdapter(timeStr,position,pageIndex);
        submitDateStr=date+"_"+timeStr;
    }

    /**
     * Keeps a single slot selected across all pages. It clears the am and pm flags on every entry
     * of the three lists, then sets one flag on the entry at position in the page named by
     * pageIndex. Any timeStr other than "am" sets pm, and any pageIndex other than 0 or 1 goes to
     * page three. For example, pm on page 1 at position 3 marks timeData index 10.
     */
    private void reSetTimeAdapter(String timeStr, int position,int pageIndex) {
        //遍历重置timeData
        int sizeOne = timeDataOne.size();
        int sizeTwo = timeDataTwo.size();
        int sizeThree = timeDataThree.size();
        for (int i=0;i<sizeOne;i++){
            if (timeDataOne.get(i).isAmBoolean()||timeDataOne.get(i).isPmBoolean()){
                timeDataOne.get(i).setAmBoolean(false);
                timeDataOne.get(i).setPmBoolean(false);
            }

        }

        for (int j =0;j<sizeTwo;j++){
            if (timeDataTwo.get(j).isAmBoolean()||timeDataTwo.get(j).isPmBoolean()){
                timeDataTwo.get(j).setAmBoolean(false);
                timeDataTwo.get(j).setPmBoolean(false);
            }

        }
        for (int k =0;k<sizeThree;k++){
            if (timeDataThree.get(k).isAmBoolean()||timeDataThree.get(k).isPmBoolean()){
                timeDataThree.get(k).setAmBoolean(false);
                timeDataThree.get(k).setPmBoolean(false);
            }

        }

        if (pageIndex==0) {
            if (timeStr.equals("am")) {
                timeDataOne.get(position).setAmBoolean(true);
            } else {
                timeDataOne.get(position).setPmBoolean(true);
            }
        }else if (pageIndex==1) {
            if (timeStr.equals("am")) {
                timeDataTwo.get(position).setAmBoolean(true);
            } else {
                timeDataTwo.get(position).setPmBoolean(true);
            }
        } else {
            if (timeStr.equals("am")) {
                timeDataThree.get(position).setAmBoolean(true);
            } else {
                timeDataThree.get(position).setPmBoolean(true);
            }
        }

        // Asks every fragment to redraw so the old mark disappears from whichever page held it;
        // the cast holds because only TzPzTimeFragment instances are added to the list.
        int size = fragmentList.size();
        for (int i=0;i<size;i++){
            ((TzPzTimeFragment) fragmentList.get(i)).notifyAdapter();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DOCTOR) {
            if (resultCode == RESULT_OK) {
                doctorNameTv.setText(data.getStringExtra("doctorName"));
                // A missing doctorId becomes "" so that the empty checks and the request branch in
                // notifyServiceDate treat it as no doctor.
                doctorId = data.getStringExtra("doctorId") != null ? data.getStringExtra("doctorId") : "";
                doctorName = data.getStringExtra("doctorName");
                //重新请求服务时间数据
                notifyServiceDate();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_DISEASE) {
            if (resultCode == RESULT_OK) {
                diseaseNameTv.setText(data.getStringExtra("diseaseName") == null ? "" : data.getStringExtra("diseaseName"));
                diseaseName = data.getStringExtra("diseaseName") != null ? data.getStringExtra("diseaseName") : "";
                // diseaseId can be null here and is sent to saveSubscribe as it is.
                diseaseId = data.getStringExtra("diseaseId");
            }
        }else if (requestCode == REQEST_CODE_PATIENT) {
            // A missing isempty extra defaults to true, so any result without it is treated as no
            // patient.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty",true)) {
                gender = data.getStringExtra("patientSex");
                age = data.getStringExtra("patientAge")+"岁";
                patientName = data.getStringExtra("patientName");
                patientRelation = data.getStringExtra("patientRelation");
                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                patientTvWho.setText(patientRelation+"   "+patientName+"  "+gender+"  "+age);
                patientTvWho.setHint("");
                // The picker's archives_number becomes the patient id that doCommitData requires.
                patientArchivesId = data.getStringExtra("archives_number");
                Log.e("patientRelation","===============================================patientRelation="+patientRelation);
            }else {
                // Clears the patient and sets ishasDefaultPatient to false, so the next tap on the
                // patient row opens the add-patient form.
                gender="";
                age="";
                patientName="";
                patientIdCard="";
                patientRelation="";
                patientArchivesId="";
                patientTvWho.setText("");
                patientTvWho.setHint("就诊患者");
                ishasDefaultPatient=false;
            }
        }else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            if (resultCode == RESULT_OK) {
                //设置默认就诊人
                setDefaulPatient();
            }
        }else if (requestCode == 11111) {
            if (resultCode==RESULT_OK){
                finish();
            }
        }
    }
}
