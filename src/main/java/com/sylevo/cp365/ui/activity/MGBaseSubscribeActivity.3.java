package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.sylevo.cp365.adapter.HaocaiAdapter;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nursedata;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.ServiceConsumPkgData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;

import rx.functions.Action1;

/**
 * Shared base for booking screens. It holds the selected service codes, the patient and package
 * choice, and the order being built in orderInfoData.
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    protected RelativeLayout rl_patient_info;                    //患者信息
    protected Button nextBtn;                                    //立即预约 按钮
    protected EditText et_info;                                  //选择服务，然后填写其他信息
    protected TextView patient_tv_who;                           //被服务人姓名

    protected TextView my_address_detail;                        //我的地址_详细
    protected LinearLayout ll_voice;                             //语音布局
    protected RelativeLayout rl_text;                            //文字布局
    protected LinearLayout ll_ishas_tools,                       //是否有工具layout
            ll_ishas_medicine,                                   //是否有药layout
            ll_infusion_has_gongju;                              //输液类型护士是否有工具layout
    protected TextView tv_ishas_tools;
    protected String patientName = "";
    protected String patientIdCard = "";
    private String pkgId = "";
    private String pkgNum = "";
    private String pkgPrice = "";
    public String returnCode = "10";
    protected String isHasGongju = "";                           //是否自带工具
    protected String isHasYaopin = "";                           //是否自带药品
    protected String service_name = "";                          //服务名称
    protected String type = "";
    ImageView img_one, img_two, img_three, img_four;
    private ImageView[] img = new ImageView[4];
    protected Context mContext = this;

    public String selectNumber = "";
    public String selectAmount = "";

    protected String title = "";
    protected String role_code = "";
    protected String service_code = "";
    protected String role_name = "";
    protected String service_a_code = "";
    protected String h5_url = "";
    protected String targetUserId = "";
    protected String professionCode = "";
    private String fromWhere = "0";

    public String healthPlanOrderId = "";

    protected boolean isShowPatientInfo = true;

    private HaocaiAdapter haocaiAdapter;
    RecyclerView recycleHaocai;

    RelativeLayout phone_rl;

    public String shuyeCode = "";

    OrderInfoData orderInfoData = new OrderInfoData();
    MakeAppointmentDetailData.DataEntity fromOrderData = null;

    /**
     * recycleHaocai must be bound before this runs. Ticking a package updates both the order data
     * and the price on the button.
     */
    private void initHaocaiView() {
        recycleHaocai.setLayoutManager(new LinearLayoutManager(mContext));
        haocaiAdapter = new HaocaiAdapter(mContext);
        recycleHaocai.setAdapter(haocaiAdapter);

        haocaiAdapter.setOnItemClickListener(new HaocaiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServiceConsumPkgData.DataBean data) {
                Intent intent = new Intent(mContext, HaoCaiDetailsActivity.class);
                intent.putExtra("pkgId", data.getPkgId());
                intent.putExtra("pkgName", data.getPkgName());
                startActivity(intent);
                // returnCode is set to "8" whenever the package details page is opened.
                returnCode = "8";
            }

            @Override
            public void onCheck(ServiceConsumPkgData.DataBean data) {
                pkgId = data.getPkgId();
                pkgNum = data.getPkgNum();
                pkgPrice = data.getPkgPriceSum();

                orderInfoData.setPkgId(pkgId);
                orderInfoData.setPkgNum(pkgNum);
                orderInfoData.setPkgPrice(pkgPrice);

                // The visit surcharge is charged once per selected visit. An extra price of "20"
                // with selectNumber "3" adds 60. Both values must be whole-number strings, or
                // Integer.parseInt throws.
                int extraPrice = TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice());// 上门附加费
                int temp = Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);// 选择的次数
                extraPrice = extraPrice * temp;
                nextBtn.setText(String.format("立即预约 ( ¥%s )", countAddThree(selectAmount, pkgPrice, String.valueOf(extraPrice))));
            }
        });
    }

    public void initConsumPkg() {
        // With no selected count, no request is sent and the package list keeps its current state.
        if (TextUtils.isEmpty(selectNumber)) {
            return;
        }
        bindObservable(mAppClient.getServiceConsumPkg(role_code, service_code, service_a_code, selectNumber), new Action1<ServiceConsumPkgData>() {
            @Override
            public void call(final ServiceConsumPkgData serviceConsumPkgData) {

                // Only code "0000" with a non-empty list changes the view. Other codes and empty
                // lists leave the package rows as they were.
                if (serviceConsumPkgData.getCode().equals("0000")) {

                    if (serviceConsumPkgData.getData().size() > 0) {
                        // The resize and adapter update are posted to the RecyclerView, so they
                        // run on its UI thread queue.
                        recycleHaocai.post(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleHaocai.getLayoutParams();
                                // Each package row gets a fixed 60dp, so the list is sized to fit
                                // every row without scrolling: three packages give dip2px(180). A
                                // row taller than 60dp would be clipped.
                                layoutParams.height = dip2px(serviceConsumPkgData.getData().size() * 60);
                                recycleHaocai.setLayoutParams(layoutParams);

                                // Only the first package's name decides the outcome. If it is
                                // non-null, that package is preselected and the tools row is
                                // shown. If it is null, the selection is cleared and both package
                                // rows are hidden.
                                if (serviceConsumPkgData.getData().get(0).getPkgName() != null) {
                                    pkgId = serviceConsumPkgData.getData().get(0).getPkgId();
                                    pkgNum = serviceConsumPkgData.getData().get(0).getPkgNum();
                                    pkgPrice = serviceConsumPkgData.getData().get(0).getPkgPriceSum();
                                    serviceConsumPkgData.getData().get(0).setCheck(true);
                                    haocaiAdapter.setSelectNumber(selectNumber);
                                    // Unlike initConsumPkgWithHealthId, the preselected package is
                                    // not copied into orderInfoData here; only onCheck writes the
                                    // pkg fields.
                                    haocaiAdapter.setData(serviceConsumPkgData.getData());

                                    int extraPrice = TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice());// 上门附加费
                                    int temp = Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);// 选择的次数
                                    extraPrice = extraPrice * temp;
                                    // The package price counts toward the button total only when
                                    // the user has no own tools ("0") and a price exists.
                                    // Otherwise only the service amount and the visit fee are
                                    // shown.
                                    if (isHasGongju.equals("0") && !StringUtil.checkNull(pkgPrice)) {
                                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAddThree(selectAmount, pkgPrice, String.valueOf(extraPrice))));
                                    } else {
                                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, String.valueOf(extraPrice))));
                                    }
                                    ll_ishas_tools.setVisibility(View.VISIBLE);
                                    nurse_haocaibao_rl.setVisibility(View.VISIBLE);
                                } else {
                                    pkgId = "";
                                    pkgNum = "";
                                    pkgPrice = "";
                                    ll_ishas_tools.setVisibility(View.GONE);
                                    nurse_haocaibao_rl.setVisibility(View.GONE);
                                }


                            }
                        });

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
     * Health-plan variant of initConsumPkg. The button shows no price, and the preselected package
     * goes into orderInfoData at once.
     */
    public void initConsumPkgWithHealthId() {
        if (TextUtils.isEmpty(selectNumber)) {
            return;
        }
        bindObservable(mAppClient.getServiceConsumPkg(role_code, service_code, service_a_code, selectNumber), new Action1<ServiceConsumPkgData>() {
            @Override
            public void call(final ServiceConsumPkgData serviceConsumPkgData) {

                if (serviceConsumPkgData.getCode().equals("0000")) {

                    if (serviceConsumPkgData.getData().size() > 0) {
                        recycleHaocai.post(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleHaocai.getLayoutParams();
                                layoutParams.height = dip2px(serviceConsumPkgData.getData().size() * 60);
                                recycleHaocai.setLayoutParams(layoutParams);

                                if (serviceConsumPkgData.getData().get(0).getPkgName() != null) {
                                    pkgId = serviceConsumPkgData.getData().get(0).getPkgId();
                                    pkgNum = serviceConsumPkgData.getData().get(0).getPkgNum();
                                    pkgPrice = serviceConsumPkgData.getData().get(0).getPkgPriceSum();
                                    serviceConsumPkgData.getData().get(0).setCheck(true);
                                    haocaiAdapter.setSelectNumber(selectNumber);
                                    haocaiAdapter.setData(serviceConsumPkgData.getData());
                                    nextBtn.setText("立即预约");
                                    orderInfoData.setPkgId(pkgId);
                                    orderInfoData.setPkgNum(pkgNum);
                                    orderInfoData.setPkgPrice(pkgPrice);
                                    nurse_haocaibao_rl.setVisibility(View.VISIBLE);
                                    nurse_haocaibao_rl.setFocusable(true);
                                } else {
                                    pkgId = "";
                                    pkgNum = "";
                                    pkgPrice = "";
                                    ll_ishas_tools.setVisibility(View.GONE);
                                    nurse_haocaibao_rl.setVisibility(View.GONE);
                                }


                            }
                        });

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

    LinearLayout llNurseInfo;
    RelativeLayout nurse_haocaibao_rl;

    CircleImageView img_item_head;
    TextView tv_item_name, tv_item_type, tv_item_greed, tv_item_desc, tv_item_love;

    View view_item_line;


    protected void initDatas() {
        // The four image views must be bound before initDatas, or the array holds nulls.
        img[0] = img_one;
        img[1] = img_two;
        img[2] = img_three;
        img[3] = img_four;

        Intent intent = getIntent();
        // The real launch intent may arrive wrapped as a nested Intent extra named "intent". Its
        // class loader is set so that app Serializable and Parcelable extras can be read from it.
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }

        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }

        // A hot-service item seeds the codes and title. Explicit extras read below override them.
        if (intent.hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity item = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");

            role_code = item.getRoleCode();
            service_code = item.getFirSvCode();
            service_a_code = item.getScdSvCode();
            service_name = item.getServiceName();
            title = item.getServiceName();
            getSupportActionBar().setTitle(title);

            h5_url = item.getH5_introduction();

            // Codes 001, 002, 003, 015 and 016 keep the medicine row. Every other service hides
            // it. Both branches show the tool row with the service name.
            if (!"001".equals(service_code) && !"002".equals(service_code) && !"003".equals(service_code) && !"016".equals(service_code) && !"015".equals(service_code)) {
                ll_infusion_has_gongju.setVisibility(View.VISIBLE);
                ll_ishas_medicine.setVisibility(View.GONE);
                tv_ishas_tools.setText("是否有" + service_name + "工具？");
            } else {
                ll_infusion_has_gongju.setVisibility(View.VISIBLE);
                tv_ishas_tools.setText("是否有" + service_name + "工具？");
            }

        }
        // The nurse card is shown only when "fromDiscover" is present and non-empty.
        if (intent.hasExtra("fromDiscover") && !TextUtils.isEmpty(intent.getStringExtra("fromDiscover"))) {
            llNurseInfo.setVisibility(View.VISIBLE);
            setNurseInfoData();
        }

        // "servetitle" always wins. "title" applies only when no title has been set yet.
        if (intent.hasExtra("servetitle")) {
            title = intent.getStringExtra("servetitle");
            getSupportActionBar().setTitle(title);
        }
        if (intent.hasExtra("title") && TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("title");
            getSupportActionBar().setTitle(title);
        }
        if (intent.hasExtra("role_code")) {
            role_code = intent.getStringExtra("role_code");
        }
        if (intent.hasExtra("service_code")) {
            service_code = intent.getStringExtra("service_code");
            Log.e("ServiceCode", "==================================serviceCode" + service_code);
        }
        if (intent.hasExtra("service_a_code")) {
            service_a_code = intent.getStringExtra("service_a_code");
            // The key can be present with a null value, so it is normalised to "" for the later
            // code checks.
            if (service_a_code == null) {
                service_a_code = "";
            }
            Log.e("service_a_code", "==================================service_a_code" + service_a_code);
        }
        if (intent.hasExtra("service_name")) {
            service_name = intent.getStringExtra("service_name");
        }
        if (intent.hasExtra("role_name")) {
            role_name = intent.getStringExtra("role_name");
        }
        if (intent.hasExtra("h5_url")) {
            h5_url = intent.getStringExtra("h5_url");
        }
        if (intent.hasExtra("targetUserId")) {
            targetUserId = intent.getStringExtra("targetUserId");
        }
        if (intent.hasExtra("professionCode")) {
            professionCode = intent.getStringExtra("professionCode");
        }
        if (intent.hasExtra("priceId")) {
            shuyeCode = intent.getStringExtra("priceId");
        }
        intent.hasExtra("patientId");
        intent.hasExtra("addressId");
        if (intent.hasExtra("hasGongJu")) {
            isHasGongju = intent.getStringExtra("hasGongJu");
        }
        if (intent.hasExtra("hasYaoPin")) {
            isHasYaopin = intent.getStringExtra("hasYaoPin");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // Order data replaces the role and service codes read from the extras above.
        if (intent.hasExtra("fromOrder")) {
            fromOrderData = (MakeAppointmentDetailData.DataEntity) intent.getSerializableExtra("fromOrder");
            initDataWithOrder(fromOrderData);
            fromWhere = "0";
        } else {
            fromWhere = "0";
        }
        // For role 015 the sub-service code becomes the service code. This runs after the order
        // data is applied and before setServiceContent and the tracking event, so all of them see
        // the moved code.
        if(role_code.equals("015")){
            service_code = service_a_code;
            service_a_code = "";
        }

        setServiceContent();
        // Only roles 002 and 015 send the tracking event and request the extra payment details.
        if (role_code.equals("002") || role_code.equals("015")) {
            doMobClick("hssm_tianxie_" + role_code + "_" + service_code);
            getNurseExtraPaymentDetails();
        }
    }

    /**
     * Requires a stored "nursedata" JSON. If the value is missing, Gson returns null and the next
     * line throws.
     */
    private void setNurseInfoData() {
        String str = CaiboSetting.getStringAttr(this, "nursedata");
        Gson gs = new Gson();
        Nursedata nursedata = gs.fromJson(str, Nursedata.class);

        GlideUtil.setNormalImage(this, nursedata.getUserHeadPicUrl(), img_item_head, -1, -1);
        tv_item_love.setText(nursedata.getAngelValue() + "");
        tv_item_name.setText(nursedata.getUserRealName());
        tv_item_type.setText(TextUtils.isEmpty(nursedata.getExperienced()) ? "" : nursedata.getExperienced() + "年经验");
        // A missing hospital or department leaves that side of the " | " blank.
        tv_item_greed.setText((TextUtils.isEmpty(nursedata.getHostitalName()) ? "" : nursedata.getHostitalName()) + " | " + (TextUtils.isEmpty(nursedata.getDepartment()) ? "" : nursedata.getDepartment()));
        tv_item_desc.setText("擅长: " + nursedata.getSkilledSymptom());
        view_item_line.setVisibility(View.GONE);
    }

    /**
     * The patient row and the phone row are always shown or hidden together.
     */
    protected void initPatientInfo() {
        if (isShowPatientInfo) {
            rl_patient_info.setVisibility(View.VISIBLE);
            phone_rl.setVisibility(View.VISIBLE);
        } else {
            rl_patient_info.setVisibility(View.GONE);
            phone_rl.setVisibility(View.GONE);
        }
    }

    protected String curCityCode;

    /**
     * Refills the form from an earlier order. A null order leaves everything unchanged. Role,
     * service codes, title and patient fields are all overwritten.
     */
    protected void initDataWithOrder(MakeAppointmentDetailData.DataEntity data) {
        if (data == null) {
            return;
        }

        curCityCode = data.getCitycode();

        orderInfoData.setProfessionCode(data.getServerUserProfessionCode());
        orderInfoData.setTargetUserId(data.getServerUserId());
        targetUserId = data.getServerUserId();
        orderInfoData.setAddress(data.getAddressId());
        orderInfoData.setIsHasMedicina(data.getIsHasMedicina());
        orderInfoData.setIsHasTool(data.getIsHasTool());
        orderInfoData.setPrice(data.getOnlyPrice());
        orderInfoData.setTimes(data.getTimes());
        orderInfoData.setService(data.getServiceCode());
        orderInfoData.setVoice1(data.getVoice1());
        orderInfoData.setVoice2(data.getVoice2());
        orderInfoData.setVoice3(data.getVoice3());
        orderInfoData.setVoice4(data.getVoice4());

        orderInfoData.setDescription(data.getDesc());

        if (data.getPatientSex() != null && data.getPatientAge() != null) {
            // Sex "0" shows 男 and any other value shows 女. The line is left as is when sex or age
            // is null.
            patient_tv_who.setText(data.getPatientName() + " " + (data.getPatientSex().equals("0") ? "男" : "女") + data.getPatientAge() + "岁 " + data.getRelationship());
        }
        patientName = data.getPatientName();
        patientIdCard = data.getPatientIdCardNo();

        my_address_detail.setText(data.getAddress());
        orderInfoData.setLatitude(data.getPatientLatitude());
        orderInfoData.setLongitude(data.getPatientLongitude());
        orderInfoData.setCityCode(curCityCode);

        role_code = data.getRoleType();
        service_code = data.getServiceCode();
        service_a_code = data.getSubServiceCode();
        if (StringUtil.checkNull(service_a_code)) {
            service_a_code = "";
        }

        // Only the text before the first space is kept as the service name, so "A B" becomes "A".
        if (data.getService().contains(" ")) {
            service_name = data.getService().split(" ")[0];
        } else {
            service_name = data.getService();
        }

        title = service_name;
        getSupportActionBar().setTitle(title);
        orderInfoData.setPatientArchivesId(data.getPatientId());
        if (data.getDesc() != null && data.getDesc().length() > 0) {
            et_info.setText(data.getDesc());
        }
        // Orders reopened this way always use the text description, never voice.
        rl_text.setVisibility(View.VISIBLE);
        ll_voice.setVisibility(View.GONE);

        // Runs last so that it sees the codes and tool and medicine flags set above.
        initToolsAndMedicine();
    }
}
