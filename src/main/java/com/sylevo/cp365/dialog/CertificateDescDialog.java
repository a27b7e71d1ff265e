package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.R;

/**
 * Explains the institution's certificate on a nurse package; the button closes it.
 */
public class CertificateDescDialog extends BaseDialog {

    public CertificateDescDialog(Context context) {
        super(context);
        setRootView(R.layout.dialog_certificate_desc);
        setContentView(getRootView());
        findViewById(R.id.certificate_desc_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
