package com.sylevo.cp365.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Offers two choices and a cancel row at the bottom of the screen and reports the pick to the
 * callback as 100 for the top row or 101 for the bottom row. Unless the caller turned checks off,
 * it first requires the camera permission for the top row or both storage permissions for the
 * bottom row. When a permission is missing, it shows an explanation dialog and asks the system
 * only after that dialog reports which == 0. This dialog closes only after a pick is reported or
 * on cancel.
 */
public class BottomTwoSelectionDialog extends BaseDialog implements View.OnClickListener {
    private TextView top_tv,bottom_tv,cancel_tv;
    private IRespCallBack mCallBack;
    /**
     * Defaults to true, and the five-argument constructor always overwrites it. The themed
     * constructor leaves it true and binds no views or listeners.
     */
    private boolean isNeedPermission=true;

    public BottomTwoSelectionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public BottomTwoSelectionDialog(@NonNull Context context, IRespCallBack callBack,String topStr,String bottomStr,boolean isNeedCheckPermission) {
        super(context);

        setRootView(R.layout.dialog_bottom_two_selection_layout);
        setContentView(getRootView());

        this.isNeedPermission=isNeedCheckPermission;
        this.mCallBack = callBack;
        top_tv=(TextView)findViewById(R.id.top_tv);
        bottom_tv=(TextView)findViewById(R.id.bottom_tv);
        cancel_tv=(TextView)findViewById(R.id.cancel_tv);
        top_tv.setText(topStr);
        bottom_tv.setText(bottomStr);

        top_tv.setOnClickListener(this);
        bottom_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_tv:
                // If checks are off or the camera is already granted, the else branch reports 100
                // straight away.
                if (!PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA)&&isNeedPermission) {
                    // Only which == 0 starts the system permission request. Any other value
                    // returns without a callback, leaving this dialog open. The lambda returns
                    // true in both cases.
                    final AlarmDialog dialog = new AlarmDialog(mContext, 0, (which, args) -> {
                        if (which == 0) {
                            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    mCallBack.callback(100);
                                    dismiss();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    // On denial only a toast appears and this dialog stays open,
                                    // so the user can tap the row again.
                                    Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CAMERA);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }else {
                    mCallBack.callback(100);
                    dismiss();
                }
                break;
            case R.id.bottom_tv:
                // This is the reverse of the top row's test: the callback runs when both write and
                // read storage are granted or when checks are off. Write and read are checked
                // through two different helper classes.
                if ((PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)&&PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE))||!isNeedPermission){
                    mCallBack.callback(101);
                    dismiss();
                }else {

                    final AlarmDialog dialog = new AlarmDialog(mContext, 0, (which, args) -> {
                        if (which == 0) {
                            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    mCallBack.callback(101);
                                    dismiss();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }



}
