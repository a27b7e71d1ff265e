/*
 * Shows a cancel-reason dialog: one radio button per reason entry, an optional service-fee tip and
 * a free-text box. Both constructors inflate the layout, store the callback and the list, run init
 * and then set the title; the longer one also stores roleCode and serviceFeeTip before init, which
 * reads them. Checking a reason records its key in selectedId and, for role "002" or "097" with
 * key "004", shows the text box. The cancel button, not ok, submits the choice through mCallBack.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.MGNoSortHashTable;

import java.util.List;

public class MGCancleGuaHaoDialog extends BaseDialog implements View.OnClickListener {
    private Button btnCancel;
    private Button btnOK;
    private EditText cancleEt;
    private TextView cancleTipsTv;
    private View cancleView;
    private String content = "";
    private IRespCallBack mCallBack;
    /**
     * Holds the reason radio buttons, which initRecycleView adds one per list entry.
     */
    RadioGroup rgReasonList;
    private String roleCode = "";
    private List<MGNoSortHashTable> reasonList;
    /**
     * Key of the checked reason; it stays null until the user picks one.
     */
    private String selectedId;
    private String serviceFeeTip = "";
    TextView tv_title;
    private String title = "";

    public MGCancleGuaHaoDialog(Context context, String title, List<MGNoSortHashTable> reasonList, IRespCallBack callBack) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_guahao_cancle);
        setContentView(getRootView());
        this.mCallBack = callBack;
        this.reasonList = reasonList;
        init();
        // tv_title is found in init, so the title can only be set after it.
        this.tv_title.setText(title);
    }

    public MGCancleGuaHaoDialog(Context context, String title, List<MGNoSortHashTable> reasonList, IRespCallBack callBack, String roleCode, String serviceFeeTips) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_guahao_cancle);
        setContentView(getRootView());
        this.mCallBack = callBack;
        this.reasonList = reasonList;
        // Assigned before init because init and the radio listeners compare roleCode.
        this.roleCode = roleCode;
        this.serviceFeeTip = serviceFeeTips;
        init();
        this.tv_title.setText(title);
    }

    private void init() {
        this.btnOK = (Button) findViewById(R.id.control_alarmdialog_ok);
        this.btnCancel = (Button) findViewById(R.id.control_alarmdialog_cancel);
        this.tv_title = (TextView) findViewById(R.id.nurse_suggest_title_tv);
        this.rgReasonList = (RadioGroup) findViewById(R.id.reason_list);
        this.cancleEt = (EditText) findViewById(R.id.cancle_et);
        this.cancleTipsTv = (TextView) findViewById(R.id.cancle_tips_tv);
        this.cancleView = findViewById(R.id.cancle_view);
        initRecycleView();
        this.btnOK.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        // The tip shows only for role "002" or "097" with a non-empty tip.
        if ((this.roleCode.equals("002") || this.roleCode.equals("097")) && !TextUtils.isEmpty(this.serviceFeeTip)) {
            this.cancleTipsTv.setText(this.serviceFeeTip);
            this.cancleTipsTv.setVisibility(View.VISIBLE);
            return;
        }
        // Reached for any other role or an empty tip; the empty-string default of roleCode keeps
        // the equals calls from throwing with the short constructor, but a null roleCode passed to
        // the longer one would throw above.
        this.cancleTipsTv.setVisibility(View.GONE);
    }

    private void initRecycleView() {
        int i = 0;
        // An empty reasonList adds no buttons, so cancel can only show the choose-a-reason toast.
        while (i < this.reasonList.size()) {
            // The key from getKeyAt(0) is captured for the listener, and the value stored under it
            // becomes the button's label.
            String key = this.reasonList.get(i).getKeyAt(0);
            String value = this.reasonList.get(i).get(key);
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.item_reason_list_item, null);
            radioButton.setText(value);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Example: with role "097" and key "004" the text box shows, plus
                        // cancleView when the tip is visible; with role "001" or key "003" the box
                        // hides, and cancleView is left as it was.
                        MGCancleGuaHaoDialog.this.selectedId = key;
                        if ((!MGCancleGuaHaoDialog.this.roleCode.equals("002") && !MGCancleGuaHaoDialog.this.roleCode.equals("097")) || !MGCancleGuaHaoDialog.this.selectedId.equals("004")) {
                            MGCancleGuaHaoDialog.this.cancleEt.setVisibility(View.GONE);
                        } else {
                            MGCancleGuaHaoDialog.this.cancleEt.setVisibility(View.VISIBLE);
                            if (MGCancleGuaHaoDialog.this.cancleTipsTv.getVisibility() == View.VISIBLE) {
                                MGCancleGuaHaoDialog.this.cancleView.setVisibility(View.VISIBLE);
                            } else {
                                MGCancleGuaHaoDialog.this.cancleView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            this.rgReasonList.addView(radioButton);
            i++;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The ok button only dismisses, with no callback; the next check cannot match the same
        // view.
        if (v.equals(this.btnOK)) {
            dismiss();
        }
        if (v.equals(this.btnCancel)) {
            // selectedId stays null until a radio button is checked.
            if (this.selectedId == null || this.selectedId.length() <= 0) {
                Toast.makeText(getContext(), "请选择取消原因", Toast.LENGTH_SHORT).show();
            } else {
                if ((this.roleCode.equals("002") || this.roleCode.equals("097")) && this.selectedId.equals("004")) {
                    String cancleContent = TextUtils.isEmpty(this.cancleEt.getText().toString()) ? "" : this.cancleEt.getText().toString();
                    if (TextUtils.isEmpty(cancleContent)) {
                        Toast.makeText(getContext(), "没有填写内容", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // In the free-text case the callback sends "005" with the typed text, not
                        // the selected key "004"; a null callback from the constructor would throw
                        // here.
                        this.mCallBack.callback(-1, "005", cancleContent);
                    }
                } else {
                    // Other reasons send only the selected key, for example "002" for a button
                    // keyed "002".
                    this.mCallBack.callback(-1, this.selectedId);
                }
                // Dismisses once any reason has been chosen, unless the required text was left empty.
                dismiss();
            }
        }
    }
}
