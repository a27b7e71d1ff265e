/*
 * Simple alert dialog in the quicklogin theme with a message and cancel and retry buttons. It
 * cannot be cancelled by the user, and show() and dismiss() log and swallow any exception. The
 * setters write to views found in onCreate(), so they only work once the dialog has been created.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.text.NumberFormat;

public class LoadingDialog extends Dialog
{
  private TextView messageView;
  private NumberFormat percentFormat;
  private Button cancelButton;
  private Button retryButton;
  private Context context;

  public LoadingDialog(Context context)
  {
    super(context, ResourceUtil.getStyleId(context, "Theme.quicklogin"));
    setCancelable(false);
    initPercentFormat();
    this.context = context;
  }

  private void initPercentFormat()
  {
    this.percentFormat = NumberFormat.getPercentInstance();
    // Whole percentages only: 0.456 is formatted as "46%".
    this.percentFormat.setMaximumFractionDigits(0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The layout is set before super.onCreate(), and the view lookups follow it. Until this runs
    // the view fields are null.
    setContentView(ResourceUtil.getLayoutId(this.context, "ql_my_alert_dialog"));
    super.onCreate(savedInstanceState);
    this.messageView = ((TextView)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_text")));
    this.cancelButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_cancel")));
    this.retryButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_retry")));
  }

  public void setMessage(String message)
  {
    // A null message leaves the current text unchanged.
    if (message != null)
      this.messageView.setText(message);
  }

  public void setCancelListener(View.OnClickListener listener)
  {
    // A null listener leaves any existing listener in place.
    if (listener != null)
      this.cancelButton.setOnClickListener(listener);
  }

  public void setRetryListener(View.OnClickListener listener)
  {
    // Same rule as for the cancel button: a null listener leaves the current one.
    if (listener != null)
      this.retryButton.setOnClickListener(listener);
  }

  @Override
  public void dismiss()
  {
    // Any exception from the framework dismiss is logged, not thrown.
    try
    {
      super.dismiss();
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("MyAlertDialog", e.getMessage(), e);
    }
  }

  @Override
  public void show()
  {
    // Any exception from the framework show is logged, not thrown.
    try
    {
      super.show();
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("MyAlertDialog", e.getMessage(), e);
    }
  }
}
