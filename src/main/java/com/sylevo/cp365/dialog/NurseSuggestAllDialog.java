/*
 * Shows a notice whose content may contain '#' markers that set off a highlighted middle part.
 * init splits the content on '#' and picks the rendering from the number of pieces. It builds
 * coloured HTML fragments with HtmlFontUtil at the given font size and sets the result on the
 * content view. OK reports 0 through IRespCallBack without dismissing, while cancel only
 * dismisses.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.HtmlFontUtil;

public class NurseSuggestAllDialog extends BaseDialog implements View.OnClickListener {

    ImageView iv_top;
    TextView tv_content;
    private Button btnOK;
    private Button btnCancel;
    private String url = "";
    private String content = "";
    private int fontSize = 16;
    private Context mContext;
    private IRespCallBack mCallBack;

    public NurseSuggestAllDialog(@NonNull Context context, IRespCallBack callBack, String url,String content,int fontSize) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.nurse_suggest_all_dialog);
        setContentView(getRootView());
        mCallBack = callBack;
        mContext = context;
        this.url = url;
        this.content = content;
        this.fontSize = fontSize;
        init();
    }

    private void init() {

        btnOK = this.findViewById(R.id.control_alarmdialog_ok);
        btnCancel = this.findViewById(R.id.control_alarmdialog_cancel);

        tv_content = findViewById(R.id.nurse_suggest_content_tv);

        if (content.contains("#")) {
            // String.split drops trailing empty pieces: 'a#b' and 'a#b#' both give two pieces,
            // 'a#b#c' gives three, and 'a##b#c' gives four.
            String[] contentStr = content.split("#");
            if (contentStr.length == 2){
                // With two pieces, the first is drawn in #222222 and the second is highlighted in
                // #1CC6A3, both at fontSize.
                String htmlStr = new HtmlFontUtil().getHtmlStr("#222222", fontSize, contentStr[0]) +
                        new HtmlFontUtil().getHtmlStr("#1CC6A3", fontSize, contentStr[1]);
                tv_content.setText(new HtmlFontUtil().toHtmlFormat(htmlStr));
            }else if (contentStr.length == 3){
                // With three pieces the colours run dark, highlighted, dark, so for 'Call #now#
                // please' only 'now' is highlighted.
                String htmlStr = new HtmlFontUtil().getHtmlStr("#222222", fontSize, contentStr[0]) +
                        new HtmlFontUtil().getHtmlStr("#1CC6A3", fontSize, contentStr[1])+
                        new HtmlFontUtil().getHtmlStr("#222222", fontSize, contentStr[2]);
                tv_content.setText(new HtmlFontUtil().toHtmlFormat(htmlStr));
            }else {
                // Four or more pieces, or inputs such as '#' or 'x#' that yield fewer than two,
                // show the raw text with its markers.
                tv_content.setText(content);
            }
        }else {
            tv_content.setText(content);
        }

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(v.equals(btnOK)){
            mCallBack.callback(0);
        }
        if(v.equals(btnCancel)){
            dismiss();
        }
    }

}
