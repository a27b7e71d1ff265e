/*
 * Shows a payment or submission result inside CustomDialog's container. It inflates
 * dialog_paymentresult and fills the title, icon, tips and insurance row from the constructor
 * arguments. TYPE_SUCCESS sets a success icon and a title chosen by isSubmit, and TYPE_NEEDCHARGE
 * sets a failure icon and title. Any other type leaves only the tips text set.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

public class PaymentDialog extends CustomDialog {
	public static final byte TYPE_SUCCESS = 0;		// 支付结果，支付成功
	public static final byte TYPE_NEEDCHARGE = 1;	// 支付结果，支付失败

	public PaymentDialog(Context context, byte type, String tips, boolean needInsurance, boolean isSubmit) {
		super(context, false, false, null);
		// The container is passed only to supply layout params; attachToRoot is false.
		View view = getLayoutInflater().inflate(R.layout.dialog_paymentresult, getContainer(), false);
		TextView titleTV = (TextView) ButterKnife.findById(view, R.id.paymentresultdialog_tv_title);
		TextView tipsTV = (TextView) ButterKnife.findById(view, R.id.paymentresultdialog_tv_content);
		LinearLayout ll_insurance = (LinearLayout)ButterKnife.findById(view,R.id.insurance_ll);
		ImageView iv = (ImageView) ButterKnife.findById(view,R.id.insurance_img);
		tipsTV.setText(tips);
		setContainer(view);

		switch (type) {
		case TYPE_SUCCESS:
			titleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commondialog_ic_success, 0, 0, 0);
			// The city code comes from settings and is empty when absent. On submit, '131'
			// replaces the tips with a fixed contact message, and any other value hides the tips.
			String loc_code = CaiboSetting.getStringAttr(CaiboApp.getInstance().getApplicationContext(), "orderCityCode", "");
			if (isSubmit){
				if (loc_code.equals("131")){
					tipsTV.setText("稍后将有工作人员与您联系");
					tipsTV.setVisibility(View.VISIBLE);
				}else {
					tipsTV.setVisibility(View.GONE);
				}
				titleTV.setText("提交成功");
				// The insurance row is shown only when needInsurance is true, on both the submit
				// and payment paths.
				ll_insurance.setVisibility(needInsurance ? View.VISIBLE : View.GONE);
			}else {
				titleTV.setText("支付成功");
				ll_insurance.setVisibility(needInsurance ? View.VISIBLE : View.GONE);
			}
			break;

		// Failure leaves the tips visible and the insurance row in its layout default.
		case TYPE_NEEDCHARGE:
			titleTV.setText("支付失败");
			titleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commondialog_ic_fail, 0, 0, 0);
			
		}
	}
}
