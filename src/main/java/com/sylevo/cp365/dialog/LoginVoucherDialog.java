/*
 * Shows a voucher dialog whose image loads from picUrl with a local drawable as fallback. Tapping
 * the image opens the coupons screen and dismisses, ok calls mCallBack with 0 when it is set, and
 * cancel and close just dismiss.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.MyCouponsActivity;
import com.sylevo.cp365.util.GlideUtil;

public class LoginVoucherDialog extends BaseDialog {
    ImageView baoxianImg;
    ImageView baoxianCloseImg;
    LinearLayout contentLl;
    View lineView;
    IRespCallBack mCallBack;
    Context mContext;
    TextView contentTv;
    String picUrl = "";
    String url = "";
    String content = "";

    void canclebtn() {
        dismiss();
    }

    /**
     * mCallBack is not assigned in this class; the null check lets ok just dismiss when it stays
     * unset.
     */
    void okBtn() {
        if (mCallBack != null) {
            mCallBack.callback(0);
        }
        dismiss();
    }

    /**
     * Starts the coupons screen from mContext, so that context must be able to start activities.
     */
    void goneImgAngJumpToUrl() {
        Intent myCouponsInfoIntent = MyCouponsActivity.getMyCouponsInfoIntent(mContext, "0", "", "", "", "", "", "", "");
        mContext.startActivity(myCouponsInfoIntent);
        dismiss();
    }

    void closeDialog() {
        dismiss();
    }

    public LoginVoucherDialog(Context context, String picUrl) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.evaluation_get_coupons);
        setContentView(getRootView());
        // Binding before init ensures baoxianImg is set when the image loads.
        ButterKnife.bind(this);
        this.picUrl = picUrl;
        this.mContext = context;
        init();
    }

    private void init() {
        GlideUtil.setNormalImage(this.mContext, this.picUrl, this.baoxianImg, R.drawable.shou_dialog_bg, R.drawable.shou_dialog_bg);
    }

    @Override
    public void show() {
        super.show();
    }
}
