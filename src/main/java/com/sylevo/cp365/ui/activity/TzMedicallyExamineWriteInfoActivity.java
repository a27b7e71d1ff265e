/*
 * Runs the form where a user fills in and submits a booking for the service item the screen is
 * launched with. Startup reads that item from the launch intent and asks the server for the price
 * and the postal add-on, as well as the default visit address, default patient and default postal
 * address. Promotion add-ons are loaded once a visit address with a city code is known. Picker
 * screens report back through onActivityResult, which writes into the shared orderInfoData and the
 * patient and postal fields. saveOrders validates, then commitOrder totals base price, postage and
 * checked promotions, sends the order, and opens payment or, for a health-plan order, the result
 * screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddServiceList;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.PromotionServiceData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.MGAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class TzMedicallyExamineWriteInfoActivity extends BaseActivity {

    /**
     * Pages shown by clickRenbao and clickPingan, passed to ServiceProductionActivity under the
     * h5_url extra.
     */
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.health.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.health.example/hzb/message/bxsm.shtml";

    /**
     * Price of the postal add-on; it keeps "10" until getAddServicePrice stores the server's
     * price. commitOrder adds it to the total with Double.parseDouble when post is chosen, so it
     * must then hold a number.
     */
    String offerPrice = "10";
    /**
     * Server ID of the postal add-on; commitOrder sends it joined with offerPrice as code_price.
     */
    String offerPriceCode = "";
    /**
     * Stays empty unless the launch intent carries healthPlanOrderId. When it is set, commitOrder
     * opens the payment result screen and finishes instead of opening payment, and the ID is also
     * sent with the price query and the order.
     */
    String healthPlanOrderId = "";

    TextView my_address_detail;
    ImageView headImg;
    TextView typeTv;
    TextView priceTv;
    TextView timeTv;
    TextView patient_tv_who;
    TextView patient_tv_who_two;
    /**
     * Either "first" or "second". It is set just before the patient picker opens and read in
     * onActivityResult to choose which slot the returned patient fills.
     */
    String patientWhich = "first";//选择第几个人

    EditText phoneTv;
    TextView postMoneyNameTv;
    LinearLayout addserviceLl;
    TextView postMoneyTv;
    ImageView postWenhaoImg;
    CheckBox postCheckBox;
    RelativeLayout postPlaceRl;
    TextView postPlaceTv;
    TextView postNameTv;
    TextView tv_toubao;
    RecyclerView mPromotionRv;
    ScrollView sv_root;
    CheckBox cbAgreement;
    private String userid = "";
    private String curCityCode;
    String professionCode;
    /**
     * Order fields collected from the defaults, the pickers and commitOrder. Its address ID also
     * gates the time and patient pickers and the first check in saveOrders.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * timeAll, timeStart and timeEnd come from the time picker; timeStart and timeEnd are still
     * null when initPrice runs during onCreate.
     */
    String timeAll;
    String timeStart;
    String timeEnd;
    String role_code;
    String service_code;
    String subServiceCode;
    PromotionAdapter promotionAdapter;

    /**
     * clickRenbao and clickPingan each open a web page screen with one of the two fixed pages
     * above.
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
     * Builds a one-button notice dialog. Its custom title is a centered TextView whose text is an
     * HTML-styled string at 18sp, produced by HtmlFontUtil and converted back with toHtmlFormat.
     */
    void showNoticeDia() {
        TextView bigTitle = new TextView(this);
        bigTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        bigTitle.setPadding(0, 15, 0, 0);
        bigTitle.setTextColor(getResources().getColor(R.color.black_87));
        HtmlFontUtil htmlFontUtil = new HtmlFontUtil();
        String text = htmlFontUtil.getHtmlStr("#DF000000", getDensityBySP(18), "温馨提示");
        bigTitle.setText(htmlFontUtil.toHtmlFormat(text));

        AlertDialog dlg = new AlertDialog.Builder(this)
                .setCustomTitle(bigTitle)
                .setMessage("金域体检为美国病理学家协会和ISO15189双认可的第三方检验集团，检验报告均可用于三甲级医院会诊")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        dlg.show();

        // AlertDialog creates its buttons only when it is shown, so getButton would return null
        // before dlg.show(); the recolor must stay after show.
        Button positive = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(getResources().getColor(R.color.allcolor));
        positive.setGravity(Gravity.CENTER);
    }

    /**
     * ishasDefaultAddress becomes true once setDefaultAddress receives any address, so the list
     * picker opens; with none, the add-address form opens instead. Each branch uses its own
     * request code, so onActivityResult knows whether to read an address or reload the defaults.
     */
    void jumpToAddress() {
        if (ishasDefaultAddress) {//有收货地址时
            Intent intent = MyAddressListActivity.getIntent(this, 99);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode",  service_code);
            intent.putExtra("serviceAcode",  subServiceCode);
            startActivityForResult(intent, REQEST_CODE_ADDRESS);
        } else {//无收货地址时
            startActivityForResult(InsertAddressActivity.getAddressIntent(this, "add", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    /**
     * The time picker opens only after a visit address ID is set; otherwise a toast asks for the
     * address first. The slide animation is applied right after the launch.
     */
    void jumpToSelectTime() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, REQEST_CODE_TIME, "预约上门时间", "4"), REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        } else {
            showToast("请先选择检查人地址");
        }
    }

    /**
     * One request code per picker lets onActivityResult route each result; the six values must
     * stay distinct.
     */
    private static final int REQEST_CODE_ADDRESS = 0x01;
    private static final int REQEST_CODE_PATIENT = 0x02;
    private static final int REQEST_CODE_TIME = 0x03;
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 0x04;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 0x05;
    private static final int REQUEST_CODE_POSTADDRESS = 0x06;

    /**
     * Requires a visit address first. patientWhich is set before launching so the result lands in
     * the first slot. The list picker opens while ishasDefaultPatient is true, otherwise the
     * add-patient form, whose success reloads the defaults.
     */
    void jumpToPersonInfo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "first";
            if (ishasDefaultPatient) {//有默认就诊人时
                startActivityForResult(MyAddressListActivity.getIntent(this, 999),
                        REQEST_CODE_PATIENT);
            } else {//无默认就诊人时
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Same flow as jumpToPersonInfo but targets the second slot. In onActivityResult, a cancel or
     * empty result leaves the second slot unchanged.
     */
    void jumpToPersonInfoTwo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "second";
            if (ishasDefaultPatient) {//有默认就诊人时
                startActivityForResult(MyAddressListActivity.getIntent(this, 999),
                        REQEST_CODE_PATIENT);
            } else {//无默认就诊人时
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Runs on every toggle of postCheckBox. The postal address row is visible only while post is
     * chosen, and saveOrders and commitOrder read the same checkbox to decide whether postal
     * fields are required and sent.
     */
    void changeCheck() {
        if (postCheckBox.isChecked()) {//选择邮寄时
            postPlaceRl.setVisibility(View.VISIBLE);
        } else {//不选择邮寄时
            postPlaceRl.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the receiver picker; its result is handled under REQUEST_CODE_POSTADDRESS.
     */
    void jumpToChoosePlace() {
        Intent intent = new Intent();
        intent.setClass(this, RecieverInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_POSTADDRESS);
    }

    void jumpToBuyAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/goumaixieyi.html");
        startActivity(intent);
    }

    void jumpToAudioAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/luyinxinxishoujixieyi.html");
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is visit
     * address ID, visit time text, first patient's archive ID and displayed text, phone via
     * StringUtil.verifyPhone, postal address text when post is chosen, and then the agreement
     * checkbox. Only when all pass does commitOrder run; the second patient slot is not checked.
     */
    void saveOrders() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            showToast("请选择检验人地址");
            return;
        }
        if (StringUtil.checkNull(timeTv.getText().toString())) {
            showToast("请选择上门时间");
            return;
        }
        if (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim())) {
            showToast("未填写患者信息");
            return;
        }
        if (!StringUtil.verifyPhone(phoneTv.getText().toString())) {
            showToast("请填写手机号");
            return;
        }
        if (postCheckBox.isChecked()) {//选择邮寄时
            if (TextUtils.isEmpty(postPlaceTv.getText().toString())) {
                showToast("请填写收件人信息");
                return;
            }
        }
        if (!cbAgreement.isChecked()) {
            showToast("请先同意购买协议和录音协议");
            return;
        }
        commitOrder();
    }

    /**
     * Copies the form into orderInfoData, works out the total and sends the order. Example:
     * selectAmount "100" with post chosen and offerPrice "10" gives 110, then one checked
     * promotion with addPrice "30" gives 140. Each step is formatted by
     * StringUtil.getPriceDisplayStr and parsed again on the next step.
     */
    public void commitOrder() {

        orderInfoData.setRoleType(role_code);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(subServiceCode);
        orderInfoData.setRoleType(role_code);
        // Only the first patient slot's name and ID card go into the order.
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
        // The total starts from selectAmount, which holds the launch item's single price until
        // initPrice replaces it with the server's value.
        String priceCount = selectAmount;
        if (postCheckBox.isChecked()) {//选择邮寄时
            // Double.parseDouble throws on null or non-numeric text, so selectAmount and
            // offerPrice must both be numbers when post is chosen.
            priceCount = StringUtil.getPriceDisplayStr(String.valueOf(Double.parseDouble(selectAmount) + Double.parseDouble(offerPrice)));
            // Consignee fields come from selectedAddressInfo, set by getRecieverAddress or the
            // receiver picker, but the consignee address is taken from the displayed postPlaceTv
            // text.
            orderInfoData.setConsigneeCity(selectedAddressInfo.cityName);
            orderInfoData.setConsigneeAddress(postPlaceTv.getText().toString());
            orderInfoData.setConsigneeCitycode(selectedAddressInfo.cityCode);
            orderInfoData.setConsigneeLatitude(selectedAddressInfo.lantitude);
            orderInfoData.setConsigneeLongitude(selectedAddressInfo.longitude);
            orderInfoData.setConsigneeMobile(selectedAddressInfo.mobile);
            orderInfoData.setConsigneeProvince(selectedAddressInfo.province);
            orderInfoData.setConsigneeName(selectedAddressInfo.userName);
            // The add-on is sent as code, underscore, price; for example code A1 with price 10
            // gives A1_10.
            orderInfoData.setAddedService(offerPriceCode + "_" + offerPrice);
            orderInfoData.setAddedServicePrice(offerPrice);
        } else {//不选择邮寄时
            orderInfoData.setConsigneeCity("");
            orderInfoData.setConsigneeAddress("");
            orderInfoData.setConsigneeCitycode("");
            orderInfoData.setConsigneeLatitude("");
            orderInfoData.setConsigneeLongitude("");
            orderInfoData.setConsigneeMobile("");
            orderInfoData.setConsigneeProvince("");
            orderInfoData.setConsigneeName("");
            orderInfoData.setAddedServicePrice("");
            orderInfoData.setAddedService( "");
        }

        // The list is rebuilt on each attempt, so a retry after a failed send does not carry
        // duplicate entries.
        mAddServiceList.clear();
        // Only rows whose bean was marked checked by the adapter's checkbox listener are copied,
        // and each one adds its addPrice to the running total.
        for (int i = 0; i < mPromotionServiceList.size(); i++) {
            if (mPromotionServiceList.get(i).isCheck()) {
                AddServiceList data = new AddServiceList();
                data.setRoleType(mPromotionServiceList.get(i).getRoleType());
                data.setFirSvCode(mPromotionServiceList.get(i).getFirSvCode());
                data.setScdSvCode(mPromotionServiceList.get(i).getScdSvCode());
                data.setAddPrice(mPromotionServiceList.get(i).getAddPrice());
                data.setServiceName(mPromotionServiceList.get(i).getServiceName());
                priceCount = StringUtil.getPriceDisplayStr(String.valueOf(Double.parseDouble(priceCount) + Double.parseDouble(data.getAddPrice())));
                mAddServiceList.add(data);
            }
        }

        // The same total is sent as both price and offer price.
        orderInfoData.setPrice(priceCount);
        orderInfoData.setOfferPrice(priceCount);


        // The loading dialog is closed in both the success and the error callback.
        showDialog("加载中...");
        // The client method takes its arguments by position, so this order must match its
        // signature exactly. The user ID and name come from the current account, and the final
        // array carries healthPlanOrderId, which may be an empty string.
        bindObservable(mAppClient.saveSubscribeForAddService(mAddServiceList, "",
                CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(), orderInfoData.getRoleType(),
                orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(),
                orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(),
                orderInfoData.getPayStatus(), orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(),
                orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(),
                orderInfoData.getPicture2(), orderInfoData.getPicture3(), orderInfoData.getPicture4(),
                orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(),
                orderInfoData.getVoice4(), orderInfoData.getTimes(), orderInfoData.getDepart1(), orderInfoData.getDepart2(),
                orderInfoData.getNeedTools(), !TextUtils.isEmpty(orderInfoData.getHasExperience()) ? orderInfoData.getHasExperience() : "",
                orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(),
                orderInfoData.getRegistrationMobile(), orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(),
                orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), orderInfoData.getAddedService(),orderInfoData.getAddedServicePrice(),orderInfoData.getOfferPrice(),
                orderInfoData.getConsigneeAddress(), orderInfoData.getConsigneeCity(),orderInfoData.getConsigneeCitycode(),orderInfoData.getConsigneeLatitude(),
                orderInfoData.getConsigneeLongitude(),orderInfoData.getConsigneeMobile(),orderInfoData.getConsigneeProvince(),orderInfoData.getConsigneeName(),"",orderInfoData.getInsuranceType(),"","","","","","","",new String[]{healthPlanOrderId}), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData saveSubcribeData) {
                closeDialog();
                // "0000" marks success; any other code shows the server's message and leaves the
                // form open for another try.
                if (saveSubcribeData.getCode().equals("0000")) {
                    new HashMap<String, CharSequence>().put("business_name", getSupportActionBar().getTitle());
                    // Without a health-plan order, payment opens with the total and the new order
                    // ID and this screen stays open. With one, the result screen opens with the
                    // health-plan ID added and this screen finishes.
                    if(TextUtils.isEmpty(healthPlanOrderId)){
                        Intent tzOrderPaymentIntent = TzOrderPaymentActivity.getTzOrderPaymentIntent(
                                TzMedicallyExamineWriteInfoActivity.this,
                                orderInfoData.getPrice(),
                                saveSubcribeData.getData().getOrderId(),
                                orderInfoData.getRoleType(),
                                service_code,
                                subServiceCode,
                                "0",
                                false);
                        startActivity(tzOrderPaymentIntent);
                        CaiboApp.getInstance().setShowDealingNum(true);
                    }else{
                        Intent orderPaymentResultIntent = OrderPaymentResultActivity.getOrderPaymentResultIntent(
                                TzMedicallyExamineWriteInfoActivity.this,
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
                                subServiceCode
                        );
                        orderPaymentResultIntent.putExtra("healthPlanOrderId",healthPlanOrderId);
                        startActivity(orderPaymentResultIntent);
                        finish();
                    }

                } else {
                    showToast(saveSubcribeData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // ErrorAction's own handling runs first, then the loading dialog is closed.
                super.call(throwable);
                closeDialog();
            }
        });

    }

    /**
     * mPromotionRv is used right after setContentView, so the view fields must be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicallyexwriteinfo_layout);

        promotionAdapter = new PromotionAdapter();
        mPromotionRv.setLayoutManager(new LinearLayoutManager(this));
        mPromotionRv.setAdapter(promotionAdapter);
        mPromotionRv.setHasFixedSize(true);
        // With nested scrolling off, the promotion list moves with the enclosing scroll view
        // instead of scrolling separately.
        mPromotionRv.setNestedScrollingEnabled(false);

        // initDatas must run first because it sets userid, role_code, service_code and
        // subServiceCode, which the following requests send.
        initDatas();

        // These three requests start without waiting on each other, and each callback fills its
        // own part of the form whenever it arrives.
        setDefaultAddress();
        setDefaulPatient();
        getRecieverAddress();
        orderInfoData.setInsuranceType("1");
    }

    /**
     * Backs PromotionAdapter and also holds each row's checked flag, which commitOrder reads to
     * build the add-on list.
     */
    private List<PromotionServiceData.DataBean> mPromotionServiceList = new ArrayList<>();

    /**
     * Sends orderInfoData's city code, so it is called only after a visit address has set it, from
     * setDefaultAddress or the address picker. An empty or missing data list leaves the previous
     * promotions in place.
     */
    private void getPromotionService() {
        bindObservable(
                mAppClient.promotionService(role_code, service_code, subServiceCode,orderInfoData.getCityCode() ),
                new Action1<PromotionServiceData>() {
                    @Override
                    public void call(PromotionServiceData data) {
                        if (data.getCode().equals("0000")) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                mPromotionServiceList.clear();
                                mPromotionServiceList.addAll(data.getData());
                                promotionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new ErrorAction(this));
    }

    //显示默认地址
    private List<RecieverAddressData.DataEntity> addressList = new ArrayList<>();

    /**
     * Uses the first entry flagged ISDEFAULT "1" as the postal recipient and shows it. If none is
     * flagged, the postal fields keep their current text. A code other than "0000" changes nothing
     * apart from closing the dialog.
     */
    private void getRecieverAddress() {
        showDialog("获取默认地址");
        bindObservable(mAppClient.selectConsigneeAddressByUserId(CaiboApp.getInstance().getCurrentAccount().userId),
                new Action1<RecieverAddressData>() {
                    @Override
                    public void call(RecieverAddressData data) {
                        closeDialog();
                        if ("0000".equals(data.getCode())) {
                            if (data.getData().size() > 0) {
                                addressList.addAll(data.getData());
                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).getISDEFAULT().equals("1")) {
                                        selectedAddressInfo.setData(addressList.get(i));
                                        // The postal line is province, a space, then city,
                                        // district and detail run together; the name line joins
                                        // user name and mobile with spaces.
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
        // The app's current city code is read again each time the screen resumes.
        curCityCode = CaiboApp.getInstance().getCityCode();
    }

    /**
     * Picker results are routed by request code. A failed or cancelled pick clears the address and
     * the first patient slot, while other pickers keep their previous values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_PATIENT) {
            // resultCode is tested first, so a cancel with null data never reaches
            // getBooleanExtra. "isempty" defaults to true, so a result without that extra counts
            // as empty.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                if (patientWhich.equals("first")) {
                    patientRelationship = data.getStringExtra("patientRelation");
                    patientSex = data.getStringExtra("patientSex");
                    patientAge = data.getStringExtra("patientAge");
                    patientName = data.getStringExtra("patientName");
                    patientIdCard = data.getStringExtra("patientIdCard");

                    patient_tv_who.setText(patientRelationship + " " + patientName + " " + patientSex + " " + patientAge + "岁");
                    // For the first slot the patient's mobile fills the phone field and the
                    // archive ID goes into the order. The second slot below only updates its own
                    // fields and label.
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
                // A cancel or empty result while picking the first slot clears that slot. It also
                // sends the next pick to the add form.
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
            // A picked address sets the address ID, coordinates and city code, then reloads
            // promotions for that city. Any other result clears them all, and ishasDefaultAddress
            // false sends the next tap to the add-address form.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfoData.setAddress(data.getStringExtra("id"));
                orderInfoData.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(data.getStringExtra("LONGITUDE"));
                curCityCode = data.getStringExtra("CITYCODE");
                orderInfoData.setCityCode(curCityCode);
                getPromotionService();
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
            // Only an OK result replaces the time, so a cancel keeps the earlier choice; start and
            // end go into the order for sending.
            if (resultCode == RESULT_OK) {
                timeTv.setText(data.getStringExtra("time"));
                timeAll = data.getStringExtra("time");
                timeStart = data.getStringExtra("startTime");
                timeEnd = data.getStringExtra("endTime");
                orderInfoData.setServiceTimeStart(timeStart);
                orderInfoData.setServiceTimeEnd(timeEnd);
                Log.e("StringTime", "===========================================开始时间=" + timeStart);
                Log.e("StringTime", "===========================================截止时间=" + timeEnd);
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS) {
            // After the first address is added, the defaults are fetched again so the new address
            // fills the form.
            if (resultCode == RESULT_OK) {// 添加成功
                setDefaultAddress();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            // After a patient is added, the defaults are fetched again, which also sets
            // ishasDefaultPatient back to true when the list is non-empty.
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        } else if (requestCode == REQUEST_CODE_POSTADDRESS) {
            if (resultCode == RESULT_OK) {
                // A null selectedAddress resets selectedAddressInfo to a new empty object and
                // clears the postal fields.
                RecieverAddressData.DataEntity data1 = (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
                if (data1 != null) {
                    selectedAddressInfo.setData(data1);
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
     * Postal recipient whose fields commitOrder sends when post is chosen.
     */
    private MGAddressInfo selectedAddressInfo = new MGAddressInfo();

    /**
     * First-slot fields, sent as registration name and ID card. The ...Two fields below hold the
     * second slot for display only.
     */
    private String patientName = "";
    private String patientIdCard = "";
    private String patientRelationship = "";
    private String patientSex = "";
    private String patientAge = "";
    private String patientNameTwo = "";
    private String patientIdCardTwo = "";
    private String patientRelationshipTwo = "";
    private String patientSexTwo = "";
    private String patientAgeTwo = "";
    /**
     * ishasDefaultAddress starts false, so the add form opens until setDefaultAddress sees any
     * address. ishasDefaultPatient starts true, so the list picker opens until the patient list
     * comes back empty or a first-slot pick is cancelled.
     */
    private boolean ishasDefaultAddress = false;
    private boolean ishasDefaultPatient = true;
    /**
     * selectAmount, selectNumber and selectCode come from the service item; only selectAmount is
     * later replaced by initPrice.
     */
    String selectAmount;
    String selectNumber;
    String selectCode;

    /**
     * Reads the service item and starts the price and add-on requests; it is called once from
     * onCreate before the default lookups.
     */
    private void initDatas() {

        curCityCode = CaiboApp.getInstance().getCityCode();
        userid = CaiboApp.getInstance().getCurrentAccount().userId;

        Intent intentGet = getIntent();
        // When the launch intent wraps another intent under the "intent" extra, that inner intent
        // is used instead. Its extras class loader is set to the app's loader so the app's
        // Parcelable service item can be read from it.
        if (getIntent().getParcelableExtra("intent") != null) {
            intentGet = getIntent().getParcelableExtra("intent");
            intentGet.setExtrasClassLoader(this.getClass().getClassLoader());
        }

        // The launch intent must carry serviceItem; myData is dereferenced straight away, so a
        // missing extra throws here.
        myData = intentGet.getParcelableExtra("serviceItem");
        role_code = myData.getRoleCode();
        service_code = myData.getServiceCode();
        subServiceCode = myData.getSubServiceCode();
        selectAmount = myData.getSinglePrice();
        selectNumber = myData.getServiceTime();
        selectCode = myData.getCode();
        if(intentGet.hasExtra("healthPlanOrderId")){
            healthPlanOrderId = intentGet.getStringExtra("healthPlanOrderId");
        }
        professionCode = "";

        getSupportActionBar().setTitle("预约检验");
        GlideUtil.setNormalImage(this, myData.getPic(), headImg, R.drawable.default_healthcheckup_head, -1);
        // initPrice runs before any address or time is chosen, so it sends an empty address ID and
        // null times.
        initPrice();
        typeTv.setText(myData.getName());

        getAddServicePrice();


    }

    //金额
    private void initPrice() {
        // Shows the first entry's value as the price. The count after the slash appears only when
        // times is non-empty and not "1": value 120 with times 3 shows 120元/3次, while times 1 or
        // empty shows 120元/次.
        bindObservable(
                mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode, subServiceCode,orderInfoData.getAddress(),timeStart,timeEnd,userid,healthPlanOrderId),
                new Action1<NurseSerPriceData>() {
                    @Override
                    public void call(NurseSerPriceData data) {
                        if (data.getCode().equals("0000")) {
                            if (data.getData().size() > 0) {
                                priceTv.setText(String.format("%s元/%s次", data.getData().get(0).getValue(), !TextUtils.isEmpty(data.getData().get(0).getTimes()) && !TextUtils.equals("1", data.getData().get(0).getTimes()) ? data.getData().get(0).getTimes() : ""));
                                // Storing the server's value makes commitOrder total from it
                                // rather than the launch item's price.
                                selectAmount = data.getData().get(0).getValue();
                            }
                        }
                    }
                }, new ErrorAction(this));
    }


    /**
     * Takes the first entry as the postal add-on and shows its name and price. The row is hidden
     * when the price is empty or at most zero, so "0" hides it. With no entries, offerPrice keeps
     * "10" and the row stays visible.
     */
    public void getAddServicePrice() {
        bindObservable(
                mAppClient.getFrjyAddedService(role_code, service_code, subServiceCode),
                new Action1<FrjyAddedServiceData>() {
                    @Override
                    public void call(FrjyAddedServiceData data) {
                        if (data.getCode().equals("0000")) {
                            if (data.getData().size() > 0) {
                                postMoneyNameTv.setText(data.getData().get(0).getService());
                                postMoneyTv.setText(data.getData().get(0).getPrice() + "元");
                                offerPrice = data.getData().get(0).getPrice();
                                offerPriceCode = data.getData().get(0).getAddedServiceId();
                                // TextUtils.isEmpty is checked first, so parseDouble never sees an
                                // empty string here.
                                if (TextUtils.isEmpty(offerPrice) || Double.parseDouble(offerPrice) <= 0) {
                                    addserviceLl.setVisibility(View.GONE);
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

    ServiceItemData.ServiceItem myData;
    /**
     * Rebuilt by commitOrder from the checked promotions on each attempt.
     */
    List<AddServiceList> mAddServiceList = new ArrayList<>();


    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();

    /**
     * Takes the first entry flagged ISDEFAULT "1" as the visit address, then loads promotions for
     * its city. Any non-empty list sets ishasDefaultAddress true even when no entry is flagged; in
     * that case only the hint shows and the address stays empty. An empty list keeps the add-form
     * path.
     */
    public void setDefaultAddress() {
        bindObservable(
                mAppClient.getAddressList(userid, role_code, service_code, subServiceCode),
                new Action1<AddressData>() {
                    @Override
                    public void call(AddressData data) {
                        if (data.getCode().equals("0000")) {
                            mAddresslist.clear();
                            if (data.getData().size() > 0) {
                                mAddresslist.addAll(data.getData());
                                for (int i = 0; i < data.getData().size(); i++) {
                                    if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                        my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                        orderInfoData.setAddress(mAddresslist.get(i).getID());
                                        orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                        orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                        curCityCode = mAddresslist.get(i).getCITYCODE();
                                        orderInfoData.setCityCode(curCityCode);

                                        // Promotions are requested only when a default address was
                                        // found, because they need its city code.
                                        getPromotionService();
                                        break;
                                    } else {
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

    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();

    /**
     * A non-empty list sets ishasDefaultPatient true, and the first entry flagged ISDEFAULT "1"
     * fills the first slot, phone and archive ID. SEX "0" is shown as male and any other value as
     * female. An empty list sends the next tap to the add-patient form.
     */
    public void setDefaulPatient() {
        bindObservable(
                mAppClient.getPatientList(userid, "", "", "", ""),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData data) {
                        if (data.getCode().equals("0000")) {
                            mPatientlist.clear();
                            if (data.getData().size() > 0) {
                                ishasDefaultPatient = true;
                                mPatientlist.addAll(data.getData());
                                for (int i = 0; i < mPatientlist.size(); i++) {
                                    if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                        patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                        patientSex = mPatientlist.get(i).getSEX();
                                        patientAge = mPatientlist.get(i).getAGE();
                                        patientName = mPatientlist.get(i).getREAL_NAME();
                                        patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                        patient_tv_who.setText(patientRelationship + " " + patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁");
                                        phoneTv.setText(mPatientlist.get(i).getMOBILE());
                                        orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                        break;
                                    }
                                }
                            }else{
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

        /**
         * Lists mPromotionServiceList as rows, one per entry.
         */
        class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                getLayoutInflater();
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promotion_item, viewGroup, false);
                return new PromotionViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

                // An empty list makes the bind a no-op.
                if (mPromotionServiceList.size() > 0) {

                    PromotionViewHolder holder = (PromotionViewHolder) viewHolder;

                    final PromotionServiceData.DataBean dataBean = mPromotionServiceList.get(i);
                    Glide.with(TzMedicallyExamineWriteInfoActivity.this).load(dataBean.getPic())
                            .placeholder(R.drawable.hotservice_default_bg).error(R.drawable.hotservice_default_bg)
                            .into(holder.promotionImg);
                    holder.promotionTitleTv.setText(dataBean.getServiceName());
                    holder.promotionPriceTv.setText("￥" + dataBean.getAddPrice() + "/次");
                    // An empty original price hides both the old-price text and its companion
                    // view.
                    if (!TextUtils.isEmpty(dataBean.getPrice())) {
                        holder.promotionPriceOldTv.setText("原价 ￥" + dataBean.getPrice() + "/次");
                        holder.promotionPriceOldTv.setVisibility(View.VISIBLE);
                        holder.promotionPriceOldView.setVisibility(View.VISIBLE);
                    } else {
                        holder.promotionPriceOldTv.setText("");
                        holder.promotionPriceOldTv.setVisibility(View.GONE);
                        holder.promotionPriceOldView.setVisibility(View.GONE);
                    }

                    // The old listener is removed before setChecked so restoring a recycled row's
                    // state does not fire the listener of the row it last showed and write to the
                    // wrong item.
                    holder.promotionCb.setOnCheckedChangeListener(null);
                    holder.promotionCb.setChecked(dataBean.isCheck());
                    holder.promotionCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Stores the new state in the bean at the position captured when this
                            // row was bound; commitOrder later reads it through isCheck.
                            mPromotionServiceList.get(i).setCheck(b);
                        }
                    });


                }
            }

            @Override
            public int getItemCount() {
                return mPromotionServiceList.size();
            }

            /**
             * Holds one promotion row's widgets, filled by ButterKnife.bind in the constructor
             * through this holder's view binder.
             */
            class PromotionViewHolder extends RecyclerView.ViewHolder {
                ImageView promotionImg;

                TextView promotionTitleTv;

                TextView promotionPriceZuheName;

                TextView promotionPriceTv;

                TextView promotionPriceOldTv;

                View promotionPriceOldView;

                TextView promotionCbTv;

                CheckBox promotionCb;

                public PromotionViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }


            }


        }

    }
