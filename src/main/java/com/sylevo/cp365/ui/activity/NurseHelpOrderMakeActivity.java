/*
 * Builds and submits a nurse-help booking: the user picks a service on up to three linked wheels,
 * a service address, a patient, a start time and a duration, and the screen shows the resulting
 * price before posting the order. onCreate reads service codes from the intent, initView wires the
 * wheels and rows, and initData loads the service tree and preselects the intent's entries. Wheel
 * changes made after the initial display call onServiceChanged, which refetches price rows for
 * firSvCode; caculatePrice picks the row named after serviceDuration. onResume fills in default
 * address and patient, onActivityResult stores picker results, and commit validates before
 * submitData posts and opens payment.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.zxing.activity.CaptureActivity;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.NurseHelpSecondBean;
import com.sylevo.cp365.caibodata.NurseHelpServicePriceBean;
import com.sylevo.cp365.caibodata.NurseHelpServicesBean;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import pickaddress.wheel.widget.views.OnWheelScrollListener;
import pickaddress.wheel.widget.views.WheelView;

import rx.functions.Action1;

public class NurseHelpOrderMakeActivity extends BaseActivity {

    @Bind(R.id.wheelView1)
    WheelView wheelView1;
    @Bind(R.id.wheelView2)
    WheelView wheelView2;
    @Bind(R.id.wheelView3)
    WheelView wheelView3;
    @Bind(R.id.et_backup)
    EditText et_backup;
    @Bind(R.id.my_address_rl)
    RelativeLayout my_address_rl;
    @Bind(R.id.my_address_detail)
    TextView my_address_detail;
    @Bind(R.id.right_address_tv)
    TextView right_address_tv;
    @Bind(R.id.my_patient_rl)
    RelativeLayout my_patient_rl;
    @Bind(R.id.my_patient_detail)
    TextView my_patient_detail;
    @Bind(R.id.right_patient_tv)
    TextView right_patient_tv;
    @Bind(R.id.my_time_ll)
    LinearLayout my_time_ll;
    @Bind(R.id.rl_long_service)
    RelativeLayout rl_long_service;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_longService)
    TextView tv_longService;
    @Bind(R.id.tv_tag_view)
    TextView tv_tag_view;
    @Bind(R.id.rl_commit)
    RelativeLayout rl_commit;
    @Bind(R.id.tv_total_prices)
    TextView tv_total_prices;


    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on REQEST_CODE_TIME,
     * REQEST_CODE_DURATION, REQEST_CODE_ADDRESS and REQEST_CODE_PATIENT.
     */
    private static final int REQEST_CODE_ADDRESS = 0;
    private static final int REQEST_CODE_PATIENT = 1;
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 3;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 4;
    /**
     * The activity itself, used as the context for dialogs, toasts, intents and error handlers.
     */
    protected Context mContext = this;
    /**
     * City code of the current address: it starts from the app-wide value in onCreate, is replaced
     * by a picked address, and is cleared when the address picker returns nothing.
     */
    protected String curCityCode = "";
    protected boolean ishasDefaultAddress = false;
    /**
     * Address list from the latest successful setDefaultAddress response; it is cleared and
     * refilled on each one.
     */
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    /**
     * Order being assembled. Address, coordinates, city code, patient archive id, start time and
     * price are filled in as the user picks them, and submitData adds the remaining fields before
     * passing its getters to the request.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    private String diseaseDesc = "";
    /**
     * Sent as a string in the extra-price argument of the order request.
     */
    private int totalExtraPrice = 0;

    /**
     * Drives both the end time computed in submitData and the price row caculatePrice looks for;
     * with the default 30, the row named "30分钟" is used.
     */
    private int serviceDuration = 30; //分钟

    /**
     * True while the wheels are being set up from the service response. The changing listeners of
     * the first two wheels skip rebuilding the lower wheels until the start of any scroll sets it
     * false.
     */
    private boolean isFirstShow = true;
    /**
     * Text of the most recently changed wheel item, or the third-level name chosen in initData;
     * submitData puts it in front of the user's notes in the description.
     */
    private String thirdText = "";

    //就诊人
    protected String patientName = "";   //姓名
    protected String patientIdCard = ""; //身份证号
    protected String patientRelationship = ""; //关系


    /**
     * Sex code from the patient list; setDefaulPatient shows "0" as male and any other value as
     * female.
     */
    protected String patientSex = ""; //性别
    protected String patientAge = ""; //年龄

    private boolean ishasDefaultPatient = false;

    /**
     * Patient list from the latest successful setDefaulPatient response, replaced on each one.
     */
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();
    private static final int REQEST_CODE_TIME = 7;
    private static final int REQEST_CODE_DURATION = 8;


    /**
     * Service code of the current selection. It starts as the intent's first-level code and is
     * replaced by the third-level FIRSVCODE when one is selected. It keys the price request and is
     * sent as the order's service.
     */
    private String firSvCode = "";

    /**
     * Second-level id from the intent. initData preselects the second wheel with it, and it is
     * passed to the address and patient queries and to the payment screen.
     */
    private String subSvCode = "";

    /**
     * Third-level id from the intent, used only by initData to preselect the third wheel.
     */
    private String thirdId = "";

    private Wheel1Adapter wheel1Adapter;
    private Wheel2Adapter wheel2Adapter;
    private Wheel3Adapter wheel3Adapter;


    /**
     * Full service tree from initData. The wheel listeners index into it with wheel1Index and
     * wheel2Index, so it must be loaded before any wheel can change.
     */
    private ArrayList<NurseHelpServicesBean.DataBean> servicesList;
    private ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> subServicesList;


    /**
     * Fixes the role code sent with the address, patient and order requests.
     */
    public NurseHelpOrderMakeActivity() {

        role_code = "097";
    }

    //角色编码
    private final String role_code;

    /**
     * Selected positions on the three wheels. A level is set to -1 when it is hidden because the
     * selected parent has no children.
     */
    private int wheel1Index = 0;
    private int wheel2Index = 0;
    private int wheel3Index = 0;
    /**
     * Passed unchanged to the payment screen.
     */
    private String fromWhere = "0";

    /**
     * Price rows for firSvCode. An empty list is what makes initPrice fetch, so onServiceChanged
     * clears it to force a new request.
     */
    private List<NurseHelpServicePriceBean.DataBean> priceList = new ArrayList<>();
    private int selectAmount = 0;//用户选择的单价
    private int selectNumber = 0;//用户选择的单次服务时长，用于最后总金额显示的那个数字
    /**
     * ID of the price row that matched, copied into the order in submitData.
     */
    protected String professionCode = "";


    /**
     * 获取地址列表
     */
    public void setDefaultAddress() {
        // A null subSvCode from the intent becomes an empty string here, so the request gets a
        // non-null argument and the later null check in setDefaulPatient no longer stops it.
        if (TextUtils.isEmpty(subSvCode)){
            subSvCode = "";
        }

        // Only a "0000" response changes anything. The list is walked in order and stops at the
        // first entry that is either the address already chosen, which is left as is, or marked
        // ISDEFAULT "1". A default entry fills the display text (address, door plate and detail
        // joined by spaces) and the order's address id, coordinates and city code. Other codes and
        // errors leave the current state.
        bindObservable(mAppClient.getAddressList(getUserId_2(), role_code, firSvCode, subSvCode), data -> {
            if (data.getCode().equals("0000")) {
                mAddresslist.clear();
                if (data.getData().size() > 0) {
                    mAddresslist.addAll(data.getData());
                    // Any non-empty list makes the address row open the address list for a result
                    // instead of the add-address screen.
                    ishasDefaultAddress = true;

                    for (int i = 0; i < data.getData().size(); i++) {
                        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {  //原来选中地址
                            if (data.getData().get(i).getID().equals(orderInfoData.getAddress())) {  //原来选中的地址还在
                                break;
                            } else {
                                if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                    my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                    orderInfoData.setAddress(mAddresslist.get(i).getID());
                                    orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                    orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                    orderInfoData.setCityCode(mAddresslist.get(i).getCITYCODE());
                                    break;
                                } else {
                                    my_address_detail.setHint("请选择服务地址");
                                }

                            }

                        } else { //原来没选中地址，看是否有默认地址
                            if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                orderInfoData.setCityCode(mAddresslist.get(i).getCITYCODE());
                                break;
                            } else {
                                my_address_detail.setHint("请选择服务地址");
                            }
                        }
                    }

                } else {  //没有地址
                    // An empty list drops a previously chosen address, so commit refuses the order
                    // until one is added; without an earlier choice only the hint is shown.
                    if (!TextUtils.isEmpty(orderInfoData.getAddress())) {  //原来选中地址
                        my_address_detail.setText("");
                        orderInfoData.setAddress("");
                        orderInfoData.setLatitude("");
                        orderInfoData.setLongitude("");
                    } else {
                        ishasDefaultAddress = false;
                        my_address_detail.setHint("请选择服务地址");
                    }

                }

            }

        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);


            }
        });

    }

    /**
     * 获取就诊人列表
     */
    public void setDefaulPatient() {
        // Skipped while subSvCode is still null. setDefaultAddress, which onResume calls first
        // when no address is set, turns a null into an empty string.
        if (subSvCode == null) {
            return;
        }
        // Follows the same walk as setDefaultAddress, keyed on the patient archive id. It stops at
        // the patient already chosen or at the first ISDEFAULT "1" entry, whose fields fill the
        // patient strings and the summary line, for example "name 男 40岁 relationship" for sex "0"
        // and age "40".
        bindObservable(mAppClient.getPatientList(getUserId_2(), role_code, firSvCode, subSvCode, "1"), data -> {
            if (data.getCode().equals("0000")) {
                mPatientlist.clear();
                if (data.getData().size() > 0) {
                    ishasDefaultPatient = true;
                    mPatientlist.addAll(data.getData());
                    for (int i = 0; i < mPatientlist.size(); i++) {
                        if (!TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {  //原来选中过就诊人
                            if (mPatientlist.get(i).getID().equals(orderInfoData.getPatientArchivesId())) {
                                break;
                            } else {
                                if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                    patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                    patientSex = mPatientlist.get(i).getSEX();
                                    patientAge = mPatientlist.get(i).getAGE();
                                    patientName = mPatientlist.get(i).getREAL_NAME();
                                    patientIdCard = mPatientlist.get(i).getIDCARD_NO();

                                    my_patient_detail.setText(patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁 " + patientRelationship);
                                    orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                    break;
                                }

                            }

                        } else {  //没选中过就诊人，查看是否有默认就诊人
                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                patientSex = mPatientlist.get(i).getSEX();
                                patientAge = mPatientlist.get(i).getAGE();
                                patientName = mPatientlist.get(i).getREAL_NAME();
                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                my_patient_detail.setText(patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁 " + patientRelationship);
                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                break;
                            }
                        }
                    }

                } else {  //无就诊人

                    // An empty list clears a previous choice, so the patient check in commit fails
                    // until a patient is added.
                    if (!TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {  //之前选择过
                        my_patient_detail.setText("");
                        orderInfoData.setPatientArchivesId("");
                        patientName = "";
                    } else {
                        ishasDefaultPatient = false;
                        my_patient_detail.setText("");
                    }
                }

            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

            }
        });

    }

    /**
     * Click handler for rl_commit. It checks address, then patient (both the archive id and the
     * visible summary text), then start time, and toasts only the first missing item. Duration
     * needs no check because serviceDuration always holds a value, 30 unless the user picked
     * another.
     */
    void commit(View view) {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            showToast("请输入地址");
            return;
        }
        if (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(my_patient_detail.getText().toString().trim())) {
            showToast("未填写患者信息");
            return;
        }
        if (StringUtil.checkNull(orderInfoData.getServiceTimeStart())) {
            showToast("请选择服务时间");
            return;
        }
        submitData();
    }

    private void submitData() {
        showDialog("提交中...");
        // Disabled until the response or error arrives, so a second tap cannot post a duplicate
        // order; both handlers enable it again.
        rl_commit.setEnabled(false);
        // The notes field may be empty; with no notes, the description below ends with a trailing
        // comma after the wheel text.
        diseaseDesc = et_backup.getText() == null ? "" : et_backup.getText().toString();
        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setDescription(thirdText + "," + diseaseDesc);
        orderInfoData.setService(firSvCode);

        orderInfoData.setRoleType(role_code);


        // The end time is the start plus serviceDuration minutes, in the same yyyy-MM-dd HH:mm:ss
        // format. For example, a start ending in 09:00:00 with 30 minutes adds 30*60*1000 =
        // 1,800,000 ms and gives 09:30:00, rolling into the next day past midnight. 60L keeps the
        // product in long arithmetic. A start string that does not parse ends in a
        // RuntimeException.
        String serviceTimeStart = orderInfoData.getServiceTimeStart();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long startTime = format.parse(serviceTimeStart).getTime();
            String serviceTimeEnd = format.format((startTime + serviceDuration * 60L * 1000));
            orderInfoData.setServiceTimeEnd(serviceTimeEnd);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        orderInfoData.setProfessionCode(professionCode);

        // Arguments are positional, so their order must match saveNurseSubscribe exactly. The bare
        // empty-string literals fill parameters this screen leaves blank, and hasExperience is
        // turned from empty into "" before sending.
        bindObservable(mAppClient.saveNurseSubscribe(firSvCode,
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
                TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                orderInfoData.getHospitalId(),
                orderInfoData.getDoctorName(),
                orderInfoData.getDoctorId(),
                orderInfoData.getRegistrationName(),
                orderInfoData.getRegistrationMobile(),
                orderInfoData.getRegistrationIdCard(),
                orderInfoData.getTargetCityCode(),
                orderInfoData.getIsHasTool(),
                orderInfoData.getIsHasMedicina(),
                "", "", "", "", "", "", "", "", "", "", "", "",
                orderInfoData.getInsuranceType(),
                orderInfoData.getDiseaseId(),
                orderInfoData.getPrescriptionPic(),
                orderInfoData.getMedicinePic(),
                orderInfoData.getCasePic(),
                orderInfoData.getLiveCondPic(),
                "", orderInfoData.getPkgId(), orderInfoData.getPkgNum(), "",
                orderInfoData.getExtraPaymentType(), "" + totalExtraPrice, ""), (SaveSubcribeData data) -> {
            closeDialog();
            rl_commit.setEnabled(true);
            // On "0000" the response's order id goes to the payment screen together with the price
            // and service codes. RESULT_OK tells the caller an order was made, and this screen
            // stays open beneath payment. Other codes show the server's message.
            if (data.getCode().equals("0000")) {
                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(mContext, orderInfoData.getPrice(), data.getData().getOrderId(), orderInfoData.getRoleType(), firSvCode, TextUtils.isEmpty(subSvCode) ? "" : subSvCode, fromWhere, false);
                setResult(RESULT_OK);
                startActivity(intent);
                CaiboApp.getInstance().setShowDealingNum(true);

            } else {
                showToast(data.getMessage());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                rl_commit.setEnabled(true);
            }
        });
    }


    /**
     * Shared click handler for the title bar, tips and scan views, told apart by view id.
     */
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_tips:
                RefundDescActivity.start(mContext);
                break;

            case R.id.iv_title_back:
                this.finish();
                break;


            // Shows the customer-service dialog stretched to the screen width. Flag 100 from the
            // dialog opens the online chat page when logged in and the login screen otherwise. The
            // chat address comes from the onlineKfUrl setting, with a built-in address used when
            // that setting is empty.
            case R.id.web_top_kefu:
                ShowServerDialog showServerDialog = new ShowServerDialog(mContext, new IRespCallBack() {
                    @Override
                    public boolean callback(int flag, Object... results) {
                        switch (flag) {
                            case 100:
                                if (BaseActivity.isLogin()) {
                                    Intent intent = new Intent(mContext, ZXKFActivity.class);
                                    intent.putExtra("h5_url", !StringUtil.checkNull(CaiboSetting.getStringAttr(mContext, "onlineKfUrl")) ? CaiboSetting.getStringAttr(mContext, "onlineKfUrl") : "https://webchat.7moor.com/wapchat.html?accessId=YOUR_7MOOR_ACCESS_ID");
                                    intent.putExtra("servetitle", "在线客服");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, MGNewLoginActivity.class);
                                    startActivity(intent);

                                }

                                break;
                        }
                        return true;
                    }
                });
                showServerDialog.show();
                // The width is written into the dialog window's attributes after show().
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = showServerDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth(); // 宽度设置为屏幕
                showServerDialog.getWindow().setAttributes(p); // 设置生效
                break;

            // Opens the QR scanner only for a logged-in user holding camera, write-storage and
            // read-storage permissions. Otherwise an explanation dialog appears; its confirm
            // button (flag 0) requests all three permissions, opening the scanner when granted and
            // showing a toast when denied. Logged-out users go to login.
            case R.id.search_iv:
                if (isLogin()) {
                    if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        mContext.startActivity(intent);

                    } else {
                        AlarmDialog dialog = new AlarmDialog(mContext, 0, (flag, r) -> {
                            if (flag == 0) {

                                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        Intent intent = new Intent(mContext, CaptureActivity.class);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void permissionDenied(String[] permissions) {
                                        Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                    }
                                }, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                            return true;
                        }, "", "为了能够正确识别二维码，请赋予相机拍照和文件存储权限。");
                        dialog.setStr_cancelbtn("再想想");
                        dialog.setStr_okbtn("确定");
                        dialog.show();
                    }
                } else {
                    startActivity(new Intent(mContext, MGNewLoginActivity.class));
                }

                break;
        }
    }


    /**
     * Entry point for callers: the three codes become the extras that onCreate reads back. Any of
     * them may be null, which initData treats as no preselection.
     */
    public static void start(Context context, String firSvCode, String subSvCode, String thirdId) {
        Intent intent = new Intent(context, NurseHelpOrderMakeActivity.class);
        intent.putExtra("firSvCode", firSvCode);
        intent.putExtra("subSvCode", subSvCode);
        intent.putExtra("thirdId", thirdId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_help_make_order);

        // Read before initData, which preselects the wheels from these codes and starts the first
        // price request with firSvCode.
        firSvCode = getIntent().getStringExtra("firSvCode");
        subSvCode = getIntent().getStringExtra("subSvCode");
        thirdId = getIntent().getStringExtra("thirdId");

        curCityCode = CaiboApp.getInstance().getCityCode();
        initView();
        initData();
    }

    private void initView() {
        // Starting a scroll on any wheel ends the first-show phase, so later changes rebuild the
        // lower wheels. Finishing one recolors that wheel's item views so the settled text turns
        // green.
        wheelView1.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {//滑轮滚动开始时调用的回调
                Log.e("wheelView1", "onScrollingStarted");
                isFirstShow = false;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {//滑轮滚动结束时调用的回调
                Log.e("wheelView1", "onScrollingFinished");
                wheel1Index = wheel.getCurrentItem();
                String textValue = (String) ((Wheel1Adapter) wheel.getViewAdapter()).getItemText(wheel1Index);
                setTextview(textValue, wheel1Adapter);
            }
        });
        wheelView2.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {//滑轮滚动开始时调用的回调
                Log.e("wheelView2", "onScrollingStarted");
                isFirstShow = false;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {//滑轮滚动结束时调用的回调
                Log.e("wheelView2", "onScrollingFinished");
                wheel2Index = wheel.getCurrentItem();
                String textValue = (String) ((Wheel2Adapter) wheel.getViewAdapter()).getItemText(wheel2Index);
                setTextview(textValue, wheel2Adapter);
            }
        });
        wheelView3.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {//滑轮滚动开始时调用的回调
                Log.e("wheelView3", "onScrollingStarted");
                isFirstShow = false;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {//滑轮滚动结束时调用的回调
                Log.e("wheelView3", "onScrollingFinished");
                wheel3Index = wheel.getCurrentItem();
                String textValue = (String) ((Wheel3Adapter) wheel.getViewAdapter()).getItemText(wheel3Index);
                setTextview(textValue, wheel3Adapter);
            }
        });
        // Changing the first wheel rebuilds the lower levels. Without a second-level list, both
        // lower wheels are hidden and the first-level code is priced. Otherwise the second wheel
        // resets to its first item, and the third wheel either hides (pricing the first-level
        // code) or resets to its first item and prices that item's FIRSVCODE. For example, moving
        // to a service with children A and B, where A has thirds X and Y, shows A and X and prices
        // X.
        wheelView1.addChangingListener((wheel, oldValue, newValue) -> {
            Log.e("wheelView1", "addChangingListener");
            wheel1Index = wheel.getCurrentItem();
            thirdText = (String) ((Wheel1Adapter) wheel.getViewAdapter()).getItemText(wheel1Index);
            setTextview(thirdText, wheel1Adapter);  //设置选中文字的颜色
            if (!isFirstShow) {
                if (servicesList.get(wheel1Index).getNurseHelpServiceList() == null || servicesList.get(wheel1Index).getNurseHelpServiceList().isEmpty()) {
                    //没有二级菜单列表
                    wheel3Index = wheel.getCurrentItem();
                    onServiceChanged(servicesList.get(wheel1Index).getFirSvCode());
                    wheel2Index = -1;
                    wheel3Index = -1;
                    wheelView2.setVisibility(View.GONE);
                    wheelView3.setVisibility(View.GONE);
                    return;
                }
                wheelView2.setVisibility(View.VISIBLE);
                wheel2Index = 0;
                wheel2Adapter = new Wheel2Adapter(mContext, servicesList.get(wheel1Index).getNurseHelpServiceList(), wheel2Index, 16, 16);
                wheelView2.setViewAdapter(wheel2Adapter);
                wheelView2.setCurrentItem(wheel2Index);
                if (servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList()==null || servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList().isEmpty()) {
                    wheel3Index = wheel.getCurrentItem();
                    onServiceChanged(servicesList.get(wheel1Index).getFirSvCode());
                    wheel3Index = -1;
                    wheelView3.setVisibility(View.GONE);
                    return;
                }
                wheel3Index = 0;
                wheelView3.setVisibility(View.VISIBLE);
                wheel3Adapter = new Wheel3Adapter(mContext, servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList(), wheel3Index, 16, 16);
                wheelView3.setViewAdapter(wheel3Adapter);
                wheelView3.setCurrentItem(wheel3Index);
                onServiceChanged(servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList().get(wheel3Index).getFIRSVCODE());
            }
        });
        // Changing the second wheel keeps the first-wheel choice. It resets the third wheel to its
        // first item and prices that item, or hides the third wheel and prices the first-level
        // code when the new item has no third level.
        wheelView2.addChangingListener((wheel, oldValue, newValue) -> {
            Log.e("wheelView2", "addChangingListener");
            wheel2Index = wheel.getCurrentItem();
            thirdText = (String) ((Wheel2Adapter) wheel.getViewAdapter()).getItemText(wheel2Index);
            setTextview(thirdText, wheel2Adapter);
            if (!isFirstShow) {
                if (servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList()==null || servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList().isEmpty()) {
                    wheel3Index = wheel.getCurrentItem();
                    onServiceChanged(servicesList.get(wheel1Index).getFirSvCode());
                    wheelView3.setVisibility(View.GONE);
                    return;
                }
                wheelView3.setVisibility(View.VISIBLE);
                wheel3Index = 0;
                wheel3Adapter = new Wheel3Adapter(mContext, servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList(), wheel3Index, 16, 16);
                wheelView3.setViewAdapter(wheel3Adapter);
                wheelView3.setCurrentItem(wheel3Index);
                onServiceChanged(servicesList.get(wheel1Index).getNurseHelpServiceList().
                        get(wheel2Index).getNurseHelpServiceSecondList().get(wheel3Index).getFIRSVCODE());

            }
        });
        // Unlike the other two, this listener has no first-show guard. Any change prices the
        // FIRSVCODE at wheel1Index, wheel2Index and wheel3Index, so those indexes must point into
        // the current lists.
        wheelView3.addChangingListener((wheel, oldValue, newValue) -> {
            Log.e("wheelView3", "addChangingListener");
            wheel3Index = wheel.getCurrentItem();
            thirdText = (String) ((Wheel3Adapter) wheel.getViewAdapter()).getItemText(wheel3Index);
            setTextview(thirdText, wheel3Adapter);

            wheel3Index = wheel.getCurrentItem();
            onServiceChanged(servicesList.get(wheel1Index).getNurseHelpServiceList().
                    get(wheel2Index).getNurseHelpServiceSecondList().get(wheel3Index).getFIRSVCODE());
        });

        // With at least one saved address, the row opens the address list for a result. Otherwise
        // it opens the add-address screen without a result, and onResume reloads the list on
        // return because no address is set yet.
        my_address_rl.setOnClickListener(v -> {
            if (ishasDefaultAddress) {
                Intent intent_address = MyAddressListActivity.getIntent(this, 99);
                intent_address.putExtra("roolCode", role_code);

                intent_address.putExtra("serviceCode", firSvCode);
                intent_address.putExtra("serviceAcode", subSvCode);
                startActivityForResult(intent_address, REQEST_CODE_ADDRESS);
            } else {
                startActivity(InsertAddressActivity.getAddressIntent(mContext, "add", "", "", "", "", "", "", ""));
            }

        });
        // A patient can be picked only after an address. With saved patients the list screen is
        // opened for REQEST_CODE_PATIENT; otherwise the add-patient screen opens, and onResume
        // reloads patients on return while none is chosen.
        my_patient_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(orderInfoData.getAddress())) {  //选择过地址
                    if (ishasDefaultPatient) {
                        Intent intent_patient = MyAddressListActivity.getIntent(mContext, 999);
                        intent_patient.putExtra("roolCode", role_code);

                        intent_patient.putExtra("serviceCode", firSvCode);
                        intent_patient.putExtra("serviceAcode", subSvCode);

                        intent_patient.putExtra("queryFlag", "1");
                        startActivityForResult(intent_patient, REQEST_CODE_PATIENT);
                    } else {
                        Intent intent_patient = PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", "");
                        startActivityForResult(intent_patient, REQUEST_CODE_NODEFAULT_PATIENT);
                    }
                } else {  //没有地址弹窗
                    showToast("请先选择服务地址");
                }
            }
        });
        // The start time needs an address first; the picker's result comes back under
        // REQEST_CODE_TIME.
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(orderInfoData.getAddress())) {//选择过地址
                    Intent intent = BangBangTimeSelectActivity.getIntent(mContext, 5, "请选择服务时间", "4");
                    startActivityForResult(intent, REQEST_CODE_TIME);
                    overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
                } else {  //没有地址弹窗
                    showToast("请先选择检查人地址");
                }
            }
        });
        // The duration can be picked only after a start time; its result comes back under
        // REQEST_CODE_DURATION.
        rl_long_service.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(orderInfoData.getServiceTimeStart())) {//选择过服务时间
                Intent intent = BangBangTimeSelectActivity.getIntent(mContext, 6, "请选择服务时长", "4");

                startActivityForResult(intent, REQEST_CODE_DURATION);
                overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
            } else {  //没有服务时间
                showToast("请先选择服务时间");
            }
        });

    }

    private void initData() {
        // Loads the service tree. On "0000", each level is preselected by matching its intent code
        // (firSvCode, subSvCode, thirdId), keeping the current index (0 on first load) when the
        // code is empty or not found. Levels without children are hidden and get no adapter.
        bindObservable(mAppClient.getNurseHelpService(getUserId_2(), "0"), (NurseHelpServicesBean bean) -> {
            if (TextUtils.equals("0000", bean.getCode())) {
                // Set before the wheels get adapters and current items, so the changing listeners
                // of the first two wheels do not rebuild the lower wheels during this setup.
                isFirstShow = true;

                servicesList = bean.getData();
                wheelView1.setVisibleItems(3);
                wheelView2.setVisibleItems(3);
                wheelView3.setVisibleItems(3);
                if (!TextUtils.isEmpty(firSvCode)) {
                    for (int i = 0; i < servicesList.size(); i++) {
                        if (TextUtils.equals(firSvCode, servicesList.get(i).getFirSvCode())) {
                            wheel1Index = i;
                            break;
                        }
                    }
                }

                // firSvCode is rewritten from the selected first-level entry, so an unmatched
                // intent code falls back to the service at index 0.
                firSvCode = servicesList.get(wheel1Index).getFirSvCode();
                wheel1Adapter = new Wheel1Adapter(mContext, servicesList, wheel1Index, 16, 16);
                wheelView1.setViewAdapter(wheel1Adapter);
                wheelView1.setCurrentItem(wheel1Index);
                ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> nurseHelpServiceList = servicesList.get(wheel1Index).getNurseHelpServiceList();
                // No second level: the first-level code is priced and setup stops.
                if (nurseHelpServiceList==null || nurseHelpServiceList.isEmpty()) {
                    wheel2Index = -1;
                    wheelView2.setVisibility(View.GONE);
                    wheelView3.setVisibility(View.GONE);
                    onServiceChanged(firSvCode);
                    return;
                }
                if (!TextUtils.isEmpty(subSvCode)) {
                    for (int i = 0; i < nurseHelpServiceList.size(); i++) {
                        if (TextUtils.equals(subSvCode, nurseHelpServiceList.get(i).getID())) {
                            wheel2Index = i;
                            break;
                        }
                    }
                }
                wheelView2.setVisibility(View.VISIBLE);
                wheel2Adapter = new Wheel2Adapter(mContext, nurseHelpServiceList, wheel2Index, 16, 16);
                wheelView2.setViewAdapter(wheel2Adapter);
                wheelView2.setCurrentItem(wheel2Index);

                ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceSecondList = nurseHelpServiceList.
                        get(wheel2Index).getNurseHelpServiceSecondList();
                if (nurseHelpServiceSecondList==null || nurseHelpServiceSecondList.isEmpty()) {
                    wheelView3.setVisibility(View.GONE);
                    wheel3Index = -1;
                    onServiceChanged(firSvCode);
                    return;
                }

                if (!TextUtils.isEmpty(thirdId)) {
                    for (int i = 0; i < nurseHelpServiceSecondList.size(); i++) {
                        if (TextUtils.equals(thirdId, nurseHelpServiceSecondList.get(i).getID())) {
                            wheel3Index = i;
                            break;
                        }
                    }
                }
                wheelView3.setVisibility(View.VISIBLE);
                // With a third level, the price key becomes that item's FIRSVCODE and its name
                // becomes the description prefix.
                firSvCode = nurseHelpServiceSecondList.get(wheel3Index).getFIRSVCODE();
                thirdText = nurseHelpServiceSecondList.get(wheel3Index).getNAME();

                wheel3Adapter = new Wheel3Adapter(mContext, nurseHelpServiceSecondList, wheel3Index, 16, 16);
                wheelView3.setViewAdapter(wheel3Adapter);
                wheelView3.setCurrentItem(wheel3Index);
                onServiceChanged(firSvCode);


            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

        // Runs right away, not inside the response, using the firSvCode from the intent. The
        // response requests prices again for the selected service.
        initPrice();
    }

    /**
     * Sets the service code of the current selection and requests its prices again.
     */
    private void onServiceChanged(String code) {
        firSvCode = code;
        // Clearing the cached rows is what makes initPrice send a request instead of recomputing
        // from the previous service's rows.
        priceList.clear();
        initPrice();
    }

    /**
     * Fetches price rows only when none are cached. Otherwise it recomputes from the cache, which
     * is what happens after a new start time or duration.
     */
    private void initPrice() {
        if (priceList.size() < 1) {
            // The code is captured so that a response is applied only if it still equals
            // firSvCode; a reply for a service the user has since left is dropped. Failures are
            // ignored, leaving the previous total on screen.
            final String code = firSvCode;
            bindObservable(mAppClient.getNurseHelpServicePrice(getUserId_2(), code),
                    (NurseHelpServicePriceBean bean) -> {
                        if (TextUtils.equals(bean.getCode(), "0000") && TextUtils.equals(code, firSvCode)) {
                            priceList.clear();
                            priceList.addAll(bean.getData());
                            caculatePrice();
                        }
                    }, throwable -> {

                    });
        } else {
            caculatePrice();
        }

    }

    /**
     * Looks for the row whose NAME is serviceDuration followed by 分钟. For example, serviceDuration
     * 60 matches "60分钟", so selectNumber = 60 / 60 = 1 and the total is that row's PRICE formatted
     * by getKeeTwoDecimalplaces. The total goes to the order and to tv_total_prices, and the row's
     * ID becomes professionCode. With no match nothing changes; with several matches, the last one
     * wins.
     */
    private void caculatePrice() {
        for (NurseHelpServicePriceBean.DataBean dataBean : priceList) {
            if (TextUtils.equals(dataBean.getNAME(), serviceDuration + "分钟")) {
                selectAmount = dataBean.getPRICE();
                selectNumber = serviceDuration / Integer.parseInt(dataBean.getNAME().replace("分钟", ""));
                professionCode = dataBean.getID();
                String price = StringUtil.getKeeTwoDecimalplaces(String.valueOf(selectAmount * selectNumber));

                orderInfoData.setPrice(price);
                tv_total_prices.setText("¥" + price);
            }
        }
    }

    /**
     * Colors the item views the adapter reports by their text: views whose text equals textvalue
     * turn green and all others the dark default. Two items with the same name on one wheel would
     * therefore both be highlighted.
     */
    public void setTextview(String textvalue, AbstractWheelTextAdapter adapter) {
        ArrayList<View> test_layouts = adapter.getTestViews();
        int size = test_layouts.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) test_layouts.get(i);
            String currentText = textView.getText().toString();
            if (textvalue.equals(currentText)) {
                textView.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
        }
    }

    /**
     * Runs after onCreate and on every return from another screen. It reloads defaults only for
     * what is still missing, so a chosen address or patient is not overwritten.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            setDefaultAddress();
        }
        if (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(my_patient_detail.getText().toString().trim())) {
            setDefaulPatient();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Time result: the display text and start time come from the extras, and the total is
        // recomputed from the cached rows.
        if (requestCode == REQEST_CODE_TIME) {
            if (resultCode == RESULT_OK) {
                tv_time.setText(data.getStringExtra("time") + ">");
                String startTime = data.getStringExtra("startTime");
                orderInfoData.setServiceTimeStart(startTime);
                initPrice();
                Log.e("StringTime", "===========================================服务时间=" + startTime);
            }
        } else if (requestCode == REQEST_CODE_DURATION) {
            if (resultCode == RESULT_OK) {
                tv_longService.setText(data.getStringExtra("time") + ">");
                String endTime = data.getStringExtra("endTime");
                // The endTime extra carries the duration in minutes and must parse as an int; the
                // price is then recomputed for the new duration.
                serviceDuration = Integer.parseInt(endTime);
                initPrice();
                Log.e("StringTime", "===========================================服务时长=" + serviceDuration);
            }
        } else if (requestCode == REQEST_CODE_ADDRESS) {
            // An address result counts only with RESULT_OK and an isempty extra of false. Anything
            // else, including leaving the picker without a result, clears the address, coordinates
            // and city code, and resets ishasDefaultAddress so the row next opens the add-address
            // screen.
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

        } else if (requestCode == REQEST_CODE_PATIENT) {
            // A patient result counts with RESULT_OK and isHasDefault, which defaults to true when
            // absent. Sex is shown as received, without the "0" mapping used in setDefaulPatient.
            // The archive id is taken from archives_number in either case.
            if (resultCode == RESULT_OK && data.getBooleanExtra("isHasDefault", true)) {
                ishasDefaultPatient = true;
                patientRelationship = data.getStringExtra("patientRelation");
                patientSex = data.getStringExtra("patientSex");
                patientAge = data.getStringExtra("patientAge");
                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                if (TextUtils.isEmpty(patientName)) {
                    patientRelationship = "";
                    patientSex = "";
                    patientAge = "";
                    patientName = "";
                    patientIdCard = "";
                    my_patient_detail.setText("");
                    orderInfoData.setPatientArchivesId("");
                } else {
                    my_patient_detail.setText(patientName + " " + patientSex + " " + patientAge + "岁 " + patientRelationship);
                }
                orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));
            } else {
                patientRelationship = "";
                patientSex = "";
                patientAge = "";
                patientName = "";
                patientIdCard = "";
                my_patient_detail.setText("");
                orderInfoData.setPatientArchivesId("");
                ishasDefaultPatient = !data.getBooleanExtra("isempty", true);
            }
        }

    }

    /**
     * Wheel adapter over the first-level services, showing getName in the tv_fee text of
     * item_fee_help. The listeners cast its getItemText result to String and pass it to
     * setTextview.
     */
    class Wheel1Adapter extends AbstractWheelTextAdapter {

        ArrayList<NurseHelpServicesBean.DataBean> list;

        protected Wheel1Adapter(Context context, ArrayList<NurseHelpServicesBean.DataBean> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_fee_help, NO_RESOURCE, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);

            TextView tv = (TextView) view.findViewById(R.id.tv_fee);
            // Coloring applied when the item view is built, green for the base class's
            // currentIndex; setTextview recolors after scrolling.
            if (currentIndex == index) {
                tv.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    /**
     * Wheel adapter over one service's second-level list, showing getNAME; initData and the first
     * wheel's listener replace it whenever the parent changes.
     */
    class Wheel2Adapter extends AbstractWheelTextAdapter {

        ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> list;

        protected Wheel2Adapter(Context context, ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_fee_help, NO_RESOURCE, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView tv = (TextView) view.findViewById(R.id.tv_fee);
            if (currentIndex == index) {
                tv.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getNAME();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    /**
     * Wheel adapter over one second-level item's third-level list, showing getNAME; the listeners
     * read each entry's FIRSVCODE as the price key.
     */
    class Wheel3Adapter extends AbstractWheelTextAdapter {

        ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> list;

        protected Wheel3Adapter(Context context, ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_fee_help, NO_RESOURCE, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView tv = (TextView) view.findViewById(R.id.tv_fee);
            if (currentIndex == index) {
                tv.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getNAME();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }
}
