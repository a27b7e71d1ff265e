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

/**
 * Non-cancellable themed dialog. Its views are bound in onCreate, which first runs during show(),
 * so the setters must be called after that.
 */
public class LoadingDialog extends Dialog
{
  private TextView messageView;
  private NumberFormat percentFormat;
  private Button cancelButton;
  private Button retryButton;
  private Context context;

  public LoadingDialog(Context paramContext)
  {
    super(paramContext, ResourceUtil.getStyleId(paramContext, "Theme.quicklogin"));
    setCancelable(false);
    initPercentFormat();
    this.context = paramContext;
  }

  private void initPercentFormat()
  {
    this.percentFormat = NumberFormat.getPercentInstance();
    // Whole percents only: 0.456 formats as about 46%.
    this.percentFormat.setMaximumFractionDigits(0);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // The layout is set before super.onCreate, and the views are looked up afterwards.
    setContentView(ResourceUtil.getLayoutId(this.context, "ql_my_alert_dialog"));
    super.onCreate(paramBundle);
    this.messageView = ((TextView)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_text")));
    this.cancelButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_cancel")));
    this.retryButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "my_dialog_retry")));
  }

  public void setMessage(String paramString)
  {
    // Null is ignored and the previous text stays. The listener setters below behave the same way.
    if (paramString != null)
      this.messageView.setText(paramString);
  }

  public void setCancelListener(View.OnClickListener paramOnClickListener)
  {
    if (paramOnClickListener != null)
      this.cancelButton.setOnClickListener(paramOnClickListener);
  }

  public void setRetryListener(View.OnClickListener paramOnClickListener)
  {
    if (paramOnClickListener != null)
      this.retryButton.setOnClickListener(paramOnClickListener);
  }

  @Override
  public void dismiss()
  {
    // Exceptions, for example from a finished activity's window, are only logged. The same applies
    // to show().
    try
    {
      super.dismiss();
      return;
    }
    catch (Exception localException)
    {
      HwIdLogger.error("MyAlertDialog", localException.getMessage(), localException);
    }
  }

  @Override
  public void show()
  {
    try
    {
      super.show();
      return;
    }
    catch (Exception localException)
    {
      HwIdLogger.error("MyAlertDialog", localException.getMessage(), localException);
    }
  }
}
