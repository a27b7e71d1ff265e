/*
 * Runs a booking form for an at-home lab test service. The form collects a test address, a visit
 * time, up to two patients, a phone number and an email, an optional mailed report with a delivery
 * fee, and a package with a purchase count, then submits the order. onCreate reads the service
 * from the launching intent and fires independent requests for the default test address, default
 * patient, default postal address and mailing fee. Once an address is known, initPrice loads the
 * package price list. The package panel lets the user pick a package and count, asks the server
 * for the price after every change, and nursePkgBtn commits the result. saveOrders validates, and
 * commitOrder copies all the accumulated field state into orderInfoData before sending it and
 * opening payment or a result screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.CalculatePriceData;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.customview.LastInputEditText;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.MGAddressInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class TzLiteHealthWriteInfoActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Pages opened in ServiceProductionActivity through the h5_url extra, one for each insurance
     * logo tap.
     */
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.app.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.app.example/hzb/message/bxsm.shtml";

    TextView my_address_detail;//地址
    ImageView headImg;//服务图片
    TextView priceTv;//服务价格
    TextView timeTv;//预约时间
    TextView typeTv;//服务类型（血常规等）
    TextView patient_tv_who;
    TextView patient_tv_who_two;
    TextView patient_id_card;//身份证号
    TextView patient_birthday;//生日

    /**
     * Request codes that route onActivityResult. The NODEFAULT codes are used when the user had no
     * saved records, so their results only trigger a reload of the saved list.
     */
    private static final int REQEST_CODE_ADDRESS = 1;
    private static final int REQEST_CODE_PATIENT = 2;
    private static final int REQEST_CODE_TIME = 3;
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 4;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 5;
    private static final int REQUEST_CODE_POSTADDRESS = 6;

    EditText phoneTv;//手机号
    TextView postMoneyNameTv;//邮寄费用名称
    TextView postMoneyTv;//邮寄费用
    ImageView postWenhaoImg;//邮寄提示问号
    CheckBox postCheckBox;//是否邮寄选框
    RelativeLayout postPlaceRl;//选择收获地址布局
    TextView postPlaceTv;//收获的地址
    TextView postNameTv;//收获人信息

    TextView tv_toubao;//投保
    EditText emailEt;//邮箱

    String professionCode;//职业编码

    /**
     * 套餐相关控件
     */
    public ScrollView nursePackageBottomRl;
    public TagFlowLayout nursePkgFlowlayout;
    TextView servucePkgMaxnumTv;
    TextView oldPriceTv;
    TextView nowPriceTv;
    TextView discountPriceTv;
    public TextView tv_appointment_number;
    public Button nursePkgOkBtn;
    public TextView nursePkgOkTv;
    public LastInputEditText servicePkgNumEt;
    TextView nurseTipTv;
    CheckedTextView servicePkgReduceTv;
    CheckedTextView servicePkgAddTv;
    /**
     * Rebuilt both in initPriceView and on every showPriceDialog, since the tag list it wraps is
     * refilled each time the panel opens.
     */
    private TagAdapter mNurseServicePkgAdapter;
    LinearLayout blankLl;
    public LinearLayout nursePackageRl;
    public LinearLayout nursePackageLl;

    private String curCityCode;
    /**
     * Service identifiers read from the launching intent in initDatas and passed as keys to almost
     * every request; selectCode becomes the order's profession code.
     */
    String role_code, service_code, subServiceCode, selectCode;
    /**
     * Unit price of the currently tapped package, sent to calculatePrice; it stays empty until the
     * panel is first opened or a tag is tapped.
     */
    private String perPrice = "";//单价
    /**
     * Committed package index into nurseSerPriceList, which only nursePkgBtn updates;
     * closeNursePkgBtn restores the default flags from it when the panel is dismissed.
     */
    private int selectedPosition = 0;//初始化时选中的套餐
    /**
     * Index of the most recently tapped tag, tentative until the confirm button copies it into
     * selectedPosition.
     */
    private int clickedPosition = 0;  //初次点击时的选中
    /**
     * While true, the next plus or minus tap only clears it and does nothing else; both
     * calculatePrice callbacks reset it to false.
     */
    boolean isReduceAddClick = false;//是否点击加减了
    private Context mContext = this;
    ScrollView sv_root;
    /**
     * Display height read once in onCreate; keyHeight, a third of it, is the minimum bottom shift
     * that onLayoutChange treats as the keyboard opening or closing.
     */
    int screenHeight;
    int keyHeight;
    /**
     * Purchase count and package total, kept as strings. They start from the intent's service
     * item, are overwritten by initPrice's default package and by nursePkgBtn, and commitOrder
     * sends them as the times and the offer price.
     */
    String selectNumber;
    String selectAmount;
    /**
     * Mailing fee. It stays "0" until getAddServicePrice fills it, and commitOrder parses it as a
     * double, so it has to stay numeric.
     */
    String offerPrice = "0";
    String offerPriceCode = "";//增值服务码
    /**
     * When the intent supplies this id, a successful save opens the payment result screen instead
     * of the payment screen.
     */
    String healthPlanOrderId = "";//套餐订单id

    /**
     * Set to "first" or "second" before launching the patient picker, because both rows share
     * REQEST_CODE_PATIENT and only this field tells the result which slot to fill.
     */
    String patientWhich = "first";//记录第几个病人
    private String priceCode;
    private String shuyeCode;
    private String singlePrice;

    private String userid = "";

    /**
     * Accumulates the order fields from address, time and patient results, then is completed and
     * sent by commitOrder.
     */
    OrderInfoData orderInfoData = new OrderInfoData();

    /**
     * Recipient for the mailed report, filled by getRecieverAddress or by the postal address
     * picker and copied into the consignee fields only when mailing is checked.
     */
    private MGAddressInfo selectedAddressInfo = new MGAddressInfo();//保存收件信息

    ServiceItemData.ServiceItem myData;


    /**
     * Full package list from initPrice. nurseSerPriceList holds the enabled subset of the same
     * objects, and its indices match mPkgList and the tag positions.
     */
    public ArrayList<NurseSerPriceData.NurseSerPriceBean> mNurseSerPriceBean = new ArrayList<>();

    private String packageType = "";//套餐类型
    private List<RecieverAddressData.DataEntity> addressList = new ArrayList<>();

    /**
     * Set true whenever the saved test-address list is non-empty, even if no entry is flagged
     * default; jumpToAddress uses it to choose between the list and the add form.
     */
    private boolean ishasDefaultAddress = false;//是否有默认地址
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();


    String timeAll;
    String timeStart;
    String timeEnd;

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
     * Starts true, so a tap made before setDefaulPatient answers opens the picker list; it is
     * cleared when the list is empty or a pick comes back empty.
     */
    private boolean ishasDefaultPatient = true;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();

    private Animation showAnim = null;
    private ArrayList<String> mPkgList = new ArrayList<>();
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> nurseSerPriceList = new ArrayList<>();
    private String nowPrice = "";//现价
    private String oldPrice = "";//原价
    /**
     * True when the selected package is limited to a single purchase; while it is set, the plus
     * and minus handlers only show a message.
     */
    boolean isInstitution = false;

    /**
     * Builds a centered custom title, then styles the positive button only after show(), because
     * AlertDialog creates its buttons when it is shown and getButton returns null before that.
     */
    void showNoticeDia() {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 15, 0, 0);
        tv.setTextColor(getResources().getColor(R.color.black_87));
        tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(18), "温馨提示")));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCustomTitle(tv)
                .setMessage("金域体检为美国病理学家协会和ISO15189双认可的第三方检验集团，检验报告均可用于三甲级医院会诊")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.allcolor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setGravity(Gravity.CENTER);
    }

    /**
     * Opens the insurance explanation page for the first logo; clickPingan does the same with the
     * second page.
     */
    public void clickRenbao() {
        Intent intent = new Intent(TzLiteHealthWriteInfoActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }

    public void clickPingan() {
        Intent intent = new Intent(TzLiteHealthWriteInfoActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }

    /**
     * 输入地址
     */
    void jumpToAddress() {
        // With saved addresses, opens the list screen in mode 99 with the service codes. Otherwise
        // it goes straight to an empty add form, whose result only reloads the saved list.
        if (ishasDefaultAddress) {
            Intent addressIntent = MyAddressListActivity.getIntent(this, 99);
            addressIntent.putExtra("roolCode", role_code);
            addressIntent.putExtra("serviceCode", service_code);
            addressIntent.putExtra("serviceAcode", subServiceCode);
            startActivityForResult(addressIntent, REQEST_CODE_ADDRESS);
        } else {
            Intent addressIntent = InsertAddressActivity.getAddressIntent(this,
                    "add", "", "", "", "",
                    "", "", "");
            startActivityForResult(addressIntent, REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    void jumpToSelectTime() {
        // The visit time can be chosen only after an address ID is stored in orderInfoData;
        // without one, a toast asks for the address first.
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, REQEST_CODE_TIME, "预约上门时间", "1"), REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        } else {
            showToast("请先选择检查人地址");
        }
    }

    /**
     * Uses the same address guard. It marks the first slot, then opens MyAddressListActivity in
     * mode 999 when patients exist, or else the empty add-patient form.
     */
    void jumpToPersonInfo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "first";
            if (ishasDefaultPatient) {
                startActivityForResult(MyAddressListActivity.getIntent(this, 999), REQEST_CODE_PATIENT);
            } else {
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this,
                        "add",
                        "",
                        "",
                        "",
                        "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Same as jumpToPersonInfo, except the result fills the second patient's fields, which the
     * order submission does not read.
     */
    void jumpToPersonInfoTwo() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            patientWhich = "second";
            if (ishasDefaultPatient) {
                startActivityForResult(MyAddressListActivity.getIntent(this, 999), REQEST_CODE_PATIENT);
            } else {
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this,
                        "add",
                        "",
                        "",
                        "",
                        "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择检验人地址");
        }
    }

    /**
     * Keeps the postal row visible only while mailing is checked; it runs on every check change.
     */
    void changeCheck() {
        if (postCheckBox.isChecked()) {
            postPlaceRl.setVisibility(View.VISIBLE);
        } else {
            postPlaceRl.setVisibility(View.GONE);
        }
    }

    /**
     * The picker's result comes back under REQUEST_CODE_POSTADDRESS, where a null selection clears
     * the recipient.
     */
    void jumpToChoosePlace() {
        Intent intent = new Intent();
        intent.setClass(this, RecieverInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_POSTADDRESS);
    }

    /**
     * The checks run in a fixed order: address, visit time, first patient's archive id and name,
     * phone, email, and the recipient only when mailing is checked. The first failure shows a
     * toast and stops, and only a full pass reaches commitOrder.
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
        if (!StringUtil.verifyEmail(emailEt.getText().toString())) {
            showToast("请填写电子邮箱");
            return;
        }
        if (postCheckBox.isChecked()) {
            if (TextUtils.isEmpty(postPlaceTv.getText().toString())) {
                showToast("请填写收件人信息");
                return;
            }
        }
        commitOrder();
    }

    /**
     * Fills the remaining order fields from screen state, sends the subscription request, and on
     * success moves on to payment or the result screen.
     */
    public void commitOrder() {
        orderInfoData.setRoleType(role_code);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(subServiceCode);
        orderInfoData.setRoleType(role_code);

        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setDescription("");
        orderInfoData.setTimes(selectNumber);//购买次数
        orderInfoData.setProfessionCode(selectCode);//产品码

        orderInfoData.setVoice1("");
        orderInfoData.setVoice2("");
        orderInfoData.setVoice3("");
        orderInfoData.setVoice4("");

        orderInfoData.setPatientMail(emailEt.getText().toString());//邮件
        orderInfoData.setRegistrationMail(emailEt.getText().toString());

        orderInfoData.setRegistrationMobile(phoneTv.getText().toString());

        //是否需要邮寄
        String totalprice = selectAmount;
        if (postCheckBox.isChecked()) {//邮寄给用户加上邮寄钱
            totalprice = StringUtil.getPriceDisplayStr(String.valueOf(Double.parseDouble(selectAmount) + Double.parseDouble(offerPrice)));
            orderInfoData.setConsigneeCity(selectedAddressInfo.cityName);
            orderInfoData.setConsigneeAddress(postPlaceTv.getText().toString());
            orderInfoData.setConsigneeCitycode(selectedAddressInfo.cityCode);
            orderInfoData.setConsigneeLatitude(selectedAddressInfo.lantitude);
            orderInfoData.setConsigneeLongitude(selectedAddressInfo.longitude);
            orderInfoData.setConsigneeMobile(selectedAddressInfo.mobile);
            orderInfoData.setConsigneeProvince(selectedAddressInfo.province);
            orderInfoData.setConsigneeName(selectedAddressInfo.userName);
            // The added service is encoded as code, underscore, price, so code "7" with fee "10"
            // is sent as "7_10".
            orderInfoData.setAddedService(offerPriceCode + "_" + offerPrice);
            orderInfoData.setAddedServicePrice(offerPrice);
        } else {
            // Clearing every consignee field stops a recipient chosen earlier from being sent
            // after mailing is unchecked.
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
        orderInfoData.setPrice(totalprice);
        // The offer price is the package amount without the mailing fee, while price above may
        // include the fee.
        orderInfoData.setOfferPrice(selectAmount);

        // An unset package code or single price is replaced with an empty string before it goes
        // into the request.
        if (TextUtils.isEmpty(priceCode)) {
            priceCode = "";
        }
        if (TextUtils.isEmpty(singlePrice)) {
            singlePrice = "";
        }


        // The loading dialog is closed in both the success and the error callback.
        showDialog("加载中...");
        // The argument list is positional and must follow the client method's parameter order
        // exactly; any new value has to go in its declared slot among the literal empty strings.
        bindObservable(mAppClient.saveHealthCheckSubscribe(priceCode, singlePrice, orderInfoData.getPatientMail(), CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName,
                orderInfoData.getTargetUserId(), orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(),
                orderInfoData.getPrice(), orderInfoData.getDescription(), orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(),
                orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(), orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(),
                orderInfoData.getCityCode(), orderInfoData.getProfessionCode(),
                orderInfoData.getPicture1(), orderInfoData.getPicture2(), orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(),
                orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(), orderInfoData.getDepart1(), orderInfoData.getDepart2(),
                orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(),
                orderInfoData.getAddedService(), orderInfoData.getAddedServicePrice(), orderInfoData.getOfferPrice(),
                orderInfoData.getConsigneeAddress(), orderInfoData.getConsigneeCity(), orderInfoData.getConsigneeCitycode(), orderInfoData.getConsigneeLatitude(),
                orderInfoData.getConsigneeLongitude(), orderInfoData.getConsigneeMobile(), orderInfoData.getConsigneeProvince(), orderInfoData.getConsigneeName(), "", orderInfoData.getInsuranceType(), "", "", "", "", "", "", "", healthPlanOrderId, "", "", "", orderInfoData.getRegistrationMail(), orderInfoData.getPatientMail()), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData data) {
                closeDialog();
                // "0000" is the success code checked by every response handler in this class; any
                // other code shows the server message as a toast.
                if (data.getCode().equals("0000")) {
                    HashMap<String, CharSequence> map = new HashMap<>();
                    map.put("business_name", getSupportActionBar().getTitle());
                    // Without a health plan id, it opens the payment screen with the total and the
                    // new order id and leaves this activity on the stack. With the id, it opens
                    // the payment result screen and finishes this activity.
                    if (TextUtils.isEmpty(healthPlanOrderId)) {
                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(TzLiteHealthWriteInfoActivity.this,
                                orderInfoData.getPrice(),
                                data.getData().getOrderId(),
                                orderInfoData.getRoleType(),
                                service_code, subServiceCode, "0", false);
                        startActivity(intent);
                        CaiboApp.getInstance().setShowDealingNum(true);
                    } else {
                        Intent intent;
                        intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(TzLiteHealthWriteInfoActivity.this, "", data.getData().getOrderId(), role_code, service_code, false, false, false, false, false, "", subServiceCode);
                        intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(data.getMessage());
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDatas, because initDatas writes into the bound headImg
        // and typeTv views.
        setContentView(R.layout.healthwriteinfo_layout);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920-pixel display gives a threshold of 640 pixels for keyboard
        // detection.
        keyHeight = screenHeight / 3;
        // initDatas must run first because the requests below read role_code, service_code,
        // subServiceCode and userid. The four requests are independent and complete in any order,
        // and prices load later through setDefaultAddress.
        initDatas();
        setDefaultAddress();
        setDefaulPatient();
        getRecieverAddress();
        getAddServicePrice();
        // Every order from this screen is sent with insurance type "1".
        orderInfoData.setInsuranceType("1");
        // Installs the count text watcher, the initial tag adapter and the tag click handler
        // before the user can open the package panel.
        initPriceView();
    }

    /**
     * Requests the package list for the current codes, city, address id, time window, user and
     * plan id; the time bounds are still null if no time has been picked yet.
     */
    void initPrice() {
        bindObservable(mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode, subServiceCode, orderInfoData.getAddress(), timeStart, timeEnd, userid, healthPlanOrderId),
                new Action1<NurseSerPriceData>() {
                    @Override
                    public void call(NurseSerPriceData data) {
                        // On success the full list is replaced. Every entry flagged default writes
                        // its type, times, value and code into the shared package state, so the
                        // last flagged entry wins and no flagged entry leaves the old values.
                        // Value "199" with times "3" shows "￥199/3次" in both price views.
                        if (data.getCode().equals("0000")) {
                            mNurseSerPriceBean.clear();
                            mNurseSerPriceBean.addAll(data.getData());
                            int n = mNurseSerPriceBean.size();
                            for (int i = 0; i < n; i++) {
                                if (mNurseSerPriceBean.get(i).getDefaultSelect().equals(
                                        "1")) {
                                    packageType = mNurseSerPriceBean.get(i)
                                            .getType();
                                    selectNumber = mNurseSerPriceBean.get(i)
                                            .getTimes();
                                    selectAmount = mNurseSerPriceBean.get(i)
                                            .getValue();
                                    priceCode = mNurseSerPriceBean.get(i)
                                            .getCode();
                                    singlePrice = mNurseSerPriceBean.get(i)
                                            .getValue();
                                    priceTv.setText("￥" + selectAmount + "/" + selectNumber + "次");
                                    tv_appointment_number.setText("￥" + selectAmount + "/" + selectNumber + "次");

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


    /**
     * Loads the user's postal addresses. The first entry flagged default fills selectedAddressInfo
     * and the two recipient labels, while an empty list clears them.
     */
    private void getRecieverAddress() {
        showDialog("获取默认地址");
        bindObservable(mAppClient.selectConsigneeAddressByUserId(
                CaiboApp.getInstance().getCurrentAccount().userId),
                new Action1<RecieverAddressData>() {
                    @Override
                    public void call(RecieverAddressData data) {
                        closeDialog();
                        if ("0000".equals(data.getCode())) {
                            if (data.getData().size() > 0) {
                                // Entries are appended to addressList without clearing it first.
                                addressList.addAll(data.getData());
                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).getISDEFAULT().equals("1")) {
                                        selectedAddressInfo.setData(addressList.get(i));
                                        postPlaceTv.setText(selectedAddressInfo.province + " " +
                                                selectedAddressInfo.cityName +
                                                selectedAddressInfo.district +
                                                selectedAddressInfo.addressDetail);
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


    /**
     * Android runs onActivityResult before onResume, so after a test-address pick curCityCode is
     * reset to the app-wide city, while orderInfoData keeps the picked address's city code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        curCityCode = CaiboApp.getInstance().getCityCode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_PATIENT) {
            // The && stops data from being read when the picker was cancelled. A missing isempty
            // extra counts as empty, because the default passed is true.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                if (patientWhich.equals("first")) {
                    patientRelationship = data.getStringExtra("patientRelation");
                    patientSex = data.getStringExtra("patientSex");
                    patientAge = data.getStringExtra("patientAge");
                    patientName = data.getStringExtra("patientName");
                    patientIdCard = data.getStringExtra("patientIdCard");
                    patient_tv_who.setText(patientRelationship + " " + patientName + " " + patientSex + " " + patientAge + "岁");
                    // Picking the first patient also replaces the contact phone with that
                    // patient's mobile.
                    phoneTv.setText(data.getStringExtra("patientMobile"));
                    patient_id_card.setText(patientIdCard);
                    orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));//档案id
                } else if (patientWhich.equals("second")) {
                    patientRelationshipTwo = data.getStringExtra("patientRelation");
                    patientSexTwo = data.getStringExtra("patientSex");
                    patientAgeTwo = data.getStringExtra("patientAge");
                    patientNameTwo = data.getStringExtra("patientName");
                    patientIdCardTwo = data.getStringExtra("patientIdCard");
                    patient_tv_who_two.setText(patientRelationshipTwo + " " + patientNameTwo + " " + patientSexTwo + " " + patientAgeTwo + "岁");
                }

            } else if (patientWhich.equals("first")) {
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
            // A picked address stores its id, coordinates and city, then reloads the package
            // prices, because initPrice depends on the address and city.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfoData.setAddress(data.getStringExtra("id"));
                orderInfoData.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(data.getStringExtra("LONGITUDE"));
                curCityCode = data.getStringExtra("CITYCODE");
                orderInfoData.setCityCode(curCityCode);
                initPrice();
            } else {
                my_address_detail.setText("");
                orderInfoData.setAddress("");
                orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");
                curCityCode = "";
                orderInfoData.setCityCode("");
                ishasDefaultAddress = false;
                // This branch refetches the saved addresses, which refreshes ishasDefaultAddress
                // and the hint.
                setDefaultAddress();
            }

        } else if (requestCode == REQEST_CODE_TIME) {
            // The display text and the start and end bounds are stored only on RESULT_OK; a cancel
            // keeps any earlier time.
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
            // After an address or patient is added from the empty state, reloading the list picks
            // it up as the default.
            if (resultCode == RESULT_OK) {
                setDefaultAddress();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        } else if (requestCode == REQUEST_CODE_POSTADDRESS) {
            if (resultCode == RESULT_OK) {
                // A null selection replaces selectedAddressInfo with a fresh empty object and
                // hides the name line.
                RecieverAddressData.DataEntity selectedAddress = (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
                if (selectedAddress != null) {
                    selectedAddressInfo.setData(selectedAddress);

                    postPlaceTv.setText(selectedAddressInfo.province + " " +
                            selectedAddressInfo.cityName +
                            selectedAddressInfo.district +
                            selectedAddressInfo.addressDetail);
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
     * Reads the service being booked and the optional plan id from the launching intent, and fills
     * the header image and name.
     */
    private void initDatas() {
        curCityCode = CaiboApp.getInstance().getCityCode();
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        Intent intent = getIntent();
        // A launcher may wrap the real intent inside an "intent" extra. The class loader is set so
        // that the app's own parcelable types inside the inner extras can be read.
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }
        // The count and price start from the service item's service time and single price, and
        // commitOrder uses them if no package is ever confirmed.
        if (intent.hasExtra("serviceItem")) {
            myData = intent.getParcelableExtra("serviceItem");
            role_code = myData.getRoleCode();
            service_code = myData.getServiceCode();
            subServiceCode = myData.getSubServiceCode();
            selectAmount = myData.getSinglePrice();
            selectNumber = myData.getServiceTime();
            selectCode = myData.getCode();//服务码
            GlideUtil.setNormalImage(this, myData.getPic(), headImg, R.drawable.default_healthcheckup_head, -1);
            typeTv.setText(myData.getName());
        }
        // If both extras are present, this one is read second, so its values overwrite those from
        // serviceItem.
        if (intent.hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity myData = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");
            role_code = myData.getRoleCode();
            service_code = myData.getFirSvCode();
            subServiceCode = myData.getScdSvCode();
            selectAmount = myData.getSinglePrice();//价格
            selectNumber = myData.getServiceTime();//次数
            selectCode = myData.getCode();//服务码

            GlideUtil.setNormalImage(this, myData.getHotServicePic(), headImg, R.drawable.default_healthcheckup_head, -1);
            typeTv.setText(myData.getServiceName());
        }
        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }
        professionCode = "";
        getSupportActionBar().setTitle("预约检验");
    }

    /**
     * Only the first added service in the response is used; it supplies the mailing fee's label,
     * price and code. On failure or an empty list, offerPrice stays "0".
     */
    public void getAddServicePrice() {
        bindObservable(mAppClient.getFrjyAddedService(role_code, service_code, subServiceCode),
                new Action1<FrjyAddedServiceData>() {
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
     * Loads the saved test addresses and applies the first entry flagged default: label, id,
     * coordinates and city code, then initPrice, then the loop stops.
     */
    public void setDefaultAddress() {
        bindObservable(mAppClient.getAddressList(userid, role_code, service_code, subServiceCode), new Action1<AddressData>() {
            @Override
            public void call(AddressData data) {
                if (data.getCode().equals("0000")) {
                    mAddresslist.clear();
                    if (data.getData().size() > 0) {
                        mAddresslist.addAll(data.getData());
                        for (int i = 0; i < mAddresslist.size(); i++) {
                            // TextUtils.equals tolerates a null flag. Each non-default entry met
                            // before the default sets the hint, which stays hidden once text is
                            // set.
                            if (TextUtils.equals(mAddresslist.get(i).getISDEFAULT(), "1")) {//默认地址
                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " +
                                        mAddresslist.get(i).getDOORPLATE() + " " +
                                        mAddresslist.get(i).getADDRESS_DETAIL());
                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                curCityCode = mAddresslist.get(i).getCITYCODE();
                                orderInfoData.setCityCode(curCityCode);
                                initPrice();
                                break;
                            } else {
                                my_address_detail.setHint("请选择检验人地址");
                            }
                        }
                        // This is set true whenever the list is non-empty, even when no entry is
                        // flagged default and no address was applied.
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
     * Loads the user's patients and fills the first slot from the first entry flagged default. Sex
     * "0" is shown as 男 (male) and any other value as 女 (female).
     */
    public void setDefaulPatient() {
        bindObservable(mAppClient.getPatientList(userid, "", "", "", ""), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData data) {
                if (data.getCode().equals("0000")) {
                    mPatientlist.clear();
                    if (data.getData().size() > 0) {
                        ishasDefaultPatient = true;
                        mPatientlist.addAll(data.getData());
                        for (int i = 0; i < mPatientlist.size(); i++) {
                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {//默认地址
                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                patientSex = mPatientlist.get(i).getSEX();
                                patientAge = mPatientlist.get(i).getAGE();
                                patientName = mPatientlist.get(i).getREAL_NAME();
                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                patient_tv_who.setText(patientRelationship + " " + patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁");

                                phoneTv.setText(mPatientlist.get(i).getMOBILE());
                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                patient_id_card.setText(patientIdCard);
                                break;
                            }
                        }

                    } else {
                        // An empty list clears the flag, so jumpToPersonInfo opens the add form
                        // instead of the picker.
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
     * Opens the package panel. It requires an address, rebuilds the enabled package list and the
     * tags, selects the default package, sets the count controls, and asks for a fresh price.
     */
    void showPriceDialog() {
        if (TextUtils.isEmpty(orderInfoData.getAddress())) {
            showToast("请先选择检查人地址");
            return;
        }
        if (nursePkgOkBtn.getVisibility() == View.GONE) {
            nursePkgOkBtn.setVisibility(View.VISIBLE);
        }
        nursePackageBottomRl.startAnimation(showAnim);//从下往上显示
        nursePkgFlowlayout.setVisibility(View.VISIBLE);
        nursePackageRl.setVisibility(View.VISIBLE);
        mPkgList.clear();

        nurseSerPriceList.clear();
        // The enabled filter keeps the same objects, so later changes to the default flag through
        // nurseSerPriceList also show in mNurseSerPriceBean.
        for (int i = 0; i < mNurseSerPriceBean.size(); i++) {
            if (mNurseSerPriceBean.get(i).getIsEnable() == 1) {
                nurseSerPriceList.add(mNurseSerPriceBean.get(i));
            }
            if (mNurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                selectNumber = mNurseSerPriceBean.get(i).getTimes();
            }
        }
        // The limit label always comes from the first enabled package, falling back to "1" when
        // none is enabled; a limit of "3" shows "(限购3次)", meaning a limit of 3.
        String limitTimes = nurseSerPriceList.size() == 0 ? "1" : nurseSerPriceList.get(0).getLimitTimes();
        servucePkgMaxnumTv.setText("(限购" + limitTimes + "次)");
        // The count comes from the default entry of the full list and falls back to "5" when no
        // entry supplied one.
        selectNumber = TextUtils.isEmpty(selectNumber) ? "5" : selectNumber;

        if (nurseSerPriceList.size() > 0) {
            for (int i = 0; i < nurseSerPriceList.size(); i++) {

                // Tag position i equals index i in nurseSerPriceList, which lets the tag click
                // handler and nursePkgBtn index that list directly.
                mPkgList.add(i, nurseSerPriceList.get(i).getPkgType());
                if (nurseSerPriceList.get(i).getDefaultSelect().equals(
                        "1")) {
                    perPrice = nurseSerPriceList.get(i).getValue();
                    packageType = nurseSerPriceList.get(i).getPkgType();
                    selectedPosition = i;
                    if (nurseSerPriceList.get(i).getIsHasInsitution() == 1) { //医疗机构为一次
                        isInstitution = true;
                        // The control update is posted 200 ms later so it runs after setText
                        // below, whose text watcher would otherwise check the plus button again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                servicePkgNumEt.setEnabled(false);
                                servicePkgAddTv.setChecked(false);
                                servicePkgReduceTv.setChecked(false);
                            }
                        }, 200);
                    } else {

                        isInstitution = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                servicePkgNumEt.setEnabled(true);
                                servicePkgAddTv.setChecked(true);
                                servicePkgReduceTv.setChecked(true);
                                // For multi-purchase packages, minus is disabled at a count of 1
                                // and plus at exactly 30.
                                if (Integer.parseInt(selectNumber) == 1) {
                                    servicePkgReduceTv.setChecked(false);
                                } else if (Integer.parseInt(selectNumber) == 30) {
                                    servicePkgAddTv.setChecked(false);
                                }

                            }
                        }, 200);
                    }

                    servicePkgNumEt.setText(selectNumber);
                }
            }
        }

        nursePkgFlowlayout.removeAllViews();

        // A new adapter is built because mPkgList was refilled. setSelectedList highlights the
        // default tag, and resetting clickedPosition means that confirming without a tap keeps the
        // default.
        mNurseServicePkgAdapter = new TagAdapter<String>(mPkgList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_nurse_pkg_flowlayout_tv, nursePkgFlowlayout,
                        false);
                tv.setText(s);
                return tv;
            }
        };
        nursePkgFlowlayout.setAdapter(mNurseServicePkgAdapter);
        mNurseServicePkgAdapter.setSelectedList(selectedPosition);
        clickedPosition = selectedPosition;

        // The panel opens showing prices for the default package and count.
        calculatePrice();

    }

    /**
     * Commits the panel. An empty count is replaced with "1" and the panel stays open; otherwise
     * the chosen package and count become the order state.
     */
    public void nursePkgBtn() {
        if (!TextUtils.isEmpty(servicePkgNumEt.getText().toString())) {
            nursePackageRl.setVisibility(View.GONE);
            nursePkgOkTv.setVisibility(View.GONE);
            // Parsing normalizes the count, so "03" becomes "3".
            selectNumber = Integer.parseInt(servicePkgNumEt.getText().toString()) + "";
            // nowPrice is whatever the last calculatePrice response stored, so it reflects the
            // most recent count and package sent.
            selectAmount = nowPrice;
            selectedPosition = clickedPosition;
            shuyeCode = nurseSerPriceList.get(selectedPosition).getCode();
            priceCode = nurseSerPriceList.get(selectedPosition).getCode();
            singlePrice = nurseSerPriceList.get(selectedPosition).getValue();
            String unitText = packageType;
            // The unit label is cut at the first ASCII or full-width opening parenthesis, so
            // "Basic(3 visits)" becomes "Basic".
            if (packageType.contains("(")) {
                unitText = packageType.substring(0, packageType.indexOf("("));
            } else if (packageType.contains("（")) {
                unitText = packageType.substring(0, packageType.indexOf("（"));
            }
            tv_appointment_number.setText("￥" + nowPrice + "/" + selectNumber + "次" + "(" + unitText + ")");
            // The order's extra price is charged per visit and parsed as an integer: extra "20"
            // with count "3" gives 60, which is added to selectAmount for the header price.
            int extra = (TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice())) * Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);
            priceTv.setText("￥" + countAdd(selectAmount, String.valueOf(extra)) + "/" + selectNumber + "次");
        } else {
            servicePkgNumEt.setText("1");
        }
    }

    /**
     * Adds two price strings, counting null or blank as 0, and formats the float sum to two
     * decimals; "300" and "60" sum to 360.0 before formatting.
     */
    public String countAdd(String prc1, String prc2) {
        float a1 = (!StringUtil.checkNull(prc1)) ? Float.parseFloat(prc1) : 0;
        float a2 = (!StringUtil.checkNull(prc2)) ? Float.parseFloat(prc2) : 0;
        return StringUtil.getKeeTwoDecimalplaces(a1 + a2 + "");
    }

    /**
     * Dismisses without committing. Resetting the flags so that only selectedPosition is default
     * makes the next showPriceDialog select the committed package again, although the typed count
     * is kept.
     */
    public void closeNursePkgBtn() {
        nursePackageRl.setVisibility(View.GONE);
        nursePkgOkTv.setVisibility(View.GONE);
        for (int i = 0; i < nurseSerPriceList.size(); i++) {
            if (i == selectedPosition) {
                nurseSerPriceList.get(i).setDefaultSelect("1");
            } else {
                nurseSerPriceList.get(i).setDefaultSelect("0");
            }
        }
        if (isKeyBoradOpen()) hideKeyboard();

    }


    /**
     * Decrements the count. An empty field counts as 1, a count of 1 only disables minus, and
     * reaching 1 disables minus; for example 3 becomes 2 with minus still enabled.
     */
    void downServicePkgNum() {
        if (isReduceAddClick) {
            isReduceAddClick = false;
            return;
        }
        if (isInstitution) {
            showNumOverDialog("医疗机构服务仅能购买1次");
            isReduceAddClick = false;
            return;
        }
        int num = Integer.parseInt(TextUtils.isEmpty(servicePkgNumEt.getText().toString()) ? "1" : servicePkgNumEt.getText().toString());
        // After any decrement plus is enabled again, since the count is now below the limit.
        servicePkgAddTv.setChecked(true);
        if (num == 1) {
            servicePkgReduceTv.setChecked(false);
            isReduceAddClick = false;
        } else {
            num--;
            if (num == 1) {
                servicePkgReduceTv.setChecked(false);
            } else {
                servicePkgReduceTv.setChecked(true);
            }
            // setText runs the text watcher, which also calls calculatePrice, so this path sends
            // two price requests.
            servicePkgNumEt.setText(num + "");
        }
        calculatePrice();

    }

    /**
     * Uses the same guard as downServicePkgNum. The limit comes from the first enabled package; with
     * none, the message is shown. With limit 3, 2 goes to 3 and plus is unchecked,
     * and a further tap shows the message.
     */
    void upServicePkg() {
        if (isReduceAddClick) {
            isReduceAddClick = false;
            return;
        }

        if (isInstitution) {
            showNumOverDialog("医疗机构服务仅能购买1次");
            isReduceAddClick = false;
        } else {
            int num = Integer.parseInt(TextUtils.isEmpty(servicePkgNumEt.getText().toString()) ? "1" : servicePkgNumEt.getText().toString());
            servicePkgReduceTv.setChecked(true);
            // The bound is the first enabled package's limit, the same value the text watcher and
            // the limit label use.
            if (!nurseSerPriceList.isEmpty() && num < Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                num++;
                if (num == Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                    servicePkgAddTv.setChecked(false);
                } else {
                    servicePkgAddTv.setChecked(true);
                }
                servicePkgNumEt.setText(num + "");
            } else {
                showNumOverDialog("数量超出范围");
            }
        }
        // The price is requested again even when the count did not change.
        calculatePrice();


    }


    /**
     * Handler for the OK text shown with the keyboard: it closes the keyboard, refills an empty
     * count with "1", and hides the text.
     */
    public void nursePkgHideKeyBoard() {
        if (isKeyBoradOpen()) hideKeyboard();

        if (TextUtils.isEmpty(servicePkgNumEt.getText().toString())) {
            servicePkgNumEt.setText("1");
        }
        nursePkgOkTv.setVisibility(View.GONE);
    }

    Toast toast;
    TextView tv;

    /**
     * Reuses one Toast with a custom view. Later messages only replace the text, so repeated range
     * errors update a single toast instead of stacking new ones.
     */
    private void showNumOverDialog(String msg) {
        if (toast == null) {
            View v = getLayoutInflater().inflate(
                    R.layout.dialog_nurse_pkg, null);
            toast = new Toast(getApplicationContext());
            toast.setView(v);

            tv = (TextView) v.findViewById(R.id.dialog_message);
            tv.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            tv.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on the first layout, are skipped. With keyHeight 640, a bottom moving
        // from 1800 to 1000 is read as the keyboard opening, and this hides the tags and confirm
        // button and shows the OK text.
        if (oldBottom != 0 && bottom != 0 &&
                (oldBottom - bottom) > keyHeight) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nursePkgFlowlayout.setVisibility(View.GONE);
                    nursePkgOkTv.setVisibility(View.VISIBLE);
                    nursePkgOkBtn.setVisibility(View.GONE);
                }
            }, 1);
        } else if (oldBottom != 0 && bottom != 0 &&
                (bottom - oldBottom) > keyHeight) {
            // A bottom growing by more than keyHeight is read as the keyboard closing; the panel
            // is restored, and an empty count becomes "1".
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nursePkgFlowlayout.setVisibility(View.VISIBLE);
                    nursePkgOkTv.setVisibility(View.GONE);
                    nursePkgOkBtn.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(servicePkgNumEt.getText().toString())) {
                        servicePkgNumEt.setText("1");
                    }
                }
            }, 1);
        }
    }

    /**
     * Shared main-thread handler used to defer the keyboard visibility changes.
     */
    public final Handler mHandler = new Handler();

    /**
     * Sets up the package panel once. It loads the slide-in animation, installs the count watcher
     * that enforces the range and refreshes the price, and installs the tag click handler that
     * switches the tentative package.
     */
    void initPriceView() {
        showAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.nurse_pkg_push_bottom_in);
        servicePkgNumEt
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // At or above the first package's limit, plus is disabled and minus
                        // enabled. Above it, the message is shown and the count resets to "1",
                        // which runs this watcher again; with limit 5, typing 5 only disables
                        // plus, while 7 resets to 1.
                        if (!TextUtils.isEmpty(s.toString()) && nurseSerPriceList.size() > 0 && Integer.parseInt(s.toString()) >= Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {//超出范围
                            servicePkgAddTv.setChecked(false);
                            servicePkgReduceTv.setChecked(true);

                            if (Integer.parseInt(s.toString()) > Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                                showNumOverDialog("数量超出范围");
                                servicePkgNumEt.setText("1");
                                servicePkgNumEt.setSelection(servicePkgNumEt.getText().toString().length());
                            }
                            calculatePrice();
                            return;
                        }
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Leading zeros are stripped, so "05" becomes "5" and "0" or "00"
                            // becomes "1". The setText call runs this watcher again, and the outer
                            // call then continues with the original text.
                            if (s.toString().startsWith("0")) {
                                String temp = Integer.parseInt(s.toString()) > 0 ? s.toString() : "1";
                                servicePkgNumEt.setText(Integer.parseInt(temp) + "");
                                servicePkgNumEt.setSelection(servicePkgNumEt.getText().toString().length());
                            }
                            if (Integer.parseInt(s.toString()) <= 1) {
                                servicePkgReduceTv.setChecked(false);
                            } else {
                                servicePkgReduceTv.setChecked(true);
                            }
                            calculatePrice();
                        }
                        // Plus is enabled again on every path below the limit, including an empty
                        // field.
                        servicePkgAddTv.setChecked(true);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        mNurseServicePkgAdapter = new TagAdapter<String>(mPkgList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_nurse_pkg_flowlayout_tv, nursePkgFlowlayout,
                        false);
                tv.setText(s);

                return tv;
            }
        };
        nursePkgFlowlayout.setAdapter(mNurseServicePkgAdapter);

        nursePkgFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Clears every tag's check and default flag first, so that exactly one package is
                // marked after the tap.
                for (int i = 0; i < mPkgList.size(); i++) {
                    ((TagView) nursePkgFlowlayout.getChildAt(i))
                            .setChecked(false);
                    nurseSerPriceList.get(i).setDefaultSelect("0");
                }
                TagView v = (TagView) nursePkgFlowlayout.getChildAt(position);
                nurseSerPriceList.get(position).setDefaultSelect("1");
                clickedPosition = position;
                if (v != null) {
                    v.setChecked(true);
                }
                perPrice = nurseSerPriceList.get(position).getValue();
                packageType = nurseSerPriceList.get(position).getPkgType();
                // Single-purchase packages force the count to "1". The controls are disabled 200
                // ms later so that the watcher run by setText cannot check plus again afterwards.
                if (nurseSerPriceList.get(position).getIsHasInsitution() == 1) { //医疗机构为一次
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            servicePkgAddTv.setChecked(false);
                            servicePkgReduceTv.setChecked(false);
                            servicePkgNumEt.setEnabled(false);

                        }
                    }, 200);

                    isInstitution = true;
                    servicePkgNumEt.setText("1");
                } else {
                    isInstitution = false;
                    // For multi-purchase packages the controls are re-enabled after the same
                    // delay, and minus is left disabled if the count is exactly "1".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (servicePkgNumEt.getText().toString().equals("1")) {
                                servicePkgReduceTv.setChecked(false);
                            } else {
                                servicePkgReduceTv.setChecked(true);
                            }
                            servicePkgAddTv.setChecked(true);
                            servicePkgNumEt.setEnabled(true);
                        }
                    }, 200);
                }
                // The price is refreshed with the newly tapped package's unit price and the
                // current count.
                calculatePrice();

                // Returning true consumes the tap so the flow layout does not apply its own
                // selection handling.
                return true;
            }
        });
    }


    /**
     * Asks the server for the price of perPrice times the current count text, which may be empty.
     * The response fills the displayed prices and sets nowPrice, which nursePkgBtn later commits.
     */
    public void calculatePrice() {
        bindObservable(mAppClient.calculatePrice(perPrice, servicePkgNumEt.getText().toString()), new Action1<CalculatePriceData>() {
            @Override
            public void call(CalculatePriceData data) {
                if (data.getCode().equals("0000")) {
                    // A single purchase hides the original price and the discount label, because
                    // there is nothing to compare against.
                    if (data.getData().getTimes().equals("1")) {
                        oldPriceTv.setVisibility(View.GONE);
                        discountPriceTv.setVisibility(View.INVISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.VISIBLE);
                        discountPriceTv.setVisibility(View.VISIBLE);
                    }
                    nowPrice = data.getData().getPrice();
                    oldPrice = data.getData().getYPrice();
                    discountPriceTv.setText("(优惠￥" + StringUtil.getPriceDisplayStr(data.getData().getYhPrice()) + ")");
                    // The original price is drawn with a strike-through line.
                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    nowPriceTv.setText("￥" + StringUtil.getPriceDisplayStr(nowPrice));
                    oldPriceTv.setText("原价￥" + StringUtil.getPriceDisplayStr(oldPrice));

                    isReduceAddClick = false;
                }

            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                // Both callbacks reset the plus and minus guard, so a failed request cannot leave
                // it set.
                isReduceAddClick = false;
                super.call(throwable);
            }
        });
    }
}
