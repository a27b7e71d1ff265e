package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ExtraPaymentData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.NurseDiseaseData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.SelectCertificatePicDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;

import rx.Observable;
import rx.functions.Action1;

public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    TextView tv_disease;
    ImageView[] mgbaseIv;
    ImageView mgbaseSubSccfImgDel;
    ImageView mgbaseSubScypImgDel;

    /**
     * 病证
     */
    SelectCertificatePicDialog selectEmployedPicDialog;
    protected Context mContext = this;

    protected String role_code = "";

    protected String service_code = "";

    protected String service_a_code = "";
    public String healthPlanOrderId = "";

    protected Button nextBtn;

    ArrayList<NurseDiseaseData.DataEntity> diseaseList = new ArrayList<>();
    //选择的病种id
    private String diseaseId = "";
    private String diseaseName = "";

    private String fileName1;
    private String orderNotice;
    public String urgentPriceContent;
    public String nightStrTime;
    public String nightPrice;
    public String urgentPrice;
    public String nightEndTime;
    public String nightPriceContent;
    public String extrapayTimeType;
    public String systemTime;

    /**
     * Slot index to [uploaded url, local path], filled by upLoadPicMgBaseSub.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();


    /**
     * Loads the diseases for the current role and service codes. When fromOrderData carries
     * diseases, those entries are pre-checked and copied into orderInfoData and tv_disease. If the
     * response code is not "0000", the list is left unchanged.
     */
    public void initDisease() {
        bindObservable(mAppClient.getDiseaseByService(role_code, service_code, service_a_code), nurseDiseaseData -> {
            if (nurseDiseaseData.getCode().equals("0000")) {
                diseaseList.clear();
                if (nurseDiseaseData.getData() != null && nurseDiseaseData.getData().size() > 0) {
                    diseaseList.addAll(nurseDiseaseData.getData());
                    // The order's selection is applied only when both lists are non-empty.
                    // Otherwise orderInfoData and tv_disease keep their earlier values.
                    if (diseaseList.size() > 0 && fromOrderData != null && fromOrderData.getDiseaseList() != null && fromOrderData.getDiseaseList().size() > 0) {
                        for (int i = 0; i < diseaseList.size(); i++) {
                            for (int j = 0; j < fromOrderData.getDiseaseList().size(); j++) {
                                if (diseaseList.get(i).getDiseaseId().equals(fromOrderData.getDiseaseList().get(j).getDiseaseId())) {
                                    diseaseList.get(i).isChecked = true;
                                }
                            }
                        }
                        diseaseId = "";
                        diseaseName = "";
                        for (int i = 0; i < diseaseList.size(); i++) {
                            if (diseaseList.get(i).isChecked) {
                                // Ids are joined with commas and names with spaces, each with a
                                // leading separator. For example, ids 3 and 7 give ",3,7", which
                                // the strip below turns into "3,7".
                                diseaseId = diseaseId + "," + diseaseList.get(i).getDiseaseId();
                                diseaseName = diseaseName + " " + diseaseList.get(i).getDiseaseName();
                            }
                        }
                        if (!StringUtil.checkNull(diseaseId)) {
                            if (diseaseId.startsWith(",")) {
                                diseaseId = diseaseId.substring(1, diseaseId.length());
                            }
                            if (diseaseName.startsWith(" ")) {
                                diseaseName = diseaseName.substring(1, diseaseName.length());
                            }
                        }
                        orderInfoData.setDiseaseId(diseaseId);
                        tv_disease.setText(diseaseName);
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
     * Decodes the image at a reduced size based on the display. The first decode reads only the
     * dimensions; the second decodes pixels with the chosen inSampleSize.
     */
    public Bitmap adjustImage(String imgPath) {
        int maxWidth;
        int maxHeight;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(imgPath, opts);
        int rawWidth = opts.outWidth;
        int rawHeigth = opts.outHeight;

        Display display = getWindowManager().getDefaultDisplay();
        maxWidth = display.getWidth();
        maxHeight = display.getHeight();

        // Images no larger than the display are still decoded at half size, because the default of
        // 2 is only replaced when the longer side exceeds the display.
        opts.inSampleSize = 2;// 默认像素压缩比例，压缩为原图的1/2

        // Only the longer side is compared with the matching display side. For example, a
        // 4000x3000 image on a 1080-wide display gets 4000 / 1080 = 3. BitmapFactory rounds that
        // down to the power of two 2.
        if (rawWidth > rawHeigth) {
            if (rawWidth > maxWidth) {
                opts.inSampleSize = rawWidth / maxWidth;
            }
        } else {
            if (rawHeigth > maxHeight) {
                opts.inSampleSize = rawHeigth / maxHeight;
            }
        }

        opts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imgPath, opts);
    }


    void uploadMedicalCertificate() {
    }


    //选择从相机或者相册选择的弹框
    private void jumpSelectPicDialog(final String imgPath) {
        selectEmployedPicDialog = new SelectCertificatePicDialog(mContext, new IRespCallBack() {
            @Override
            public boolean callback(int resultCode, Object... result) {
                // 0 means take a photo, 1 means pick from the gallery, and 2 means cancel. Each
                // path dismisses the dialog and drops the reference once it acts.
                if (resultCode == 0) {// 拍照

                    // The camera opens only when camera and both storage permissions are already
                    // granted. Otherwise an explanation dialog is shown first, and the permissions
                    // are requested only if the user confirms it.
                    if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        takePhoto(1);
                        selectEmployedPicDialog.dismiss();
                        selectEmployedPicDialog = null;
                    } else {
                        AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                            @Override
                            public boolean callback(int resultCode, Object... result) {
                                if (resultCode == 0) {
                                    PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(String[] permissions) {
                                            takePhoto(1);
                                            selectEmployedPicDialog.dismiss();
                                            selectEmployedPicDialog = null;
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissions) {
                                            Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                return true;
                            }
                        }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                        alarmDialog.setStr_cancelbtn("再想想");
                        alarmDialog.setStr_okbtn("确定");
                        alarmDialog.show();
                    }

                } else if (resultCode == 1) {// 从相册获取照片
                    selectGalleryImage(1);
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                } else if (resultCode == 2) {// 取消
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                }
                return true;
            }
        }, imgPath);
        selectEmployedPicDialog.show();


        // Stretches the dialog window to the full display width after show().
        final Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = selectEmployedPicDialog.getWindow().getAttributes();
        int width = display.getWidth();
        lp.width = width;
        selectEmployedPicDialog.getWindow().setAttributes(lp);
    }

    /**
     * Opens the camera for one image. flag 2 sends the result to upLoadPic, and any other value
     * goes to upLoadPicMgBaseSub.
     */
    private void takePhoto(int flag) {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)    // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)   // 设置裁剪背景色值
                .setCircleStrokeWidth(5)    //设置圆形裁剪边框粗细
                .rotateEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The compressed file is used when compression produced one; otherwise the
                        // original path is used.
                        if (result.get(0).isCompressed()) {
                            fileName1 = result.get(0).getCompressPath();
                        } else {
                            fileName1 = result.get(0).getPath();
                        }
                        if (flag == 2) {
                            upLoadPic(fileName1);
                        } else {
                            upLoadPicMgBaseSub(fileName1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Picks a single gallery image with the in-gallery camera disabled. flag routes the result the
     * same way as in takePhoto.
     */
    private void selectGalleryImage(int flag) {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)    // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)   // 设置裁剪背景色值
                .setCircleStrokeWidth(5)    //设置圆形裁剪边框粗细
                .rotateEnabled(false)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String picPath = null;
                        if (result.get(0).isCompressed()) {
                            picPath = result.get(0).getCompressPath();
                        } else {
                            picPath = result.get(0).getPath();
                        }
                        if (flag == 2) {
                            upLoadPic(picPath);
                        } else {
                            upLoadPicMgBaseSub(picPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads one picture for the slot at curIndex. An empty path stops here with a toast and
     * sends no request. curIndex is read when the response arrives, not when the upload starts.
     */
    private void upLoadPicMgBaseSub(final String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            showToast("图片地址为空!");
            return;
        }
        showDialog("加载中...");
        Observable<UploadPicData> upLoadPicRespObservable = mAppClient.uploadPicFile(new File(imgPath), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId());
        bindObservable(upLoadPicRespObservable, new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData upLoadPicRespData) {

                if (TextUtils.equals("0000", upLoadPicRespData.getCode())) {
                    Glide.with(MGBaseSubscribeActivity.this).load(imgPath)
                            .priority(Priority.HIGH)
                            .thumbnail(0.1f)
                            .skipMemoryCache(true)//关闭Glide的内存缓存
                            .into(mgbaseIv[curIndex]);
                    List<String> list = new ArrayList<String>();
                    list.add(upLoadPicRespData.getUrl());
                    list.add(imgPath);
                    // Each slot keeps [uploaded url, local path], and a new upload replaces the
                    // slot's earlier pair.
                    urlMap.put(curIndex, list);
                    // Only slots 0 and 1 have delete icons.
                    if (curIndex == 0) {
                        mgbaseSubSccfImgDel.setVisibility(View.VISIBLE);
                    }
                    if (curIndex == 1) {
                        mgbaseSubScypImgDel.setVisibility(View.VISIBLE);
                    }

                } else {

                    showToast("" + upLoadPicRespData.getMessage());
                }
                // The loading dialog is closed on success, on a failure code, and in the error
                // action.
                closeDialog();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });

    }

    /**
     * Wheel adapter for price options. Each row reads like "100元/3次" from value "100", unit "元"
     * and times "3". The adapter's currentIndex row is shown in green and the others in black.
     */
    class DoctorWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<SelectPriceData.SelectPriceDetail> list;

        protected DoctorWheelAdapter(Context context, ArrayList<SelectPriceData.SelectPriceDetail> maxList, int TextColor, int AllTextColor, int SelectTextColor) {
            super(context, R.layout.item_fee, NO_RESOURCE, TextColor, AllTextColor, SelectTextColor);
            list = maxList;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView tv = (TextView) view.findViewById(itemTextResourceId);
            if (currentIndex == index) {
                tv.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            SelectPriceData.SelectPriceDetail detail = list.get(index);
            return detail.getValue() + detail.getUnit() + "/" + detail.getTimes() + "次";
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    OrderInfoData orderInfoData = new OrderInfoData();
    public String timeAll = "";
    public String timeStart = "";
    public String timeEnd = "";
    /**
     * Picture slot that the next upload fills.
     */
    int curIndex = 0;

    @Override
    public void onRecording(long voiceDateTime) {
    }

    /**
     * Earlier order data. When it is set, initDisease pre-checks that order's diseases.
     */
    MakeAppointmentDetailData.DataEntity fromOrderData = null;

    /**
     * Sets the order's extra payment type and price from the booking time. Only roles "002" and
     * "015" can get a surcharge; every other role has both values cleared. "1" is the urgent type
     * with urgentPrice, and "2" is the night type.
     */
    public void setExtraPaymentType() {
        if (role_code.equals("002") || role_code.equals("015")) {
            // The configured night window is used only when both bounds from
            // getNurseExtraPaymentDetails look like "HH:mm". Before that response arrives, they
            // are null and the fallback branch runs.
            if (!TextUtils.isEmpty(nightStrTime) && nightStrTime.split(":").length > 1 && !TextUtils.isEmpty(nightEndTime) && nightEndTime.split(":").length > 1) {
                int nightStartHour = getHourInt(nightStrTime.split(":")[0]);
                int nightEndHour = getHourInt(nightEndTime.split(":")[0]);
                // timeStart and timeEnd must look like "<date> HH:mm". Without a space, split("
                // ")[1] throws.
                int startHour = getHourInt(timeStart.split(" ")[1].split(":")[0]);
                int endHour = getHourInt(timeEnd.split(" ")[1].split(":")[0]);
                // The daytime check uses the hour strictly between the night end hour and the
                // night start hour. With a 22:00 to 06:00 night, a start hour of 14 counts as
                // daytime, but 22 and 6 both get the night surcharge.
                if (startHour < nightStartHour && startHour > nightEndHour) {
                    if (!TextUtils.isEmpty(timeAll) && timeAll.contains("立即预约")) {
                        orderInfoData.setExtraPaymentType("1");
                        orderInfoData.setExtraPrice(urgentPrice);
                    } else {
                        orderInfoData.setExtraPaymentType("");
                        orderInfoData.setExtraPrice("");
                    }
                } else {
                    orderInfoData.setExtraPaymentType("2");
                    orderInfoData.setExtraPrice(nightPrice);
                }
            } else {
                int startHour = getHourInt(timeStart.split(" ")[1].split(":")[0]);

                if (startHour >= 21 || startHour < 07) {
                    orderInfoData.setExtraPaymentType("2");
                    orderInfoData.setExtraPrice("50");
                }
                if (!TextUtils.isEmpty(timeAll) && timeAll.contains("立即预约")) {
                    orderInfoData.setExtraPaymentType("1");
                    orderInfoData.setExtraPrice(urgentPrice);
                } else {
                    orderInfoData.setExtraPaymentType("");
                    orderInfoData.setExtraPrice("");
                }
            }
            // The price appears on the button only when there is no healthPlanOrderId and an extra
            // price was set.
            if (TextUtils.isEmpty(healthPlanOrderId)) {
                if (!TextUtils.isEmpty(orderInfoData.getExtraPrice())) {
                    nextBtn.setText(String.format("立即预约 ( ¥%s )", StringUtil.getKeeTwoDecimalplaces(orderInfoData.getExtraPrice())));
                } else {
                    nextBtn.setText("立即预约");
                }
            } else {
                nextBtn.setText("立即预约");
            }
        } else {
            orderInfoData.setExtraPaymentType("");
            orderInfoData.setExtraPrice("");
        }

    }

    /**
     * Drops one leading zero, so "07" becomes 7 and "00" becomes 0. A lone "0" is left as it is.
     * Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public int getHourInt(String hourstr) {
        if (hourstr.startsWith("0") && !hourstr.equals("0")) {
            hourstr = hourstr.substring(1, hourstr.length());
        }
        return Integer.parseInt(hourstr);
    }

    /**
     * Caches the surcharge settings that setExtraPaymentType reads. A response code other than
     * "0000" keeps the values from the previous load.
     */
    public void getNurseExtraPaymentDetails() {
        bindObservable(mAppClient.getExtraPaymentDetails(), extraPaymentData -> {
            if (extraPaymentData.getCode().equals("0000")) {
                orderNotice = extraPaymentData.getData().getOrderNotice();
                urgentPriceContent = extraPaymentData.getData().getUrgentPriceContent();
                nightStrTime = extraPaymentData.getData().getNightStrTime();
                nightPrice = extraPaymentData.getData().getNightPrice();
                urgentPrice = extraPaymentData.getData().getUrgentPrice();
                nightEndTime = extraPaymentData.getData().getNightEndTime();
                nightPriceContent = extraPaymentData.getData().getNightPriceContent();
                extrapayTimeType = extraPaymentData.getData().getTimeType();
                systemTime = extraPaymentData.getData().getSystemTime();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

}
