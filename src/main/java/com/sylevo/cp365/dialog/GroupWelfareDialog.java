/*
 * A BaseDialog that greets the given name in a fixed message and reports its two button presses,
 * wired by its view binder, to an IRespCallBack: 0 for OK and -1 for cancel.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class GroupWelfareDialog extends BaseDialog {

    private IRespCallBack mCallBack;
    private Context mContext;

    TextView tv_content;

    public GroupWelfareDialog(Context context, IRespCallBack callBack, String name) {
        super(context);
        this.setCanceledOnTouchOutside(true);
        setRootView(R.layout.dialog_group_welfare);
        setContentView(getRootView());
        ButterKnife.bind(this);
        mContext = context;
        mCallBack = callBack;
        tv_content.setText(name + "，您好\n医护到家为您准备了集团福利卡\n在\"个人中心-我的优惠\"中");
    }

    public void clickOk(){
        // Neither handler dismisses, so closing after a press is left to the callback's owner; a
        // tap outside does close the dialog.
        mCallBack.callback(0);
    }

    public void clickCancel(){
        mCallBack.callback(-1);
    }

}
