/*
 * Shows the register_yuyinyanzheng_dialog layout as a dialog that ignores outside touches and
 * closes when register_yuyin_btn is tapped. ButterKnife.bind runs after setContentView, so the
 * root view already exists when binding.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;

public class RegisterYuyinDialog extends BaseDialog implements
        View.OnClickListener {


    Button register_yuyin_btn;


    public RegisterYuyinDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.register_yuyinyanzheng_dialog);
        setContentView(getRootView());
        ButterKnife.bind(this);
        register_yuyin_btn.setOnClickListener(this);

    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only this button closes the dialog; clicks on other views do nothing.
        if (v.equals(register_yuyin_btn)) {
            dismiss();
        }
    }


}
