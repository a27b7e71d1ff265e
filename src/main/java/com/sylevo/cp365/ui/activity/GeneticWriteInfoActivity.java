/*
 * Collects the details for one genetic-test order and submits it. onCreate reads the chosen
 * service item from the launch intent, then starts four independent requests: default visit
 * address, default participant, consent text and mailing add-on price. Tapping a row opens a
 * picker screen with a request code, and onActivityResult writes the returned choice into the
 * on-screen text and into the shared orderInfoData. saveOrders checks the form in a fixed order.
 * When every check passes, commitOrder copies the remaining values into orderInfoData and submits
 * it. On success it opens the payment screen or, for plan orders, the result screen.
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
import com.sylevo.cp365.caibodata.IconSentData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.MGAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GeneticWriteInfoActivity extends BaseActivity {
    TextView my_address_detail;//选择的地址
    ImageView headImg;//服务头像
    TextView typeTv;//服务title
    TextView priceTv;//服务价格
    TextView timeTv;//上门时间
    TextView patient_tv_who;
    TextView patient_tv_who_two;
    EditText phoneTv;//手机号码
    TextView postMoneyNameTv;//邮寄费用name
    TextView postMoneyTv;//邮寄费用
    ImageView postWenhaoImg;//邮寄费用详询

    /**
     * When checked, the order includes mailing: postPlaceRl is shown, saveOrders requires a
     * recipient address, and commitOrder adds offerPrice to the price.
     */
    CheckBox postCheckBox;

    //补充收件地址部分
    RelativeLayout postPlaceRl;
    TextView postPlaceTv;//收件地址
    TextView postNameTv;//地址姓名

    TextView noticePOne, noticePTwo, noticePThree, tv_toubao, noticeTitleTv;
    /**
     * Consent box: saveOrders will not submit while it is unchecked, and opening the notice
     * through noticeClick checks it.
     */
    CheckBox noticeRbtn;
    RelativeLayout noticeRl;
    ScrollView sv_root;

    private static final String BAOXIAN_SHUOMING_H5 = "http://m.healthapp.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.healthapp.example/hzb/message/bxsm.shtml";

    /**
     * Request codes sent with each picker launch; onActivityResult branches on them, so each must
     * stay distinct.
     */
    private final static int REQEST_CODE_ADDRESS = 1;
    private final static int REQEST_CODE_PATIENT = 2;
    private final static int REQEST_CODE_TIME = 3;
    private final static int REQUEST_CODE_NODEFAULT_ADDDRESS = 4;    //添加的默认地址
    private final static int REQUEST_CODE_NODEFAULT_PATIENT = 5;  //添加的默认病人
    private final static int REQUEST_CODE_POSTADDRESS = 6;


    /**
     * Refreshed from the app on every resume and from picked addresses, but only orderInfoData's
     * city code is sent with the order.
     */
    private String curCityCode;
    String role_code;//角色
    String service_code;//服务
    String professionCode;
    String subServiceCode;//子服务
    /**
     * timeAll holds the displayed text, and timeStart and timeEnd hold the window copied into
     * orderInfoData.
     */
    String timeAll, timeStart, timeEnd,//上门时间
            selectCode,//服务和子服务code
            selectAmount;//单价
    String selectNumber;//服务次数

    /**
     * Read in initDatas without a null check, so the launch intent must carry a serviceItem extra.
     */
    ServiceItemData.ServiceItem myData;
    /**
     * offerPrice and offerPriceCode hold the mailing add-on price and id. They keep these defaults
     * until getAddServicePrice succeeds with a non-empty list, so an order sent before that
     * response uses them.
     */
    String offerPrice = "10";
    String offerPriceCode = "";
    /**
     * A non-empty value is sent as the only element of the order's last argument, and it sends a
     * successful order to the result screen instead of payment.
     */
    String healthPlanOrderId = "";//从套餐页面过来才有这个字段
    /**
     * Set to first or second just before the patient picker opens, then read in onActivityResult
     * to decide which participant slot the result fills.
     */
    String patientWhich = "first";//判断哪个就诊人信息

    private String userid = "";

    /**
     * Builds up the order across picks. Address id, coordinates, city code, time window and
     * patient archive id are written as results arrive, and commitOrder adds the rest before
     * sending.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * Recipient address for mailing; it is replaced with an empty instance when the recipient
     * picker returns nothing, so the consignee values sent afterwards come from a blank object.
     */
    private MGAddressInfo selectedAddressInfo = new MGAddressInfo();
    /**
     * 收件地址
     */
    private List<RecieverAddressData.DataEntity> addressList = new ArrayList<>();
    /**
     * True once the address list call returns at least one address, even if none is flagged
     * default; it decides whether jumpToAddress opens the list or the add-address screen.
     */
    private boolean ishasDefaultAddress = false;
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();

    /**
     * 第一个参检人 基本信息
     */
    private String patientName = "";
    private String patientIdCard = "";
    private String patientRelationship = "";
    private String patientSex = "";
    private String patientAge = "";
    /**
     * 第二个参检人 基本信息
     */
    private String patientNameTwo = "";
    private String patientIdCardTwo = "";
    private String patientRelationshipTwo = "";
    private String patientSexTwo = "";
    private String patientAgeTwo = "";
    /**
     * Starts true, so the first tap opens the patient list. It becomes false when the patient list
     * is empty or the first-slot pick comes back empty.
     */
    private boolean ishasDefaultPatient = true;//设置默认参保人

    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();

    /**
     * Hides the consent notice without changing the consent box.
     */
    void disMiss() {
        noticeRl.setVisibility(View.GONE);
    }

    /**
     * Showing the notice also ticks consent, so opening it satisfies the last check in saveOrders.
     */
    void noticeClick() {
        noticeRl.setVisibility(View.VISIBLE);
        noticeRbtn.setChecked(true);
    }

    /**
     * Both insurance buttons open the same web page activity and differ only in the h5_url extra.
     */
    public void clickRenbao() {    //保险说明H5页面
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }

    public void clickPingan() {    //保险说明H5页面
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }

    void showNoticeDia() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 15, 0, 0);
        textView.setTextColor(getResources().getColor(R.color.black_87));
        // A custom title view is used so the title can be centered and styled; the HTML string
        // sets an 18sp size converted by getDensityBySP.
        textView.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(18), "温馨提示")));

        AlertDialog dialog = new AlertDialog.Builder(this).setCustomTitle(textView).setMessage("金域体检为美国病理学家协会和ISO15189双认可的第三方检验集团，检验报告均可用于三甲级医院会诊").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
        // getButton returns the dialog's buttons only after show() has created them, so the button
        // styling has to come after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.allcolor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setGravity(Gravity.CENTER);
    }

    void jumpToAddress() {
        // With at least one saved address, the list screen opens in mode 99 with the role and
        // service codes. Otherwise the add-address screen opens with every field blank, and its OK
        // result reloads the address list.
        if (ishasDefaultAddress) {
            Intent intent = MyAddressListActivity.getIntent(this, 99);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode", service_code);
            intent.putExtra("serviceAcode", subServiceCode);
            startActivityForResult(intent, REQEST_CODE_ADDRESS);
        } else {
            startActivityForResult(InsertAddressActivity.getAddressIntent(this, "add", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    void jumpToSelectTime() {
        // The time picker is offered only after a visit address is chosen; orderInfoData's address
        // holds the address id, so it stays empty until a pick or the default load sets it.
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, REQEST_CODE_TIME, "预约上门时间", "3"), REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        } else {
            showToast("请先选择检查人地址");
        }
    }

    /**
     * Also requires a chosen address. The same list screen used for addresses opens in mode 999 to
     * pick a patient; patientWhich is set first so the result lands in the first slot.
     */
    void jumpToPersonInfo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "first";
            if (ishasDefaultPatient) {
                Intent mIntent = MyAddressListActivity.getIntent(this, 999);//选择就诊人 999
                startActivityForResult(mIntent, REQEST_CODE_PATIENT);
            } else {
                Intent insertPatientInfoIntent = PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", "");
                startActivityForResult(insertPatientInfoIntent, REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Same as jumpToPersonInfo except for the slot; an empty or cancelled pick for the second slot
     * leaves that slot unchanged instead of clearing it.
     */
    void jumpToPersonInfoTwo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "second";
            if (ishasDefaultPatient) {
                Intent mIntent = MyAddressListActivity.getIntent(this, 999);//选择就诊人 999
                startActivityForResult(mIntent, REQEST_CODE_PATIENT);
            } else {
                Intent insertPatientInfoIntent = PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", "");
                startActivityForResult(insertPatientInfoIntent, REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Only toggles visibility; the price and consignee fields are decided at submit time from the
     * same checkbox.
     */
    void changeCheck() {
        if (postCheckBox.isChecked()) {
            postPlaceRl.setVisibility(View.VISIBLE);
        } else {
            postPlaceRl.setVisibility(View.GONE);
        }
    }

    void jumpToChoosePlace() {//完善地址
        Intent intent = new Intent();
        intent.setClass(this, RecieverInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_POSTADDRESS);
    }

    /**
     * Checks run in this order, and only the first failure is reported: visit address id, visit
     * time text, patient archive id and summary, phone format through StringUtil.verifyPhone,
     * recipient address when mailing is on, then consent.
     */
    void saveOrders() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            showToast("请选择检验人地址");
        } else if (StringUtil.checkNull(timeTv.getText().toString())) {
            showToast("请选择上门时间");
        } else if (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim())) {
            showToast("未填写患者信息");
        } else if (!StringUtil.verifyPhone(phoneTv.getText().toString())) {
            showToast("请填写手机号");
        } else if (postCheckBox.isChecked() && TextUtils.isEmpty(postPlaceTv.getText().toString())) {
            showToast("请填写收件人信息");
        } else if (!noticeRbtn.isChecked()) {
            // Without consent, a dialog asks for it. A callback with key 0 ticks the box but does
            // not submit, so the user has to tap the button again.
            AlarmDialog mAlarmDialog = new AlarmDialog(this, 2, new IRespCallBack() {
                @Override
                public boolean callback(int key, Object... obj) {
                    if (key == 0) {
                        noticeRbtn.setChecked(true);
                    }
                    return true;
                }
            }, "", "请确定已阅读《知情同意书》");
            mAlarmDialog.setStr_okbtn("确定");
            mAlarmDialog.show();
        } else {
            commitOrder();
        }
    }

    /**
     * Expects saveOrders to have validated the form. Fills the remaining order fields, computes
     * the price, shows a progress dialog and passes every field by position to saveSubscribe, so
     * the argument order must match that call's parameters.
     */
    public void commitOrder() {

        orderInfoData.setRoleType(role_code);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService("");
        orderInfoData.setRoleType(role_code);
        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setDescription("");
        // Service count and code come from the service item read in initDatas.
        orderInfoData.setTimes(selectNumber);
        orderInfoData.setProfessionCode(selectCode);

        orderInfoData.setVoice1("");
        orderInfoData.setVoice2("");
        orderInfoData.setVoice3("");
        orderInfoData.setVoice4("");
        orderInfoData.setRegistrationMobile(phoneTv.getText().toString());

        // Example: with selectAmount "100" and offerPrice "10", the sum 110.0 becomes "110.0" and
        // goes through StringUtil.getPriceDisplayStr; both strings must parse as doubles. Without
        // mailing, the price stays the per-visit amount.
        String price = selectAmount;
        if (postCheckBox.isChecked()) {
            price = StringUtil.getPriceDisplayStr(String.valueOf(Double.parseDouble(price) + Double.parseDouble(offerPrice)));
            orderInfoData.setConsigneeCity(selectedAddressInfo.cityName);
            orderInfoData.setConsigneeAddress(postPlaceTv.getText().toString());
            orderInfoData.setConsigneeCitycode(selectedAddressInfo.cityCode);
            orderInfoData.setConsigneeLatitude(selectedAddressInfo.lantitude);
            orderInfoData.setConsigneeLongitude(selectedAddressInfo.longitude);
            orderInfoData.setConsigneeMobile(selectedAddressInfo.mobile);
            orderInfoData.setConsigneeProvince(selectedAddressInfo.province);
            orderInfoData.setConsigneeName(selectedAddressInfo.userName);
            // The add-on is sent as id and price joined by an underscore; for example, id A1 with
            // price 10 gives A1_10.
            String addedService = offerPriceCode+"_"+offerPrice;
            orderInfoData.setAddedService(addedService);
            orderInfoData.setAddedServicePrice(offerPrice);
        } else {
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

        orderInfoData.setPrice(price);
        // setOfferPrice receives the per-visit amount alone, while price may include the mailing
        // fee.
        orderInfoData.setOfferPrice(selectAmount);

        showDialog("加载中...");
        bindObservable(mAppClient.saveSubscribe("",
                CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(), orderInfoData.getRoleType(),
                orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(), orderInfoData.getServiceTimeStart(),
                orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(),
                orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(),
                orderInfoData.getPicture2(), orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(),
                orderInfoData.getTimes(), orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), orderInfoData.getAddedService(), orderInfoData.getAddedServicePrice(), orderInfoData.getOfferPrice(),
                orderInfoData.getConsigneeAddress(), orderInfoData.getConsigneeCity(), orderInfoData.getConsigneeCitycode(), orderInfoData.getConsigneeLatitude(), orderInfoData.getConsigneeLongitude(),
                orderInfoData.getConsigneeMobile(), orderInfoData.getConsigneeProvince(), orderInfoData.getConsigneeName(), "", orderInfoData.getInsuranceType(),"", "", "", "", "","","",new String[]{healthPlanOrderId}), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData data) {
                closeDialog();
                // Only code 0000 counts as success; any other code shows the server message and
                // leaves the form as it is.
                if (data.getCode().equals("0000")) {
                    Map<String, CharSequence> params = new HashMap<>();

                    params.put("business_name", getSupportActionBar().getTitle());
                    // Regular orders go to payment, and this screen stays on the back stack. Plan
                    // orders skip payment: they go to the result screen with healthPlanOrderId
                    // attached, and this activity finishes.
                    if (TextUtils.isEmpty(healthPlanOrderId)) {
                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(GeneticWriteInfoActivity.this,
                                orderInfoData.getPrice(),
                                data.getData().getOrderId(), orderInfoData.getRoleType(), service_code, subServiceCode, "0", false);
                        startActivity(intent);
                        CaiboApp.getInstance().setShowDealingNum(true);
                    } else {//套餐
                        Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(GeneticWriteInfoActivity.this, "", data.getData().getOrderId(), role_code,
                                service_code, false, false, false, false, false, "", subServiceCode);
                        intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(GeneticWriteInfoActivity.this) {
            @Override
            public void call(Throwable throwable) {
                // The base ErrorAction handles the error first; the progress dialog is closed
                // afterwards, as on the success path.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geneticwriteinfo_layout);

        // initDatas writes to priceTv, headImg and typeTv, so the view fields must already be
        // bound when setContentView returns. The four requests after it run independently and may
        // complete in any order.
        initDatas();
        setDefaultAddress();
        setDefaulPatient();
        getBottomData();
        getAddServicePrice();
        // Insurance type is fixed at 1 for every order from this screen.
        orderInfoData.setInsuranceType("1");
    }

    /**
     * Fills the consent notice text; on any code other than 0000, the notice keeps the text from
     * the layout.
     */
    void getBottomData() {
        bindObservable(mAppClient.iconsentFrom(), new Action1<IconSentData>() {
            @Override
            public void call(IconSentData data) {
                if (data.getCode().equals("0000")) {
                    noticeTitleTv.setText(data.getData().getTitle());
                    noticePOne.setText(data.getData().getParagraph1());
                    noticePTwo.setText(data.getData().getParagraph2());
                    noticePThree.setText(data.getData().getParagraph3());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    //获取收件地址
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
        }, new ErrorAction(GeneticWriteInfoActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a city code just picked into curCityCode is
        // replaced here; the copy in orderInfoData is left alone.
        curCityCode = CaiboApp.getInstance().getCityCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_PATIENT) {
            // A missing isempty extra counts as empty. The RESULT_OK test comes first, so a
            // cancelled result with no data is never read.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                if (patientWhich.equals("first")) {
                    patientRelationship = data.getStringExtra("patientRelation");
                    patientSex = data.getStringExtra("patientSex");
                    patientAge = data.getStringExtra("patientAge");
                    patientName = data.getStringExtra("patientName");
                    patientIdCard = data.getStringExtra("patientIdCard");
                    // Sex is shown exactly as the picker returned it, whereas setDefaulPatient
                    // maps the code to a label.
                    patient_tv_who.setText(patientRelationship + " " + patientName + " " + patientSex + " " + patientAge + "岁");
                    // Only the first slot sets the phone and the archive id, so the order is tied
                    // to the first participant.
                    phoneTv.setText(data.getStringExtra("patientMobile"));
                    orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));
                } else if (patientWhich.equals("second")) {
                    patientRelationshipTwo = data.getStringExtra("patientRelation");
                    patientSexTwo = data.getStringExtra("patientSex");
                    patientAgeTwo = data.getStringExtra("patientAge");
                    patientNameTwo = data.getStringExtra("patientName");
                    patientIdCardTwo = data.getStringExtra("patientIdCard");
                    patient_tv_who_two.setText(patientRelationshipTwo + " " + patientNameTwo + " " + patientSexTwo + " " + patientAgeTwo + "岁");
                }
            } else if (patientWhich.equals("first")) {
                // An empty or cancelled pick of the first slot clears the first participant. The
                // next tap then goes to the add-patient screen.
                patientRelationship = "";
                patientSex = "";
                patientAge = "";
                patientName = "";
                patientIdCard = "";
                patient_tv_who.setText("");
                orderInfoData.setPatientArchivesId("");
                ishasDefaultPatient = false;
            }
        } else if (requestCode == REQEST_CODE_ADDRESS) {
            // An empty or cancelled address pick clears the address and its coordinates and marks
            // that no address is saved. The next tap then opens the add-address screen, and time
            // and patient picks are blocked until an address is set again.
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
            if (resultCode == RESULT_OK) {
                timeTv.setText(data.getStringExtra("time"));
                // Only the start and end strings go into the order, while saveOrders checks the
                // displayed text.
                timeAll = data.getStringExtra("time");
                timeStart = data.getStringExtra("startTime");
                timeEnd = data.getStringExtra("endTime");
                orderInfoData.setServiceTimeStart(timeStart);
                orderInfoData.setServiceTimeEnd(timeEnd);
                Log.e("StringTime", "===========================================开始时间=" + timeStart);
                Log.e("StringTime", "===========================================截止时间=" + timeEnd);
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS) {//添加的默认地址有回返回
            // Adding a first address reloads the list, so the new default fills the form.
            if (resultCode == RESULT_OK) {
                setDefaultAddress();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {//添加的默认病人有回返回
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        } else if (requestCode == REQUEST_CODE_POSTADDRESS) {
            if (resultCode == RESULT_OK) {
                // The picker returns a serializable entry under selectedAddress; null clears the
                // recipient fields and resets the saved info.
                RecieverAddressData.DataEntity addressData = (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
                if (addressData != null) {
                    selectedAddressInfo.setData(addressData);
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
     * The launcher can wrap the real intent in a Parcelable extra named intent. Its class loader
     * is set to the app's so that the nested service item can be unparcelled.
     */
    private void initDatas() {
        curCityCode = CaiboApp.getInstance().getCityCode();
        userid = CaiboApp.getInstance().getCurrentAccount().userId;

        Intent intent = this.getIntent();
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = (Intent) getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }

        myData = intent.getParcelableExtra("serviceItem");

        role_code = myData.getRoleCode();
        service_code = myData.getServiceCode();
        subServiceCode = myData.getSubServiceCode();
        selectNumber = myData.getServiceTime();
        selectCode = myData.getCode();
        // Per-visit price; the same string serves as the base price in commitOrder.
        selectAmount = myData.getSinglePrice();//每次的价格
        priceTv.setText(selectAmount + "元/次");

        if (intent.hasExtra("healthPlanOrderId")) {//套餐跳过去有值
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }
        professionCode = "";

        getSupportActionBar().setTitle("基因检测");

        GlideUtil.setNormalImage(this, myData.getPic(), headImg, R.drawable.default_healthcheckup_head, -1);
        typeTv.setText(myData.getName());
    }

    /**
     * Only the first add-on in the response is used; its name and price replace the mailing labels
     * and the defaults in offerPrice and offerPriceCode.
     */
    public void getAddServicePrice() {
        bindObservable(mAppClient.getFrjyAddedService(role_code, service_code, subServiceCode), new Action1<FrjyAddedServiceData>() {
            @Override
            public void call(FrjyAddedServiceData data) {
                if (data.getCode().equals("0000") && data.getData().size() > 0) {
                    postMoneyNameTv.setText(data.getData().get(0).getService());
                    postMoneyTv.setText(data.getData().get(0).getPrice() + "元");
                    offerPrice = data.getData().get(0).getPrice();
                    offerPriceCode = data.getData().get(0).getAddedServiceId();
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
     * Loads the user's visit addresses for this role and service and fills the form from the first
     * entry flagged 1. The list is cleared first, so a reload after adding an address does not
     * duplicate entries. The hint set for each non-default entry is covered by the text once a
     * default entry follows.
     */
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
                                my_address_detail.setHint("请选择检验人地址");
                            }
                        }
                        // Set for any non-empty list, whether or not a default was found.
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

    /**
     * Fetches every patient with empty filters and loads the first one flagged default into the
     * first slot, including phone and archive id. A non-empty list with no default leaves the
     * first slot as it was.
     */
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
                                // Sex code 0 shows 男 and any other value 女; for example,
                                // relationship R, name N, sex 0 and age 30 give "R N 男 30岁".
                                patient_tv_who.setText(patientRelationship + " " + patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁");
                                phoneTv.setText(mPatientlist.get(i).getMOBILE());
                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                break;
                            }
                        }
                    } else {
                        // An empty list sends the next patient tap to the add-patient screen; the
                        // stored patient strings and archive id are left as they were.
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
