package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Short success notice (e.g. "删除成功", deleted); the caller dismisses it.
 */
public class SaveSuccessDialog extends BaseDialog {

    public SaveSuccessDialog(Context context, String message) {
        super(context);
        setRootView(R.layout.dialog_save_success);
        setContentView(getRootView());
        ((TextView) findViewById(R.id.save_success_tv)).setText(message);
    }
}
