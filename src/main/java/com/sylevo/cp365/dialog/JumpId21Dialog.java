/*
 * Shows a dialog of two remotely loaded images that outside touches cannot close, with the second
 * image acting as the close button. Tapping it opens the stored web URL in
 * ServiceProductionActivity when that URL is non-empty, then dismisses.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.util.GlideUtil;

public class JumpId21Dialog extends BaseDialog {
    ImageView baseImg;
    ImageView closeImg;
    IRespCallBack mCallBack;
    Context mContext;
    String picUrl1 = "";
    String picUrl2 = "";
    String webUrl = "";

    /**
     * Invoked through the binder's click listener on closeImg; an empty or null webUrl skips the
     * launch and only dismisses.
     */
    void closeDialog() {
        if (!TextUtils.isEmpty(this.webUrl)) {
            Intent intent = new Intent(this.mContext, ServiceProductionActivity.class);
            intent.putExtra("isnnedShowTitle", true);
            intent.putExtra("h5_url", this.webUrl);
            this.mContext.startActivity(intent);
        }
        dismiss();
    }

    public JumpId21Dialog(Context context, String picUrl1, String picUrl2, String url) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.jumpdialog_layout);
        setContentView(getRootView());
        // Views are bound before init loads images into them.
        ButterKnife.bind(this);
        this.picUrl1 = picUrl1;
        this.picUrl2 = picUrl2;
        this.webUrl = url;
        // mContext is set before init, which passes it to GlideUtil and later to the Intent.
        this.mContext = context;
        init();
    }

    private void init() {
        GlideUtil.setNormalImage(this.mContext, this.picUrl1, this.baseImg, -1, -1);
        GlideUtil.setNormalImage(this.mContext, this.picUrl2, this.closeImg, -1, -1);
    }

    @Override
    public void show() {
        super.show();
    }
}
