/*
 * Runs timers that watch the web-based auth flow of an HwIdAuthSession. startMonitoring may show
 * the loading dialog and schedules an AuthSession task 30 seconds ahead. startPolling schedules a
 * WebViewPollTask 100 ms ahead. Each begins with stopTimers, so a new start replaces both earlier
 * timers. onTimeout ends the request with error 102 and closes the dialog.
 */
package com.huawei.hwid.openapi.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.huawei.hwid.openapi.model.HwIdAuthSession;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.ui.dialog.LoadingDialog;

import java.util.Timer;

/**
 * Web View页面监控
 */
class WebViewMonitor
{
	Timer timeoutTimer = null;
	
	Timer pollTimer = null;
	
	WebView webView = null;
	
	ResReqHandler resultHandler = null;
	
	LoadingDialog loadingDialog = null;
	
	Handler handler = null;
	
	HwIdAuthSession request = null;
	
	public WebViewMonitor(HwIdAuthSession req, 
			LoadingDialog loadingDialog,
			Handler handler)
	{
		this.resultHandler = req.resReqHandler;
		this.loadingDialog = loadingDialog;
		this.handler = handler;
		this.request = req;
	}
	
	/**
	 * 启动监控Web页面超时任务.
	 * 
	 * @param webView
	 * @param alertDialog
	 */
	public void startMonitoring(WebView webView, Dialog alertDialog)
	{
		try
		{
			// Cancelling both timers first means a repeated call, or a switch from polling,
			// replaces the scheduled tasks and does not stack them.
			stopTimers();
			
			/*
			 * 只有LoadingDialog未显示&手机端还未获取到账户服务器登录信息，才显示LoadingDialog
			 */
			if (this.loadingDialog != null && !this.loadingDialog.isShowing()
					&& this.request.loginInfo == null)
			{
				this.loadingDialog.show();
			}
			
			this.timeoutTimer = new Timer();
			
			this.webView = webView;
			
			AuthSession task = new AuthSession(this, alertDialog);
			
			// The first run comes 30000 ms after scheduling, then repeats at a 1 ms period until
			// stopTimers cancels the timer.
			this.timeoutTimer.schedule(task, 
					30000L, 1L);
		}
		catch (Exception e)
		{
			HwIdLogger.error("WebViewMonitor", e.toString(), e);
			
			// A failure during setup also cancels any timer that was already created.
			stopTimers();
		}
	}
	
	public void startPolling(WebView webView)
	{
		stopTimers();
		
		this.pollTimer = new Timer();
		
		WebViewPollTask task = new WebViewPollTask(this, webView);
		
		this.pollTimer.schedule(task,
				100L, 1L);
	}
	
	public void stopTimers()
	{
		if (this.timeoutTimer != null)
		{
			this.timeoutTimer.cancel();
			// purge drops the cancelled tasks from the queue, and nulling the field lets the null
			// checks skip a second cancel.
			this.timeoutTimer.purge();
			this.timeoutTimer = null;
		}
		
		if (this.pollTimer != null)
		{
			this.pollTimer.cancel();
			this.pollTimer.purge();
			this.pollTimer = null;
		}
	}
	
	private void onTimeout(Dialog alertDialog)
	{
		try
		{
			stopTimers();
		    // 102 is the same code AuthResponseListener reports for an unparsable error response.
		    int errorCode = 102;
		    String errorMessage = "vist web time out!!";
		    Bundle outBundle = OutReturn.creatReturn(errorCode, errorMessage);
		    resultHandler.finish(outBundle);
		    // The dialog is closed only after the result has been handed to resultHandler, and any
		    // Throwable here is logged, not rethrown.
		    alertDialog.dismiss();
		}
		catch (Throwable e)
		{
			HwIdLogger.error("WebViewMonitor", e.toString(), e);
		}
	}
}
