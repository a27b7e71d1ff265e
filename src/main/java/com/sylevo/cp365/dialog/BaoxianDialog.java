/*
 * Shows a dialog built from one layout in one of two modes. The picture-and-url constructor loads
 * a remote picture into the image, and tapping it starts ServiceProductionActivity with the url.
 * The content constructor shows a local picture with text and ok and cancel buttons, hides the
 * close button and reports a tap on ok through the callback with code 0. In both modes ButterKnife
 * binds the views before any field is used, and every click handler ends by dismissing.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.util.GlideUtil;

public class BaoxianDialog extends BaseDialog {


    ImageView baoxianImg;
    String picUrl;
    String url;
    String content;
    Context mContext;
    TextView contentTv;
    View lineView;
    LinearLayout contentLl;
    ImageView baoxianCloseImg;
    IRespCallBack mCallBack;

    public BaoxianDialog(@NonNull Context context, String picUrl, String url) {
        super(context);
        // picUrl and url are filled only after binding, so the first mode replaces these empties.
        // The second mode leaves url empty, which makes goneImgAngJumpToUrl fall through to its
        // content branch.
        this.picUrl = "";
        this.url = "";
        this.content = "";
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.evaluation_get_coupons);
        setContentView(getRootView());
        ButterKnife.bind(this);
        this.picUrl = picUrl;
        this.url = url;
        mContext = context;
        init();
    }

    public BaoxianDialog(@NonNull Context context, String content, IRespCallBack callBack) {
        super(context);
        this.picUrl = "";
        this.url = "";
        this.content = "";
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.evaluation_get_coupons);
        setContentView(getRootView());
        ButterKnife.bind(this);
        mContext = context;
        this.content = content;
        mCallBack = callBack;
        initNew();
    }

    void canclebtn() {
        dismiss();
    }

    void okBtn() {
        mCallBack.callback(0);
        dismiss();
    }

    void goneImgAngJumpToUrl() {

        // A non-empty url takes priority over content. For example, in content mode url stays
        // empty, so tapping the image calls back with 0 when content is non-empty.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, ServiceProductionActivity.class);
            intent.putExtra("isnnedShowTitle", true);
            intent.putExtra("h5_url", url);
            mContext.startActivity(intent);
        } else if (!TextUtils.isEmpty(content)) {
            mCallBack.callback(0);
        }
        dismiss();
    }

    void closeDialog() {
        dismiss();
    }

    private void initNew() {
        baoxianImg.setImageResource(R.drawable.data_measure);
        contentTv.setText(content);
        baoxianCloseImg.setVisibility(View.GONE);
        contentTv.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        contentLl.setVisibility(View.VISIBLE);
    }

    private void init() {
        GlideUtil.setNormalImage(mContext, picUrl, baoxianImg, R.drawable.shou_dialog_bg, R.drawable.shou_dialog_bg);
    }

    @Override
    public void show() {
        super.show();
    }
}
