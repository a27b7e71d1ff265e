/*
 * The prompt is built from dialog_alarm in the constructor, which fills the title and message and
 * hides any empty parts; setters change the texts afterwards. A click on either button closes the
 * dialog before the callback runs with that button's code. The two-button constructor only
 * relabels the buttons after the basic one runs.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * A prompt with a title, a message, an optional small message and two buttons. OK reports code
 * 0 and cancel code -1 to the callback, then the dialog closes. Type 2 shows the OK button only.
 */
public class AlarmDialog extends BaseDialog implements View.OnClickListener {

    public static final int LEFTRIGHTMODE = 1;
    /**
     * OK maps to LEFTCODE because it is the left button in the two-button form.
     */
    public static final int LEFTCODE = 0;
    public static final int RIGHTCODE = -1;

    private final int mType;
    private final IRespCallBack mCallBack;
    TextView tvTitle;
    TextView tvMessage;
    public TextView tvSmallMessage;
    Button btnOk;
    Button btnCancel;

    public AlarmDialog(Context context, int type, IRespCallBack callBack, String title, String message) {
        super(context);
        mType = type;
        mCallBack = callBack;
        // The root view must be inflated and installed before the findViewById calls below, which
        // search the content view.
        setRootView(R.layout.dialog_alarm);
        setContentView(getRootView());
        tvTitle = (TextView) findViewById(R.id.alarm_title_tv);
        tvMessage = (TextView) findViewById(R.id.alarm_message_tv);
        tvSmallMessage = (TextView) findViewById(R.id.alarm_small_message_tv);
        btnOk = (Button) findViewById(R.id.alarm_ok_btn);
        btnCancel = (Button) findViewById(R.id.alarm_cancel_btn);
        tvTitle.setText(title);
        // An empty or null title hides the title line, so no blank gap remains.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        // The small message starts hidden; setSmallmessage shows it only for non-empty text.
        tvSmallMessage.setVisibility(View.GONE);
        // Only type 2 hides cancel; every other type, LEFTRIGHTMODE included, shows both buttons.
        btnCancel.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Two-button form: the left button (code 0) reads left, the right one (code -1) reads right.
     */
    public AlarmDialog(Context context, int type, IRespCallBack callBack, String title, String message, String left, String right) {
        this(context, type, callBack, title, message);
        // Only the labels change; the left button still reports 0 and the right one -1.
        setStr_okbtn(left);
        setStr_cancelbtn(right);
    }

    /** The prompt's own title line, not the window's. */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        // Follows the constructor's rule that empty text hides the line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setStr_okbtn(String text) {
        btnOk.setText(text);
    }

    public void setStr_cancelbtn(String text) {
        btnCancel.setText(text);
    }

    public void setMessage(String text) {
        tvMessage.setText(text);
    }

    public void setSmallmessage(String text) {
        tvSmallMessage.setText(text);
        tvSmallMessage.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so the callback already sees it closed.
        dismiss();
        if (mCallBack != null) {
            // Any clicked view other than btnOk reports RIGHTCODE.
            mCallBack.callback(v == btnOk ? LEFTCODE : RIGHTCODE);
        }
    }
}
