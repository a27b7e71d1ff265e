/*
 * A BaseDialog that shows the given name followed by a fixed notice; outside touches are ignored,
 * so its one button is the dialog's own way to close.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeNoBusinessDialog extends BaseDialog {
    TextView tv_content;

    Button btn;

    public void click(){
        dismiss();
    }

    public HomeNoBusinessDialog(Context context, String name) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_home_no_business);
        setContentView(getRootView());
        // Must follow setContentView, because bind searches the content just set and tv_content is
        // used on the next line.
        ButterKnife.bind(this);
        tv_content.setText(name + "业务升级中，\n更多地区更多品类敬请期待！");
    }

}
