/*
 * Shows a version-update prompt whose title and text come from the caller, and reports the choice
 * through IRespCallBack: 0 to update, -1 to cancel. clickOk and clickCancel are reached through
 * the click listeners bound by ButterKnife. The update path first checks that both storage
 * permissions are held; if they are not, it asks through an AlarmDialog and the permission
 * library. When isCancleShow is false, neither touch nor back dismisses the dialog, and two back
 * presses within two seconds close the app instead.
 */
package com.sylevo.cp365.dialog;

import android.Manifest;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.events.CloseActivityEvent;

import de.greenrobot.event.EventBus;

public class VersionUpdateDialog extends BaseDialog {
    TextView tv_title;
    TextView tv_content;

    public Button btn_ok;
    public Button btn_cancel;

    /**
     * Receives 0 once the update may go ahead and -1 on cancel.
     */
    private IRespCallBack mCallBack;

    /**
     * Stays false with the four-argument constructor, which makes the dialog non-cancellable. That
     * constructor also leaves the cancel button's visibility as the layout sets it.
     */
    private boolean isCancleShow;

    public VersionUpdateDialog(Context context, IRespCallBack callBack, String newsVersion, String updateInfo) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_version_update);
        setContentView(getRootView());
        // Must run after setContentView, because the binder looks up the views in that content;
        // the view fields are null until it runs.
        ButterKnife.bind(this);
        mCallBack = callBack;
        tv_title.setText(newsVersion);
        tv_content.setText(updateInfo);
    }

    public VersionUpdateDialog(Context context, IRespCallBack callBack, String newsVersion, String updateInfo, boolean
            isCancleShow) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_version_update);
        setContentView(getRootView());
        ButterKnife.bind(this);
        mCallBack = callBack;
        this.isCancleShow = isCancleShow;
        tv_title.setText(newsVersion);
        tv_content.setText(updateInfo);

        if (isCancleShow) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

    }

    public void clickOk() {
        // The update goes ahead at once only when both storage permissions are already held;
        // otherwise the user first sees an explanation.
        if (PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            mCallBack.callback(0);
        } else {
            final AlarmDialog dialog = new AlarmDialog(mContext, 0, (which, data) -> {
                // Only which == 0 starts the permission request; any other value does nothing
                // further. The lambda returns true either way.
                if (which == 0) {
                    PermissionsUtil.requestPermission(mContext, new
                            PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    // The update goes ahead only after the user grants the
                                    // permissions; on denial a toast is shown and the callback is
                                    // never called.
                                    mCallBack.callback(0);
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            dialog.setStr_cancelbtn("再想想");
            dialog.setStr_okbtn("确定");
            dialog.show();
        }
    }

    public void clickCancel() {
        mCallBack.callback(-1);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the dialog was built as cancellable.
        if (isCancleShow) {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the dialog is not cancellable it returns false without calling super, so touches
        // are not handled here.
        if (isCancleShow) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Static, so all instances share it; it starts at 0, so the first back press always shows the
     * toast.
     */
    static long DOUBLE_CLICK_TIME = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at time t shows the toast and stores t. A second press at t+1500
        // ms exits, while one at t+2500 ms shows the toast again and restarts the two-second
        // window.
        if (!isCancleShow && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                Toast.makeText(mContext, mContext.getString(R.string.double_click_exit), Toast.LENGTH_LONG).show();
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                // Closes open activities through the event, lets the analytics agent save its
                // data, then ends the process.
                EventBus.getDefault().post(new CloseActivityEvent());
                MobclickAgent.onKillProcess(mContext.getApplicationContext());
                System.exit(0);
            }
            // Consuming the back key here stops the default handling from dismissing the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
