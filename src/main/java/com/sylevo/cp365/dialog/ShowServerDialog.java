/*
 * Shows the general customer-service dialog from servedialog_layout and maps each button tap in
 * onClick to one action. Only the constructor that takes a callback inflates the layout, finds the
 * views and makes this dialog their click listener. The escort-line text opens a dial prompt with
 * CaiboApp's in-memory number. The phone button opens the system dialer with the number saved
 * under "serviceMobile". The online button passes code 100 to the caller's IRespCallBack, and each
 * branch then dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

public class ShowServerDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout ll_servebtn;
    private TextView online_serve;
    private TextView phone_serve;
    private TextView servedialog_cancle_btn;
    private TextView tv_peizhen_dial;
    /**
     * Gets code 100 when online service is chosen; its meaning belongs to the caller.
     */
    private IRespCallBack mCallBack;

    public ShowServerDialog(Context mContext, int theme) {
        super(mContext, theme);
    }

    public ShowServerDialog(Context mContext, IRespCallBack mCallBack) {
        super(mContext);
        setRootView(R.layout.servedialog_layout);
        // Content must be in place before the view lookups that follow, which search it.
        setContentView(getRootView());
        this.mCallBack = mCallBack;
        ll_servebtn = findViewById(R.id.ll_servebtn);
        online_serve = findViewById(R.id.online_serve);
        phone_serve = findViewById(R.id.phone_serve);
        servedialog_cancle_btn = findViewById(R.id.servedialog_cancle_btn);
        tv_peizhen_dial = findViewById(R.id.gh_peizhen_dail_tv);
        ll_servebtn.setBackgroundResource(R.drawable.corner_view);
        servedialog_cancle_btn.setBackgroundResource(R.drawable.corner_view);
        online_serve.setOnClickListener(this);
        phone_serve.setOnClickListener(this);
        servedialog_cancle_btn.setOnClickListener(this);

        tv_peizhen_dial.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the analytics agent record the tap before the switch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.gh_peizhen_dail_tv:
                // A non-null, non-empty number from CaiboApp is offered; otherwise the prompt
                // falls back to a fixed number. The second array entry is the prompt's cancel
                // label.
                if (CaiboApp.getInstance().getRegisterMoble() != null && !CaiboApp.getInstance().getRegisterMoble().isEmpty()) {
                    Util.showDailDialog(getContext(), "是否拨打挂号陪诊客服专线？", new String[]{CaiboApp.getInstance().getRegisterMoble(), "取消"});
                    Log.i("RegisterMoble", CaiboApp.getInstance().getRegisterMoble());
                } else {
                    Util.showDailDialog(getContext(), "是否拨打挂号陪诊客服专线？", new String[]{"4001234567", "取消"});
                }
                // Dismisses this dialog as soon as the dial prompt has been requested.
                dismiss();
                break;
            case R.id.online_serve:
                mCallBack.callback(100);
                dismiss();
                break;
            case R.id.phone_serve:
                // The number saved under "serviceMobile" is used only when StringUtil.checkNull
                // returns false for it; otherwise a fixed fallback number is dialled.
                if (!StringUtil.checkNull(CaiboSetting.getStringAttr(getContext(), "serviceMobile"))) {
                    String stringAttr = CaiboSetting.getStringAttr(getContext(), "serviceMobile");
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stringAttr));
                    // NEW_TASK is needed because the inherited context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                dismiss();
                break;
            case R.id.servedialog_cancle_btn:
                dismiss();
                break;
        }
    }
}
