/*
 * Shows a confirm dialog with an ok button and an image cancel button. A click reports -1 for
 * cancel or 0 for ok to the callback, and the dialog is dismissed only when the callback returns
 * true. Views are looked up with findViewById in init, after the content view is set.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private ImageButton btnCancel;
    private Button btnOK;
    private IRespCallBack mCallBack;

    public ShareDialog(Context context, IRespCallBack callback) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.control_share_dialog);
        setContentView(getRootView());
        this.mCallBack = callback;

        init();
    }

    private void init() {

        // The casts assume the layout defines these ids as a Button and an ImageButton; a mismatch
        // throws ClassCastException.
        btnOK = (Button) findViewById(R.id.control_alarmdialog_ok);
        btnCancel = (ImageButton) findViewById(R.id.control_alarmdialog_cancle);

        btnCancel.setOnClickListener(this);
        btnOK.setOnClickListener(this);

    }

    @Override
    public void show() {

        super.show();

    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the GrowingIO agent before it is handled here.
        VdsAgent.onClick(this, v);

        // If the callback returns false, the dialog stays open, which lets the caller veto
        // closing.
        if (v.equals(btnCancel)) {
            if (mCallBack.callback(-1)) {
                dismiss();
            }
        }
        if (v.equals(btnOK)) {
            if (mCallBack.callback(0)) {
                dismiss();
            }
        }


    }

}
