/*
 * A CustomDialog that always shows its title and puts one text view, filled with the given
 * content, into the base dialog's container; isOnlyConfirm picks one full-width button or a cancel
 * and confirm pair.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CommonDialog extends CustomDialog{
    public CommonDialog(Context context,boolean isOnlyConfirm,String title,String content) {
        super(context,isOnlyConfirm,true,title);
        View v = getLayoutInflater().inflate(R.layout.dialog_common,getContainer(),false);
        TextView textView = (TextView) ButterKnife.findById(v,R.id.commondialog_tv_content);
        textView.setText(content);
        setContainer(v);
    }
}
