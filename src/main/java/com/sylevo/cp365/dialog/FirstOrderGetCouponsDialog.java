/*
 * A full-screen BaseDialog with a text view and a close image; the constructor binds both through
 * ButterKnife and can replace the text, and tapping the close image dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;

public class FirstOrderGetCouponsDialog extends BaseDialog implements View.OnClickListener {

    TextView tv_get_coupons;
    ImageView iv_close;

    public FirstOrderGetCouponsDialog(Context context, String text) {
        super(context, R.style.Dialog_Fullscreen);
        this.setCanceledOnTouchOutside(false);
        setRootView(R.layout.first_order_get_coupons_dialog);
        setContentView(getRootView());
        // Binding has to happen before iv_close and tv_get_coupons are used below.
        ButterKnife.bind(this);
        iv_close.setOnClickListener(this);
        // Null or empty text keeps the text the layout already has.
        if(!TextUtils.isEmpty(text)){
            tv_get_coupons.setText(text);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.equals(iv_close)) {
            dismiss();
        }
    }

}
