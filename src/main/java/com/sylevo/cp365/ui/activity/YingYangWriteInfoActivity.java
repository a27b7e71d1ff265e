/*
 * Runs the order form for a home inspection service: it reads the chosen service item from the
 * launching Intent, fills defaults from the server, lets the user change each part in other
 * screens, and then submits the order. onCreate calls initDatas first, because the later queries
 * for default address, default patient and add-on postal service price all use the service codes
 * it sets. Picks return through onActivityResult, which uses a request code to decide what to
 * update. orderInfoData is the shared state: it gathers the address id and coordinates, city code,
 * service times, patient archive id and consignee fields. saveOrders checks that state and
 * commitOrder sends it. The time and patient pickers open only after an address id is set. After a
 * successful save, the flow goes to the payment screen or the result screen, depending on
 * healthPlanOrderId.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.MGAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * The view fields below are package-private so that the ViewBinder in the same package can assign
 * them. They are null until binding and again after unbind.
 */
public class YingYangWriteInfoActivity extends BaseActivity {
    /**
     * Web page opened by clickRenbao through ServiceProductionActivity's "h5_url" extra.
     * BAOXIAN_SHUOMING_TWO_H5 is the one clickPingan opens.
     */
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.service.example/hzb/baoxianshuoming.shtml";//人保
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.service.example/hzb/message/bxsm.shtml";//平安

    TextView my_address_detail;

    ImageView headImg;
    TextView typeTv;
    TextView priceTv;
    TextView timeTv;
    TextView patient_tv_who,patient_tv_who_two;
    EditText phoneTv;
    EditText emailTv;

    TextView postMoneyNameTv, postMoneyTv;
    ImageView postWenhaoImg;
    CheckBox postCheckBox;
    RelativeLayout postPlaceRl;
    TextView postPlaceTv, postNameTv;

    TextView tv_toubao;
    ScrollView sv_root;
    CheckBox cbAgreement;

    /**
     * role_code, service_code and subServiceCode come from the service item in initDatas. They are
     * sent to the address-list, add-on price and save queries, and the address list screen
     * receives them as extras.
     */
    String role_code;
    String service_code;
    String subServiceCode;
    String selectNumber;
    String selectCode;
    String selectAmount;
    String professionCode;
    /**
     * This default add-on price stays in effect unless getAddServicePrice gets a non-empty success
     * response. When the postal checkbox is checked, commitOrder adds it to selectAmount.
     */
    String offerPrice = "10";//增值服务其加钱
    String offerPriceCode = "";//增值服务编号
    /**
     * Empty means a new order that goes on to payment. A non-empty id is sent as the single
     * element of the save call's array and routes success to the result screen instead.
     */
    String healthPlanOrderId = "";//健康服务订单ID
    String timeAll;
    String timeStart;
    String timeEnd;

    /**
     * Each request code selects one branch of onActivityResult. Codes 4 and 5 come from the add
     * forms that open when no default exists, and they trigger a fresh default query.
     */
    private final static int REQEST_CODE_ADDRESS = 1;
    private final static int REQEST_CODE_PATIENT = 2;
    private final static int REQEST_CODE_TIME = 3;
    private final static int REQUEST_CODE_NODEFAULT_ADDDRESS = 4;
    private final static int REQUEST_CODE_NODEFAULT_PATIENT = 5;
    private final static int REQUEST_CODE_POSTADDRESS = 6;

    /**
     * Gathers the order as picks arrive. Its address id acts as the gate for the time and patient
     * pickers and for saveOrders.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    private String userid = "";

    /**
     * Consignee for the postal add-on. It is filled from the receiver chooser (or by
     * getRecieverAddress), and it is replaced with a fresh empty instance when the chooser returns
     * no address.
     */
    private MGAddressInfo selectedAddressInfo = new MGAddressInfo();
    private List<RecieverAddressData.DataEntity> addressList = new ArrayList<RecieverAddressData.DataEntity>();
    String title = "";
    String pic = "";

    //有无默认地址
    private boolean ishasDefaultAddress = false;

    /**
     * mAddresslist is cleared and refilled on each setDefaultAddress response. addressList is only
     * appended to.
     */
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    private String curCityCode;

    //获取默认后的信息
    private String patientName = "";
    private String patientIdCard = "";
    private String patientRelationship = "";
    /**
     * 性别。0：男，1：女
     */
    private String patientSex = "";
    private String patientAge = "";

    private String patientNameTwo = "";
    private String patientIdCardTwo = "";
    private String patientRelationshipTwo = "";
    /**
     * 性别。0：男，1：女
     */
    private String patientSexTwo = "";
    private String patientAgeTwo = "";
    /**
     * Starts true, so a patient tap made before the server answers opens the list screen. It turns
     * false on an empty patient list or on any cancelled or empty patient pick, after which taps
     * open the add form.
     */
    private boolean ishasDefaultPatient = true;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();
    /**
     * Set to "first" or "second" just before the patient picker opens. onActivityResult reads it
     * to decide which slot the returned patient fills.
     */
    String patientWhich = "first";

    /**
     * Opens the first insurance explanation page in a web screen. clickPingan does the same with
     * the second page.
     */
    public void clickRenbao() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }

    public void clickPingan() {

        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }

    /**
     * Shows an information dialog with a centred custom title built as HTML text at 18sp and one
     * button that dismisses it.
     */
    void showNoticeDia() {
        TextView whitetitle = new TextView(this);
        whitetitle.setGravity(Gravity.CENTER);
        whitetitle.setPadding(0, 15, 0, 0);
        whitetitle.setTextColor(getResources().getColor(R.color.black_87));
        whitetitle.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().
                getHtmlStr("#DF000000", getDensityBySP(18), "温馨提示")));
        AlertDialog dia = new AlertDialog.Builder(this).setCustomTitle(whitetitle).
                setMessage("金域体检为美国病理学家协会和ISO15189双认可的第三方检验集团，检验报告均可用于三甲级医院会诊").
                setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dia.show();
        // Button styling must come after show(), because the dialog's buttons exist only once it
        // has been shown.
        dia.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.allcolor));
        dia.getButton(DialogInterface.BUTTON_POSITIVE).setGravity(Gravity.CENTER);
    }

    /**
     * With a default address on record, the address list opens for choosing; the result returns
     * under REQEST_CODE_ADDRESS. Without one, a blank add form opens, and a successful add
     * re-queries the default.
     */
    void jumpToAddress() {
        //判断是否有默认地址
        if (ishasDefaultAddress) {
            Intent addressIntent = MyAddressListActivity.getIntent(YingYangWriteInfoActivity.this, 99);
            addressIntent.putExtra("roolCode", role_code);
            addressIntent.putExtra("serviceCode", service_code);
            addressIntent.putExtra("serviceAcode", subServiceCode);
            startActivityForResult(addressIntent, REQEST_CODE_ADDRESS);
        } else {
            startActivityForResult(InsertAddressActivity.getAddressIntent(YingYangWriteInfoActivity.this, "add", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_ADDDRESS);
        }

    }

    /**
     * Opening the picker requires an address id in orderInfoData. The picked start and end times
     * return under REQEST_CODE_TIME.
     */
    void jumpToSelectTime() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            Intent timeIntent = AppointmentTimeSelectActivity.getIntent(this, 1, "预约上门时间", "3");
            startActivityForResult(timeIntent, REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        } else {
            showToast("请先选择检查人地址");
        }

    }

    /**
     * Patient selection also needs an address first. It records the "first" slot, then opens
     * either the list screen (under REQEST_CODE_PATIENT) or the blank patient add form, depending
     * on ishasDefaultPatient.
     */
    void jumpToPersonInfo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "first";
            if (ishasDefaultPatient) {
                Intent intent = MyAddressListActivity.getIntent(this, 999);
                startActivityForResult(intent, REQEST_CODE_PATIENT);
            } else {
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }

    }

    //第二个管理人
    void jumpToPersonInfoTwo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "second";
            if (ishasDefaultPatient) {
                Intent intent = MyAddressListActivity.getIntent(this, 999);
                startActivityForResult(intent, REQEST_CODE_PATIENT);
            } else {
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }


    }

    /**
     * Only changes the postal row's visibility. commitOrder decides whether to charge and send the
     * consignee by reading the checkbox itself, not the visibility.
     */
    void changeCheck() {
        if (postCheckBox.isChecked()) {
            postPlaceRl.setVisibility(View.VISIBLE);
        } else {
            postPlaceRl.setVisibility(View.GONE);
        }
    }

    /**
     * The chooser returns a serializable "selectedAddress" under REQUEST_CODE_POSTADDRESS. A null
     * address there clears the postal consignee.
     */
    void jumpToChoosePlace() {
        Intent addressIntent = new Intent();
        addressIntent.setClass(this, RecieverInfoActivity.class);
        startActivityForResult(addressIntent, REQUEST_CODE_POSTADDRESS);
    }

    //购买金检协议
    void jumpToBuyAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.service.example/nurseTask/goumaixieyi.html");
        startActivity(intent);
    }

    //录音信息授权登记
    void jumpToAudioAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.service.example/nurseTask/luyinxinxishoujixieyi.html");
        startActivity(intent);
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and stops: address
     * id, visit time text, patient archive id plus a non-blank patient label, phone format, email
     * format, then the agreement checkbox. Only when all of them pass is commitOrder called.
     */
    void saveOrders() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            showToast("请选择检验人地址");
        } else if (StringUtil.checkNull(timeTv.getText().toString())) {
            showToast("请选择上门时间");
        } else if (StringUtil.checkNull(orderInfoData.getPatientArchivesId())
                || TextUtils.isEmpty(patient_tv_who.getText().toString().trim())) {
            showToast("未填写患者信息");
        } else if (!StringUtil.verifyPhone(phoneTv.getText().toString())) {
            showToast("请填写手机号");
        } else if (!StringUtil.verifyEmail(emailTv.getText().toString())) {
            showToast("请填写电子邮箱");
        } else if (!cbAgreement.isChecked()) showToast("请先同意购买协议和录音协议");
        else {
            commitOrder();
        }

    }


    /**
     * Copies the form into orderInfoData, computes the total price, and sends the save request.
     * The success callback then chooses the next screen.
     */
    public void commitOrder() {

        orderInfoData.setRoleType(role_code);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService("");
        orderInfoData.setRoleType(role_code);
        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setDescription("");
        orderInfoData.setTimes(selectNumber);
        orderInfoData.setProfessionCode(selectCode);
        orderInfoData.setVoice1("");
        orderInfoData.setVoice2("");
        orderInfoData.setVoice3("");
        orderInfoData.setVoice4("");
        orderInfoData.setRegistrationMobile(phoneTv.getText().toString());
        orderInfoData.setPatientMail(emailTv.getText().toString());

        String priceDisplayStr;
        // Checked postal box: the total is base plus add-on, and the consignee comes from
        // selectedAddressInfo. Example: selectAmount "199" and offerPrice "10" give 209.0, so
        // "209.0" goes to getPriceDisplayStr. With add-on code A1, addedService becomes "A1_10".
        if (postCheckBox.isChecked()) {
            priceDisplayStr = StringUtil.getPriceDisplayStr(String.valueOf(Double.parseDouble(selectAmount) + Double.parseDouble(offerPrice)));
            orderInfoData.setConsigneeCity(selectedAddressInfo.cityName);
            orderInfoData.setConsigneeAddress(postPlaceTv.getText().toString());
            orderInfoData.setConsigneeCitycode(selectedAddressInfo.cityCode);
            orderInfoData.setConsigneeLatitude(selectedAddressInfo.lantitude);
            orderInfoData.setConsigneeLongitude(selectedAddressInfo.longitude);
            orderInfoData.setConsigneeMobile(selectedAddressInfo.mobile);
            orderInfoData.setConsigneeProvince(selectedAddressInfo.province);
            orderInfoData.setConsigneeName(selectedAddressInfo.userName);
            orderInfoData.setAddedService(offerPriceCode + "_" + offerPrice);
            orderInfoData.setAddedServicePrice(offerPrice);
        } else {
            priceDisplayStr = selectAmount;
            orderInfoData.setConsigneeCity("");
            orderInfoData.setConsigneeAddress("");
            orderInfoData.setConsigneeCitycode("");
            orderInfoData.setConsigneeLatitude("");
            orderInfoData.setConsigneeLongitude("");
            orderInfoData.setConsigneeMobile("");
            orderInfoData.setConsigneeProvince("");
            orderInfoData.setConsigneeName("");
            orderInfoData.setAddedServicePrice("");
            orderInfoData.setAddedService("");
        }
        orderInfoData.setPrice(priceDisplayStr);
        // In both branches, offerPrice on the order holds the base amount, while price holds the
        // total shown and paid.
        orderInfoData.setOfferPrice(selectAmount);
        showDialog("加载中...");
        // The save call takes the plan order id as a one-element array. For a new order that
        // element is an empty string.
        String[] strs = new String[1];
        strs[0] = healthPlanOrderId;
        // The arguments are positional and must follow saveSubscribe's parameter order. Literal
        // empty strings fill the slots this form does not use. The loading dialog shown above is
        // closed in both the success and the error callback.
        bindObservable(
                mAppClient.saveSubscribe(orderInfoData.getPatientMail(),
                        CaiboApp.getInstance().getCurrentAccount().userId,
                        CaiboApp.getInstance().getCurrentAccount().userName,
                        orderInfoData.getTargetUserId(),
                        orderInfoData.getRoleType(),
                        orderInfoData.getService(),
                        orderInfoData.getSubService(),
                        orderInfoData.getOrderType(),
                        orderInfoData.getPrice(),
                        orderInfoData.getDescription(),
                        orderInfoData.getServiceTimeStart(),
                        orderInfoData.getServiceTimeEnd(),
                        orderInfoData.getLongitude(),
                        orderInfoData.getLatitude(),
                        orderInfoData.getAddress(),
                        orderInfoData.getPayStatus(),
                        orderInfoData.getCheckStatus(),
                        orderInfoData.getPatientArchivesId(),
                        orderInfoData.getCityCode(),
                        orderInfoData.getProfessionCode(),

                        orderInfoData.getPicture1(),
                        orderInfoData.getPicture2(),
                        orderInfoData.getPicture3(),
                        orderInfoData.getPicture4(),

                        orderInfoData.getVoice1(),
                        orderInfoData.getVoice2(),
                        orderInfoData.getVoice3(),
                        orderInfoData.getVoice4(),

                        orderInfoData.getTimes(),
                        orderInfoData.getDepart1(),
                        orderInfoData.getDepart2(),
                        orderInfoData.getNeedTools(),
                        !TextUtils.isEmpty(orderInfoData.getHasExperience()) ? orderInfoData.getHasExperience() : "",
                        orderInfoData.getHospitalId(),
                        orderInfoData.getDoctorName(),
                        orderInfoData.getDoctorId(),

                        orderInfoData.getRegistrationName(),
                        orderInfoData.getRegistrationMobile(),
                        orderInfoData.getRegistrationIdCard(),
                        orderInfoData.getTargetCityCode(),
                        orderInfoData.getIsHasTool(),
                        orderInfoData.getIsHasMedicina(),
                        orderInfoData.getAddedService(),
                        orderInfoData.getAddedServicePrice(),
                        orderInfoData.getOfferPrice(),
                        orderInfoData.getConsigneeAddress(),
                        orderInfoData.getConsigneeCity(),
                        orderInfoData.getConsigneeCitycode(),
                        orderInfoData.getConsigneeLatitude(),
                        orderInfoData.getConsigneeLongitude(),
                        orderInfoData.getConsigneeMobile(),
                        orderInfoData.getConsigneeProvince(),
                        orderInfoData.getConsigneeName(),
                        "",
                        orderInfoData.getInsuranceType(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        strs),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData saveSubcribeData) {
                        closeDialog();
                        // "0000" marks success. Any other code leaves the user on the form and
                        // shows the server's message.
                        if (saveSubcribeData.getCode().equals("0000")) {
                            HashMap<String, CharSequence> mapString = new HashMap<>();
                            mapString.put("business_name", getSupportActionBar().getTitle());
                            // A new order goes to payment with the total price and the returned
                            // order id, and this form stays open. A plan order goes to the result
                            // screen with healthPlanOrderId attached, and this form finishes.
                            if (TextUtils.isEmpty(healthPlanOrderId)) {
                                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(
                                        YingYangWriteInfoActivity.this,
                                        orderInfoData.getPrice(),
                                        saveSubcribeData.getData().getOrderId(),
                                        orderInfoData.getRoleType(),
                                        service_code,
                                        subServiceCode,
                                        "0",
                                        false);
                                startActivity(intent);
                                CaiboApp.getInstance().setShowDealingNum(true);
                            } else {
                                Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(YingYangWriteInfoActivity.this,
                                        "",
                                        saveSubcribeData.getData().getOrderId(),
                                        role_code,
                                        service_code,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        "",
                                        subServiceCode);
                                intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            showToast(saveSubcribeData.getMessage());
                        }


                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction's own handling runs first, and then the loading dialog is
                        // closed so it does not stay on screen after a failure.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initDatas, which writes into the bound views. initDatas
        // must also run before the three queries, because they read the codes it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yingyangwriteinfo_layout);
        initDatas();

        setDefaultAddress();//获取默认地址
        setDefaulPatient();//获取默认管理人
        getAddServicePrice();
        orderInfoData.setInsuranceType("1");


    }

    /**
     * Fetches the user's consignee addresses and shows the first one marked default in the postal
     * row. An empty list clears and hides the row. On a non-success code nothing changes except
     * that the dialog closes.
     */
    private void getRecieverAddress() {
        showDialog("获取默认地址");
        bindObservable(mAppClient.selectConsigneeAddressByUserId(CaiboApp.getInstance().getCurrentAccount().userId), new Action1<RecieverAddressData>() {
            @Override
            public void call(RecieverAddressData recieverAddressData) {
                closeDialog();
                if ("0000".equals(recieverAddressData.getCode())) {
                    if (recieverAddressData.getData().size() > 0) {
                        addressList.addAll(recieverAddressData.getData());
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getISDEFAULT().equals("1")) {
                                selectedAddressInfo.setData(addressList.get(i));
                                postPlaceTv.setText(selectedAddressInfo.province + " " + selectedAddressInfo.cityName + selectedAddressInfo.district + selectedAddressInfo.addressDetail);
                                postNameTv.setText(selectedAddressInfo.userName + "     " + selectedAddressInfo.mobile);
                                postNameTv.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else {
                        postPlaceTv.setText("");
                        postNameTv.setText("");
                        postNameTv.setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads curCityCode from the app, replacing any city code taken from a
        // picked address. orderInfoData's city code is left unchanged.
        curCityCode = CaiboApp.getInstance().getCityCode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_PATIENT) {
            // A missing "isempty" extra counts as empty, so a result is used only when RESULT_OK
            // comes with "isempty" set to false.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                if (patientWhich.equals("first")) {
                    patientRelationship = data.getStringExtra("patientRelation");
                    patientSex = data.getStringExtra("patientSex");
                    patientAge = data.getStringExtra("patientAge");
                    patientName = data.getStringExtra("patientName");
                    patientIdCard = data.getStringExtra("patientIdCard");
                    patient_tv_who.setText(patientRelationship + " " + patientName + " " + patientSex + " " + patientAge + "岁");
                    phoneTv.setText(data.getStringExtra("patientMobile"));
                    // Only the first slot sets the archive id that saveOrders requires, and it
                    // also fills the phone field from the patient's mobile number.
                    orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));
                } else if (patientWhich.equals("second")) {
                    patientRelationshipTwo = data.getStringExtra("patientRelation");
                    patientSexTwo = data.getStringExtra("patientSex");
                    patientAgeTwo = data.getStringExtra("patientAge");
                    patientNameTwo = data.getStringExtra("patientName");
                    patientIdCardTwo = data.getStringExtra("patientIdCard");
                    // The second slot updates only its own fields and label. Nothing from it is
                    // written to orderInfoData here.
                    patient_tv_who_two.setText(patientRelationshipTwo + " " + patientNameTwo + " " + patientSexTwo + " " + patientAgeTwo + "岁");
                }

            } else {
                // A cancelled or empty pick of the first slot clears it. Any cancelled or empty
                // pick also switches later picks to the add form.
                if (patientWhich.equals("first")) {
                    patientRelationship = "";
                    patientSex = "";
                    patientAge = "";
                    patientName = "";
                    patientIdCard = "";
                    patient_tv_who.setText("");
                    orderInfoData.setPatientArchivesId("");
                }
                ishasDefaultPatient = false;
            }

        } else if (requestCode == REQEST_CODE_ADDRESS) {
            // A valid address result sets the display text, the address id, the coordinates and
            // the city code. The id then unlocks the time and patient pickers.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfoData.setAddress(data.getStringExtra("id"));
                orderInfoData.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(data.getStringExtra("LONGITUDE"));
                curCityCode = data.getStringExtra("CITYCODE");
                orderInfoData.setCityCode(curCityCode);
            } else {
                my_address_detail.setText("");
                orderInfoData.setAddress("");
                orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");
                curCityCode = "";
                orderInfoData.setCityCode("");
                ishasDefaultAddress = false;
            }

        } else if (requestCode == REQEST_CODE_TIME) {
            // A cancelled time pick leaves any earlier time and service window as they were.
            if (resultCode == RESULT_OK) {
                timeTv.setText((data.getStringExtra("time")));
                timeAll = data.getStringExtra("time");
                timeStart = data.getStringExtra("startTime");
                timeEnd = data.getStringExtra("endTime");
                orderInfoData.setServiceTimeStart(timeStart);
                orderInfoData.setServiceTimeEnd(timeEnd);
                Log.e("StringTime", "===========================================开始时间=" + timeStart);
                Log.e("StringTime", "===========================================截止时间=" + timeEnd);
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS) {
            //添加检查人地址后重新获取默认地址
            if (resultCode == RESULT_OK) {
                setDefaultAddress();
            }

        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            //添加患者信息后重新获取默认管理人
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }

        } else if (requestCode == REQUEST_CODE_POSTADDRESS) {
            if (resultCode == RESULT_OK) {
                // The receiver address arrives as a Serializable extra. Null resets
                // selectedAddressInfo, so commitOrder would send empty consignee values.
                RecieverAddressData.DataEntity dataEntity = (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
                if (dataEntity != null) {
                    selectedAddressInfo.setData(dataEntity);
                    postPlaceTv.setText(selectedAddressInfo.province + " " + selectedAddressInfo.cityName + selectedAddressInfo.district + selectedAddressInfo.addressDetail);
                    postNameTv.setText(selectedAddressInfo.userName + "     " + selectedAddressInfo.mobile);
                    postNameTv.setVisibility(View.VISIBLE);
                } else {
                    selectedAddressInfo = new MGAddressInfo();
                    postPlaceTv.setText("");
                    postNameTv.setText("");
                    postNameTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Two launch shapes are handled. The first is a nested Intent under the "intent" extra, whose
     * HotServiceItem falls back to the outer Intent's item. The second is a HotServiceItem
     * directly on the launching Intent.
     */
    private void initDatas() {
        curCityCode = CaiboApp.getInstance().getCityCode();
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        Intent intent = getIntent();
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            // Sets the class loader on the nested Intent so that its Serializable service item can
            // be read back.
            intent.setExtrasClassLoader(getClass().getClassLoader());
            HotServiceData.DataEntity hotServiceItem = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");
            if (hotServiceItem == null) {
                hotServiceItem = (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            }

            role_code = hotServiceItem.getRoleCode();
            service_code = hotServiceItem.getFirSvCode();

            subServiceCode = hotServiceItem.getScdSvCode();
            // In the nested case, an empty sub-service code or item code falls back to
            // service_code. If the outer Intent also carries HotServiceItem, the block below then
            // overwrites these values without that fallback.
            if (TextUtils.isEmpty(subServiceCode)) {
                subServiceCode = service_code;
            }

            selectNumber = hotServiceItem.getServiceTime();
            selectCode = hotServiceItem.getCode();
            if (TextUtils.isEmpty(selectCode)) {
                selectCode = service_code;
            }
            selectAmount = hotServiceItem.getSinglePrice();
            pic = hotServiceItem.getHotServicePic();
            title = hotServiceItem.getServiceName();
            getSupportActionBar().setTitle(hotServiceItem.getServiceName());
            GlideUtil.setNormalImage(this, hotServiceItem.getHotServicePic(), headImg, R.drawable.default_healthcheckup_head, -1);
            typeTv.setText(hotServiceItem.getDescrip());
        }

        if (getIntent().hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity hotServiceItem = (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            role_code = hotServiceItem.getRoleCode();
            service_code = hotServiceItem.getFirSvCode();
            subServiceCode = hotServiceItem.getScdSvCode();
            selectNumber = hotServiceItem.getServiceTime();
            selectCode = hotServiceItem.getCode();
            selectAmount = hotServiceItem.getSinglePrice();
            pic = hotServiceItem.getHotServicePic();
            title = hotServiceItem.getServiceName();
            getSupportActionBar().setTitle(hotServiceItem.getServiceName());
            GlideUtil.setNormalImage(this, hotServiceItem.getHotServicePic(), headImg, R.drawable.default_healthcheckup_head, -1);
            typeTv.setText(hotServiceItem.getDescrip());
        }

        // Strips the per-visit unit so the amount is numeric for the addition in commitOrder.
        // Example: "199元/次" becomes "199", and the label adds the unit back once.
        if (selectAmount.contains("元/次")) {
            selectAmount = selectAmount.replace("元/次", "");
        }
        priceTv.setText(selectAmount + "元/次");


        // Reads the plan order id from the nested Intent when there is one, otherwise from the
        // launching Intent.
        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }
        professionCode = "";
    }

    /**
     * Uses only the first add-on entry of a success response for the postal row's name and price,
     * the charge amount and the code. On error, a non-success code or an empty list, the defaults
     * stay.
     */
    public void getAddServicePrice() {
        bindObservable(
                mAppClient.getFrjyAddedService(role_code, service_code, subServiceCode),
                new Action1<FrjyAddedServiceData>() {
                    @Override
                    public void call(FrjyAddedServiceData frjyAddedServiceData) {
                        if (frjyAddedServiceData.getCode().equals("0000") && frjyAddedServiceData.getData().size() > 0) {
                            postMoneyNameTv.setText(frjyAddedServiceData.getData().get(0).getService());
                            postMoneyTv.setText(frjyAddedServiceData.getData().get(0).getPrice() + "元");
                            offerPrice = frjyAddedServiceData.getData().get(0).getPrice();
                            offerPriceCode = frjyAddedServiceData.getData().get(0).getAddedServiceId();
                        }
                    }
                },
                new ErrorAction(YingYangWriteInfoActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    //获取默认地址
    public void setDefaultAddress() {
        bindObservable(mAppClient.getAddressList(userid, role_code, service_code, subServiceCode), new Action1<AddressData>() {
            @Override
            public void call(AddressData addressData) {
                if (addressData.getCode().equals("0000")) {
                    mAddresslist.clear();
                    if (addressData.getData().size() > 0) {
                        mAddresslist.addAll(addressData.getData());
                        for (int i = 0; i < addressData.getData().size(); i++) {
                            if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                curCityCode = mAddresslist.get(i).getCITYCODE();
                                orderInfoData.setCityCode(curCityCode);
                                break;
                            } else {
                                // While scanning entries that are not default, the field keeps
                                // showing the prompt hint. The scan stops at the first default
                                // entry.
                                my_address_detail.setHint("请选择检验人地址");
                            }
                        }
                        ishasDefaultAddress = true;
                    } else {
                        ishasDefaultAddress = false;
                        my_address_detail.setHint("请选择检验人地址");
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


    //获取默认管理人
    public void setDefaulPatient() {
        bindObservable(mAppClient.getPatientList(userid, "", "", "", ""), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData patientListData) {
                if (patientListData.getCode().equals("0000")) {
                    mPatientlist.clear();

                    if (patientListData.getData().size() > 0) {
                        ishasDefaultPatient = true;
                        mPatientlist.addAll(patientListData.getData());
                        for (int i = 0; i < mPatientlist.size(); i++) {
                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                patientSex = mPatientlist.get(i).getSEX();
                                patientAge = mPatientlist.get(i).getAGE();
                                patientName = mPatientlist.get(i).getREAL_NAME();
                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                patient_tv_who.setText(patientRelationship + " " + patientName + " "
                                        + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁");
                                phoneTv.setText(mPatientlist.get(i).getMOBILE());
                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                break;
                            }
                        }
                    } else {
                        // No patients on record means the next patient tap opens the add form, and
                        // the first label is cleared.
                        ishasDefaultPatient = false;
                        patient_tv_who.setText("");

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
