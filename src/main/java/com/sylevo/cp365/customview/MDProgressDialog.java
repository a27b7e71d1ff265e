/*
 * AlertDialog whose body is a custom progress layout with a message TextView. A message set before
 * the dialog is created is kept in mMessage and applied in onCreate once the view exists; later
 * calls write straight to the TextView.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.R;

public class MDProgressDialog extends AlertDialog {
    TextView mMessageView;
    CharSequence mMessage;

    public MDProgressDialog(Context context) {
        super(context);
    }

    public MDProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.progressdialog_layout, null);
        mMessageView = (TextView) view.findViewById(R.id.message);
        // setView must come before super.onCreate, because that call installs the dialog content,
        // including this view.
        setView(view);

        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(mMessage)) {
            setMessage(mMessage);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }
}
