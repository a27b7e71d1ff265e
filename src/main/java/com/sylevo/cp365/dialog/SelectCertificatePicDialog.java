/*
 * Shows photo-taking tips for one of four material categories and lets the user choose camera,
 * album or cancel, reported to the callback as codes 0, 1 and 2. The type argument selects the
 * title and sample image; an unmatched type leaves the layout's defaults. The camera and album
 * actions first check runtime permissions. When a permission is missing, an AlarmDialog explains
 * the need, and pressing its button that reports 0 requests the permissions. The callback fires
 * only if they are granted; a denial shows a toast.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.HtmlFontUtil;

public class SelectCertificatePicDialog extends BaseDialog {

    /**
     * Filled lazily by initDensity and refreshed on every getDensityBySP call.
     */
    public DisplayMetrics dm;
    TextView tv_zigezheng;// 资格证
    LinearLayout ll_zigezheng;// 资格证拍摄帮助
    TextView tv_zigezheng_first;// 资格证拍摄帮助
    TextView tv_zigezheng_second;// 资格证拍摄帮助
    ImageView iv_zigezheng;// 资格证图片
    private IRespCallBack mCallBack;
    private Context mContext;

    public SelectCertificatePicDialog(Context context, IRespCallBack callBack, String type) {

        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_select_certificate_pic);
        setContentView(getRootView());
        ButterKnife.bind(this);

        this.mCallBack = callBack;
        this.mContext = context;

        // Each recognised type sets a matching title and sample drawable. The comparison is
        // case-sensitive, and a null type throws.
        if (type.equals("chufang")) {
            tv_zigezheng.setText("处方拍摄技巧");
            iv_zigezheng.setImageResource(R.drawable.img_prescription_skill);
        } else if (type.equals("yaopin")) {
            tv_zigezheng.setText("药品拍摄技巧");
            iv_zigezheng.setImageResource(R.drawable.img_drugs_skill);
        } else if (type.equals("bingli")) {
            tv_zigezheng.setText("病例拍摄技巧");
            iv_zigezheng.setImageResource(R.drawable.img_bingli_skill);
        } else if (type.equals("huanjing")) {
            tv_zigezheng.setText("环境拍摄技巧");
            iv_zigezheng.setImageResource(R.drawable.img_live_skill);
        }
        // The first help line becomes HTML from two segments, the first phrase and 拍摄清晰, each in
        // its own color and both sized at 15sp converted to pixels.
        tv_zigezheng_first.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#ffffff",
                getDensityBySP(15), "1、确保重要信息区域") + new HtmlFontUtil().getHtmlStr("#e8890f",
                getDensityBySP(15), "拍摄清晰")));
        tv_zigezheng_second.setText("2、【材料不会对所有人可见】");
    }

    private void initDensity() {

        dm = mContext.getResources().getDisplayMetrics();
    }

    /**
     * Converts sp to px with scaledDensity, truncating toward zero; for example, scaledDensity
     * 2.75 and size 15 give 41.
     */
    protected int getDensityBySP(int size) {
        initDensity();
        return (int) (dm.scaledDensity * size);
    }

    /**
     * With camera permission held it reports 0 at once; otherwise the same 0 is reported only
     * after the permission request succeeds.
     */
    public void takePhoto() {

        if (PermissionUtil.hasPermission(mContext, "android.permission.CAMERA")) {
            mCallBack.callback(0);
        } else {
            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, (which, str) -> {
                switch (which) {
                    // Only which == 0 starts the permission request; any other value falls
                    // through, and the lambda still returns true.
                    case 0:

                        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {
                                mCallBack.callback(0);
                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                                Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                            }
                        }, "android.permission.CAMERA");
                        break;
                }

                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            alarmDialog.setStr_cancelbtn("再想想");
            alarmDialog.setStr_okbtn("确定");
            alarmDialog.show();
        }

    }

    public void selectFromAlbum() {

        // Both storage permissions must already be held, checked through two different helpers,
        // for code 1 to be sent immediately.
        if (PermissionUtil.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionsUtil.hasPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE")) {
            mCallBack.callback(1);
        } else {
            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, (which, str) -> {
                switch (which) {
                    case 0:
                        // Both storage permissions are requested together, and permissionGranted
                        // reports 1.
                        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {
                                mCallBack.callback(1);
                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                                Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                        break;
                }

                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            alarmDialog.setStr_cancelbtn("再想想");
            alarmDialog.setStr_okbtn("确定");
            alarmDialog.show();
        }

    }

    /**
     * Replaces Dialog.cancel without calling super, so this path only reports 2 and does not
     * dismiss the dialog itself.
     */
    @Override
    public void cancel() {
        mCallBack.callback(2);
    }

}
