/*
 * Shows a centred, non-cancelable consent dialog whose hint text carries two tappable links, each
 * opening ServiceProductionActivity with an "h5_url" extra. initView binds the views and builds
 * the first hint, initListener wires the two buttons, and onCreate then sizes the window. Refusing
 * takes two steps, tracked by isFirst: the first tap on notUse calls showTip to swap in a second
 * title, button label and hint, and the next tap dismisses and calls ActivityMangerUtil's exit.
 * Agreeing dismisses and then notifies the listener set through setListener, if there is one.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.util.ActivityMangerUtil;

public class PrivacyPolicyDialog extends Dialog {
	/**
	 * Used for strings, colours and starting the link target; startActivity is called on this
	 * context, not on the dialog.
	 */
	private final Context mContext;

	private TextView title;
	private TextView hint;
	private TextView notUse;
	private TextView agree;

	private IPrivacyPolicyDialogListener initListener;
	/**
	 * True until the first refusal and never set back, so once showTip has run, every later
	 * refusal tap goes straight to exit.
	 */
	private boolean isFirst = true;

	public PrivacyPolicyDialog(Context context) {
		super(context, R.style.noTitleDialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_privacy_policy);

		// Must follow setContentView so findViewById finds the layout's views, and must come
		// before initListener, which attaches listeners to those views.
		initView();
		initListener();

		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		// Width is 75% of the display width, truncated: a 1080-pixel-wide display gives 810
		// pixels; the height stays as the layout sets it.
		layoutParams.width = (int) (point.x * 0.75);
		window.setAttributes(layoutParams);

		// The back key and outside touches are both disabled, so the two buttons are the only ways
		// to leave.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void initListener() {
		notUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFirst) {
					isFirst = false;
					showTip();
				} else {
					// Second refusal: the dialog is closed before the exit call.
					dismiss();
					ActivityMangerUtil.getInstance().exit();
				}
			}
		});
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss comes first; the listener is read at click time, so setListener may be
				// called before or after show, and a null listener just closes the dialog.
				dismiss();
				if (initListener != null) {
					initListener.agree();
				}
			}
		});
	}

	/**
	 * Rebuilds the hint from privacy_policy_hint_again with the same two links as initView, and
	 * also changes the title and the notUse label.
	 */
	private void showTip() {
		title.setText("温馨提示");
		notUse.setText("拒绝");

		String agreement = mContext.getString(R.string.user_agreement);
		String privacyPolicy = mContext.getString(R.string.privacy_policy);
		String privacyPolicyHint = mContext.getString(R.string.privacy_policy_hint_again);

		// Each span covers the first occurrence of its link word in the hint; for example, a word
		// starting at index 5 with length 6 gives the range 5 to 11, end exclusive.
		int startIndex0 = privacyPolicyHint.indexOf(agreement);
		int endIndex0 = startIndex0 + agreement.length();

		int startIndex1 = privacyPolicyHint.indexOf(privacyPolicy);
		int endIndex1 = startIndex1 + privacyPolicy.length();

		SpannableString spannableString = new SpannableString(privacyPolicyHint);
		// The link text is drawn in colorPrimary with the default underline removed.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ServiceProductionActivity.class);
				intent.putExtra("h5_url", "http://m.service.example/hzb/project-yhxy1.shtml");
				mContext.startActivity(intent);
			}
		}, startIndex0, endIndex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ServiceProductionActivity.class);
				intent.putExtra("h5_url", "https://m.service.example/hzb/project-yszc-new.shtml");
				mContext.startActivity(intent);
			}
		}, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn but
		// cannot be clicked. The white highlight colour is the background shown while a link is
		// pressed.
		hint.setMovementMethod(LinkMovementMethod.getInstance());
		hint.setHighlightColor(mContext.getResources().getColor(R.color.white));
		hint.setText(spannableString);
	}

	private void initView() {
		hint = findViewById(R.id.privacy_policy_hint);
		notUse = findViewById(R.id.not_use);
		agree = findViewById(R.id.agree);
		title = findViewById(R.id.title);

		String agreement = mContext.getString(R.string.user_agreement);
		String privacyPolicy = mContext.getString(R.string.privacy_policy);
		String privacyPolicyHint = mContext.getString(R.string.privacy_policy_hint);

		// Same range rule as in showTip: the first occurrence of each word in privacy_policy_hint,
		// end index exclusive.
		int startIndex0 = privacyPolicyHint.indexOf(agreement);
		int endIndex0 = startIndex0 + agreement.length();

		int startIndex1 = privacyPolicyHint.indexOf(privacyPolicy);
		int endIndex1 = startIndex1 + privacyPolicy.length();

		SpannableString spannableString = new SpannableString(privacyPolicyHint);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ServiceProductionActivity.class);
				intent.putExtra("h5_url", "http://m.service.example/hzb/project-yhxy1.shtml");
				mContext.startActivity(intent);
			}
		}, startIndex0, endIndex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ServiceProductionActivity.class);
				intent.putExtra("h5_url", "https://m.service.example/hzb/project-yszc-new.shtml");
				mContext.startActivity(intent);
			}
		}, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		hint.setMovementMethod(LinkMovementMethod.getInstance());
		hint.setHighlightColor(mContext.getResources().getColor(R.color.white));
		hint.setText(spannableString);
	}

	/**
	 * Stores the callback run on agree, replacing any earlier one.
	 */
	public void setListener(IPrivacyPolicyDialogListener initListener) {
		this.initListener = initListener;
	}

	public interface IPrivacyPolicyDialogListener {
		void agree();
	}
}
