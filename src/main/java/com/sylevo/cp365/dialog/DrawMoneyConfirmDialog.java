/*
 * A BaseDialog that shows four caller-supplied strings in labelled text views, with a single OK
 * button. The strings are stored before init runs, because init copies them into the views.
 * Pressing OK reports 0 to the IRespCallBack and closes the dialog only when the callback returns
 * true.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class DrawMoneyConfirmDialog extends BaseDialog implements View.OnClickListener {

    private IRespCallBack mCallBack;
    private Button btnCancel;
    private Button btnOK;
    ImageButton imgbtn_faq;
    TextView tv_truename;
    TextView tv_bankname;
    TextView tv_cardnum;
    TextView tv_money;

    String str_truename;
    String str_bankname;
    String str_cardnum;
    String str_money;

    public DrawMoneyConfirmDialog(Context context, IRespCallBack callBack, String truename, String bankname, String cardnum, String money) {
        super(context);
        // Touches outside are ignored, leaving OK as the dialog's own way to close.
        this.setCanceledOnTouchOutside(false);
        setRootView(R.layout.control_drawmoneyconfirm_dialog);
        setContentView(getRootView());
        mCallBack = callBack;
        str_truename = truename;
        str_bankname = bankname;
        str_cardnum = cardnum;
        str_money = money;

        init();
    }

    private void init() {
        btnOK = (Button) findViewById(R.id.control_alarmdialog_ok);
        tv_truename = (TextView) findViewById(R.id.tixianconfirm_truename);
        tv_bankname = (TextView) findViewById(R.id.tixianconfirm_bankname);
        tv_cardnum = (TextView) findViewById(R.id.tixianconfirm_cardnum);
        tv_money = (TextView) findViewById(R.id.tixianconfirm_money);

        tv_truename.setText(str_truename);
        tv_bankname.setText(str_bankname);
        tv_cardnum.setText(str_cardnum);
        tv_money.setText(str_money);

        // Only the OK button gets a listener, so it is the only view whose clicks reach onClick.
        btnOK.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.equals(btnOK)) {
            // A false result from the callback leaves the dialog open.
            if (mCallBack.callback(0)) {
                dismiss();
            }
        }
    }
}
