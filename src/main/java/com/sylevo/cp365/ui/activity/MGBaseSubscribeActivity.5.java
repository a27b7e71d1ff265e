package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Base screen for placing a subscription order: it gathers patient details, uploaded pictures and
 * voice clips, builds an OrderInfoData, saves it and then opens payment or the matching screen.
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {

    private String code;
    protected EditText et_info;
    protected EditText et_phone;
    protected Button nextBtn;

    /**
     * Key is the picture slot 0–3. The value is a two-item list: remote URL first, then local
     * path. commitZxwz reads only the URL.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();//图片上传成功后图片和图片地址信息
    protected String patientName = "";//就诊人姓名
    protected String patientIdCard = "";//就诊人身份证号
    private String pkgPrice = "";//医疗包金额

    public boolean isSelectInstitution = false;//是否是选择机构
    protected String isHasGongju = "";
    protected String isHasYaopin = "";
    protected Context mContext = this;


    public String selectNumber = "";  //用户选择的数量
    public String selectAmount = ""; //用户选择的金额


    protected String hasExperience = "";  //是否有经验
    protected String title = "";//标题
    protected String role_code = "";
    protected String service_code = "";
    protected String service_a_code = "";


    protected String targetUserId = "";
    protected String professionCode = "";
    private String fromWhere = "0";

    public String healthPlanOrderId = "";
    protected boolean isShowPatientInfo = true;

    /**
     * Recorded clips to send. Only the first four results reach voi1..voi4, and any more are
     * dropped.
     */
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();
    private List<String> voiceItems = new ArrayList<>();

    OrderInfoData orderInfoData = new OrderInfoData();


    public String timeStart = "";   //多个时间用户选择的开始时间
    public String timeEnd = "";  //多个时间用户选择的结束时间


    String diseaseDesc = "";//文字描述

    String prescriptionPic = "";//处方小图
    String medicinePic = "";//药品小图
    String casePic = "";//病历小图
    String liveCondPic = "";//现场小图

    String pic1 = "";
    String pic2 = "";
    String pic3 = "";
    String pic4 = "";
    String voi1 = "";//语音文件1
    String voi2 = "";//语音文件2
    String voi3 = "";//语音文件3
    String voi4 = "";//语音文件4


    ArrayList<String> picPath = new ArrayList<>();
    private String[] filepaths = new String[4];
    String voiceUrls = "";

    int picInsertIndex = 0;//标识上传图片的index
    int picUrlUpload = 0;
    private int indexUpload = 0;
    int voiUrlUpload = 0;

    boolean isPicUploadfinish = false;
    boolean isVoiceUploadfinish = false;

    private void submitData() {
        showDialog("提交中...");
        // Disabled so a second tap cannot start a parallel submission while uploads run.
        nextBtn.setEnabled(false);
        picUrlUpload = 0;
        indexUpload = 0;
        voiUrlUpload = 0;

        voiceItems.clear();
        picPath.clear();

        isPicUploadfinish = false;
        isVoiceUploadfinish = false;
        // With no clips the voice side counts as done at once. Pictures are not waited on here,
        // since upLoadPic stores each one in urlMap as soon as it is picked.
        if (msgItems.size() == 0) {
            isVoiceUploadfinish = true;
        }
        isPicUploadfinish = true;

        //上传语音
        for (int i = 0; i < msgItems.size(); i++) {
            voiceUrls = "";
            if (msgItems.get(i).url.startsWith("http://")) {
                voiceItems.add(msgItems.get(i).url);
                if (voiceItems.size() == msgItems.size()) {
                    isVoiceUploadfinish = true;
                    if (isPicUploadfinish) {
                        commitZxwz();
                    }
                }
            } else {
                bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId())
                        , new Action1<UploadPicData>() {
                            @Override
                            public void call(UploadPicData uploadPicData) {
                                if (!StringUtil.checkNull(uploadPicData.getUrl())) {
                                    voiceUrls = uploadPicData.getUrl();
                                }
                                voiceItems.add(voiceUrls);
                                // The order is committed only when every clip has produced an
                                // entry, so a single slow upload holds back the whole submission.
                                if (voiceItems.size() == msgItems.size()) {
                                    isVoiceUploadfinish = true;
                                    if (isPicUploadfinish) {
                                        commitZxwz();
                                    }
                                }
                            }
                        },
                        new ErrorAction(mContext) {
                            @Override
                            public void call(Throwable throwable) {
                                // Commits only if the number of uploads started equals the number
                                // of URLs collected. Otherwise the button is enabled again so the
                                // user can retry.
                                if (voiUrlUpload == voiceItems.size() && isPicUploadfinish) {
                                    commitZxwz();
                                } else {
                                    nextBtn.setEnabled(true);
                                }
                            }
                        });

            }
            voiUrlUpload++;
        }

        //无图片且无语音时直接提交
        if (StringUtil.checkNull(filepaths[0]) && StringUtil.checkNull(filepaths[1])
                && StringUtil.checkNull(filepaths[2]) && StringUtil.checkNull(filepaths[3]) && msgItems.size() == 0) {
            commitZxwz();
        } else {
            nextBtn.setEnabled(true);
        }
    }

    /**
     * 提交订单
     */
    private void commitZxwz() {

        diseaseDesc = et_info.getText() == null ? "" : et_info.getText().toString();
        try {
            // Slots map to prescription (0), medicine (1), case record (2) and on-site (3)
            // pictures. A missing slot keeps its earlier value, which starts as "".
            if (urlMap.containsKey(0)) {
                prescriptionPic = urlMap.get(0).get(0);
            }
            if (urlMap.containsKey(1)) {
                medicinePic = urlMap.get(1).get(0);
            }
            if (urlMap.containsKey(2)) {
                casePic = urlMap.get(2).get(0);
            }
            if (urlMap.containsKey(3)) {
                liveCondPic = urlMap.get(3).get(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < voiceItems.size(); i++) {
            switch (i) {
                case 0:
                    voi1 = voiceItems.get(i);
                    break;
                case 1:
                    voi2 = voiceItems.get(i);

                    break;
                case 2:
                    voi3 = voiceItems.get(i);
                    break;
                case 3:
                    voi4 = voiceItems.get(i);
                    break;
            }
        }


        if (isShowPatientInfo) {
            orderInfoData.setRegistrationName(patientName);  //就诊人姓名
            orderInfoData.setRegistrationIdCard(patientIdCard);  //就诊人身份证号
        }


        if ("001".equals(service_code) || "002".equals(service_code) || "003".equals(service_code) || "016".equals(service_code) || "015".equals(service_code)) {
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
            isHasYaopin = TextUtils.isEmpty(isHasYaopin) ? "" : isHasYaopin;

        } else if ("035".equals(service_code) || "036".equals(service_code)) {
            isHasGongju = "1";
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
        } else {
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
        }
        orderInfoData.setIsHasTool(isHasGongju);   //是否有工具
        // The medicine flag is always sent empty. isHasYaopin is normalized but not passed on.
        orderInfoData.setIsHasMedicina("");    //是否有药

        orderInfoData.setDescription(et_info.getText().toString());   //订单文字描述

        orderInfoData.setNeedTools("0");   //是否需要提供护理工具

        orderInfoData.setHasExperience(hasExperience);   //是否有经验(护工)
        orderInfoData.setTimes(formatTimes(selectNumber));   //需护理的时长
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(service_a_code);

        orderInfoData.setRoleType(role_code);

        orderInfoData.setVoice1(voi1);//录音语音文件1
        orderInfoData.setVoice2(voi2);//录音语音文件2
        orderInfoData.setVoice3(voi3);//录音语音文件3
        orderInfoData.setVoice4(voi4);//录音语音文件4
        orderInfoData.setPrescriptionPic(prescriptionPic); //处方小图
        orderInfoData.setMedicinePic(medicinePic); //药品小图
        orderInfoData.setCasePic(casePic); //病历小图
        orderInfoData.setLiveCondPic(liveCondPic);   //现场小图

        orderInfoData.setPicture1(pic1);
        orderInfoData.setPicture2(pic2);
        orderInfoData.setPicture3(pic3);
        orderInfoData.setPicture4(pic4);
        orderInfoData.setServiceTimeStart(timeStart);  //服务开始时间
        orderInfoData.setServiceTimeEnd(timeEnd);   //服务结束时间
        orderInfoData.setTargetUserId(targetUserId); //护工id  医生id
        orderInfoData.setProfessionCode(professionCode);//医生的专业
        // extraPrice and selectNumber must be whole numbers. Integer.parseInt throws on values
        // like "1.5", and the throw escapes this method.
        int extraPrice = 0;
        if (!TextUtils.isEmpty(orderInfoData.getExtraPrice())) {
            extraPrice = Integer.parseInt(orderInfoData.getExtraPrice());
        }

        // Example: extra price 20 and quantity 3 give sumPrice 60. An empty quantity counts as 0,
        // so sumPrice is 0.
        int sumPrice = extraPrice * Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);
        // The package price is added only when the user has no tools ("0") and a package price is
        // set. Example: selectAmount "100", pkgPrice "30", sumPrice 60 gives a total of 190.
        if (isHasGongju.equals("0") && !StringUtil.checkNull(pkgPrice)) {
            orderInfoData.setPrice(countAddThree(selectAmount, pkgPrice, String.valueOf(sumPrice)));
        } else {
            orderInfoData.setPrice(countAdd(selectAmount, String.valueOf(sumPrice)));
        }

        // A chosen caregiver or doctor means the order is saved directly and payment follows.
        // Without one, the flow either opens institution matching or saves an unassigned order.
        if (!TextUtils.isEmpty(targetUserId)) {
            // Normalized so the request always carries "" rather than null.
            if (TextUtils.isEmpty(code)) {
                code = "";
            }
            bindObservable(mAppClient.saveNurseSubscribe(code, CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(),
                    orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(),
                    orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(),
                    orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(), orderInfoData.getPicture2(),
                    orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(),
                    orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                    orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                    orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), "", "", "", "", "", "", "", "",
                    "", "", "", "", orderInfoData.getInsuranceType(), orderInfoData.getDiseaseId(), orderInfoData.getPrescriptionPic(), orderInfoData.getMedicinePic(), orderInfoData.getCasePic(),
                    orderInfoData.getLiveCondPic(), "", orderInfoData.getPkgId(), orderInfoData.getPkgNum(), healthPlanOrderId, orderInfoData.getExtraPaymentType(), sumPrice + "", et_phone.getText().toString()
            ), new Action1<SaveSubcribeData>() {
                @Override
                public void call(SaveSubcribeData subcribeData) {
                    closeDialog();
                    nextBtn.setEnabled(true);
                    // Any code other than "0000" is a rejection. Its message is shown and the user
                    // stays on this screen.
                    if (subcribeData.getCode().equals("0000")) {
                        //支付
                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGBaseSubscribeActivity.this, orderInfoData.getPrice(), subcribeData.getData().getOrderId(), orderInfoData.getRoleType(), service_code, TextUtils.isEmpty(service_a_code) ? "" : service_a_code, fromWhere, false);
                        setResult(RESULT_OK);
                        startActivity(intent);
                        CaiboApp.getInstance().setShowDealingNum(true);
                        finish();
                    } else {
                        showToast(subcribeData.getMessage());
                    }
                }
            }, new ErrorAction(MGBaseSubscribeActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    nextBtn.setEnabled(true);
                }
            });
        } else {
            // No order is saved on this path. The built OrderInfoData goes to the matching screen,
            // whose answer comes back under request code 5.
            if (isSelectInstitution) {//选择机构
                closeDialog();
                nextBtn.setEnabled(true);
                Intent intent = new Intent(this, SearchMatchCertificateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderinfo", orderInfoData);
                intent.putExtras(bundle);
                intent.putExtra("addressId", orderInfoData.getAddress());
                intent.putExtra("searchmatch_type", "1");
                intent.putExtra("matchtitle", title);
                intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                intent.putExtra("fromWhere", fromWhere);
                startActivityForResult(intent, 5);
            } else {
                if (TextUtils.isEmpty(code)) {
                    code = "";
                }
                bindObservable(mAppClient.saveNurseSubscribe(code, CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(),
                        orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(),
                        orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(),
                        orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(), orderInfoData.getPicture2(),
                        orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(),
                        orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                        orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                        orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), "", "", "", "", "", "", "", "",
                        "", "", "", "", orderInfoData.getInsuranceType(), orderInfoData.getDiseaseId(), orderInfoData.getPrescriptionPic(), orderInfoData.getMedicinePic(), orderInfoData.getCasePic(),
                        orderInfoData.getLiveCondPic(), "", orderInfoData.getPkgId(), orderInfoData.getPkgNum(), healthPlanOrderId, orderInfoData.getExtraPaymentType(), sumPrice + "", et_phone.getText().toString()
                ), new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData subcribeData) {
                        closeDialog();
                        nextBtn.setEnabled(true);
                        if (subcribeData.getCode().equals("0000")) {
                            // A plain order goes to payment. An order inside a health plan skips
                            // payment and opens the result page directly.
                            if (TextUtils.isEmpty(healthPlanOrderId)) {
                                Map<String, CharSequence> map = new HashMap<>();
                                map.put("business_name", getSupportActionBar().getTitle());
                                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGBaseSubscribeActivity.this, orderInfoData.getPrice(), subcribeData.getData().getOrderId(), orderInfoData.getRoleType(), service_code, TextUtils.isEmpty(service_a_code) ? "" : service_a_code, fromWhere, false);
                                setResult(RESULT_OK);
                                startActivity(intent);
                                CaiboApp.getInstance().setShowDealingNum(true);
                            } else {
                                boolean isHuLiProduct = false;
                                // Role 002 or 015 marks the order as a nursing product on the
                                // result page.
                                if (role_code.equals("002") || role_code.equals("015")) {
                                    isHuLiProduct = true;
                                }
                                Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(MGBaseSubscribeActivity.this, "", subcribeData.getData().getOrderId(), role_code, service_code, isHuLiProduct, false, false, false, false, "", service_a_code);
                                intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                                setResult(RESULT_OK);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showToast(subcribeData.getMessage());
                        }

                    }
                }, new ErrorAction(MGBaseSubscribeActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        nextBtn.setEnabled(true);
                    }
                });
            }
        }
        // Runs on every commit attempt, before any server reply, including the
        // institution-matching path.
        StatisticsUtils.nurseRemain(this, "2", "1");
    }

    /**
     * 两个金额相加并保留两位小数
     */
    public String countAdd(String t1, String t2) {
        float n1 = StringUtil.checkNull(t1) ? 0.00f : Float.parseFloat(t1);
        float n2 = StringUtil.checkNull(t2) ? 0.00f : Float.parseFloat(t2);
        String result = n1 + n2 + "";
        return StringUtil.getKeeTwoDecimalplaces(result);
    }

    /**
     * 三个金额相加并保留两位小数
     */
    public String countAddThree(String t1, String t2, String t3) {
        float n1 = StringUtil.checkNull(t1) ? 0.00f : Float.parseFloat(t1);
        float n2 = StringUtil.checkNull(t2) ? 0.00f : Float.parseFloat(t2);
        float n3 = StringUtil.checkNull(t3) ? 0.00f : Float.parseFloat(t3);
        String result = n1 + n2 + n3 + "";
        return StringUtil.getKeeTwoDecimalplaces(result);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    //----------------------------------上传图片----------------------------------------//


    /**
     * 上传文件
     *
     * @param imgPath 被上传文件地址
     */
    private void upLoadPic(final String imgPath) {
        // Returns before any dialog is shown, so nothing needs closing on this path.
        if (TextUtils.isEmpty(imgPath)) {
            showToast("图片地址为空!");
            return;
        }
        showDialog("加载中...");
        bindObservable(mAppClient.uploadPicFile(new File(imgPath), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                // Only a "0000" reply fills the slot. Any other reply leaves urlMap unchanged and
                // shows the server message.
                if (TextUtils.equals("0000", uploadPicData.getCode())) {
                    List<String> temp = new ArrayList<>();
                    temp.add(uploadPicData.getUrl());
                    temp.add(imgPath);
                    urlMap.put(picInsertIndex, temp);
                    updateImg();
                } else {
                    showToast("" + uploadPicData.getMessage());
                }
                closeDialog();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The dialog is closed on both success and failure, so the screen is never left
                // blocked by a pending upload.
                closeDialog();
            }
        });
    }


}
