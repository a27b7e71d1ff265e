/*
 * Lets the user attach up to four photos, one per tile, and hands their upload results back to the
 * calling screen. Tapping a tile records its slot in curIndex and opens
 * SelectCertificatePicDialog, whose callback starts either the camera (after a permission check)
 * or the gallery picker. onActivityResult turns either result into a local file path and passes it
 * to upLoadPicMgBaseSub. On a "0000" code, that method shows the file in the tile at curIndex and
 * stores the server URL and the path in urlMap under that slot. Leaving by the toolbar or the back
 * key always returns RESULT_OK with urlMap as JSON.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.SelectCertificatePicDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

@Deprecated
public class SelectMedicalCertificatePicActivity extends BaseActivity implements Serializable {

    /**
     * The view fields are assigned by SelectMedicalCertificatePicActivity$$ViewBinder from the IDs
     * listed there.
     */
    TextView tv_top_tips;

    ImageView iv_chufang;
    ImageView iv_yaopin;
    ImageView iv_bingli;
    ImageView iv_huanjing;

    Context mContext = this;

    /**
     * Holds the open picker dialog. The tile handlers open a new one only while this is null, and
     * the dialog callback sets it back to null when it launches a picker or handles the cancel
     * action.
     */
    SelectCertificatePicDialog selectEmployedPicDialog;

    ArrayList<String> filePaths = new ArrayList<String>();
    ArrayList<Bitmap> bitmals = new ArrayList<Bitmap>();

    private String[] filepaths = new String[4];
    private Bitmap[] bitmaps = new Bitmap[4];

    /**
     * Tiles indexed by slot: 0 chufang, 1 yaopin, 2 bingli, 3 huanjing. initData fills this so
     * that iv[curIndex] finds the tile the user tapped.
     */
    private ImageView[] iv = new ImageView[4];

    /**
     * These request codes let onActivityResult tell a camera capture (100) from a gallery pick
     * (101).
     */
    private static final int REQEST_CODE_CAMERA = 100;
    static final int REQEST_CODE_ALBUM = 101;
    private String fileName1 = "";

    /**
     * Slot of the tile whose dialog was opened last. It is read only when an upload succeeds, to
     * choose the ImageView and the urlMap key.
     */
    private int curIndex = 0;

    private String userpartid = "";

    /**
     * Per-slot upload result: the key is the slot 0 to 3 and the value is [server URL, local
     * path]. A new upload for the same slot replaces the entry.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();

    /**
     * Opens the picker for slot 0. curIndex is set after the dialog is shown, which is early
     * enough because nothing reads it until an upload succeeds.
     */
    public void selectChuFang() {
        if (selectEmployedPicDialog == null) {
            jumpSelectPicDialog("chufang");
            curIndex = 0;
        }
    }

    /**
     * Slot 1; each tile passes its own tag to the dialog.
     */
    public void selectYaoPin() {
        if (selectEmployedPicDialog == null) {
            jumpSelectPicDialog("yaopin");
            curIndex = 1;
        }
    }

    /**
     * Slot 2.
     */
    public void selectBingLi() {
        if (selectEmployedPicDialog == null) {
            jumpSelectPicDialog("bingli");
            curIndex = 2;
        }
    }

    /**
     * Slot 3.
     */
    public void selectHuanJing() {
        if (selectEmployedPicDialog == null) {
            jumpSelectPicDialog("huanjing");
            curIndex = 3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_medical_certficate_pic);

        // initData reads the tile fields and the tips view, so it follows setContentView.
        initData();

        // The toolbar's navigation icon and onBackPressed both go through back(), so every exit
        // sends a result.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Gson writes the Integer keys as JSON strings. After uploads to slots 0 and 2 the extra reads
     * {"0":[url0,path0],"2":[url2,path2]}; with no uploads it is {} and the result is still
     * RESULT_OK.
     */
    private void back() {
        Gson gson = new Gson();
        String s_urlMap = gson.toJson(urlMap);

        Intent mIntetn = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("urlMap", s_urlMap);
        mIntetn.putExtras(bundle);
        setResult(RESULT_OK, mIntetn);
        finish();
        System.gc();
    }

    private void initData() {
        iv[0] = iv_chufang;
        iv[1] = iv_yaopin;
        iv[2] = iv_bingli;
        iv[3] = iv_huanjing;
        tv_top_tips.setText("请上传就医证明，以便社区医院评估（为您保密）");
    }

    /**
     * Builds the dialog with a callback keyed by actionId: 0 starts the camera, 1 the gallery, and
     * 2 only closes the dialog. tag is passed to the dialog unchanged.
     */
    private void jumpSelectPicDialog(String tag) {
        selectEmployedPicDialog = new SelectCertificatePicDialog(mContext, new IRespCallBack() {
            @Override
            public boolean callback(int actionId, Object... obj) {
                if (actionId == 0) {
                    // The camera starts at once only when all three permissions are already held.
                    // Otherwise PermissionsUtil asks for them and the camera is started from
                    // permissionGranted.
                    if (PermissionUtil.hasPermission(SelectMedicalCertificatePicActivity.this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(SelectMedicalCertificatePicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && PermissionsUtil.hasPermission(SelectMedicalCertificatePicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // With no EXTRA_OUTPUT, the camera app returns only a small bitmap in the
                        // result's "data" extra, which onActivityResult then saves to a file.
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent1, REQEST_CODE_CAMERA);
                        selectEmployedPicDialog.dismiss();
                        selectEmployedPicDialog = null;
                    } else {
                        PermissionsUtil.requestPermission(SelectMedicalCertificatePicActivity.this, new PermissionListener() {//申请权限
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        //真正的权限申请成功
                                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(intent1, REQEST_CODE_CAMERA);
                                        selectEmployedPicDialog.dismiss();
                                        selectEmployedPicDialog = null;
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        // On denial only a toast appears; the dialog and the field
                                        // are left as they are.
                                        Toast.makeText(SelectMedicalCertificatePicActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (actionId == 1) {
                    // ACTION_PICK on the external images URI returns a content URI, which
                    // onActivityResult resolves to a file path.
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQEST_CODE_ALBUM);
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                } else if (actionId == 2) {
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                }
                // Returns true for every actionId; values other than 0, 1 and 2 change nothing.
                return true;
            }
        }, tag);
        selectEmployedPicDialog.show();
        // Stretches the shown dialog's window to the display's width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = selectEmployedPicDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        selectEmployedPicDialog.getWindow().setAttributes(params);
    }

    /**
     * Uploads imgPath under the UPLOADJIUYIZHENGMING service name and ID. The loading dialog stays
     * up until one of the two callbacks closes it.
     */
    private void upLoadPicMgBaseSub(final String imgPath) {
        showDialog("加载中...");

        bindObservable(mAppClient.uploadPicNew(imgPath, UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId()),
                new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData uploadPicData) {
                        // Only the "0000" code counts as success. The tile then shows the local
                        // file rather than the server URL, and curIndex is read at response time,
                        // not when the upload started.
                        if (TextUtils.equals("0000", uploadPicData.getCode())) {
                            // thumbnail(0.1f) first shows a tenth-size version, and
                            // skipMemoryCache keeps this load out of Glide's memory cache.
                            Glide.with(SelectMedicalCertificatePicActivity.this).load("file://" + imgPath).priority(Priority.HIGH).thumbnail(0.1f).skipMemoryCache(true).into(iv[curIndex]);
                            List<String> url = new ArrayList<>();
                            url.add(uploadPicData.getUrl());
                            url.add(imgPath);
                            urlMap.put(curIndex, url);
                        } else {
                            // Concatenating with "" turns a null message into the text "null".
                            showToast("" + uploadPicData.getMessage());
                        }
                        closeDialog();
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        // The base ErrorAction handling runs before the loading dialog is closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // 拍摄图片
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                // Names the file after the current time down to the second.
                String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                FileOutputStream b = null;
                File file = new File("/sdcard/pics/");
                file.mkdirs();// 创建文件夹
                fileName1 = file.getPath() + fileName;
                try {
                    b = new FileOutputStream(fileName1);
                    // Writes a JPEG at quality 80. If opening the stream fails, the trace is
                    // printed and the upload below still runs with the same path.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed whether or not compress succeeded.
                    try {
                        if (b != null) {
                            b.flush();
                            b.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                upLoadPicMgBaseSub(fileName1);
            }

        } else if (requestCode == REQEST_CODE_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the picked image's DATA column to get a filesystem path for the uploader.
                // imagePath stays empty if the cursor is null or has no row, and is passed on as
                // is.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                String imagePath = "";
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(columnIndex);
                }
                // The cursor is closed whether or not a row was read.
                if (cursor != null) {
                    cursor.close();
                }

                upLoadPicMgBaseSub(imagePath);
            }
        }

        // The superclass receives every result, including request codes this screen does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
