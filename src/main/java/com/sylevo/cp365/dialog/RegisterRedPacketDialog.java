/*
 * Shows a red-packet offer with the amount and coupon name passed to the constructor. Tapping the
 * get button asks the IRespCallBack with code 0 and closes only when the callback returns true.
 * Tapping the root view closes the dialog at once.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * 注册红包
 *
 */
public class RegisterRedPacketDialog extends BaseDialog implements
        View.OnClickListener {


    TextView redpacket_register_money_tv;
    TextView redpacket_register_info_tv;
    Button redpacket_register_get_btn;
    String money = "";
    String name = "";


    private IRespCallBack mCallBack;

    public RegisterRedPacketDialog(Context context, IRespCallBack callBack, String MinMoney, String MinCouponName) {
        super(context);
        setCanceledOnTouchOutside(true);
        setRootView(R.layout.red_packet_register_layout);
        setContentView(getRootView());
        // The callback and both strings are set before init, which writes money and name into the
        // text views immediately, so init must come after them.
        mCallBack = callBack;
        this.money = MinMoney;
        this.name = MinCouponName;
        init();
    }

    private void init() {
        redpacket_register_money_tv = (TextView) findViewById(R.id.redpacket_register_money_tv);
        redpacket_register_info_tv = (TextView) findViewById(R.id.redpacket_register_info_tv);
        redpacket_register_get_btn = (Button) findViewById(R.id.redpacket_register_get_btn);
        redpacket_register_money_tv.setText(money);
        redpacket_register_info_tv.setText(name);
        redpacket_register_get_btn.setOnClickListener(this);
        // The root view also listens, so taps on the layout background, outside child views that
        // handle their own clicks, close the dialog.
        getRootView().setOnClickListener(this);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Passes each click to VdsAgent before the dialog's own handling.
        VdsAgent.onClick(this, v);

        if (v.equals(redpacket_register_get_btn)) {
            boolean commit = false;
            // A false return keeps the dialog open, so the callback can refuse the close.
            commit = mCallBack.callback(0);
            if (commit)
                dismiss();
        } else if (v.equals(getRootView())) {

            dismiss();
        }
    }


}
