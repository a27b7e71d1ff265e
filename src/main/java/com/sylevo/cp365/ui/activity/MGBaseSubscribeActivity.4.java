package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    ImageView iv_voice_tip;

    MediaPlayer mediaPlayer;
    public LinearLayout my_medical_certificate_ll;
    public TextView tv_appointment_number;
    TextView tv_disease;

    CheckBox cbAgreement;

    protected EditText et_phone;

    protected Button nextBtn;

    protected TextView time;

    protected LinearLayout ll_ishas_tools;
    protected LinearLayout ll_ishas_medicine;

    protected LinearLayout ll_infusion_has_gongju;
    protected LinearLayout ll_voicecontent;

    protected TextView patient_tv_who;
    protected TextView tv_voicetip;

    protected String curCityCode;

    private Map<Integer, List<String>> urlMap = new HashMap<>();
    protected String isHasGongju = "";
    protected String isHasYaopin = "";
    protected String service_name = "";
    protected String type = "";

    protected Context mContext = this;
    public String selectNumber = "";
    public String selectAmount = "";

    /**
     * This default limit of 30 applies until a price response supplies limitTimes.
     */
    public String maximumNumber = "30";//最大次数
    protected String role_code = "";
    protected String service_code = "";
    protected String service_a_code = "";
    protected String targetUserId = "";

    public String healthPlanOrderId = "";

    protected boolean isShowPatientInfo = true;

    /**
     * 套餐信息
     */
    public ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean = new ArrayList<>();
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean = new ArrayList<>();

    public String shuyeCode = "";
    /**
     * 套餐类型
     */
    public String packageType = "";
    public String addressID = "";



    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();


    OrderInfoData orderInfoData = new OrderInfoData();


    public String timeAll = "";
    public String timeStart = "";
    public String timeEnd = "";//yyyy-MM-dd HH:mm:ss
    protected String isHasGongjuName = "";

    public boolean isShowDisease;

    /**
     * Both sections are hidden, and the service name is used as the tool name in the validation
     * toast.
     */
    protected void initToolsAndMedicine() {
        ll_infusion_has_gongju.setVisibility(View.GONE);
        ll_ishas_medicine.setVisibility(View.GONE);
        isHasGongjuName = service_name;
    }


    public void initPrice() {
        // Every path, including the early return and the error callback, calls closeLoading().
        showLoading();
        if (!StringUtil.checkNull(orderInfoData.getAddress())) {
            addressID = orderInfoData.getAddress();
        }

        if (role_code.equals("002") || role_code.equals("015")) {

            // Roles 002 and 015 price by address and start time, so no request is sent until both
            // are known. Other roles request with these left empty.
            if (StringUtil.checkNull(addressID) || StringUtil.checkNull(timeStart)) {

                closeLoading();
                return;
            }

            bindObservable(mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode,
                    service_a_code, addressID, timeStart, timeEnd, targetUserId, healthPlanOrderId), new Action1<NurseSerPriceData>() {
                @Override
                public void call(NurseSerPriceData nurseSerPriceData) {
                    closeLoading();
                    if (nurseSerPriceData.getCode().equals("0000")) {
                        NurseSerPriceBean.clear();
                        NurseSerPriceBean.addAll(nurseSerPriceData.getData());

                        if (!TextUtils.isEmpty(healthPlanOrderId)) {
                            // The loop does not break, so when several items are marked default
                            // the last one wins. When none is marked, the previous selection
                            // values stay unchanged.
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                        }

                        if ("035".equals(service_code)) {
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                            isHasGongju = "1";
                            // The button shows the package price plus the order's extra price,
                            // formatted by countAdd.
                            nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, orderInfoData.getExtraPrice())));
                            initConsumPkg();
                        }
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    closeLoading();
                    super.call(throwable);
                }
            });
        } else {
            bindObservable(mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode,
                    service_a_code, "",""
            ,"","",healthPlanOrderId), new Action1<NurseSerPriceData>() {
                @Override
                public void call(NurseSerPriceData nurseSerPriceData) {
                    closeLoading();
                    if (nurseSerPriceData.getCode().equals("0000")) {
                        NurseSerPriceBean.clear();
                        NurseSerPriceBean.addAll(nurseSerPriceData.getData());

                        // Without a health plan order the list is regrouped for display: each "机构"
                        // item goes to the front under its own header, and other items get a
                        // header whenever their type differs from the previous one.
                        if (TextUtils.isEmpty(healthPlanOrderId)) {
                            if (NurseSerPriceBean.size() > 0) {
                                regroupPriceBean.clear();
                                String tag = "机构";
                                for (NurseSerPriceData.NurseSerPriceBean bean : NurseSerPriceBean) {
                                    // After the loop this holds the limit of the last item in the
                                    // response, not of any selected one.
                                    maximumNumber = bean.getLimitTimes();

                                    //不同类型的来源分组，然后加入到最终输出集合
                                    String type = bean.getType();
                                    // Inserting the bean at index 0 and then its header at index 0
                                    // leaves the header directly above the bean. Several "机构"
                                    // items end up in reverse arrival order, each with its own
                                    // header.
                                    if (bean.getType().equals("机构")) {
                                        // Disabled items use item type 2, plain items keep their
                                        // own type, and headers use item type 1.
                                        if (bean.getIsEnable() == 0) {
                                            bean.setItemType(2);
                                        }
                                        regroupPriceBean.add(0, bean);
                                        NurseSerPriceData.NurseSerPriceBean mNurseSerPriceBean = new NurseSerPriceData.NurseSerPriceBean();
                                        mNurseSerPriceBean.setType(bean.getType());
                                        mNurseSerPriceBean.setPkgType(bean.getPkgType());
                                        mNurseSerPriceBean.setPkgDiscribe(bean.getPkgDiscribe());
                                        mNurseSerPriceBean.setItemType(1);
                                        regroupPriceBean.add(0, mNurseSerPriceBean);
                                        continue;
                                    }
                                    //将同类型的原则到一组中
                                    if (!type.equals(tag)) {
                                        //同一组中加一个标题
                                        NurseSerPriceData.NurseSerPriceBean mNurseSerPriceBean = new NurseSerPriceData.NurseSerPriceBean();
                                        mNurseSerPriceBean.setPkgType(bean.getPkgType());
                                        mNurseSerPriceBean.setPkgDiscribe(bean.getPkgDiscribe());
                                        mNurseSerPriceBean.isTitle = true;
                                        mNurseSerPriceBean.setItemType(1);
                                        regroupPriceBean.add(mNurseSerPriceBean);

                                        tag = type;
                                    }
                                    //添加后续列表
                                    bean.isTitle = false;
                                    regroupPriceBean.add(bean);
                                }
                            }
                        } else {
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    tv_appointment_number.setText("¥" + selectAmount + "/" + selectNumber + "次");
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                        }


                    }

                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    closeLoading();
                    super.call(throwable);
                }
            });
        }
    }


    public void showVoiceView() {
        ll_voicecontent.removeAllViews();
        // All rows are rebuilt on every call, so the index captured by each delete handler always
        // matches msgItems at that moment.
        for (int i = 0; i < msgItems.size(); i++) {
            View mView = View.inflate(MGBaseSubscribeActivity.this, R.layout.include_voice_content_onlineinquiry, null);
            final TextView voice_left_tv = (TextView) mView.findViewById(R.id.voice_left_tv);
            final TextView voice_length_tv = (TextView) mView.findViewById(R.id.voice_length_tv);
            final TextView voice_num_tv = (TextView) mView.findViewById(R.id.voice_num_tv);
            final TextView voice_right_delete_tv = (TextView) mView.findViewById(R.id.voice_right_delete_tv);
            voice_left_tv.setText("语音" + (i + 1));
            // The bar width is 4 pixels per unit of duration. A duration of 15 gives 60 pixels.
            voice_length_tv.setWidth(4 * msgItems.get(i).longTime);
            voice_num_tv.setText(msgItems.get(i).longTime + "");
            final int finalI = i;
            voice_right_delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgItems.remove(finalI);
                    // The player is released only if it is playing. A paused or finished player is
                    // kept for reuse.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    showVoiceView();
                }
            });
            voice_length_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(msgItems.get(finalI).url);
                }
            });
            ll_voicecontent.addView(mView);
        }
        // An empty list brings back the hint and resets the related text views.
        if (msgItems.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
            setNoCheckedTextview();
            setNextTextview();
        } else {
            tv_voicetip.setVisibility(View.GONE);
            iv_voice_tip.setImageResource(R.drawable.icon_duigou);
        }
    }

    private void play(String url) {
        Uri mediaUrl = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // On API 19 and above, a SubtitleController with its own Handler is attached through
            // hidden classes via reflection. Any failure there is ignored and playback goes ahead
            // without it.
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class<?> cMediaTimeProvider = Class
                            .forName("android.media.MediaTimeProvider");
                    Class<?> cSubtitleController = Class
                            .forName("android.media.SubtitleController");
                    Class<?> iSubtitleControllerAnchor = Class
                            .forName("android.media.SubtitleController$Anchor");
                    Class<?> iSubtitleControllerListener = Class
                            .forName("android.media.SubtitleController$Listener");

                    Constructor constructor = cSubtitleController.getConstructor(new Class[]{
                            Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                    Object subtitleInstance = constructor.newInstance(this, null, null);

                    Field f = cSubtitleController.getDeclaredField("mHandler");

                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        f.setAccessible(false);
                    }

                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {
                }
            }
        }
        try {
            // reset() returns a reused player to the idle state, which setDataSource() requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, mediaUrl);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            // Playback errors are only logged.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog still open is dismissed whenever the screen returns to the foreground.
        closeDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time and submitData() runs only when every visible requirement is met.
     */
    protected void prepareToSubmitData() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            //  补充地址
            showToast("请输入地址");
            return;
        }

        if (StringUtil.checkNull(timeAll)) {
            showToast("请选择时间");
            return;
        }

        // A timeEnd that does not parse as yyyy-MM-dd HH:mm:ss, including an empty one, throws
        // ParseException and skips this past-time check entirely.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(timeEnd);
            long ts = date.getTime();
            // An end time already in the past is accepted only when the time label reads "立即预约",
            // the immediate-booking case.
            if (new Date().getTime() > ts) {
                if (!time.getText().toString().equals("立即预约")) {
                    showToast("请选择正确的时间");
                    return;
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (StringUtil.checkNull(tv_appointment_number.getText().toString())) {
            showToast("请选择服务套餐");
            return;
        }

        if (isShowPatientInfo && (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim()))) {
            showToast("未填写患者信息");
            return;
        }
        //手机号校验
        if (isShowPatientInfo && (TextUtils.isEmpty(et_phone.getText().toString()) || !StringUtil.verifyPhone(et_phone.getText().toString()))) {
            showToast("请填写患者手机号码");
            return;
        }

        // Role 015 never has to pick a disease, even when the disease row is shown.
        if (isShowDisease && StringUtil.checkNull(tv_disease.getText()) && !"015".equals(role_code)) {
            showToast("请选择疾病");
            return;
        }

        // Services 035 and 036 always count as having tools, so the tools check below never blocks
        // them.
        if ("035".equals(service_code) || "036".equals(service_code)) {
            isHasGongju = "1";
        }

        if (ll_ishas_tools.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(isHasGongju)) {
                showToast("请选择是否有" + isHasGongjuName + "工具");
                return;
            }
        }


        if (ll_ishas_medicine.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(isHasYaopin)) {
                showToast("请选择是否有必备药品");
                return;
            }
        }


        if (my_medical_certificate_ll.getVisibility() == View.VISIBLE) {
            // Fewer than two uploaded entries in urlMap count as no proof, and the check applies
            // only while the certificate section is visible.
            if (urlMap.size() < 2) {
                showToast("请上传就医证明");
                return;
            }
        }

        if (!cbAgreement.isChecked()) {
            showToast("请先同意购买协议和录音协议");
            return;
        }

        submitData();
    }




    void jumpToSearchMatchDoctor() {
        prepareToSubmitData();
    }


}
