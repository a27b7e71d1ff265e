/*
 * Lets the user attach one image as proof for the order named by the "orderId" extra and upload
 * it. A click on the image view opens a camera-or-gallery dialog. Each choice checks storage
 * permissions (and camera for photos), asks for them through an AlarmDialog if missing, and then
 * starts PictureSelector. The picker's result is stored in filePath. A click on upload sends that
 * file with uploadPicFile, then passes the returned URL and orderId to saveInsuranceConsumPic, and
 * the activity finishes when the response code is "0000". filePath, orderId and photoDialog are
 * the state shared across these steps.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class UploadConsumptionVoucheActivity extends BaseActivity {
    /**
     * Filled by UploadConsumptionVoucheActivity$$ViewBinder, so both fields stay package-visible
     * and non-null only between bind and unbind.
     */
    ImageView pingzheng_iv;
    Button upload;


    private static final int REQEST_CODE_CAMERA = 100;
    private static final int REQEST_CODE_ALBUM = 101;
    AlertDialog photoDialog;
    /**
     * Replaced in onCreate by the intent extra. It is sent unchanged to saveInsuranceConsumPic.
     */
    private String orderId = "";

    private TextView mTakePicButton;
    private TextView mGalleryButton;
    private TextView photodialog_cancle_btn;
    /**
     * Empty until a picker result arrives. Each new camera or gallery result overwrites it, so
     * only the last chosen image is uploaded.
     */
    String filePath = "";
    private String fileName1 = "";
    float mWidths;
    float mHeights;


    /**
     * Called by the binder's click listener on pingzheng_iv.
     */
    void selectPingzheng() {
        showChoosePicDialog();
    }

    /**
     * This runs in two steps: first the file upload, then commitPic with the URL the server
     * returns. The second request is made only from inside the first one's success action.
     */
    void uploadPingzheng() {
        // The upload starts only when StringUtil.checkNull(filePath) is false. Otherwise a toast
        // asks the user to add the image.
        if (!StringUtil.checkNull(filePath)) {
            // The service name and id both come from UpLoadServiceEnmu.UPLOADBAOXIAOPINGZHENG.
            // Results and errors go to the two actions handed to bindObservable.
            bindObservable(mAppClient.uploadPicFile(new File(filePath), UpLoadServiceEnmu.UPLOADBAOXIAOPINGZHENG.getName(), UpLoadServiceEnmu.UPLOADBAOXIAOPINGZHENG.getId()), new Action1<UploadPicData>() {
                @Override
                public void call(UploadPicData uploadPicData) {
                    // commitPic is skipped when the returned URL fails the checkNull test, and the
                    // user gets no message in that case.
                    if (!StringUtil.checkNull(uploadPicData.getUrl())) {
                        String urlFirst = uploadPicData.getUrl();
                        commitPic(urlFirst);
                    }
                }
            }, new ErrorAction(this) {
                // Only delegates to ErrorAction, so upload errors are handled the same way as in
                // other screens.
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        } else {
            showToast("请添加消费证明图片");
        }
    }

    /**
     * Links the uploaded image URL to orderId. The server's message is always shown as a toast,
     * whatever the result code.
     */
    private void commitPic(String urlFirst) {
        bindObservable(mAppClient.saveInsuranceConsumPic(orderId, urlFirst), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                showToast(baseData.getMessage());
                // The screen closes only for code "0000". For any other code it stays open, so the
                // user can upload again.
                if (baseData.getCode().equals("0000")) {
                    finish();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_consumption_vouche);
        getactionBarToolbar().setTitle("上传凭证");
        // Reads the order id from the launching intent. It is only used later, in commitPic.
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Each call builds a new dialog and stores it in photoDialog. The permission callbacks dismiss
     * whichever dialog was stored last.
     */
    public void showChoosePicDialog() {
        // The window content is set after show() because the dialog installs its own layout when
        // it is first shown, which would replace content set earlier.
        photoDialog = new AlertDialog.Builder(this).show();
        photoDialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams ll = photoDialog.getWindow().getAttributes();
        ll.width = WindowManager.LayoutParams.WRAP_CONTENT;
        ll.height = WindowManager.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(ll);
        // Touching outside does not close the chooser. It closes through cancel or after a source
        // is picked.
        photoDialog.setCanceledOnTouchOutside(false);

        // These lookups only work after the custom layout is in the window, so they must follow
        // the setContentView call above.
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
        mGalleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The gallery opens at once when both storage permissions are granted. The chooser
                // closes right after the picker is launched.
                if (PermissionUtil.hasPermission(UploadConsumptionVoucheActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(UploadConsumptionVoucheActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    selectGalleryImage();
                    photoDialog.dismiss();
                } else {
                    // The AlarmDialog explains why permissions are needed. Only when its
                    // callback's first argument is 0 is the system request made; for any other
                    // value nothing happens.
                    AlarmDialog dialog = new AlarmDialog(UploadConsumptionVoucheActivity.this, 0, (dialog1, button) -> {
                        switch (dialog1) {
                            case 0:
                                PermissionsUtil.requestPermission(UploadConsumptionVoucheActivity.this, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        // On grant the gallery opens and the chooser closes. On
                                        // denial a toast is shown and the chooser stays open.
                                        selectGalleryImage();
                                        photoDialog.dismiss();
                                    }

                                    @Override
                                    public void permissionDenied(String[] permissions) {
                                        Toast.makeText(UploadConsumptionVoucheActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                        }
                        // The callback returns true for every argument, including those that skip
                        // the request.
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }
            }
        });
        // Taking a photo needs the camera permission as well as both storage permissions.
        mTakePicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All three permissions must already be granted to skip the explanation dialog. If
                // any one is missing, all three are requested.
                if (PermissionUtil.hasPermission(UploadConsumptionVoucheActivity.this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(UploadConsumptionVoucheActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(UploadConsumptionVoucheActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePhoto();
                    photoDialog.dismiss();
                } else {
                    AlarmDialog dialog = new AlarmDialog(UploadConsumptionVoucheActivity.this, 0, (dialog1, button) -> {
                        switch (dialog1) {
                            case 0:
                                PermissionsUtil.requestPermission(UploadConsumptionVoucheActivity.this, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        takePhoto();
                                        photoDialog.dismiss();
                                    }

                                    @Override
                                    public void permissionDenied(String[] permissions) {
                                        Toast.makeText(UploadConsumptionVoucheActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                                break;
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }
            }
        });
        // Cancel only closes the chooser. It does not change filePath.
        photodialog_cancle_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });

    }

    /**
     * Opens the camera for a single image with cropping off, so the crop settings below have no
     * effect on the result. Compression is on.
     */
    private void takePhoto() {
        GlideEngine compressFileEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(UploadConsumptionVoucheActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(compressFileEngine)// 外部传入图片加载引擎，必传项
                .isEnableCrop(false)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The first result is taken. When compression succeeded, the compressed
                        // copy's path is stored; otherwise the original path is used.
                        if (result.get(0).isCompressed()) {
                            filePath = result.get(0).getCompressPath();
                        } else {
                            filePath = result.get(0).getPath();
                        }

                    }

                    // A cancelled capture leaves filePath as it was, so an earlier choice is still
                    // the one that gets uploaded.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 访问相册
     */
    private void selectGalleryImage() {
        // Opens the gallery instead of the camera and hides its in-gallery camera button. The
        // other settings match takePhoto.
        GlideEngine compressFileEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(UploadConsumptionVoucheActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(compressFileEngine)// 外部传入图片加载引擎，必传项
                .isEnableCrop(false)// 是否裁剪
                .isCamera(false)// 是否显示拍照按钮
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .selectionMode(1)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Same path choice as in takePhoto: the compressed path when the item was
                        // compressed, otherwise the original path.
                        if (result.get(0).isCompressed()) {
                            filePath = result.get(0).getCompressPath();
                        } else {
                            filePath = result.get(0).getPath();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Only calls the superclass. The picker reports through its callbacks, so nothing is refreshed
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only calls the superclass. Picker results come back through OnResultCallbackListener, not
     * through request codes checked here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
